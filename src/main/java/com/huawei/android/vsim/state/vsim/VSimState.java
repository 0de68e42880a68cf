/*
 * Base class for every VSim state. It turns raw VSim status into transitions and holds the common
 * handlers for disable, exit, low version and enable results, which the subclasses call from their
 * handleEvent switches. Transitions go through transitionTo2 on the StateContext passed in. The
 * low-version flag and saved version are static, so all state instances share them across
 * transitions: handleLowVersion sets them, and isVersionTooLow reads and clears them. Results go
 * back to callers as Bundles under the key result.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.event.VSimStatusFlow;
import com.huawei.android.vsim.model.PreLoadStateInfo;
import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 抽象出的状态机基类
 *
 **/
abstract class VSimState extends State<Integer> {
    /**
     * 状态机编码
     */
    static final int MASTER_REGISTER_CODE = 103;
    /**
     * These are ids passed to super by the subclasses, not the raw status keys of
     * VSimStateManager.stateMap. For example, raw 201 maps to the state whose id is 7.
     */
    static final int MASTER_NORMAL_CODE = 104;
    static final int SLAVE_REGISTER_CODE = 7;
    static final int SLAVE_PRELOAD_CODE = 8;
    static final int UNKNOWN_CODE = 0;
    static final int CLOSED_CODE = 102;


    /**
     * disableVsim的原因类型
     */
    public interface DisableVsimCause {
    }


    /**
     * Static and volatile, so every state instance sees the same low-version mark after a
     * transition. It is set by handleLowVersion and cleared by isVersionTooLow once the app
     * version differs from savedVersion.
     */
    private static volatile boolean lowVersion = false;
    private static volatile String savedVersion = null;

    /**
     * Built with an anonymous subclass whose initializer adds 102, 103 and 104. Because the list
     * is copy-on-write, readers can iterate while it changes.
     */
    public static final CopyOnWriteArrayList<Integer> validStatusCodes =
        new CopyOnWriteArrayList<Integer>(){
        {
            add(VSimState.CLOSED_CODE);
            add(VSimState.MASTER_REGISTER_CODE);
            add(VSimState.MASTER_NORMAL_CODE);
        }};

    private static boolean getLowVersion() {
        return lowVersion;
    }

    private static void setLowVersion(boolean lowVersion) {
        VSimState.lowVersion = lowVersion;
    }

    private static void setSavedVersion(String version) {
        savedVersion = version;
    }

    private String getSavedVersion() {
        return savedVersion;
    }

    // 每个状态机自己定义自己的编码
    VSimState(String name, int code) {
        super(name, code);
    }

    /**
     * Records the flag and the current app version before changing VSim status to 0, so a later
     * isVersionTooLow call compares against the version seen here. It then moves to
     * lowVersionState.
     */
    protected void handleLowVersion(StateContext context) {
        Logger.info("VSimState", "handleLowVersion");
        setLowVersion(true);
        setSavedVersion(VSimContext.getInstance().getVersion());
        VSim.getInstance().changeStatus(0);
        setState(context, VSimStateManager.lowVersionState);
    }

    /**
     * Logs the target id before transitionTo2. Subclasses use it for fixed targets, while
     * updateState calls transitionTo2 directly.
     */
    protected void setState(StateContext context, State state) {
        Logger.info("VSimState", "setState to " + state.getId2());
        context.transitionTo2(state);
    }

