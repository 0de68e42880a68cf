/*
 * Implements the VSim service API as a singleton that is also its own four-thread pool. The long
 * operations (init, enable, disable, deactivate, exit and strategy sync) run as tasks on that
 * pool. Status queries read the VSim AIDL api through VSimManager2 or take the current state of
 * VSimStateManager. Enable, disable, exit and init work by dispatching numbered events to
 * VSimStateManager and blocking on the returned promise inside the pool thread. Enabling
 * dispatches event 2, then runs the EnableVSim2 pre-checks and AIDL call, then dispatches event 3
 * with the result, or event 4 when coverage fails. Init must pass the server package, AIDL
 * registration and api level checks before it registers receivers and events and dispatches event
 * 0.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.com.memory.MccCache;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.event.SlotInfoEvents;
import com.huawei.hiskytone.vsim.event.VSimEvents;
import com.huawei.hiskytone.vsim.receiver.VSimDynamicBroadcastReceiver;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.CallbackWrapper;
import com.huawei.hms.network.networkkit.api.ApiLevel;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.DeactivateVSimFlow;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.TimeoutThreadPool;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.TextResolver;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * VSim模块接口实现
 *
 */
@HubService(group = VSimServiceApi.class, isSingleton = true)
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
public class VSimServiceImpl extends TimeoutThreadPool implements VSimServiceApi {

    private static final String LOG_TAG = "VSimServiceImpl";

    /**
     * 线程池大小
     */
    public VSimServiceImpl() {
        super(4, 4, "vsim-service"); // 仅用于vsim操作的线程池
    }

    @Override
    public boolean isCalling() {
        // Any call state other than 0 is reported as a call in progress.
        int callState = ApInterface.getInstance().getCallState();
        Logger.info(LOG_TAG, "checkPhoneCalling state:" + callState);
        return callState != 0;
    }

    @Override
    public Future<Boolean> exitVsim(ResultCallback8<Boolean> callback, long timeout) {
        Logger.debug(LOG_TAG, "exitVSim() prepare");
        // Wraps the callback in a CallbackWrapper and bounds exitVSim by the timeout.
        return submitWithTimeout(VSimServiceImpl::exitVSim, new CallbackWrapper<Boolean>(callback), timeout);
    }

    // The callers' last argument is how long they wait (code 2 when it runs out: their 90000), so
    // the task runs at once with that timeout.
    @Override
    public Promise<Integer> enableVSim(boolean needCheckPhone, long delay) {
        // The one-argument task keeps subId 0, mcc, mnc and iccId null and slot type 0, and these
        // values go unchanged to enableVSimV2 if the pre-checks pass.
        return Promise.submit(new EnableVSimTask(needCheckPhone), this, getTimer(), delay);
    }

    @Override
    public Promise<Boolean> disableVSim(long delay) {
        // disableVSim2 runs on this pool, so the blocking wait on the state machine happens off
        // the caller's thread. The promise gives false when the state machine returns no bundle or
        // no "result" key.
        return Promise.submit(VSimServiceImpl::disableVSim2, this, getTimer(), delay);
    }

    @Override
    public boolean isExperienceCouponUsing() {
        // A missing subscription or missing profile counts as no coupon in use. Only order type 7
        // gives true.
        VsimSubscription vsimSubscription = VSimManager2.getApi().getVSimInfo();
        if (vsimSubscription == null) {
            return false;
        }
        VsimProfile profile = vsimSubscription.getVsimProfile();
        if (profile == null) {
            return false;
        }
        int productType = profile.getOrderType();
        Logger.info(LOG_TAG, "isExperienceCoupon productType:" + productType);
        return productType == 7;
    }

    @Override
    public int getEnabledVSimSubId() {
        // Stays -1 when the setting is absent. Settings.System.getInt without a default throws
        // SettingNotFoundException in that case, and also when the stored value is not an integer.
        int subId = -1;
        String vsimSubIdKey = "vsim_enabled_subid";
        try {
            subId = Settings.System.getInt(ContextUtils.getContext().getContentResolver(),
                vsimSubIdKey);
        } catch (Settings.SettingNotFoundException e) {
            Logger.info(LOG_TAG, vsimSubIdKey + " is not found!!");
        }
        Logger.info(LOG_TAG, "getVSimEnabledSubId =" + subId);
        return subId;
    }

