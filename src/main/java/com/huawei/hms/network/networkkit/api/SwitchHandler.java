/*
 * Interface to the VSim service used across the app: card and subscription state, trial and order
 * flows, tokens, strategies, notifications and device details. Most members are abstract. The
 * default members either give a fixed fallback or forward to another member under a second name,
 * with the same result. An implementer only has to supply the abstract set, and callers may use
 * either name.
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
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.List;

import org.json.JSONObject;

public interface SwitchHandler {
    DeviceIdInfo getDeviceIdInfo();

    /**
     * JSON list of the board platforms that identify the device by IMEI at VSim capability 5.
     * Null when the VSim service gives no list; callers then use their built-in platforms.
     */
    default String getOldPlatformListJson() {
        // An implementation that does not override this gives null on every call.
        return null;
    }

    /**
     * Subscription id of the SIM in use for data, negative when there is none.
     */
    int getActiveSubId();

    /**
     * Client state flag that server requests carry as csta.
     */
    String getCsta();

    boolean isNetworkExitCountryListExist();

    boolean disableVSim(int subId);

    boolean reportLog(int customLogType, int operatorType, String operatorDetails, long moneySize);

    CommonResult<Integer> getArrivalExecuteFlag();

    LeftTimeCloseInfo getLeftTimeCloseForMgr();

    int manualSwitch();

    void handleNotification(int notificationType);

    int prepareVSim(String cancle, int operatorId);

    int enableVSimV2(int operatorId, String productId, String orderId, String packageCode, int errorCode);

    int networkConnectFeedback();

    void clearNotification(int operatorId);

    int getNetworkType(int operatorId);

    String getOperatorName(int defaultDataSubId);

    int getVSimNetworkPolicy();

    Integer reportDeviceInfo(List<String> deviceInfo, String color, String change);

    boolean cancelTrial();

    boolean needOutNetTips();

    boolean startSystemNotificationSetting();

    boolean isSystemSkyToneNotifyEnable();

    void newUserBeginTrialFromTravel(String chainId, String productId);

    String getDualSystemLocalIpAddress();

    boolean removeSlaveSim(String type);

    LeftTimeCloseInfo getLeftTimeCloseForMgrWithRetry();

    void notifyForegroundStatus(boolean isForeground);

    JSONObject getOrderStatus(boolean refresh);

    boolean syncStrategy();

    boolean isAvailableForStrategy(String mcc, String processId, boolean isSupportLokiPay);

    int getMgrFlagBeginShowTimeCfg();

    CellLocation getCellLocation(int subId);

    int onlineSlave(int uid, int changeTag);

    UatRsq optUat(int type, String uid);

    int enableVSim();

    /**
     * Returns nothing; the pay status reaches the caller only through callback.
     */
    void getPayStatus(int scene, PayOrderData context, ResultCallback8<PayStatusResponse> callback);

    DualCardManageInfo getPopStatusWithout2gByMcc(String mcc);

    void notifyMainActivityStatus(int status);

    /**
     * Tells the VSim service that a present-card order was refunded.
     *
     * @param status refund state (1: refunded)
     */
    void notifyPresentRefund(int status);

    int syncProductsByCountry(int operatorId, boolean forceRefresh);

    boolean hasNewTravel(boolean includeCancelled, boolean includeExpired);

    boolean isCmccPhone();

    boolean boughtOrderInfo(String orderId, List<Coverage> coverages);

    String getBdReportUrl();

    CommonResult<TokenInfo> getToken(int service, String type);

    int getUserReservedSubIdFromSP();

    int getSimMode(int subId);

    boolean setVSimULOnlyMode(boolean enabled);

    TravelQueryResult queryTravels(boolean isTravel, boolean isForeground);

    boolean isAllowSwitchWorkMode();

    void enableVSimNetworkPolicy();

    boolean isVSimULOnlyMode();

    void clearIntelliScenePopedData();

    String getOverSeaId();

    int getVSimStatus();

    void setPopStatusWithout2gByMcc(String mcc, int status);

    String getDeviceId();

    /**
     * @return the phone number of the vSIM card, null when there is none
     */
    String getPhoneNumber();

    /**
     * Takes a callback and also returns a CoverageBundle; the signature does not fix which of the
     * two carries the result.
     */
    CoverageBundle getCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback, boolean refresh);

    RecommendProduct2 getRecommendCouponInfo(String mark);

    int getVSimPlatformCapability();

    boolean setUserReservedSubIdToCS(int subId);

    int getDeviceNetworkCountryIso();

    int updateProductList(String countryCode, boolean isInternational);

    String getVSimNetworkOperator();

    Bundle handlePayEvent(PayEvent.TYPE payEventType, PayOrderData payContext);

    boolean isPlatformSupportVSim();

    WifiApState getWifiAPData();

    int pushMsg(int msgType, String payload);

    boolean isSupportSwapHardCard();

    boolean isVersionTooLow();

    boolean setAutoUpgradeVSim(boolean upgradeEnabled);

    boolean setFullServiceSwitch(boolean fullServiceSwitchFlag);

    PayAfterUseConfig getPayAfterUseConfigInfo();

    CommonResult<TokenKeyInfo> getTokenKeys(String type);

    int getVSimSubId();

    CommonResult<String> getAccountId();

    String getMcc();

    int getDefault4GSlotId();

    boolean isSupportDualIms();

    boolean isCdmaPhone();

    boolean hasIccCard(int slotId);

    int swapHardCard();

    /**
     * Returns nothing; the outcome reaches the caller only through callback.
     */
    void switchVSimWorkMode(int mode, ResultCallback8<Integer> callback);

    boolean isUatValid();

    boolean isMultiSimEnabled();

    int productInvalid(String requestId);

    void newUserBeginTrialBeforeDeparture(String type, String accessProviderName, String processId);

    boolean syncStrategyV2(String strategy, String userId, String blackKeyWord, boolean forceRefresh);

    int getVSimNetConnectStatus();

    boolean isTruestedEMUI();

    String getNetworkOperator(int subId);

    int getSubState(int subId);

    int getNotificationLimit();

    boolean isSupportWCdma();

    SystemParameters getSystemParameters();

    boolean deactivateVSim();

    void newCouponOrderOutbound(String orderNo, String requestId, String type, int changeTag, int multiSim);

    boolean disableDataRoaming();

    NetStatusNotifyInfo queryWeakNetInfo();

    boolean setUserReservedSubId(int subId);

    boolean disableDataRoamingAuto();

    List<DataRoamingInfo> getDataRoamingInfo();

    String getServerTaVersion();

    int getVSimOccupiedSubId();

    IntelliScenePopedData getIntelliScenePopedData(String detail, String mcc);

    int getPayState();

    List<String> getMCCListForIso(String accessProviderName);

    CoreServiceVerInfo getCoreServiceVerInfo();

    int updateAvailableService(int subId);

    String getNetworkCountryIso(int accessProviderId);

    boolean isRenewalState();

    boolean isOverseaAndMobileConnected();

    boolean setUserReservedSubIdToSP(int subId);

    boolean exitVSim();

    int getSlaveModel();

    void newUserBeginTrialAfterDeparture(String processId, String type);

    /**
     * Takes a callback and also returns an int.
     */
    int reportFreeTrafficAgreement(int states, int couponType, ResultCallback8<String> callback);

    ApiLevel getApiLevel();

    @Deprecated
    PlatformSupportVer getPlatformSupportVSimVer();

    int getMasterHardCardSubId();

    String getFakeWifiStatus();

    void collectAlipayWhiteList();

    String getReportLogs();

    /**
     * The form the feedback callers use; same as {@link #getReportLogs()}.
     *
     * @return 日志路径
     */
    default String getReportLogPath() {
        // Forwards to getReportLogs. Overriding getReportLogs changes both names, but overriding
        // only this one leaves getReportLogs as it was.
        return getReportLogs();
    }

    int getUserReservedSubId();

    UserAuthState queryUserAuthState(ResultCallback10<UserAuthState> callback);

    void arrivalExecChanged(String changeType, int operatorId, int changeTag, String mark);

    String getNewDoubleCardPlatformWithOldDevId();

    void setShowBar(boolean showBar, boolean instance);

    void handleCancelOrder(String orderNo);

    List<Integer> getPayTypeList();

    VsimSubscription getVSimInfo();

    boolean setNotificationSwitchStatus(int status, String strategy);

    Bundle getVSimStatusInfo();

    boolean getOrToggleAutoExec(boolean isNeedToggle);

    // The methods below are the forms some callers use for members declared above.

    /**
     * Same as queryTravels.
     */
    default TravelQueryResult queryTravelResult(boolean isTravel, boolean isForeground) {
        // The arguments pass through unchanged and in the same order. Nothing is cached here, so
        // every call reaches the implementation.
        return queryTravels(isTravel, isForeground);
    }

    /**
     * Same as getVSimInfo.
     */
    default VsimSubscription getVsimSubscription() {
        return getVSimInfo();
    }

    /**
     * Same as getToken.
     */
    default CommonResult<TokenInfo> requestToken(int type, String aid) {
        // type is passed as getToken's service argument, and aid as its type argument.
        return getToken(type, aid);
    }

    /**
     * Same as getTokenKeys.
     */
    default CommonResult<TokenKeyInfo> requestTokenKeys(String aid) {
        // aid is passed as getTokenKeys's type argument.
        return getTokenKeys(aid);
    }

    /**
     * Same as hasIccCard.
     */
    default boolean isCardPresent(int slotId) {
        return hasIccCard(slotId);
    }

    /**
     * Same as notifyForegroundStatus.
     */
    default void setForeground(boolean isForeground) {
        // Despite the setter name, no state is kept here; the call only forwards the flag.
        notifyForegroundStatus(isForeground);
    }

    /**
     * Same as isSupportDualIms.
     */
    default boolean isDualImsSupported() {
        return isSupportDualIms();
    }

    /**
     * Same as queryWeakNetInfo.
     */
    default NetStatusNotifyInfo getNetStatusNotifyInfo() {
        return queryWeakNetInfo();
    }

    /**
     * Same as getPopStatusWithout2gByMcc.
     */
    default DualCardManageInfo getDualCardManageInfo(String mcc) {
        // The same mcc string is passed through, and the result comes back unchanged.
        return getPopStatusWithout2gByMcc(mcc);
    }

    /**
     * Same as isUatValid.
     */
    default boolean isUatValid2() {
        return isUatValid();
    }

    /**
     * Same as queryUserAuthState.
     */
    default UserAuthState queryAuthState(ResultCallback10<UserAuthState> callback) {
        // The callback is forwarded as given, and the return value is whatever queryUserAuthState
        // gives.
        return queryUserAuthState(callback);
    }

    /**
     * Same as reportFreeTrafficAgreement.
     */
    default int reportFreeAgreement(int states, int couponType, ResultCallback8<String> callback) {
        // states, couponType and callback pass through in the same order.
        return reportFreeTrafficAgreement(states, couponType, callback);
    }

    /**
     * Same as getMcc.
     */
    default String getCurrentMcc() {
        return getMcc();
    }

    /**
     * Same as isAvailableForStrategy: saves the user agreement and background-service switch
     * values (switch JSON) in VSim, clearing VSim data when clearData is set.
     */
    default boolean saveSkytoneAgreement(String agreement, String bgService, boolean clearData) {
        // agreement, bgService and clearData go in, in that order, as the mcc, processId and
        // isSupportLokiPay arguments.
        return isAvailableForStrategy(agreement, bgService, clearData);
    }

    /**
     * Same as setPopStatusWithout2gByMcc.
     */
    default void updateMccState(String mcc, int status) {
        // mcc and status pass through unchanged.
        setPopStatusWithout2gByMcc(mcc, status);
    }
}
