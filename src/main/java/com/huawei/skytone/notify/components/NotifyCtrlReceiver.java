/*
 * Acts as the single entry point for notification-related broadcasts. Nothing is handled while
 * NotifySwitch is off. WLAN-disconnect and switch-on broadcasts are handled right away. Any other
 * action has its notify id split into control and sub ids, and if parsing fails the broadcast is
 * dropped. Unless the control id is 109, NotifyEnableConfig must be enabled, and then the action
 * chooses between showing, clicking, operating or deleting a notification. Show, delete and
 * WLAN-disconnect go through handleCtrlNotify, which also needs the jump handler to allow
 * background work and privacy. ctrlEnabled is only stored and returned here.
 */
package com.huawei.skytone.notify.components;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.component.broadcast.BroadCastReceiverWrapper;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.notify.NotifySwitch;
import com.huawei.skytone.notify.config.enable.NotifyEnableConfig;
import com.huawei.skytone.notify.constant.NotifyAction;
import com.huawei.skytone.notify.constant.NotifyType;
import com.huawei.skytone.notify.exception.NotifyException;
import com.huawei.skytone.notify.util.NotifyIntentUtil;
import com.huawei.skytone.notify.util.NotifyLog;

/**
 * 本类作为SkytoneNotify模块，接受系统内各类广播的入口。
 * 本类作为单例对象存在，配合BroadCastReceiverWrapper实现。
 * 本类根据各广播类型，做不同的分支处理。
 */
public class NotifyCtrlReceiver extends BroadCastReceiverWrapper {
    
    /**
     * Created eagerly at class load and shared by every caller of getInstance.
     */
    private static final NotifyCtrlReceiver instance = new NotifyCtrlReceiver();

    /**
     * False until setCtrlEnabled is called; handleAction does not read it.
     */
    private boolean ctrlEnabled = false;

    public static NotifyCtrlReceiver getInstance() {
        return instance;
    }

    @Override
    protected String getLogTag() {
        return "NotifyCtrlReceiver";
    }

    @Override
    protected void handleAction(Context context, @NonNull Intent intent, @NonNull String action) {
        // notifyswitch判断，如果没开启，则该模块功能全部不生效。
        if (!NotifySwitch.getInstance().isEnabled()) {
            NotifyLog.i("NotifyCtrlReceiver", "handleBroadCastReceive notifyswitch is off.");
            return;
        }
        
        NotifyLog.d(getLogTag(), "handleBroadCastReceive action:" + action);
        // WLAN网络断开广播
        if ("com.huawei.cloudwifi.action.WLAN_DISCONNECT_ACTION".equals(action)) {
            // WLAN disconnect uses the fixed control id 1003, skips notify-id parsing and the
            // NotifyEnableConfig gate, but still passes the background and privacy checks.
            handleCtrlNotify(1003, intent);
            return;
        }
        // 控制开关打开广播
        if ("com.huawei.cloudwifi.action.NOTIFY_SWITCH_TURNON".equals(action)) {
            // Switch turn-on only refreshes NotifyManager and does not go through the background
            // or privacy checks.
            NotifyManager.getInstance().refresh();
            return;
        }
        
        // Both the control id and the sub id come from this one notify id; a NotifyException from
        // either call ends handling.
        int notifyID = NotifyIntentUtil.getNotifyId(intent);

        int ctrlType;
        int subType;
        try {
            ctrlType = NotifyIntentUtil.getCtrlId(notifyID);
            subType = NotifyIntentUtil.getSubId(notifyID);
            NotifyLog.i(getLogTag(), "handleBroadCastReceive ctrlId:" + ctrlType
                + "|subId:" + subType);
            
        } catch (NotifyException ex) {
            NotifyLog.e(getLogTag(),
                "handleBroadCastReceive error " + ex.getMessage());
            return;
        }
        // 控制ID为109时，不判断通知是否可用
        if (ctrlType == 109
            || NotifyEnableConfig.getInstance().isEnabled()) {
            if ("com.huawei.skytone.action.NOTIFYCTRLMSG".equals(action)) {
                // 屏幕关闭时的wlan通知不处理。
                if (isScreenOn(context) || !isScreenOffWlanNotify(ctrlType, intent)) {
                    handleCtrlNotify(ctrlType, intent);
                }
            } else if (NotifyAction.NOTIFY_CLICK_ACTION.equals(action)) {
                NotifyManager.getInstance().handleNotifyAction(ctrlType, subType);
            } else if ("com.huawei.skytone.action.NOTIFY_OPERATE".equals(action)) {
                // 按钮上的点击事件
                NotifyManager.getInstance().handleOperate(ctrlType, subType);
            } else if (NotifyAction.NOTIFY_DELETE_ACTION.equals(action)) {
                // Delete passes a null intent, so NotifyManager gets only the control id.
                handleCtrlNotify(ctrlType, null);
            }
        } else {
            // Reached when the control id is not 109 and NotifyEnableConfig is off. Actions that
            // match none of the four branches above are dropped without a log.
            NotifyLog.i(getLogTag(), "handleBroadCastReceive NotifyEnable.");
        }
    }