    @Override
    public ServiceConfig[] getSlotInfos() {
        Logger.debug(LOG_TAG, "getSlotInfos()");
        // The slot infos are derived from whatever state the VSim state machine is in at the
        // moment of the call.
        return SlotInfoEvents.getSlotInfos(VSimStateManager.getInstance().getCurrentState());
    }

    @Override
    public int getVSimSlotId() {
        // subIds collects the slots whose card resolves to a valid three-character value, and
        // plmns collects those values. A VSim sub id of 0 or more short-circuits the hard-card
        // scan. Example: both slots resolve to "111", so subIds is {0,1} and plmns is {"111"}, and
        // idSet[0] is returned. If they resolve to "111" and "222", or no slot is valid, the
        // result is -1.
        HashSet<Integer> subIds = new HashSet<Integer>();
        HashSet<String> plmns = new HashSet<String>();
        int vsimSubId = VSimManager2.getApi().getVSimSubId();
        if (vsimSubId > -1) {
            Logger.debug(LOG_TAG, "vsimSubId: " + vsimSubId);
            return vsimSubId;
        }
        addHardSimMcc(0, subIds, plmns);
        addHardSimMcc(1, subIds, plmns);
        // idSet[0] is the first element in HashSet iteration order. With exactly one entry, that
        // entry is the only possible answer.
        Integer[] idSet = subIds.toArray(new Integer[subIds.size()]);
        if (subIds.size() == 1) {
            Logger.debug(LOG_TAG, "idSets one, id: " + idSet[0]);
            return idSet[0];
        } else if (subIds.size() == 2 && plmns.size() == 1) {
            Logger.debug(LOG_TAG, "idSets two, id: " + idSet[0]);
            return idSet[0];
        }
        Logger.debug(LOG_TAG, "sub id is -1.");
        return -1;
    }

    @Override
    public int getVSimTypeInSlot() {
        // Maps the raw AIDL status to a slot type; see AidlHelper.getVSimTypeInSlot.
        return AidlHelper.getVSimTypeInSlot();
    }

    @Override
    public AsyncTasks<Boolean> init(Context context) {
        Logger.debug(LOG_TAG, "init()");
        // The chain has three stages. initAidl runs on this pool. completeInit goes on only when
        // initAidl gave true. toInitResult then reads the "result" flag from the bundle that the
        // state machine returns for event 0.
        return AsyncTasks.submit(() -> initAidl(context), this)
            .thenCompose(VSimServiceImpl::completeInit)
            .thenApply(VSimServiceImpl::toInitResult);
    }

    @Override
    public boolean isVSimActivate() {
        // Once the state machine has left state 0, it is the authority. In state 0 the AIDL status
        // decides instead, and statuses 0, 301, 302 and 101 count as not active.
        int stateId = VSimStateManager.getInstance().getCurrentState().getStateId();
        Logger.info(LOG_TAG, "isVSimActivate, state id:" + stateId);
        if (stateId == 0) {
            int aidlStatus = VSimManager2.getApi().getVSimStatus();
            Logger.info(LOG_TAG, "isVSimActivate, aidl status:" + aidlStatus);
            return aidlStatus != 0 && aidlStatus != 301 && aidlStatus != 302 && aidlStatus != 101;
        }
        return stateId != 13 && stateId != 14 && stateId != 1;
    }

    @Override
    public Promise<Integer> syncStrategyV2(String arg1, String arg2, String arg3, boolean arg4) {
        // Runs with no timer or delay, unlike the enable, disable and deactivate calls.
        return Promise.submit(() -> syncStrategy(arg1, arg2, arg3, arg4), this);
    }

    @Override
    public Promise<Integer> deactivateVSim(long timeout) {
        Logger.debug(LOG_TAG, "deactivateVSim() prepare");
        // The timeout bounds deactivateVSim2, which runs an AIDL deactivate followed by
        // DeactivateVSimFlow.
        return Promise.submit(VSimServiceImpl::deactivateVSim2, this, getTimer(), timeout);
    }

    @Override
    public Promise<Integer> enableVSimV2(boolean needCheckPhone, int subId, String mcc, String mnc, String iccId, int type,
        long delay) {
        // Same as enableVSim except that the target sub id, mcc, mnc, iccId and slot type are
        // forwarded to the AIDL enable call.
        return Promise.submit(new EnableVSimTask(needCheckPhone, subId, mcc, mnc, iccId, type), this,
            getTimer(), delay);
    }

    @Override
    public int getVSimCode() {
        Bundle result = VSimManager2.getApi().getVSimStatusInfo();
        // Returns 0 both when the status bundle is null and when it lacks the "status" key.
        return result == null ? 0 : result.getInt("status", 0);
    }

