/*
 * Receives the notification broadcasts and turns each one into a call on NotifyEngine. An event
 * goes through the receive switch first. The WLAN disconnect action is then sent directly to
 * control id 1003, and every other event has its notify id split into a control id and a sub id.
 * Then the notification-enabled cache is checked (except for control id 109), and the action picks
 * dispatch, ignore or operate. Dispatches also need the adapter's two permission checks. One eager
 * instance is shared, and its registered flag is read and set by NotifyEngine so the receiver is
 * not registered twice.
 */
package com.huawei.hiskytone.base.service.notify;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.cache.NotifyEnableCache;
import com.huawei.hiskytone.base.service.notify.constants.NotifyConstance;
import com.huawei.hiskytone.base.service.notify.constants.WlanNotifyType;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.io.Serializable;

public class NotifyCtrlReceiver extends SuperSafeBroadcastReceiver {

    private static final NotifyCtrlReceiver sInstance = new NotifyCtrlReceiver();
    /**
     * True while NotifyEngine has this receiver registered; it is only a record and does not
     * register anything by itself.
     */
    private boolean receivered = false;

    public static NotifyCtrlReceiver getInstance(){
        return sInstance;
    }

    public boolean isReceivered() {
        return receivered;
    }

    public void setReceivered(boolean receivered) {
        this.receivered = receivered;
    }

    @Override
    public String getTag() {
        return "NotifyCtrlReceiver";
    }

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        // With the receive switch off, every action is dropped, including the WLAN disconnect
        // action.
        if (!NotifySwitch.getInstance().isReceiveNotifyOn()) {
            NotifyLog.info("NotifyCtrlReceiver", "handleBroadCastReceive notifyswitch is off.");
            return;
        }
        NotifyLog.debug("NotifyCtrlReceiver", "handleBroadCastReceive action:" + action);
        SuperSafeIntent mIntent = new SuperSafeIntent(intent);
        int subId;
        int ctrlId;
        // This action skips id decoding and the enabled-cache check, and always goes to control id
        // 1003 with the intent.
        if ("com.huawei.cloudwifi.action.WLAN_DISCONNECT_ACTION".equals(action)) {
            handleCtrlNotifyIntent(1003, mIntent);
            return;
        }
        int mNotifyId = NotifyIdMgr.getNotifyId(mIntent);
        try {
            // An id that cannot be split throws NotifyIDIllegalException, and the event is dropped
            // after logging.
            ctrlId = NotifyIdMgr.getCtrlId(mNotifyId);
            subId = NotifyIdMgr.getSubId(mNotifyId);
            NotifyLog.info("NotifyCtrlReceiver", "handleBroadCastReceive ctrlId:" + ctrlId + "|subId:" + subId);
        } catch (NotifyIDIllegalException e) {
            NotifyLog.error("NotifyCtrlReceiver", "handleBroadCastReceive e " + e.getMessage());
            return;
        }

        // Control id 109 is handled even when notifications are disabled in NotifyEngine's cache;
        // every other id is dropped.
        if (ctrlId != 109 &&  !NotifyEnableCache.getInstance().isNotifyEnabled()) {
            NotifyLog.info("NotifyCtrlReceiver", "handleBroadCastReceive NotifyEnable.");
            return;
        }
        if ("com.huawei.skytone.action.NOTIFYCTRLMSG".equals(action)) {
            // Only this action has the screen-off WLAN filter; the WLAN disconnect action returns
            // before it.
            if(shouldSkipWlanNotify(ctrlId, mIntent)) {
                return;
            }
            handleCtrlNotifyIntent(ctrlId, mIntent);
        } else if (NotifyConstance.ACTION_NOTIFY_IGNORE.equals(action)) {
            NotifyEngine.getInstance().ignoreReceive(ctrlId, subId);
        } else if ("com.huawei.skytone.action.NOTIFY_OPERATE".equals(action)) {
            NotifyEngine.getInstance().operateReceive(ctrlId, subId);
        } else if (NotifyConstance.ACTION_NOTIFY_CTRL.equals(action)) {
            // This action is dispatched with a null intent, so the controller's handleNotifyIntent
            // must accept null.
            handleCtrlNotifyIntent(ctrlId, null);
        }
    }

    /**
     * Both adapter checks must pass before a dispatch; ignore and operate events skip them.
     */
    private void handleCtrlNotifyIntent(int ctrlId, SuperSafeIntent intent) {
        if (!isBackgroundServiceAllowed()) {
            NotifyLog.info("NotifyCtrlReceiver", "handleCtrlNotifyIntent failed,BackgroundService forbit");
            return;
        }
        if (!isPrivacyAllowed()) {
            NotifyLog.info("NotifyCtrlReceiver", "handleCtrlNotifyIntent failed,allowPrivacy forbit");
            return;
        }
        NotifyEngine.getInstance().dispatchMessage(ctrlId, intent);
    }

    private boolean isBackgroundServiceAllowed(){
        // Reads the adapter's isJumpEnabled flag; a null adapter here would throw
        // NullPointerException.
        return NotifyEngine.getInstance().getAdapter().isJumpEnabled();
    }

    private boolean isPrivacyAllowed(){
        // Reads the adapter's isCancelable flag.
        return NotifyEngine.getInstance().getAdapter().isCancelable();
    }

    /**
     * Returns true only when the screen is off, the control id is 1000 and the extra is
     * WlanNotifyType.FIND_WIFIAP. With the screen on, or with another WlanNotifyType or extra, the
     * message is dispatched.
     */
    private boolean shouldSkipWlanNotify(int ctrlId, SuperSafeIntent intent) {
        boolean screenOn = ScreenUtils.isScreenOn();
        if (!screenOn && ctrlId == 1000) {
            Serializable wlanType = intent.getSerializableExtra("com.huawei.skytone.extra.NOTIFYOBJ");
            if (wlanType instanceof WlanNotifyType) {
                WlanNotifyType toNotifyType = (WlanNotifyType) wlanType;
                boolean isFindWifi = WlanNotifyType.FIND_WIFIAP.equals(toNotifyType);
                if (isFindWifi) {
                    NotifyLog.debug("NotifyCtrlReceiver", "Screen Off,Wlan notify not perform.");
                }
                return isFindWifi;
            }
        }
        return false;
    }
}
