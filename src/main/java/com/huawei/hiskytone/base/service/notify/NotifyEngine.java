/*
 * The single notification processor that the app starts and stops. An adapter set beforehand
 * supplies the controllers and the two permission flags that NotifyCtrlReceiver checks.
 * startEngine needs the receive switch on and an adapter set. It then registers the adapter's
 * controllers and after that the shared receiver, so broadcasts find controllers in place.
 * stopEngine cancels every notification and unregisters the receiver.
 */
package com.huawei.hiskytone.base.service.notify;

import android.content.Intent;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;

public final class NotifyEngine extends NotifyCtrlProcessor {

    private static final NotifyEngine sInstance = new NotifyEngine();

    private NotifyAdpater adapter;

    private boolean started = false;

    private NotifyEngine() {
    }

    public static NotifyEngine getInstance() {
        return sInstance;
    }

    /**
     * Must be called before startEngine, which does nothing while the adapter is null.
     */
    public void setAdapter(NotifyAdpater adpater) {
        adapter = adpater;
    }

    public void startEngine() {
        if (!NotifySwitch.getInstance().isReceiveNotifyOn()) {
            NotifyLog.info("NotifyEngine", "NotifySwitch is turn off.can not startEngine.");
            return;
        }
        if (adapter == null) {
            NotifyLog.info("NotifyEngine", "startEngine failed.mNotifyAdpater is null.");
            return;
        }
        // A second start registers the controllers again, replacing entries with the same ids,
        // while the receiver's flag stops a second registration.
        registerCtrls(adapter.getCtrls());
        registerCtrlReceiver();
    }

    public void stopEngine() {
        // Controllers stay registered after stopping; only their notifications are cancelled.
        cancelAll();
        unregisterCtrlReceiver();
    }

    public NotifyAdpater getAdapter() {
        return adapter;
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public NotifyAdpater getNotifyAdapter() {
        return getAdapter();
    }

    public void startNotify() {
        startEngine();
    }

    public void stopNotify() {
        stopEngine();
    }

    private void registerCtrlReceiver() {
        if (NotifyCtrlReceiver.getInstance().isReceivered()) {
            NotifyLog.info("NotifyEngine", "have been registerCtrlReceiver,can not register.");
            return;
        }
        // The screen-on action goes through the system broadcast path, and the three other actions
        // through the in-app local broadcast path.
        BroadcastUtils.registerReceiver2(NotifyCtrlReceiver.getInstance(), Intent.ACTION_SCREEN_ON);
        BroadcastUtils.registerLocalReceiver(NotifyCtrlReceiver.getInstance(), "com.huawei.skytone.action.NOTIFYCTRLMSG", "com.huawei.skytone.action.NOTIFY_OPERATE", "com.huawei.cloudwifi.action.WLAN_DISCONNECT_ACTION");
        // The flag is set only after both registrations, and cleared when unregistering, so the
        // state matches the two registration calls.
        NotifyCtrlReceiver.getInstance().setReceivered(true);
        NotifyLog.info("NotifyEngine", "registerCtrlReceiver success");
    }

    private void unregisterCtrlReceiver() {
        if (NotifyCtrlReceiver.getInstance().isReceivered()) {
            BroadcastUtils.unregisterReceiver2(NotifyCtrlReceiver.getInstance());
            BroadcastUtils.unregisterLocalReceiver(NotifyCtrlReceiver.getInstance());
            NotifyCtrlReceiver.getInstance().setReceivered(false);
            NotifyLog.info("NotifyEngine", "unregisterCtrlReceiver success");
        } else {
            NotifyLog.info("NotifyEngine", "have not unregisterCtrlReceiver,can not unregister");
        }
    }
}
