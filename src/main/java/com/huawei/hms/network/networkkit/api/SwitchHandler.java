package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.PayEvent;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.model.vsim.RecommendProduct2;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * The vSIM service API: the calls this app makes into the vSIM system app over AIDL (card,
 * network, order, pay, token and notification state). NullVSimAIDLApiImpl and
 * VSimAIDLApiEmptyImpl answer it where no vSIM service is present.
 */
public interface SwitchHandler {
    DeviceIdInfo getNewDeviceId();

    boolean isNetworkExitCountryListExist();

    boolean disableVSim(int subId);

    boolean reportLog(int customLogType, int operatorType, String operatorDetails, long moneySize);

    CommonResult<Integer> getArrivalExecuteFlag();

    LeftTimeInfo getLeftTimeCloseForMgr();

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

    LeftTimeInfo getLeftTimeCloseForMgrWithRetry();

    void notifyForegroundStatus(boolean isForeground);

    JSONObject getOrderStatus(boolean refresh);

    boolean syncStrategy();

    int getMgrFlagBeginShowTimeCfg();

    CellLocation getCellLocation(int subId);

    int onlineSlave(int uid, int changeTag);

    UatOptResult optUat(int type, String uid);

    int enableVSim();

    void getPayStatus(int scene, PayOrderData context, ResultCallback8<PayStatus> callback);

    PopStatus getPopStatusWithout2gByMcc(String mcc);

    void notifyMainActivityStatus(int status);

    int updateTagProductList(int operatorId, boolean forceRefresh);

    boolean hasNewTravel(boolean includeCancelled, boolean includeExpired);

    boolean isCmccPhone();

    boolean boughtOrderInfo(String orderId, List<Coverage> coverages);

    String getBdReportUrl();

    CommonResult<TokenInfo> getToken(int service, String type);

    int getUserReservedSubIdFromSP();

    int getSimMode(int subId);

    boolean setVSimULOnlyMode(boolean enabled);

    boolean isAllowSwitchWorkMode();

    void enableVSimNetworkPolicy();

    boolean isVSimULOnlyMode();

    void clearIntelliScenePopedData();

    String getOverSeaId();

    int getVSimStatus();

    void setPopStatusWithout2gByMcc(String mcc, int status);

    String getDeviceId();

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

    VsimSubscription getVSimInfo();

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

    int reportFreeTrafficAgreement(int states, int couponType, ResultCallback8<String> callback);

    ApiLevel getApiLevel();

    boolean setAllowPrivacy(boolean flightModeDiffer, boolean arrivalApiDiffer, boolean statusDiffer);

    PlatformSupportVer getPlatformSupportVSimVer();

    int getMasterHardCardSubId();

    String getFakeWifiStatus();

    void collectAlipayWhiteList();

    String getReportLogs();

    int getUserReservedSubId();

    UserAuthState queryUserAuthState(ResultCallback10<UserAuthState> action);

    void arrivalExecChanged(String changeType, int operatorId, int changeTag, String mark);

    String getNewDoubleCardPlatformWithOldDevId();

    void setShowBar(boolean showBar, boolean instance);

    void handleCancelOrder(String orderNo);

    List<Integer> getPayTypeList();

    SystemParameters getSystemParameters();

    boolean setNotificationSwitchStatus(int status, String strategy);

    Bundle getVSimStatusInfo();

    boolean getOrToggleAutoExec(boolean isNeedToggle);

    boolean checkNetworkState(String mcc, String processId, boolean isSupportLokiPay);

    TravelQueryResult queryTravels(boolean isTravel, boolean isForeground);
}
