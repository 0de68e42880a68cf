/*
 * Persists three on/off user settings in one shared-preference file and reacts when they change.
 * Each switch call routes to a turn-on or turn-off method that writes the value only when it
 * differs from the stored one. That method then returns the Promise from the engine's adapter
 * callback. When the value is unchanged or there is no adapter, it returns an already resolved
 * true. Only the receive-notify setting also starts or stops NotifyEngine.
 */
package com.huawei.hiskytone.base.service.notify;

import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

public final class NotifySwitch extends BaseSpManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final NotifySwitch instance = new NotifySwitch();

    private static final String FILENAME_NOTIFY_SWITCH = "wifinotifyswitch_filename";

    private static final String KEY_NOTIFY_SWITCH_STATE = "wifinotifyswitch_state";

    private static final String KEY_TRAVEL_HELPER_ENABLE_STATE = "notify_travel_helper_state";

    private static final String KEY_NETWORK_RELIABILITY = "network_connectivity_reliability";

    private NotifySwitch() {
        super(FILENAME_NOTIFY_SWITCH, true);
    }

    public static NotifySwitch getInstance() {
        return instance;
    }

    public Promise<Boolean> switchReceiveNotify(boolean on) {
        if (on) {
            return turnOnReceiveNotify();
        } else {
            return turnOffReceiveNotify();
        }
    }

    public Promise<Boolean> switchTravelHelper(boolean on) {
        if (on) {
            return turnOnTravelHelper();
        } else {
            return turnOffTravelHelper();
        }
    }

    public Promise<Boolean> switchNetworkReliability(boolean on) {
        if (on) {
            return enableNetworkReliability();
        } else {
            return disableNetworkReliability();
        }
    }

    /**
     * turn on notify switch
     */
    private Promise<Boolean> turnOnReceiveNotify() {
        NotifyLog.d("NotifySwitch", "turnOnReceiveNotify");
        // The new state is committed before the engine starts and before the adapter is told, so
        // both run after the value is stored.
        if (!isReceiveNotifyOn()) {
            setReceiveNotifyState(true);
            NotifyEngine.getInstance().startNotify();

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onReceiveNotifySwitch(true);
            }
        }

        // Reached when the switch was already on or no adapter exists; nothing further is awaited.
        return Promise.resolve(true);
    }

    /**
     * turn off notify switch
     */
    private Promise<Boolean> turnOffReceiveNotify() {
        NotifyLog.d("NotifySwitch", "turnOffReceiveNotify");
        // Mirror of the turn-on path: stopNotify and the adapter callback run only when the stored
        // value was on.
        if (isReceiveNotifyOn()) {
            setReceiveNotifyState(false);
            NotifyEngine.getInstance().stopNotify();

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onReceiveNotifySwitch(false);
            }
        }

        return Promise.resolve(true);
    }

    /**
     * turn on notify travel helper
     */
    private Promise<Boolean> turnOnTravelHelper() {
        NotifyLog.d("NotifySwitch", "turnOnTravelHelper");
        // The travel helper only persists its state and notifies the adapter; the engine is not
        // started or stopped.
        if (!isTravelHelperOn()) {
            setTravelHelperState(true);

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onTravelHelperSwitch(true);
            }
        }

        return Promise.resolve(true);
    }

    /**
     * turn off notify travel helper
     */
    private Promise<Boolean> turnOffTravelHelper() {
        NotifyLog.d("NotifySwitch", "turnOffTravelHelper");
        if (isTravelHelperOn()) {
            setTravelHelperState(false);

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onTravelHelperSwitch(false);
            }
        }

        return Promise.resolve(true);
    }

    /**
     * Public, unlike the other turn-on and turn-off methods, so callers can reach it without
     * switchNetworkReliability.
     */
    public Promise<Boolean> enableNetworkReliability() {
        NotifyLog.d("NotifySwitch", "turnOnNetworkReliability");
        if (!isNetworkReliabilityTurnOn()) {
            setNetworkReliabilityState(true);

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onNetworkReliabilitySwitch(true);
            }
        }

        return Promise.resolve(true);
    }

    public Promise<Boolean> disableNetworkReliability() {
        NotifyLog.d("NotifySwitch", "turnOffNetworkReliability");
        if (isNetworkReliabilityTurnOn()) {
            setNetworkReliabilityState(false);

            NotifyAdpater adapter = NotifyEngine.getInstance().getNotifyAdapter();
            if (adapter != null) {
                return adapter.onNetworkReliabilitySwitch(false);
            }
        }

        return Promise.resolve(true);
    }

    public boolean isReceiveNotifyOn() {
        // Defaults to true, so receiving counts as on until false is committed.
        // isReceiveNotifyStored tells that default apart from a stored value.
        return getBoolean2(KEY_NOTIFY_SWITCH_STATE, true);
    }

    public boolean isReceiveNotifyStored() {
        return contains2(KEY_NOTIFY_SWITCH_STATE);
    }

    public void setReceiveNotifyState(boolean on) {
        commitBoolean(KEY_NOTIFY_SWITCH_STATE, on);
    }

    public void setTravelHelperState(boolean on) {
        commitBoolean(KEY_TRAVEL_HELPER_ENABLE_STATE, on);
    }

    public void setNetworkReliabilityState(boolean on) {
        commitBoolean(KEY_NETWORK_RELIABILITY, on);
    }

    public boolean isTravelHelperOn() {
        // Also defaults to on when nothing is stored, so the first switchTravelHelper(true) only
        // resolves true.
        return getBoolean2(KEY_TRAVEL_HELPER_ENABLE_STATE, true);
    }

    public boolean isNetworkReliabilityStored() {
        return this.contains2(KEY_NETWORK_RELIABILITY);
    }

    public boolean isNetworkReliabilityTurnOn() {
        // Defaults to off, unlike the other two settings. So the first enableNetworkReliability
        // call writes true and notifies the adapter.
        boolean isTurnOn = getBoolean2(KEY_NETWORK_RELIABILITY, false);
        NotifyLog.d("NotifySwitch", "isNetworkReliabilityTurnOn turnOn: " + isTurnOn);
        return isTurnOn;
    }

}
