/*
 * Supplies a SwitchHandler that does no work: each method logs through Logger2 under LOG_TAG that
 * it is not implemented and returns a fixed placeholder, except isAvailableForStrategy and
 * queryTravels, which log nothing. The class has no fields besides the constant, so calls can come
 * in any order, from any thread, any number of times, and each gives the same result. The
 * placeholders vary from method to method. Most booleans are false but a few are true, and most
 * ints are -1 but some are 0 or 1. Most objects are null, though some are built values. The five
 * methods that take a callback invoke it once, on the calling thread, before they return, and only
 * if it is non-null.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.model.vsim.RecommendProduct2;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import java.util.List;
import org.json.JSONObject;

/**
 * Empty VSim AIDL interface implementation
 */
public class NullVSimAIDLApiImpl implements SwitchHandler {

    /**
     * Each Logger2 call in this class passes this tag. It is public and static, so other classes
     * can log or filter under the same tag.
     */
    public static final String LOG_TAG = "NullVSimAIDLApiImpl";

    /**
     * Null is returned from most object-returning methods. Callers must null-check every result
     * except those of getCoverage, getLeftTimeCloseForMgrWithRetry and the CommonResult-returning
     * token and account methods.
     */
    @Override
    public DeviceIdInfo getDeviceIdInfo() {
        // The log text names getNewDeviceId rather than this method, so a log search for this call
        // must use that string.
        Logger2.error(LOG_TAG, "getNewDeviceId is not implemented");
        return null;
    }

    /**
     * The log text drops the "is" prefix of the method name. The value is false for every call.
     */
    @Override
    public boolean isNetworkExitCountryListExist() {
        Logger2.error(LOG_TAG, "networkExitCountryListExist is not implemented");
        return false;
    }

    /**
     * subId is never read. False comes back for any id, including invalid or negative ones.
     */
    @Override
    public boolean disableVSim(int subId) {
        Logger2.error(LOG_TAG, "disableVSim is not implemented");
        return false;
    }

    /**
     * None of the four arguments is read, so any moneySize value, including zero or a negative
     * one, gives the same false.
     */
    @Override
    public boolean reportLog(int customLogType, int operatorType, String operatorDetails, long moneySize) {
        Logger2.error(LOG_TAG, "reportLog is not implemented");
        return false;
    }

    /**
     * Here the CommonResult itself is null, unlike getToken, so callers must null-check the wrapper
     * before reading a code.
     */
    @Override
    public CommonResult<Integer> getArrivalExecuteFlag() {
        Logger2.error(LOG_TAG, "getArrivalExecuteFlag is not implemented");
        return null;
    }

    /**
     * Returns null, while getLeftTimeCloseForMgrWithRetry builds a real LeftTimeCloseInfo. A
     * caller that swaps one for the other has to change its null handling.
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgr() {
        Logger2.error(LOG_TAG, "getLeftTimeCloseForMgr is not implemented");
        return null;
    }

    /**
     * -1 is the same placeholder used by enableVSim, enableVSimV2 and networkConnectFeedback.
     */
    @Override
    public int manualSwitch() {
        Logger2.error(LOG_TAG, "manualSwitch is not implemented");
        return -1;
    }

    /**
     * notificationType is dropped after the log line. No notification is shown or cleared and no
     * state changes.
     */
    @Override
    public void handleNotification(int notificationType) {
        Logger2.error(LOG_TAG, "handleNotification not impl");
    }

    /**
     * Returns 1, not the -1 used by enableVSim and enableVSimV2. Code that treats only -1 as a
     * failure of this flow will take the other branch here.
     */
    @Override
    public int prepareVSim(String cancle, int operatorId) {
        Logger2.error(LOG_TAG, "prepareVSim is not implemented");
        return 1;
    }

    /**
     * All five arguments are ignored, so errorCode is not echoed back. The result is always -1.
     */
    @Override
    public int enableVSimV2(int operatorId, String productId, String orderId, String packageCode, int errorCode) {
        Logger2.error(LOG_TAG, "enableVSimV2 is not implemented");
        return -1;
    }

    @Override
    public int networkConnectFeedback() {
        Logger2.error(LOG_TAG, "networkConnectFeedback is not implemented");
        return -1;
    }

    @Override
    public void clearNotification(int operatorId) {
        Logger2.error(LOG_TAG, "clearNotification is not implemented");
    }

