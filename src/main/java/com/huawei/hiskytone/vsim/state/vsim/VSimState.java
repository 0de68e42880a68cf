/*
 * Base class for the VSIM states held by VSimStateManager, giving subclasses shared helpers to
 * call from their event handlers. The helpers query VSimManager2's API, wrap each outcome in a
 * Bundle under the key "result", and move the StateContext to one of the shared state instances in
 * VSimStateManager. updateState takes a status code from the given Bundle, or fetches one when
 * there is none, and maps it to a state through stateByCode. It also copies the Bundle's fields
 * into VsimConfig and VSimStatusFlow. The static fields lowVersion and savedVersion are shared by
 * every instance: handleLowVersion sets them, and checkVersion reads them and may reset them.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;
import android.telephony.ServiceState;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.vsim.event.VSimStatusFlow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VSIM状态基类
 *
 */
abstract class VSimState extends State<Integer> {
    /**
     * 状态码
     */
    public interface StateCodes {
        /**
         * 状态码0
         */
        int CODE_ZERO = 0;
        /**
         * 状态码1
         */
        int CODE_ONE = 1;
    }

    /**
     * TAG
     */
    private static final String TAG = "VSimState";

    /**
     * 状态列表，包括CODE: 102,103,104
     */
    public static final CopyOnWriteArrayList<Integer> retryStatuses =
            new CopyOnWriteArrayList<Integer>() {
                {
                    // The list is filled in an instance initializer of an anonymous subclass;
                    // copy-on-write lets readers iterate without locking while the public static
                    // list is shared.
                    add(102);
                    add(103);
                    add(104);
                }
            };

    /**
     * 是否是低版本
     */
    private static volatile boolean lowVersion = false;

    /**
     * 版本号
     */
    private static volatile String savedVersion = null;

    VSimState(String name, int id) {
        super(name, id);
    }


    private String getSavedVersion() {
        return savedVersion;
    }

    private static boolean isLowVersion() {
        return lowVersion;
    }

    /**
     * Only when the current state has id 7 and the target state has id 8, 9 or 10 is voice
     * registration marked in service, before any switch happens. updateState passes the mapped
     * state even when it then loads a card state instead.
     */
    private void handleAirplaneTransition(State stateAfterUpdate) {
        if (getId() == 7) {
            if (stateAfterUpdate.getId() == 10
                    || stateAfterUpdate.getId() == 9
                    || stateAfterUpdate.getId() == 8) {
                VSimStatusFlow.getInstance().setVoiceRegState(ServiceState.STATE_IN_SERVICE);
            }
        }
    }

    private static void setLowVersion(boolean isLowVersion) {
        lowVersion = isLowVersion;
    }

    /**
     * Card type 1 selects loadingMasterState and 2 selects loadingSlaveState; any other value,
     * such as 3, leaves the context's state unchanged and only logs.
     */
    private void loadSimState(StateContext context, int cardType) {
        Logger.info(TAG, "setState" + cardType);
        if (cardType == 1) {
            Logger.info(TAG, "LOADING_MASTER");
            context.setState(VSimStateManager.loadingMasterState);
        } else if (cardType == 2) {
            Logger.info(TAG, "LOADING_SLAVE");
            context.setState(VSimStateManager.loadingSlaveState);
        }
    }

    private static void saveVersion(String saveVersion) {
        savedVersion = saveVersion;
    }

    /**
     * The context moves to disabledState before the airplane check, and status 105 then overrides
     * it with airplaneModeState without calling the API. If the API reports failure, updateState
     * re-reads the real status so the machine does not stay in disabledState.
     */
    protected Bundle disableVSim(StateContext context) {
        Logger.info(TAG, "disableVSim begin");
        setState(context, VSimStateManager.disabledState);
        // 105: 飞行模式
        if (VSimManager2.getApi().getVSimStatus() == 105) {
            Logger.error(TAG, "airplane mode is on, disable vsim failed.");
            setState(context, VSimStateManager.airplaneModeState);
            return createBooleanResult(false);
        }
        boolean result = VSimManager2.getApi().disableVSim(0);
        if (!result) {
            updateState(context, null);
        }
        Logger.info(TAG, "disableVSim end " + result);
        return createBooleanResult(result);
    }

    /**
     * Works like disableVSim but makes no state change up front, so on success the current state
     * is kept until a later status update.
     */
    protected Bundle exitVSim(StateContext context) {
        Logger.info(TAG, "exitVSim begin");
        if (VSimManager2.getApi().getVSimStatus() == 105) {
            Logger.error(TAG, "airplane mode is on, exit vsim failed.");
            setState(context, VSimStateManager.airplaneModeState);
            return createBooleanResult(false);
        }
        boolean result = VSimManager2.getApi().exitVSim();
        if (!result) {
            updateState(context, null);
        }
        Logger.info(TAG, "exitVSim end " + result);
        return createBooleanResult(result);
    }

