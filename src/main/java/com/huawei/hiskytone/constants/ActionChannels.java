/*
 * Maps an intent action string to a channel string by checking it against five fixed action lists.
 * getChannel is the only entry point. It rejects empty input, then tests the lists in a fixed
 * order and returns the channel of the first list that holds the action, or null if none does.
 */
package com.huawei.hiskytone.constants;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Action与Channel的转换
 *
 */
public class ActionChannels {
    private static final String TAG = "ConvertActionToChannel";

    /**
     * Each list uses double-brace initialization: an anonymous ArrayList subclass filled once when
     * the class loads. Lookups use List.contains, a linear scan with equals.
     */
    private static final List<String> MAIN_ACTIONS = new ArrayList<String>() {
        {
            add("android.intent.action.MAIN");
        }
    };

    private static final List<String> VSIM_ACTIONS = new ArrayList<String>() {
        {
            add("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION");
            add("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION");
        }
    };

    private static final List<String> INTELLI_ACTIONS = new ArrayList<String>() {
        {
            add("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION");
            add("com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION");
            add("com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION");
        }
    };

    private static final List<String> OVERSEA_ACTIONS = new ArrayList<String>() {
        {
            add("com.huawei.skytone.ACTION_OVERSEA_PREDICATION");
        }
    };

    private static final List<String> DIALOG_ACTIONS = new ArrayList<String>() {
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
            //  remarketing相关的action类型
            add("com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW");
        }
    };

    /**
     * 获取channel
     */
    public static String getChannel(String action) {
        // Stays null when no list matches, so an unknown action reaches the caller as null.
        String channel = null;
        // Null and empty actions are caught here, logged as a warning and answered with null
        // before any list is searched.
        if (StringUtils3.isEmpty(action)) {
            Logger2.warn(TAG, "getChannel action is null.");
            return null;
        }

        // Lists are tested in this order and the first hit wins. No action appears in two lists,
        // so the order only matters if one is later added to a second list. Example:
        // "com.huawei.vsim.action.LAUNCHER_VSIM_ACTION" is in VSIM_ACTIONS and yields "9".
        if (VSIM_ACTIONS.contains(action)) {
            channel = "9";
        } else if (INTELLI_ACTIONS.contains(action)) {
            channel = "17";
        } else if (OVERSEA_ACTIONS.contains(action)) {
            channel = "18";
        } else if (DIALOG_ACTIONS.contains(action)) {
            channel = "19";
        } else if (MAIN_ACTIONS.contains(action)) {
            channel = "20";
        }

        // The result is a decimal number as text, or null. Matching is exact and case-sensitive,
        // so an action with other casing or extra spaces gets null.
        return channel;
    }
}