    @Override
    public int getMasterVSimState() {
        // Returns the raw state id, so callers compare against the same ids used in
        // isVSimActivate.
        return VSimStateManager.getInstance().getCurrentState().getStateId();
    }

    // True only when NetworkUtils2.isMobileNetwork holds and the master pipe is one where VSim is the main card.
    @Override
    public boolean isVSimMasterNetwork() {
        int networkMasterPipe = VSimManager2.getApi().getVSimStatus();
        // 103/104/305: VSim为主卡的管道状态
        if (NetworkUtils2.isMobileNetwork(ContextUtils.getContext()) && (networkMasterPipe == 103
            || networkMasterPipe == 104 || networkMasterPipe == 305)) {
            Logger.debug(LOG_TAG, "VSim master pipe. Do not enable network request.");
            return true;
        }

        return false;
    }

    // Same as isExperienceCouponUsing() but true only for order type 8.
    @Override
    public boolean isTryoutOrderUsing() {
        VsimSubscription vsimSubscription = VSimManager2.getApi().getVSimInfo();
        if (vsimSubscription == null) {
            return false;
        }
        VsimProfile profile = vsimSubscription.getVsimProfile();
        if (profile == null) {
            return false;
        }
        int productType = profile.getOrderType();
        Logger.info(LOG_TAG, "isExperienceCoupon productType:" + productType);
        return productType == 8;
    }

    // The parameter named subId is used as a slot index (0 or 1) by getVSimSlotId. A slot without
    // a card adds nothing. A slot whose operator string does not resolve to exactly three
    // characters is logged and skipped.
    private void addHardSimMcc(int subId, HashSet<Integer> subIds, HashSet<String> ids) {
        Logger.debug(LOG_TAG, "add hard sim mcc " + subId);
        if (!VSimManager2.getApi().hasIccCard(subId)) {
            Logger.debug(LOG_TAG, "no icc card. ");
            return;
        }
        String iccId = VSimManager2.getApi().getNetworkOperator(subId);
        String plmnResult = TextResolver.get().resolve(iccId);
        if (isValidPlmn(plmnResult)) {
            subIds.add(subId);
            ids.add(plmnResult);
            Logger.debug(LOG_TAG, "ValidMCC subId: " + subId);
        } else {
            Logger.error(LOG_TAG, "sub " + subId + " plmn is illegal" + ":" + iccId);
        }
    }