    /**
     * 完全根据虚拟SIM的真实状态来处理设置虚拟SIM状态机的状态
     *
     * @param context 状态机上下文
     */
    protected void updateState(StateContext context, Bundle bundle) {
        Logger.info("VSimState", "updateState");
        // A null bundle means the caller has no fresh status, so the current status bundle is read
        // from VSim.
        if (bundle == null) {
            bundle = VSim.getInstance().getStatusBundle();
        }

        // Missing keys keep these defaults. A cardType of -1 or an enablevsimtime of -1 makes the
        // loading check below fail, so the mapped status state is used.
        int newStatus = 0;
        int enablevsimtime = -1;
        int cardType = -1;
        boolean slaveAbnormal = false;
        boolean renewalFlag = false;
        String offLineOrderId = null;
        String offlineCouponId = null;
        boolean manualSwitch = false;
        String manualorderNumber = null;
        if (bundle != null) {
            newStatus = bundle.getInt("newStatus", 0);
            enablevsimtime = bundle.getInt("enablevsimtime", -1);
            cardType = bundle.getInt("cardtype", -1);
            slaveAbnormal = bundle.getBoolean("slaveabnormal", false);
            renewalFlag = bundle.getBoolean("renewalflag", false);
            //获取离线上网信息
            offLineOrderId = bundle.getString("offLineOrderId");
            offlineCouponId = bundle.getString("offlineCouponId");
            manualSwitch = bundle.getBoolean("manualSwitch");
            manualorderNumber = bundle.getString("manualOrderId");

            Logger.info("VSimState", "get retryTimes cardType rawStatus in bundle " + newStatus);
        }
        // A status of 0, whether missing or explicit, is not trusted and is replaced by VSim's raw
        // status before the lookup.
        if (newStatus == 0) {
            Logger.warn("VSimState", "untrusted status");
            newStatus = VSim.getInstance().getRawStatus();
        }
        // Raw codes with no entry in stateMap fall back to unknownState.
        State newState = VSimStateManager.stateMap.get(newStatus, VSimStateManager.unknownState);
        // Checked against the mapped state even when a loading state is chosen below.
        notifySlaveTransition(newState);
        Logger.info("VSimState", "card type: " + cardType + ", Times: " + enablevsimtime);
        // The bundle values are stored in SimCardEnableInfo, PreLoadStateInfo and VSimStatusFlow
        // on every call, before any transition, whether or not one follows.
        SimCardEnableInfo.setSimCardState(cardType);
        SimCardEnableInfo.setSimSlotId(enablevsimtime);
        SimCardEnableInfo.setSimCardLabel(offlineCouponId);
        SimCardEnableInfo.setSimOperatorKey(offLineOrderId);
        SimCardEnableInfo.setSimEnabled(manualSwitch);
        SimCardEnableInfo.setSimIdentity(manualorderNumber);
        PreLoadStateInfo.setPreLoaded(renewalFlag);
        VSimStatusFlow.getInstance().setStateFlag(slaveAbnormal);
        // A positive enablevsimtime with a known card type wins over the raw status. For example,
        // cardType 2 with enablevsimtime 3 goes to loadingSlaveState even if newStatus maps to a
        // register state.
        if (isValidAndGetState(cardType, enablevsimtime)) {
            Logger.info("VSimState", "set new state");
            setLoadingState(context, cardType);
            return;
        }

        Logger.info("VSimState",
                "updateState to " + newStatus + ", final state: " + newState.getId2());
        context.transitionTo2(newState);
    }

    /**
     * Resets the voice registration state to 0 only when leaving the slave register state (id 7)
     * for a state with id 10, 9 or 8.
     */
    private void notifySlaveTransition(State newState) {
        if (this.getId2() == VSimState.SLAVE_REGISTER_CODE &&
                (newState.getId2() == 10 ||
                        newState.getId2() == 9 ||
                        newState.getId2() == VSimState.SLAVE_PRELOAD_CODE)) {
            VSimStatusFlow.getInstance().setVoiceRegState(0);
        }
    }

    /**
     * Card type 1 selects the master loading state and 2 the slave one. Any other type, such as 3,
     * makes no transition, and since updateState returns right after, the machine stays where it
     * is.
     */
    private void setLoadingState(StateContext context, int cardType) {
        Logger.info("VSimState", "setState" + cardType);
        if (cardType == 1) {
            Logger.info("VSimState", "LOADING_MASTER");
            context.transitionTo2(VSimStateManager.loadingMasterState);
        } else
            if (cardType == 2) {
                Logger.info("VSimState", "LOADING_SLAVE");
                context.transitionTo2(VSimStateManager.loadingSlaveState);
            }
    }