    /**
     * Returns 0, whereas most int getters in this class return -1. A caller that tests for -1 will
     * take this as a real network type.
     */
    @Override
    public int getNetworkType(int operatorId) {
        Logger2.error(LOG_TAG, "getNetworkType is not implemented");
        return 0;
    }

    @Override
    public String getOperatorName(int defaultDataSubId) {
        Logger2.error(LOG_TAG, "getOperatorName is not implemented");
        return null;
    }

    /**
     * 0 is shared with getVSimStatus, getSubState, getPayState and getSlaveModel, which also
     * answer 0 rather than -1.
     */
    @Override
    public int getVSimNetworkPolicy() {
        Logger2.error(LOG_TAG, "getVSimNetworkPolicy is not implemented");
        return 0;
    }

    /**
     * The return type is the boxed Integer, but -1 is autoboxed, so this result is never null even
     * though other object-returning methods here give null.
     */
    @Override
    public Integer reportDeviceInfo(List<String> deviceInfo, String color, String change) {
        Logger2.error(LOG_TAG, "reportDeviceInfo is not implemented");
        return -1;
    }

    @Override
    public boolean cancelTrial() {
        Logger2.error(LOG_TAG, "cancelTrial is not implemented");
        return false;
    }

    @Override
    public boolean needOutNetTips() {
        Logger2.error(LOG_TAG, "needOutNetTips is not implemented");
        return false;
    }

    @Override
    public boolean startSystemNotificationSetting() {
        Logger2.error(LOG_TAG, "startSystemNotificationSetting is not implemented");
        return false;
    }

    @Override
    public boolean isSystemSkyToneNotifyEnable() {
        Logger2.error(LOG_TAG, "isSystemSkyToneNotifyEnable is not implemented");
        return false;
    }

    @Override
    public void newUserBeginTrialFromTravel(String chainId, String productId) {
        Logger2.error(LOG_TAG, "newUserBeginTrialFromTravel is not implemented");
    }

    /**
     * Null, not an empty string, so string operations on the result need a null check first.
     */
    @Override
    public String getDualSystemLocalIpAddress() {
        Logger2.error(LOG_TAG, "getDualSystemLocalIpAddress not impl");
        return null;
    }

    @Override
    public boolean removeSlaveSim(String type) {
        Logger2.error(LOG_TAG, "removeSlaveSim is not implemented");
        return false;
    }

    /**
     * A new LeftTimeCloseInfo is built on every call from 2 and two 0L values, whose meaning is
     * defined by that class. Two calls never return the same instance, so only field comparison
     * tells results apart.
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgrWithRetry() {
        Logger2.error(LOG_TAG, "getLeftTimeCloseForMgrWithRetry is not implemented");
        return new LeftTimeCloseInfo(2, 0L, 0L);
    }

    @Override
    public void notifyForegroundStatus(boolean isForeground) {
        Logger2.error(LOG_TAG, "notifyForegroundStatus is not implemented");
    }

    /**
     * The refresh flag is ignored. A forced refresh and a cached read both give null.
     */
    @Override
    public JSONObject getOrderStatus(boolean refresh) {
        Logger2.error(LOG_TAG, "getOrderStatus is not implemented");
        return null;
    }

    @Override
    public boolean syncStrategy() {
        Logger2.error(LOG_TAG, "syncStrategy is not implemented");
        return false;
    }

    /**
     * Returns 1, one of the few int methods here whose placeholder is positive.
     */
    @Override
    public int getMgrFlagBeginShowTimeCfg() {
        Logger2.error(LOG_TAG, "getMgrFlagBeginShowTimeCfg is not implemented");
        return 1;
    }

    @Override
    public CellLocation getCellLocation(int subId) {
        Logger2.error(LOG_TAG, "getCellLocation is not implemented");
        return null;
    }

    @Override
    public int onlineSlave(int uid, int changeTag) {
        Logger2.error(LOG_TAG, "onlineSlave is not implemented");
        return -1;
    }

    /**
     * Only type is appended to the log message. uid is neither logged nor read.
     */
    @Override
    public UatRsq optUat(int type, String uid) {
        Logger2.error(LOG_TAG, "optUat is not implemented, type:" + type);
        return null;
    }

    @Override
    public int enableVSim() {
        Logger2.error(LOG_TAG, "enableVSim is not implemented");
        return -1;
    }