    // The server package must be installed, have versionCode at least 20601300, and be a system
    // app or an updated system app. Each rejection is reported through NotifyHelper before false
    // is returned.
    private boolean isServerPackageValid(Context context) {
        // 验证Server APK是否已安装、版本是否满足且为系统应用
        PackageInfo packageInfo = PackageUtils2.getPackageInfo(context, "com.huawei.skytone");
        if (packageInfo == null) {
            Logger.info(LOG_TAG, "server pkg is not installed");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }
        if (packageInfo.versionCode < 20601300) {
            Logger.info(LOG_TAG, "server pkg version invalid");
            NotifyHelper.getInstance().notifyMessage(80007);
            return false;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            Logger.info(LOG_TAG, "server pkg is not installed");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }
        boolean isSystemApp =
            (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM ||
                (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                    == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        if (!isSystemApp) {
            Logger.info(LOG_TAG, "server pkg is not system app");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }
        return true;
    }

    // Only the length is checked: "111" passes, while "1111", "" and null fail. The characters
    // themselves are not validated.
    private boolean isValidPlmn(String plmn) {
        if (plmn == null) {
            return false;
        }
        int mncLength = 3;
        return plmn.length() == mncLength;
    }

    // The checks run in order, and the first failure returns false. isServerPackageValid and
    // isAidlAvailable send their own NotifyHelper messages. The registration failure is reported
    // here with 80007. Package validity is checked before the AIDL service is touched at all.
    private Boolean initAidl(Context context) throws Exception {
        Logger.info(LOG_TAG, "init() start");
        if (!isServerPackageValid(context)) {
            Logger.info(LOG_TAG, "server apk invalid, do NOT connect");
            return Boolean.FALSE;
        }
        if (!VSimManager2.getVSimApiService().isRegistered()) {
            NotifyHelper.getInstance().notifyMessage(80007);
            Logger.error(LOG_TAG, "failed to initialize VSim AIDL interface");
            return Boolean.FALSE;
        }
        if (!AidlHelper.isAidlAvailable()) {
            Logger.error(LOG_TAG, "VSim AIDL api invalid");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    // CallResults.getBoolean with default false treats a failed or empty initAidl result like
    // false. That path yields Promise.of(null), which toInitResult turns into false.
    private static Promise<Bundle> completeInit(Promise.Result<Boolean> result) {
        if (CallResults.getBoolean(result, false)) {
            boolean consentResult = PrivacyAgreementChecker.isPrivacyAgreed();
            boolean aliveResult = SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
            Map<String, String> userAgreedTextVersionMap = SwitchManager.get().getSwitches();
            // Missing switch keys default to "". These two version strings are what
            // isAvailableForStrategy receives.
            String userAgreedTextVersion = userAgreedTextVersionMap.getOrDefault(
                    AppSwitchType.USERAGREEMENT.getKeyName(), "");
            String backgroundUpdateVersion = userAgreedTextVersionMap.getOrDefault(
                    AppSwitchType.ALLOWBACKGROUNDSERVICE.getKeyName(), "");
            boolean setConsentResult = VSimManager2.getApi().isAvailableForStrategy(userAgreedTextVersion,
                    backgroundUpdateVersion, false);
            Logger.info(LOG_TAG, "setUserPrivacy [" + consentResult + ", " + aliveResult + ", " +
                aliveResult + "]");
            // A failed isAvailableForStrategy is only logged. Init still goes on to register the
            // receiver and events.
            if (!setConsentResult) {
                Logger.error(LOG_TAG, "setAllowPrivacy failed");
            }
            Logger.info(LOG_TAG, "VSim AIDL interface initialized");
            // The receiver and event handlers are registered before event 0 is dispatched, so they
            // exist by the time the state machine starts. exitVSim undoes the receiver
            // registration.
            VSimDynamicBroadcastReceiver.registerReceiver();
            // VSim相关事件注册
            VSimEvents.register();
            SlotInfoEvents.register();
            return VSimStateManager.getInstance().dispatchEvent(0, null);
        } else {
            return Promise.of(null);
        }
    }

    // The code passed to Promise.Result is always 0, so success or failure is carried only in the
    // Boolean value. A null bundle or a missing "result" key gives false.
    private static Promise.Result<Boolean> toInitResult(Promise.Result<Bundle> input) {
        Bundle result = CallResults.getValue(input, null);
        boolean initResult = false;
        if (result != null && result.containsKey("result")) {
            initResult = result.getBoolean("result");
        }
        Logger.info(LOG_TAG, "init() end " + initResult);
        return new Promise.Result<>(0, initResult);
    }

    // Returns 0 and notifies event 67 only when the AIDL sync reports true. Otherwise it returns
    // -1. Exceptions from the AIDL call propagate into the promise.
    private static Integer syncStrategy(String arg1, String arg2, String arg3, boolean arg4) throws Exception {
        int errorCode = -1;
        // 设置策略
        boolean result = VSimManager2.getApi().syncStrategyV2(arg1, arg2, arg3, arg4);
        if (result) {
            errorCode = 0;
            EventDispatcher.getInstance().notifyEvent(67, null);
            Logger.info(LOG_TAG, "SyncStrategyV2 success.");
        }
        return errorCode;
    }

    // Dispatches event 4 and blocks on get() inside the pool thread. The finally block closes the
    // trace whether the wait returns or throws.
    private static Boolean disableVSim2() throws Exception {
        Logger.debug(LOG_TAG, "disableVSim() start");
        Logger.startTrace();
        try {
            Bundle result = VSimStateManager.getInstance().dispatchEvent(4, null).get();
            return result == null ? Boolean.FALSE : result.getBoolean("result", false);
        } finally {
            Logger.debug(LOG_TAG, "disableVSim() end");
            Logger.endTrace(Level.INFO, LOG_TAG, "disableVSim");
        }
    }

    // An AIDL deactivate failure returns -1; otherwise the result comes from DeactivateVSimFlow.deactivateVSim().
    private static Integer deactivateVSim2() throws Exception {
        Logger.debug(LOG_TAG, "deactivateVSim() start");
        Logger.startTrace();
        try {
            // DeactivateVSimFlow runs only after the AIDL deactivate call has reported success.
            if (!VSimManager2.getApi().deactivateVSim()) {
                Logger.error(LOG_TAG, "aidl-deactivate-vsim");
                return -1;
            }
            return DeactivateVSimFlow.deactivateVSim();
        } finally {
            Logger.debug(LOG_TAG, "deactivateVSim() end");
            Logger.endTrace(Level.INFO, LOG_TAG, "deactivateVSim");
        }
    }

    // The dynamic receiver is unregistered before event 5 is dispatched, reversing the
    // registration made in completeInit. The call sits before the try, so the finally block does
    // not cover it.
    private static Boolean exitVSim() throws Exception {
        Logger.debug(LOG_TAG, "exitVSim() start");
        Logger.startTrace();
        VSimDynamicBroadcastReceiver.unregisterReceiver();
        try {
            Bundle result = VSimStateManager.getInstance().dispatchEvent(5, null).get();
            return result == null ? Boolean.FALSE : result.getBoolean("result", false);
        } finally {
            Logger.debug(LOG_TAG, "exitVSim() end");
            Logger.endTrace(Level.INFO, LOG_TAG, "exitVSim");
        }
    }

    // Carries the enable parameters from enableVSim or enableVSimV2 into the pool thread. call()
    // drives the state machine around the actual enable request.
    private static class EnableVSimTask implements Callable<Integer> {
        private final boolean checkPhone;

        private final int subId;
        private String mcc;
        private String mnc;
        private String iccId;
        private int slotType;

        /**
         * Used by enableVSim: subId is 0, the strings stay null and slotType stays 0.
         */
        EnableVSimTask(boolean checkPhone) {
            this.checkPhone = checkPhone;
            this.subId = 0;
        }

        EnableVSimTask(boolean needCheckPhone, int subId, String mcc, String mnc, String iccId, int type) {
            this.checkPhone = needCheckPhone;
            this.subId = subId;
            this.mcc = mcc;
            this.mnc = mnc;
            this.iccId = iccId;
            this.slotType = type;
        }

        @Override
        public Integer call() throws Exception {
            Logger.debug(LOG_TAG, "enableVSim() start");
            long startTime = System.currentTimeMillis();
            int retCode = -1;
            try {
                // The event 2 reply gates the attempt. A reply of 1 proceeds. 90041 is treated as
                // already enabled and mapped to 0. Any other code, including -1 when no bundle
                // comes back, is returned unchanged without calling EnableVSim2.
                Bundle result = VSimStateManager.getInstance().dispatchEvent(2, null).get();
                if (result != null) {
                    retCode = result.getInt("result", -1);
                }
                if (retCode == 90041) {
                    Logger.info(LOG_TAG, "VSim enabled, can not enable VSim again");
                    return 0;
                } else if (retCode != 1) {
                    Logger.info(LOG_TAG, "VSim enable start fail, result:" + retCode);
                    return retCode;
                }
                // The pre-check or AIDL code is stored in a bundle so that event 3 can carry it
                // back into the state machine.
                retCode = EnableVSim2.enableVSim2(checkPhone, subId, mcc, mnc, iccId, slotType);
                Bundle bundle = new Bundle();
                bundle.putInt("result", retCode);
                // Coverage is evaluated again after the enable call. If it now fails despite code
                // 0, event 4 is dispatched instead of event 3, and the caller still receives 0.
                if (retCode == 0 && !EnableVSim2.isInCoverage()) {
                    Logger.error(LOG_TAG, "dot in coverage, do disableVSim");
                    VSimStateManager.getInstance().dispatchEvent(4, null).get();
                } else {
                    VSimStateManager.getInstance().dispatchEvent(3, bundle).get();
                }
                Logger.info(LOG_TAG, "call end result" + retCode);
                return retCode;
            } finally {
                Logger.debug(LOG_TAG, "enableVSim() end");
                // startTime is logged next to the current time so the duration of the whole enable
                // sequence can be read from the log.
                Logger.debug(LOG_TAG, "VSIM enableVSim," + "startTime" + startTime
                    + ",currentTime=" + System.currentTimeMillis() + ",result=" + retCode);
            }
        }
    }

    /**
     * Pre-checks and enables VSim.
     */
    public static final class EnableVSim2 {

        private EnableVSim2() {
        }

        private static final String LOG_TAG = "EnableVSim";

        /**
         * Enable vsim and verify
         *
         * @param checkPhone Is it necessary to check the phone type
         * @param subId      Sub Id
         * @param mcc        MCC
         * @param mnc        MNC
         * @param iccId      ICCID of Sim
         * @param type       Type of Sim
         * @return result code of the enable request
         */
        public static int enableVSim2(boolean checkPhone, int subId, String mcc, String mnc, String iccId,
            int type) {
            // The checks run in a fixed order, and the first failure returns its code: phone type
            // (only when checkPhone is set), trusted device 90008, status 105 giving 90001, and
            // coverage 90029. Only after all of them is the AIDL enable request sent.
            Logger.info(LOG_TAG, "enableVSim begin");

            // 1. 首先校验运营商，是否允许拉远
            if (checkPhone) {
                int code = PhoneTypeChecker.checkPhoneType();
                Logger.info(LOG_TAG, "enableVSim, check phone type, code=" + code);
                if (code != 0) {
                    return code;
                }
            }

            // 2. 校验信任设备配置
            if (!VSimManager2.getApi().isTruestedEMUI()) {
                Logger.error(LOG_TAG, "device is untrusted, enable failed.");
                return 90008;
            }

            // 3.飞行模式前置
            if (VSimManager2.getApi().getVSimStatus() == 105) {
                Logger.error(LOG_TAG, "airplane mode is on, enable vsim failed.");
                return 90001;
            }

            // 4. 判断当前位置是否在VSim的Coverage之内
            if (!isInCoverage()) {
                Logger.error(LOG_TAG, "dot in coverage, enable vsim failed.");
                return 90029;
            }

            // The AIDL result is returned unchanged. EnableVSimTask treats 0 as success.
            int result = VSimManager2.getApi().enableVSimV2(subId, mcc, mnc, iccId, type);
            Logger.info(LOG_TAG, "enableVSim end" + " " + result);
            return result;
        }

        /**
         * A cached MCC, when non-empty, decides alone. Otherwise the non-master slots with cards
         * are checked, and any covered card is enough. If no such card resolves, the master card's
         * operator decides, and if there is no master slot the answer is true. Example: master
         * slot 0, and slot 1 resolves to a value outside every coverage, so the result is false.
         */
        public static boolean isInCoverage() {
            Coverage[] coverages = CoverageCache.getInstance().getCoverages();
            // An empty coverage cache means nothing can be matched, so the answer is false before
            // any card is inspected.
            if (coverages.length <= 0) {
                Logger.error(LOG_TAG, "getCoverage is empty");
                return false;
            }
            String cacheMcc = MccCache.getInstance().getMcc();
            if (!TextUtils.isEmpty(cacheMcc)) {
                boolean isMccInCoverage = isMccInCoverage(cacheMcc, coverages);
                Logger.info(LOG_TAG, "isInCoverage from mccCache= " + cacheMcc + " inCoverage:" + isMccInCoverage);
                return isMccInCoverage;
            }
            boolean isHardCardInCoverage = false;
            HashSet<String> mccSets = new HashSet<String>(0);

            // The master sub id is compared with the loop's slot index, so the master card is
            // skipped in the scan.
            int masterSlotId = VSimManager2.getApi().getMasterHardCardSubId();
            int slotCount = 2;
            for (int slotId = 0; slotId < slotCount; slotId++) {
                Logger.debug(LOG_TAG, "add hard sim mcc " + slotId);
                if (masterSlotId == slotId) {
                    continue;
                }
                if (!VSimManager2.getApi().hasIccCard(slotId)) {
                    continue;
                }
                String iccId = VSimManager2.getApi().getNetworkOperator(slotId);
                String plmnResult = TextResolver.get().resolve(iccId);
                if (!TextUtils.isEmpty(plmnResult)) {
                    mccSets.add(plmnResult);
                    // The |= keeps the flag true once any scanned card is covered, so later
                    // uncovered cards cannot clear it.
                    isHardCardInCoverage |= isMccInCoverage(plmnResult, coverages);
                } else {
                    Logger.error(LOG_TAG, "sub " + slotId + " PLmn is illegal");
                }
                Logger.debug(LOG_TAG, "is hard card InCoverage " + isHardCardInCoverage);
            }

            if (mccSets.size() > 0 && !isHardCardInCoverage) {
                Logger.info(LOG_TAG, "icc cards are not in VSim coverage");
                return false;
            }

            // Reached only when no non-master card resolved. If the master operator resolves to a
            // blank string, isMccInCoverage returns true.
            if (mccSets.size() <= 0 && masterSlotId >= 0) {
                return isMccInCoverage(TextResolver.get().resolve(VSimManager2.getApi().getNetworkOperator(masterSlotId)),
                    coverages);
            }

            Logger.info(LOG_TAG, "in coverage");
            return true;
        }

        /**
         * A blank mcc counts as covered. Otherwise the mcc must equal some country's mcc exactly,
         * and coverages with empty country lists are skipped. When nothing matches, a
         * location-based check decides.
         */
        private static boolean isMccInCoverage(String mcc, Coverage[] coverages) {
            Logger.info(LOG_TAG, "isMccInCoverage begin mcc: " + mcc);
            if (CollectionUtils.isEmptyArray(coverages)) {
                Logger.error(LOG_TAG, "coverages is empty");
                return false;
            }

            if (StringUtils3.isEmptyOrBlank(mcc, true)) {
                Logger.error(LOG_TAG, "mcc is empty, in coverage");
                return true;
            }

            for (Coverage coverage : coverages) {
                List<Coverage.CountryInfo> countryList = coverage.getCountries();
                if (CollectionUtils.isEmptyList(countryList)) {
                    Logger.error(LOG_TAG, "country list is empty.");
                    continue;
                }
                for (Coverage.CountryInfo country : countryList) {
                    if (mcc.equals(country.getMcc())) {
                        return true;
                    }
                }
            }
            Logger.info(LOG_TAG, "isInCoverage false.");

            // 若上述校验未通过，再使用定位服务获取的定位信息校验
            String locatedMcc = TravelCoverageService.get().getMcc(500);
            boolean inCoverage = TravelCoverageService.get().isCovered(CollectionUtils.asList(coverages),
                locatedMcc);
            Logger.info(LOG_TAG, "re get inCoverage by locateMcc: " + inCoverage);
            return inCoverage;
        }

        /**
         * The TYPE_ constants encode card presence from getSimSlotState: 1 means only slot 0 has a
         * card, 2 only slot 1, 3 both, and 0 neither.
         */
        private static class PhoneTypeChecker {
            private static final int TYPE_NONE = 0;
            private static final int TYPE_ONE = 1;
            private static final int TYPE_TWO = 2;
            private static final int TYPE_THREE = 3;

            /**
             * The CDMA check runs first, and its non-zero code wins. The CMCC check runs only when
             * the CDMA check passes.
             */
            static int checkPhoneType() {
                Logger.debug(LOG_TAG, "checkPhoneType");

                int code = checkCdmaPhone();
                if (code != 0) {
                    Logger.warn(LOG_TAG, "checkPhoneType cdma=" + code);
                    return code;
                }

                code = checkCmccPhone();
                if (code != 0) {
                    Logger.warn(LOG_TAG, "checkPhoneType cmcc=" + code);
                    return code;
                }

                Logger.warn(LOG_TAG, "checkPhoneType pass.");
                return 0;
            }

            /**
             * Passes with 0 when the phone is not CDMA, when the platform capability is 3 or 4, or
             * when no card is present. Otherwise deviceArea 1 blocks with 90012 when all cards are
             * active, or when both slots hold cards and exactly one is inactive.
             */
            private static int checkCdmaPhone() {
                Logger.debug(LOG_TAG, "checkCdmaPhone begin.");
                if (!VSimManager2.getApi().isCdmaPhone()) {
                    Logger.warn(LOG_TAG, "not cdma phone");
                    return 0;
                }

                // platformCapability支持虚拟或真实三卡时可以支持cdma，直接放过
                int capability = ApInterface.getInstance().getPlatformCapability();
                if (capability == 3
                    || capability == 4) {
                    Logger.warn(LOG_TAG, "PlatformCapability support cdma(virtual or real triple card),capability:"
                            + capability);
                    return 0;
                }

                int simStatus = getSimSlotState();
                Logger.debug(LOG_TAG, "simStatus=" + simStatus);
                if (simStatus == TYPE_NONE) {
                    Logger.warn(LOG_TAG, "no sim card present.");
                    return 0;
                }
                int deviceArea = VSimManager2.getApi().getDeviceNetworkCountryIso();
                // countInactiveCards checks both slots whatever getSimSlotState found. An empty
                // slot therefore counts as inactive whenever getSubState for it is not 1.
                int disableCount = countInactiveCards();
                Logger.info(LOG_TAG, "disableCount=" + disableCount + ", device area=" + deviceArea);
                // 没有冻结卡
                if (disableCount == 0) {
                    Logger.debug(LOG_TAG, "all cards are active.");
                    if (deviceArea == 1) {
                        return 90012;
                    }
                    return 0;
                }

                // 双卡且其中一张卡冻结
                if (simStatus == TYPE_THREE && disableCount == TYPE_ONE && deviceArea == TYPE_ONE) {
                    return 90012;
                }
                return 0;
            }

            /**
             * Passes when the phone is not CMCC. Otherwise it returns 90018 when both slot country
             * ISOs are blank, and 90017 when either equals "cn" ignoring case. A null ISO fails
             * equalsIgnoreCase without throwing.
             */
            private static int checkCmccPhone() {
                Logger.debug(LOG_TAG, "checkCMCCPhone begin.");
                if (!VSimManager2.getApi().isCmccPhone()) {
                    Logger.warn(LOG_TAG, "not cmcc phone");
                    return 0;
                }

                Logger.debug(LOG_TAG, "check country iso.");
                int slotId0 = 0;
                int slotId1 = 1;
                String country1 = VSimManager2.getApi().getNetworkCountryIso(slotId0);
                String country2 = VSimManager2.getApi().getNetworkCountryIso(slotId1);
                if (StringUtils3.isEmptyOrBlank(country1, true) &&
                    StringUtils3.isEmptyOrBlank(country2, true)) {
                    return 90018;
                }
                String cn = "cn";
                if (cn.equalsIgnoreCase(country1) || cn.equalsIgnoreCase(country2)) {
                    return 90017;
                }

                Logger.info(LOG_TAG, "phone not in c, checkCMCCPhone end.");
                return 0;
            }

            /**
             * The result ranges from 0 to 2, one count for each of slots 0 and 1 whose sub state
             * is not 1.
             */
            private static int countInactiveCards() {
                // 遍历所有卡，查看冻结卡的状态
                int disableCount = 0;
                if (!isCardActive(0)) {
                    disableCount++;
                }
                if (!isCardActive(1)) {
                    disableCount++;
                }
                return disableCount;
            }

            /**
             * Example: a card only in slot 1 gives TYPE_TWO, and cards in both slots give
             * TYPE_THREE.
             */
            private static int getSimSlotState() {
                boolean hasSim1 = VSimManager2.getApi().hasIccCard(0);
                boolean hasSim2 = VSimManager2.getApi().hasIccCard(1);
                if (hasSim1) {
                    return hasSim2 ? TYPE_THREE : TYPE_ONE;
                }
                return hasSim2 ? TYPE_TWO : TYPE_NONE;
            }

            /**
             * 查询所选卡号的状态，是冻结卡或激活卡
             *
             * @param slot slotId
             * @return true 激活卡
             */
            private static boolean isCardActive(int slot) {
                return VSimManager2.getApi().getSubState(slot) == 1;
            }
        }
    }

    private static class AidlHelper {
        private static final String LOG_TAG = "VSimServiceImpl-AidlHelper";

        /**
         * Maps the AIDL status to a slot type: 103, 104 and 305 give 1; 201 to 204 give 2 to 5 in
         * order; any other status gives 0.
         */
        static int getVSimTypeInSlot() {
            int networkMasterPipe = VSimManager2.getApi().getVSimStatus();
            Logger.debug(LOG_TAG, "getVSimTypeInSlot: " + networkMasterPipe);
            // 103/104/305: VSim为主卡的管道状态
            if (networkMasterPipe == 103
                || networkMasterPipe == 104
                || networkMasterPipe == 305) {
                return 1;
            }

            if (networkMasterPipe == 201) {
                return 2;
            }

            if (networkMasterPipe == 202) {
                return 3;
            }

            if (networkMasterPipe == 203) {
                return 4;
            }

            if (networkMasterPipe == 204) {
                return 5;
            }

            return 0;
        }

        /**
         * A null api level sends 80008, and codes 2, 3, 8 and 7 each send their own message. Any
         * other non-zero code returns false without a message. Only code 0 lets initAidl succeed.
         */
        static boolean isAidlAvailable() {
            ApiLevel vsimApi = VSimManager2.getApi().getApiLevel();
            if (vsimApi == null) {
                NotifyHelper.getInstance().notifyMessage(80008);
                return false;
            }
            if (vsimApi.getCode() == 2) {
                NotifyHelper.getInstance().notifyMessage(80010);
                return false;
            }
            if (vsimApi.getCode() == 3) {
                NotifyHelper.getInstance().notifyMessage(80009);
                return false;
            }
            if (vsimApi.getCode() == 8) {
                NotifyHelper.getInstance().notifyMessage(90021);
                return false;
            }
            if (vsimApi.getCode() == 7) {
                NotifyHelper.getInstance().notifyMessage(80006);
                return false;
            }
            return vsimApi.getCode() == 0;
        }
    }
}
