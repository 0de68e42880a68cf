/*
 * Sends switch state changes and switch queries to the VSim API through VSimApiExecutor.
 * dispatchSwitch passes an int state to the SwitchHandler that the executor supplies. Each of the
 * three AsyncFlagService methods first reads a key name for one AppSwitchType from SwitchManager's
 * switch map, then has the executor call setNotificationSwitchStatus with a fixed code and that
 * key, and returns the resulting Boolean as AsyncTasks. NotifySwitchManager holds this instance as
 * its listener only after register is called.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;

/**
 * The SwitchStateProvider class is used to query the switch state.
 */
public final class SwitchStateProvider implements AsyncFlagService {
    private static final String LOG_TAG = "ServerNotification";

    /**
     * Passes the switch state to the switch handler.
     *
     * @param switchState the switch state.
     */
    public static void dispatchSwitch(int switchState) {
        // The lambda runs inside the executor, which supplies the SwitchHandler; switchState is
        // passed along as captured, with no range check.
        VSimApiExecutor.createDefault().executeVoid((handler) -> applySwitch(switchState,
            handler));
    }

    private static void applySwitch(int switchState, SwitchHandler handler) {
        handler.handleNotification(switchState);
    }

    @Override
    public com.huawei.skytone.framework.ability.concurrent.AsyncTasks<Boolean> applyFlagAsync(boolean flag) {
        // The key is looked up before the executor runs the lambda, so the lambda sees a fixed
        // string; if there is no NOTIFYSWITCH entry, the empty string is still sent with code 1.
        String keyName = SwitchManager.get().getSwitches().getOrDefault(AppSwitchType.NOTIFYSWITCH.getKeyName(), "");
        return VSimApiExecutor.createDefault().executeWithResult((handler) -> queryNotifySwitch(
            keyName, handler));
    }

    @Override
    public com.huawei.skytone.framework.ability.concurrent.AsyncTasks<Boolean> clearFlagAsync(boolean flag) {
        // Same pattern as applyFlagAsync, but it reads the TRAVELHELPER key and sends code 2.
        String keyName = SwitchManager.get().getSwitches().getOrDefault(AppSwitchType.TRAVELHELPER.getKeyName(), "");
        return VSimApiExecutor.createDefault().executeWithResult((handler) -> queryTravelHelper(
            keyName, handler));
    }

    @Override
    public com.huawei.skytone.framework.ability.concurrent.AsyncTasks<Boolean> queryFlagAsync(boolean flag) {
        // Reads the NETWORKRELIABILITY key and sends it with code 4.
        String keyName = SwitchManager.get().getSwitches().getOrDefault(AppSwitchType.NETWORKRELIABILITY.getKeyName(), "");
        return VSimApiExecutor.createDefault().executeWithResult((handler) -> queryNetworkReliability(
            keyName, handler));
    }

    private static Boolean queryNetworkReliability(String keyName, SwitchHandler handler) {
        return VSimManager2.getApi().setNotificationSwitchStatus(4, keyName);
    }

    private static Boolean queryNotifySwitch(String keyName, SwitchHandler handler) {
        return VSimManager2.getApi().setNotificationSwitchStatus(1, keyName);
    }

    private static Boolean queryTravelHelper(String keyName, SwitchHandler handler) {
        return VSimManager2.getApi().setNotificationSwitchStatus(2, keyName);
    }

    public void register() {
        NotifySwitchManager.getInstance().setNotifyListener(this);
    }

    /**
     * The interface defining switch state.
     */
    public interface SwitchStates {
        int STATE_ONE = 1;
        int STATE_NONE = -1;
    }

    public interface SwitchModes {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

    public interface SwitchFlags {
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
        int FLAG_FOUR = 4;
    }

    public interface SwitchLevels {
        int LEVEL_ONE = 1;
        int LEVEL_TWO = 2;
        int LEVEL_THREE = 3;
    }
}