    protected void handleEnableVSimEnd(@NonNull StateContext context, Bundle bundle) {
        if (bundle == null) {
            Logger.info(TAG, "handleEnableVSimEnd fail,  Bundle is null.");
            return;
        }
        // A missing key yields -1, which falls to the default branch and moves to
        // wifiUnavailableState; only 0 leaves the state as it is. For example, 90008 moves to
        // switchingState and 90001 to airplaneModeState.
        int intResult = bundle.getInt("result", -1);
        Logger.info(TAG, "handleEnableVSimEnd, result:" + intResult);
        switch (intResult) {
            case 0:
                break;
            case 90008:
                setState(context, VSimStateManager.switchingState);
                break;
            case 90001:
                setState(context, VSimStateManager.airplaneModeState);
                break;
            default:
                setState(context, VSimStateManager.wifiUnavailableState);
                break;
        }
    }

    /**
     * The current version name is recorded so that checkVersion can later tell whether the app
     * version changed. The result of disableVSim is ignored, and the state always moves to
     * lowVersionHandlingState.
     */
    protected void handleLowVersion(StateContext context) {
        Logger.info(TAG, "handleLowVersion");
        setLowVersion(true);
        saveVersion(VSimContext.getInstance().getVersionName());
        VSimManager2.getApi().disableVSim(0);
        setState(context, VSimStateManager.lowVersionHandlingState);
    }

    /**
     * Returns true only when the version is flagged low (by the flag or by the API) and the saved
     * version equals the current version name. For example, if the flag was set under version A
     * and the app now reports B, this returns false, clears the flag and saves B.
     */
    protected boolean checkVersion() {
        if (!isLowVersion() && !VSimManager2.getApi().isVersionTooLow()) {
            Logger.debug(TAG, "version is ok");
            return false;
        }
        String oldVersionName = getSavedVersion();
        if (oldVersionName != null && oldVersionName.equals(VSimContext.getInstance().getVersionName())) {
            Logger.info(TAG, "version is too low");
            return true;
        }
        Logger.debug(TAG, "version number is null or version number changed: " + oldVersionName);
        setLowVersion(false);
        saveVersion(VSimContext.getInstance().getVersionName());
        return false;
    }

    /**
     * This uses the same "result" key as createBooleanResult but stores an int, so readers must
     * use the getter that matches the event.
     */
    protected Bundle createIntResult(int intResult) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", intResult);
        return bundle;
    }

    protected Bundle createBooleanResult(boolean bResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", bResult);
        return bundle;
    }

    protected void setState(StateContext context, State state) {
        Logger.info(TAG, "setState to " + state.getId());
        context.setState(state);
    }

    /**
     * When bundle is null, the status info is fetched from the API; if that is also null, every
     * field keeps the default below.
     */
    protected void updateState(StateContext context, Bundle bundle) {
        Logger.info(TAG, "updateState");
        Bundle bundlein = bundle;
        if (bundlein == null) {
            bundlein = VSimManager2.getApi().getVSimStatusInfo();
        }

        int enableVsimTime = -1;
        int cardType = -1;
        int status = 0;
        boolean slaveAbnormal = false;
        String offlineOrderId = null;
        String offlineCouponId = null;
        boolean manualSwitch = false;
        String manualOrderId = null;

        if (bundlein != null) {
            status = bundlein.getInt("newStatus", 0);
            enableVsimTime = bundlein.getInt("enablevsimtime", -1);
            cardType = bundlein.getInt("cardtype", -1);
            slaveAbnormal = bundlein.getBoolean("slaveabnormal", false);
            offlineOrderId = bundlein.getString("offLineOrderId");
            offlineCouponId = bundlein.getString("offlineCouponId");
            manualSwitch = bundlein.getBoolean("manualSwitch");
            manualOrderId = bundlein.getString("manualOrderId");
            Logger.info(TAG, "get retryTimes cardType rawStatus in bundle " + status);
        }
        // Status 0 means the Bundle was missing or had no "newStatus" value, so the live status is
        // queried from the API instead.
        if (status == 0) {
            Logger.warn(TAG, "untrusted status");
            status = VSimManager2.getApi().getVSimStatus();
        }
        // Codes not in the table fall back to defaultState; for example, 104 maps to enablingState
        // and 999 to defaultState.
        State finalState = VSimStateManager.stateByCode.get(status, VSimStateManager.defaultState);
        handleAirplaneTransition(finalState);
        Logger.info(TAG, "card type: " + cardType + ", Times: " + enableVsimTime);
        // These setters run on every update, so absent fields overwrite earlier values with -1,
        // null or false.
        VsimConfig.setPreferredMode(cardType);
        VsimConfig.setPreferredType(enableVsimTime);
        VsimConfig.setDeviceId(offlineCouponId);
        VsimConfig.setServiceId(offlineOrderId);
        VsimConfig.setInitialized(manualSwitch);
        VsimConfig.setRegion(manualOrderId);
        VSimStatusFlow.getInstance().setInitialized(slaveAbnormal);
        // A loading state takes priority over the mapped state; for example, cardtype 2 with
        // enablevsimtime 3 gives loadingSlaveState whatever the status is.
        if (isValidCardState(cardType, enableVsimTime)) {
            Logger.info(TAG, "set new state");
            loadSimState(context, cardType);
        } else {
            Logger.info(TAG, "updateState to " + status + ", final state: " + finalState.getId());
            context.setState(finalState);
        }
    }

    /**
     * Both fields must be present: the time must be positive and the card type must not be the -1
     * default.
     */
    private boolean isValidCardState(int cardType, int enableVsimTime) {
        return enableVsimTime > 0 && cardType != -1;
    }
}
