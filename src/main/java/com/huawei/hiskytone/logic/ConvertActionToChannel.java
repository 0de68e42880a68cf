/*
 * Turns the intent action that launched the app into a channel id string by checking five fixed
 * action lists. Each list is filled once at class load by an anonymous ArrayList subclass with an
 * initializer block. getChannel returns the id of the first list that contains the action, or null
 * when the action is empty or appears in none.
 */
package com.huawei.hiskytone.logic;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型: 入网APP 通过Action 启动
 *
 */
public class ConvertActionToChannel {
    private static final String TAG = "ConvertActionToChannel";

    /**
     * Each list is an anonymous ArrayList subclass whose instance initializer adds the actions.
     * Lookups use contains, which compares strings exactly, including case.
     */
    private static final List<String> intelliActions = new ArrayList<String>() {
        {
            add("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION");
            add("com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION");
            add("com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION");
        }
    };

    private static final List<String> overseaActions = new ArrayList<String>() {
        {
            add("com.huawei.skytone.ACTION_OVERSEA_PREDICATION");
        }
    };

    private static final List<String> dialogAndNotifyActions = new ArrayList<String>() {
        {
            add("com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW");
            add("com.huawei.skytone.ACTION_DLG_AVAILABLE_SERVICE_VIEW");
            add("com.huawei.skytone.ACTION_DLG_STRONG_NOTIFY_VIEW");
            add("com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW");
            add("com.huawei.skytone.ACTION_DLG_REBUY_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_AUTO_EXEC_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_WEAK_NOTIFY_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_LIMIT_SPEED_TO_BUY_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_CLOSE_VSIM_VIEW");
            add("com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW");
            add("com.huawei.skytone.ACTION_DLG_TRYOUT_AFTER_VIEW");
            add("com.huawei.skytone.ACTION_DLG_CLOSE_VSIM_FAIL_VIEW");
            add("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_AFTER_USE_VIEW");
            add("com.huawei.skytone.ACTION_NOTI_SLAVE_OVERDUE");
            add("com.huawei.skytone.ACTION_NOTIFY_OUTSERVICE_CLOSEVSIM");
            add("com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW");
            add("com.huawei.skytone.ACTION_PRE_OUTBOUND_TRYOUT_VIEW");
            add("com.huawei.skytone.ACTION_DLG_PRESET_TRYOUT_VIEW");
            add("com.huawei.skytone.ACTION_AUTO_RUN_START");
            add("com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD");
            add("com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY");
            add("com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW");
        }
    };

    private static final List<String> vsimActions = new ArrayList<String>() {
        {
            add("com.huawei.vsim.action.WLANFIND_ACTION");
            add("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION");
            add("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION");
        }
    };

    private static final List<String> mainActions = new ArrayList<String>() {
        {
            add("android.intent.action.MAIN");
        }
    };

    /**
     * 获取渠道Id
     *
     * @param action 启动Action
     * @return 渠道Id
     */
    public static String getChannel(String action) {
        // Returns null without scanning the lists whenever isEmpty7 reports the action empty.
        // Callers must handle null as well as the unmatched case.
        if (StringUtils.isEmpty7(action)) {
            Logger.warn(TAG, "getChannel action is null.");
            return null;
        }
        String channel = null;
        // The first matching list decides the result. No action string appears in two lists, so
        // the order of checks does not change any result. For example,
        // "android.intent.action.MAIN" skips the first four lists and yields "20", and
        // "com.huawei.skytone.ACTION_OVERSEA_PREDICATION" yields "18".
        if (vsimActions.contains(action)) {
            channel = "9";
        } else if (intelliActions.contains(action)) {
            channel = "17";
        } else if (overseaActions.contains(action)) {
            channel = "18";
        } else if (dialogAndNotifyActions.contains(action)) {
            channel = "19";
        } else if (mainActions.contains(action)) {
            channel = "20";
        }
        // Still null when the action is in none of the lists.
        return channel;
    }
}