    private void handleCtrlNotify(int ctrlId, Intent intent) {
        // 进入检查，如果控制逻辑允许后台进行业务 && 用户协议同意，则处理。
        if (!isBackgroundServiceAllowed()) {
            NotifyLog.i(getLogTag(),
                "handleCtrlNotifyIntent failed,BackgroundService forbit");
            return;
        }
        if (!isPrivacyAllowed()) {
            NotifyLog.i(getLogTag(),
                "handleCtrlNotifyIntent failed,allowPrivacy forbit");
            return;
        }
        NotifyManager.getInstance().handleCtrlIntent(ctrlId, intent);
    }

    /**
     * 判断是否为屏幕关闭时的wlan通知，这种通知不处理
     * 
     * @param ctrlID
     *            控制ID
     * @param intent
     *            广播intent
     * @return true-表示不处理该通知。
     */
    private boolean isScreenOffWlanNotify(int ctrlID, Intent intent) {
        // Returns true only when isNoVsimInitError is false, the control id is 1000 and the
        // NOTIFYOBJ extra equals FIND_WIFIAP; every other case returns false.
        boolean isScreenOffNotify = false;
        if (CommonUtils.isNoVsimInitError()) {
            return isScreenOffNotify;
        }
        if (ctrlID != 1000) {
            return isScreenOffNotify;
        }
        // A missing or non-matching extra makes the equals test below false, so the notification
        // is still handled.
        NotifyType notifyType =
            (NotifyType)intent.getSerializableExtra("com.huawei.skytone.extra.NOTIFYOBJ");
        // 不是Wlan相关通知，不做判断。
        if (!NotifyType.FIND_WIFIAP.equals(notifyType)) {
            return isScreenOffNotify;
        }
        isScreenOffNotify = true;
        NotifyLog.d(getLogTag(), "Screen Off,wlan notify not perform.");
        return isScreenOffNotify;
    }

    /** 屏幕是否点亮 */
    private static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen off, which makes FIND_WIFIAP notifications
        // subject to the screen-off skip.
        return pm != null && pm.isScreenOn();
    }

    /** 获取通知服务后台业务运行能力，true-可以运行后台相关服务，false-不允许后台相关服务运行 */
    private boolean isBackgroundServiceAllowed() {
        // Both this check and isPrivacyAllowed read from the jump handler NotifyManager returns;
        // neither checks it for null.
        return NotifyManager.getInstance().getJumpHandler().isBackgroundAllowed();
    }

    /** 获取隐私协议状态，是否同意，处理业务. */
    private boolean isPrivacyAllowed() {
        return NotifyManager.getInstance().getJumpHandler().isPrivacyAllowed();
    }

    /** 设置可否使用通知控制(true-通知栏可使用) */
    public void setCtrlEnabled(boolean enabled) {
        ctrlEnabled = enabled;
    }

    /** 返回通知是否可控制(true-可使用通知栏) */
    public boolean isCtrlEnabled() {
        return ctrlEnabled;
    }
}