    /**
     * Moves to closingState first, so the machine is closing while VSim is asked to change status.
     * Raw status 105, which stateMap maps to airModeState, sends the machine there and returns
     * false.
     */
    protected Bundle disableVSim(StateContext context) {
        Logger.info("VSimState", "disableVSim begin");
        setState(context, VSimStateManager.closingState);

        if (VSim.getInstance().getRawStatus() == 105) {
            Logger.error("VSimState", "airplane mode is on, disable vsim failed.");
            setState(context, VSimStateManager.airModeState);
            return makeResultBundle(false);
        }
        boolean result = VSim.getInstance().changeStatus(0);
        // When the change fails, the state is re-synced from VSim's real status; on success the
        // machine stays in closingState here.
        if (!result) {
            updateState(context, null);
        }
        Logger.info("VSimState", "disableVSim end " + result);
        return makeResultBundle(result);
    }


    /**
     * Same flow as disableVSim but without the closing transition; it keeps the raw 105 check and
     * the re-sync on failure.
     */
    protected Bundle exitVSim(StateContext context) {
        Logger.info("VSimState", "exitVSim begin");

        if (VSim.getInstance().getRawStatus() == 105) {
            Logger.error("VSimState", "airplane mode is on, exit vsim failed.");
            setState(context, VSimStateManager.airModeState);
            return makeResultBundle(false);
        }
        boolean result = VSim.getInstance().exit();
        if (!result) {
            updateState(context, null);
        }
        Logger.info("VSimState", "exitVSim end " + result);
        return makeResultBundle(result);
    }

    /**
     * Both overloads store the value under the key result, so callers read it as a boolean or an
     * int depending on the event.
     */
    protected Bundle makeResultBundle(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", result);
        return bundle;
    }

    protected Bundle makeResultBundle(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        return bundle;
    }

    /***
     * 版本切换的检测
     * 第一次如果保存的版本号为空，返回false
     */
    protected boolean isVersionTooLow() {
        // Not flagged and no version change reported by VSim means false. Otherwise the saved
        // version decides: if the flag was set at version A and the check runs on A, it returns
        // true; after a move to B, the flag is cleared, B is saved and false is returned.
        if (!getLowVersion() && !VSim.getInstance().isVersionChanged()) {
            Logger.buildHeader("VSimState", "version is ok");
            return false;
        }
        String versionNum = getSavedVersion();
        if (versionNum != null && versionNum.equals(VSimContext.getInstance().getVersion())) {
            Logger.info("VSimState", "version is too low");
            return true;
        }
        Logger.buildHeader("VSimState", "version number is null or version number changed: " + versionNum);
        setLowVersion(false);
        setSavedVersion(VSimContext.getInstance().getVersion());
        return false;
    }

    protected void handleEnableVSimEnd(@NonNull StateContext context, Bundle bundle) {
        // A null bundle leaves the state unchanged.
        if (bundle == null) {
            Logger.info("VSimState", "handleEnableVSimEnd fail,  Bundle is null.");
            return;
        }

        int result = bundle.getInt("result", -1);
        Logger.info("VSimState", "handleEnableVSimEnd, result:" + result);
        // Result 0 keeps the current state, and 90008 and 90001 go to the root device and air mode
        // states. Every other value goes to closedState, including -1 when the key is missing.
        switch (result) {
            case 0:
                break;
            case 90008:
                setState(context, VSimStateManager.rootDeviceState);
                break;
            case 90001:
                setState(context, VSimStateManager.airModeState);
                break;
            default:
                setState(context, VSimStateManager.closedState);
        }
    }

    /**
     * True only when times is positive and the card type is not -1, so a times value of 0 or -1
     * always fails.
     */
    private boolean isValidAndGetState(int cardType, int times) {
        return times > 0 && cardType != -1;
    }

}