    /**
     * The log text reads "getPayState", the same wording getPayState uses, so the two calls look
     * alike in logs. scene and context are unused.
     */
    @Override
    public void getPayStatus(int scene, PayOrderData context, ResultCallback8<PayStatusResponse> callback) {
        Logger2.error(LOG_TAG, "getPayState not implemented.");
        // The callback receives null synchronously, so a caller blocked on it is released before
        // this method returns. A null callback is skipped without error.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public DualCardManageInfo getPopStatusWithout2gByMcc(String mcc) {
        Logger2.error(LOG_TAG, "getPopStatusWithout2gByMcc is not implemented");
        return null;
    }

    @Override
    public void notifyMainActivityStatus(int status) {
        // status is written into the log message, the only use made of it.
        Logger2.error(LOG_TAG, "notifyMainActivityStatus is not implemented, status:" + status);
    }

    @Override
    public void notifyPresentRefund(int status) {
        Logger2.error(LOG_TAG, "notifyPresentRefund is not implemented, status:" + status);
    }

    @Override
    public int syncProductsByCountry(int operatorId, boolean forceRefresh) {
        // The log text names updateTagProductList, not this method. Neither operatorId nor
        // forceRefresh is read, and -1 comes back.
        Logger2.error(LOG_TAG, "updateTagProductList is not implemented");
        return -1;
    }

    @Override
    public boolean hasNewTravel(boolean includeCancelled, boolean includeExpired) {
        Logger2.error(LOG_TAG, "hasNewTravel is not implemented");
        return false;
    }

    @Override
    public boolean isCmccPhone() {
        Logger2.error(LOG_TAG, "isCmccPhone is not implemented");
        return false;
    }

    /**
     * coverages is not read or changed, so the caller keeps ownership of its list. orderId is
     * likewise unused.
     */
    @Override
    public boolean boughtOrderInfo(String orderId, List<Coverage> coverages) {
        Logger2.error(LOG_TAG, "boughtOrderInfo is not implemented");
        return false;
    }

    @Override
    public String getBdReportUrl() {
        Logger2.error(LOG_TAG, "getBdReportUrl is not implemented");
        return null;
    }

    /**
     * Returns an CommonResult with code -1 and no data instead of null, so the caller checks the
     * code, not the reference. getTokenKeys and getAccountId follow the same rule.
     */
    @Override
    public CommonResult<TokenInfo> getToken(int service, String type) {
        Logger2.error(LOG_TAG, "getToken is not implemented");
        // A fresh CommonResult is made per call, holding code -1 and null data.
        return new CommonResult<>(-1, null);
    }

    /**
     * Every reserved-sub-id setter here (setUserReservedSubIdToCS, setUserReservedSubId,
     * setUserReservedSubIdToSP) returns false, and every getter returns -1, so a value written
     * through any of them is never read back.
     */
    @Override
    public int getUserReservedSubIdFromSP() {
        Logger2.error(LOG_TAG, "getUserReservedSubIdFromSP is not implemented");
        return -1;
    }

    @Override
    public int getSimMode(int subId) {
        Logger2.error(LOG_TAG, "getSimMode is not implemented");
        return -1;
    }

    @Override
    public boolean setVSimULOnlyMode(boolean enabled) {
        Logger2.error(LOG_TAG, "setVSimULOnlyMode is not implemented");
        return false;
    }

    @Override
    public boolean isAllowSwitchWorkMode() {
        Logger2.error(LOG_TAG, "isAllowSwitchWorkMode is not implemented");
        return false;
    }

    @Override
    public void enableVSimNetworkPolicy() {
        Logger2.error(LOG_TAG, "enableVSimNetworkPolicy is not implemented");
    }

    /**
     * Returns true, while setVSimULOnlyMode returns false for any argument. A set-then-read
     * sequence reports a failed write followed by the mode being on.
     */
    @Override
    public boolean isVSimULOnlyMode() {
        Logger2.error(LOG_TAG, "isVSimULOnlyMode is not implemented");
        return true;
    }

    @Override
    public void clearIntelliScenePopedData() {
        Logger2.error(LOG_TAG, "clearIntelliScenePopedData is not implemented");
    }

    @Override
    public String getOverSeaId() {
        Logger2.error(LOG_TAG, "getOverSeaId is not implemented");
        return null;
    }

    @Override
    public int getVSimStatus() {
        Logger2.error(LOG_TAG, "getVSimStatus is not implemented");
        return 0;
    }

    @Override
    public void setPopStatusWithout2gByMcc(String mcc, int status) {
        Logger2.error(LOG_TAG, "setPopStatusWithout2gByMcc is not implemented");
    }

    @Override
    public String getDeviceId() {
        Logger2.error(LOG_TAG, "getDeviceId is not implemented");
        return null;
    }

    @Override
    public String getPhoneNumber() {
        Logger2.error(LOG_TAG, "getPhoneNumber is not implemented");
        return null;
    }

    /**
     * The refresh flag is ignored. The result is the same empty bundle either way.
     */
    @Override
    public CoverageBundle getCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback, boolean refresh) {
        Logger2.error(LOG_TAG, "getCoverage is not implemented");
        // Four zero-length arrays, not nulls, so callers can loop over each coverage or country
        // list without a null check and simply run zero times.
        CoverageBundle bundle = new CoverageBundle(new Coverage[0], new Coverage[0], new MultiCountryInfo[0], new MultiCountryInfo[0]);
        if (callback != null) {
            // The callback gets code -1 wrapping the same bundle instance that is returned below,
            // so both paths carry identical empty data. It runs before the return.
            callback.onResult(new CommonResult<>(-1, bundle));
        }
        return bundle;
    }

    @Override
    public RecommendProduct2 getRecommendCouponInfo(String mark) {
        Logger2.error(LOG_TAG, "getRecommendCouponInfo is not implemented");
        return null;
    }

    @Override
    public int getVSimPlatformCapability() {
        Logger2.error(LOG_TAG, "getVSimPlatformCapability is not implemented");
        return -1;
    }

    @Override
    public boolean setUserReservedSubIdToCS(int subId) {
        Logger2.error(LOG_TAG, "setUserReservedSubIdToCS is not implemented");
        return false;
    }

    /**
     * Returns the int -1, while getNetworkCountryIso, which returns a String, gives null. The two
     * country-ISO methods need different empty checks.
     */
    @Override
    public int getDeviceNetworkCountryIso() {
        Logger2.error(LOG_TAG, "getDeviceNetworkCountryIso is not implemented");
        return -1;
    }

    /**
     * countryCode and isInternational are not read. -1 comes back for empty, null or valid codes
     * alike.
     */
    @Override
    public int updateProductList(String countryCode, boolean isInternational) {
        Logger2.error(LOG_TAG, "updateProductList is not implemented");
        return -1;
    }

    @Override
    public String getVSimNetworkOperator() {
        Logger2.error(LOG_TAG, "getVSimNetworkOperator is not implemented");
        return null;
    }

    /**
     * Neither payEventType nor payContext is read. A null Bundle comes back for every event type.
     */
    @Override
    public Bundle handlePayEvent(PayEvent.TYPE payEventType, PayOrderData payContext) {
        Logger2.error(LOG_TAG, "handlePayEvent is not implemented");
        return null;
    }

    @Override
    public boolean isPlatformSupportVSim() {
        Logger2.error(LOG_TAG, "isPlatformSupportVSim is not implemented");
        return false;
    }

    @Override
    public WifiApState getWifiAPData() {
        Logger2.error(LOG_TAG, "getWifiAPData is not implemented");
        return null;
    }

    /**
     * Returns 1 rather than -1, matching prepareVSim. msgType and payload are dropped.
     */
    @Override
    public int pushMsg(int msgType, String payload) {
        Logger2.error(LOG_TAG, "pushMsg is not implemented");
        return 1;
    }

    @Override
    public boolean isSupportSwapHardCard() {
        Logger2.error(LOG_TAG, "isSupportSwapHardCard is not implemented");
        return false;
    }

    @Override
    public boolean isVersionTooLow() {
        Logger2.error(LOG_TAG, "isVersionTooLow is not implemented");
        return false;
    }

    @Override
    public boolean setAutoUpgradeVSim(boolean upgradeEnabled) {
        Logger2.error(LOG_TAG, "setAutoUpgradeVSim not impl");
        return false;
    }

    /**
     * Returns true for either flag value although no field is written, so the switch never changes
     * state here.
     */
    @Override
    public boolean setFullServiceSwitch(boolean fullServiceSwitchFlag) {
        Logger2.error(LOG_TAG, "setFullServiceSwitch is not implemented");
        return true;
    }

    @Override
    public PayAfterUseConfig getPayAfterUseConfigInfo() {
        Logger2.error(LOG_TAG, "getPayAfterUseConfigInfo is not implemented");
        return null;
    }

    @Override
    public CommonResult<TokenKeyInfo> getTokenKeys(String type) {
        Logger2.error(LOG_TAG, "getTokenKeys is not implemented");
        return new CommonResult<>(-1, null);
    }

    /**
     * -1 also comes from getActiveSubId, getVSimOccupiedSubId, getMasterHardCardSubId and
     * getDefault4GSlotId. Using it as an array index without a range check throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getVSimSubId() {
        Logger2.error(LOG_TAG, "getVSimSubId is not implemented");
        return -1;
    }

    @Override
    public int getActiveSubId() {
        Logger2.error(LOG_TAG, "getActiveSubId is not implemented");
        return -1;
    }

    @Override
    public String getCsta() {
        Logger2.error(LOG_TAG, "getCsta not impl");
        return null;
    }

    @Override
    public CommonResult<String> getAccountId() {
        Logger2.error(LOG_TAG, "getAccountId is not implemented");
        return new CommonResult<>(-1, null);
    }

    @Override
    public String getMcc() {
        Logger2.error(LOG_TAG, "getMcc not impl");
        return null;
    }

    @Override
    public int getDefault4GSlotId() {
        Logger2.error(LOG_TAG, "getDefault4GSlotId is not implemented");
        return -1;
    }

    @Override
    public boolean isSupportDualIms() {
        Logger2.error(LOG_TAG, "isSupportDualIms is not implemented");
        return false;
    }

    @Override
    public boolean isCdmaPhone() {
        Logger2.error(LOG_TAG, "isCdmaPhone is not implemented");
        return false;
    }

    /**
     * slotId is ignored. False comes back for every slot, including out-of-range ones.
     */
    @Override
    public boolean hasIccCard(int slotId) {
        Logger2.error(LOG_TAG, "hasIccCard is not implemented");
        return false;
    }

    @Override
    public int swapHardCard() {
        Logger2.error(LOG_TAG, "swapHardCard is not implemented");
        return -1;
    }

    /**
     * mode is unused. The callback, when non-null, receives -1 on the calling thread before this
     * void method returns.
     */
    @Override
    public void switchVSimWorkMode(int mode, ResultCallback8<Integer> callback) {
        Logger2.error(LOG_TAG, "switchVSimWorkMode not impl");
        if (callback != null) {
            callback.onResult(-1);
        }
    }

    @Override
    public boolean isUatValid() {
        Logger2.error(LOG_TAG, "isUatValid is not implemented");
        return false;
    }

    @Override
    public boolean isMultiSimEnabled() {
        Logger2.error(LOG_TAG, "isMultiSimEnabled is not implemented");
        return false;
    }

    @Override
    public int productInvalid(String requestId) {
        Logger2.error(LOG_TAG, "productInvalid is not implemented");
        return -1;
    }

    @Override
    public void newUserBeginTrialBeforeDeparture(String type, String accessProviderName, String processId) {
        Logger2.error(LOG_TAG, "newUserBeginTrialBeforeDeparture is not implemented");
    }

    @Override
    public boolean syncStrategyV2(String strategy, String userId, String blackKeyWord, boolean forceRefresh) {
        Logger2.error(LOG_TAG, "syncStrategyV2 is not implemented");
        return false;
    }

    @Override
    public int getVSimNetConnectStatus() {
        Logger2.error(LOG_TAG, "getVSimNetConnectStatus is not implemented");
        return -1;
    }

    /**
     * Returns true, unlike most boolean queries in this class, which return false.
     */
    @Override
    public boolean isTruestedEMUI() {
        Logger2.error(LOG_TAG, "isTruestedEMUI is not implemented");
        return true;
    }

    @Override
    public String getNetworkOperator(int subId) {
        Logger2.error(LOG_TAG, "getNetworkOperator is not implemented");
        return null;
    }

    /**
     * subId is ignored and 0 comes back, the same value getVSimStatus returns.
     */
    @Override
    public int getSubState(int subId) {
        Logger2.error(LOG_TAG, "getSubState is not implemented");
        return 0;
    }

    @Override
    public int getNotificationLimit() {
        Logger2.error(LOG_TAG, "getNotificationLimit is not implemented");
        return -1;
    }

    @Override
    public boolean isSupportWCdma() {
        Logger2.error(LOG_TAG, "isSupportWCdma is not implemented");
        return false;
    }

    /**
     * Null VsimSubscription. Reading fields from it without a check throws NullPointerException.
     */
    @Override
    public VsimSubscription getVSimInfo() {
        Logger2.error(LOG_TAG, "getVSimInfo is not implemented");
        return null;
    }

    @Override
    public boolean deactivateVSim() {
        Logger2.error(LOG_TAG, "deactivateVSim is not implemented");
        return false;
    }

    @Override
    public void newCouponOrderOutbound(String orderNo, String requestId, String type, int changeTag, int multiSim) {
        Logger2.error(LOG_TAG, "newCouponOrderOutbound is not implemented");
    }

    @Override
    public boolean disableDataRoaming() {
        Logger2.error(LOG_TAG, "disableDataRoaming is not implemented");
        return false;
    }

    @Override
    public NetStatusNotifyInfo queryWeakNetInfo() {
        Logger2.error(LOG_TAG, "queryWeakNetInfo is not implemented");
        return null;
    }

    @Override
    public boolean setUserReservedSubId(int subId) {
        Logger2.error(LOG_TAG, "setUserReservedSubId is not implemented");
        return false;
    }

    /**
     * Logs at warn level rather than error, as do isOverseaAndMobileConnected, queryUserAuthState
     * and getOrToggleAutoExec. An error-only log filter hides these calls.
     */
    @Override
    public boolean disableDataRoamingAuto() {
        Logger2.warn(LOG_TAG, "disableDataRoamingAuto is no implement");
        return false;
    }

    /**
     * Null, not an empty list, so iterating it needs a null check.
     */
    @Override
    public List<DataRoamingInfo> getDataRoamingInfo() {
        Logger2.error(LOG_TAG, "getDataRoamingInfo is not implemented");
        return null;
    }

    @Override
    public String getServerTaVersion() {
        Logger2.error(LOG_TAG, "getServerTaVersion is not implemented");
        return null;
    }

    @Override
    public int getVSimOccupiedSubId() {
        Logger2.error(LOG_TAG, "getVSimOccupiedSubId is not implemented");
        return -1;
    }

    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String detail, String mcc) {
        Logger2.error(LOG_TAG, "getIntelliScenePopedData is not implemented");
        return null;
    }

    /**
     * Returns 0, and its log wording also appears in getPayStatus.
     */
    @Override
    public int getPayState() {
        Logger2.error(LOG_TAG, "getPayState is not implemented");
        return 0;
    }

    /**
     * accessProviderName is not read. Null is returned rather than an empty list.
     */
    @Override
    public List<String> getMCCListForIso(String accessProviderName) {
        Logger2.error(LOG_TAG, "getMCCListForIso is not implemented");
        return null;
    }

    @Override
    public CoreServiceVerInfo getCoreServiceVerInfo() {
        Logger2.error(LOG_TAG, "getCoreServiceVerInfo is not implemented");
        return null;
    }

    @Override
    public int updateAvailableService(int subId) {
        Logger2.error(LOG_TAG, "updateAvailableService is not implemented");
        return -1;
    }

    @Override
    public String getNetworkCountryIso(int accessProviderId) {
        Logger2.error(LOG_TAG, "getNetworkCountryIso is not implemented");
        return null;
    }

    @Override
    public boolean isRenewalState() {
        Logger2.error(LOG_TAG, "isRenewalState is not implemented");
        return false;
    }

    @Override
    public boolean isOverseaAndMobileConnected() {
        Logger2.warn(LOG_TAG, "isOverseaAndMobileConnected is no implement");
        return false;
    }

    @Override
    public boolean setUserReservedSubIdToSP(int subId) {
        Logger2.error(LOG_TAG, "setUserReservedSubIdToSP is not implemented");
        return false;
    }

    @Override
    public boolean exitVSim() {
        Logger2.error(LOG_TAG, "exitVSim is not implemented");
        return false;
    }

    @Override
    public int getSlaveModel() {
        Logger2.error(LOG_TAG, "getSlaveModel is not implemented");
        return 0;
    }

    @Override
    public void newUserBeginTrialAfterDeparture(String processId, String type) {
        Logger2.error(LOG_TAG, "newUserBeginTrialAfterDeparture is not implemented");
    }

    /**
     * Both outcomes are produced: the callback, when non-null, first gets an empty string rather
     * than null, and then -1 is returned. states and couponType are unused.
     */
    @Override
    public int reportFreeTrafficAgreement(int states, int couponType, ResultCallback8<String> callback) {
        Logger2.error(LOG_TAG, "reportFreeTrafficAgreement not impl");
        if (callback != null) {
            callback.onResult("");
        }
        return -1;
    }

    @Override
    public ApiLevel getApiLevel() {
        Logger2.error(LOG_TAG, "getApiLevel is not implemented");
        return null;
    }

    public boolean setAllowPrivacy(boolean flightModeDiffer, boolean arrivalApiDiffer, boolean statusDiffer) {
        Logger2.error(LOG_TAG, "setAllowPrivacy is not implemented");
        return false;
    }

    @Override
    public PlatformSupportVer getPlatformSupportVSimVer() {
        Logger2.error(LOG_TAG, "getPlatformSupportVSimVer is not implemented");
        return null;
    }

    @Override
    public int getMasterHardCardSubId() {
        Logger2.error(LOG_TAG, "getMasterHardCardSubId is not implemented");
        return -1;
    }

    @Override
    public String getFakeWifiStatus() {
        Logger2.error(LOG_TAG, "getFakeWifiStatus is not implemented");
        return null;
    }

    @Override
    public void collectAlipayWhiteList() {
        Logger2.error(LOG_TAG, "collectAlipayWhiteList is not implemented");
    }

    @Override
    public String getReportLogs() {
        Logger2.error(LOG_TAG, "getReportLogs is not implemented");
        return null;
    }

    @Override
    public int getUserReservedSubId() {
        Logger2.error(LOG_TAG, "getUserReservedSubId is not implemented");
        return -1;
    }

    /**
     * The callback type here is ResultCallback10, invoked through call rather than onResult. It
     * receives null, then null is returned, so callers get null from both paths.
     */
    @Override
    public UserAuthState queryUserAuthState(ResultCallback10<UserAuthState> action) {
        Logger2.warn(LOG_TAG, "queryUserAuthState is no implement");
        if (action != null) {
            action.call(null);
        }
        return null;
    }

    @Override
    public void arrivalExecChanged(String changeType, int operatorId, int changeTag, String mark) {
        Logger2.error(LOG_TAG, "arrivalExecChanged is not implemented");
    }

    @Override
    public String getNewDoubleCardPlatformWithOldDevId() {
        Logger2.error(LOG_TAG, "getNewDoubleCardPlatformWithOldDevId is not implemented");
        return null;
    }

    @Override
    public void setShowBar(boolean showBar, boolean instance) {
        Logger2.error(LOG_TAG, "setShowBar is not implemented");
    }

    @Override
    public void handleCancelOrder(String orderNo) {
        Logger2.error(LOG_TAG, "handleCancelOrder is not implemented");
    }

    /**
     * Null rather than an empty list of pay types.
     */
    @Override
    public List<Integer> getPayTypeList() {
        Logger2.error(LOG_TAG, "getPayTypeList is not implemented");
        return null;
    }

    @Override
    public SystemParameters getSystemParameters() {
        Logger2.error(LOG_TAG, "getSystemParameters is not implemented");
        return null;
    }

    @Override
    public boolean setNotificationSwitchStatus(int status, String strategy) {
        Logger2.error(LOG_TAG, "setNotificationSwitchStatus is not implemented");
        return false;
    }

    /**
     * A null Bundle. Reading keys from it needs a null check.
     */
    @Override
    public Bundle getVSimStatusInfo() {
        Logger2.error(LOG_TAG, "getVSimStatusInfo is not implemented");
        return null;
    }

    /**
     * Returns true whether isNeedToggle is true or false. There is no flag to read or flip, so
     * repeated toggles change nothing.
     */
    @Override
    public boolean getOrToggleAutoExec(boolean isNeedToggle) {
        Logger2.warn(LOG_TAG, "getOrToggleAutoExec is no implement");
        return true;
    }

    /**
     * One of only two methods here with no log line, so calls leave no trace. All three arguments
     * are ignored and false comes back.
     */
    @Override
    public boolean isAvailableForStrategy(String mcc, String processId, boolean isSupportLokiPay) {
        return false;
    }

    /**
     * Like isAvailableForStrategy, this writes no log entry. Both flags are ignored and the result
     * is null.
     */
    @Override
    public TravelQueryResult queryTravels(boolean isTravel, boolean isForeground) {
        return null;
    }
}
