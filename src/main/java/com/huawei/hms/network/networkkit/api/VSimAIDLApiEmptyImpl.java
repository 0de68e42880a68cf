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
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import java.util.List;
import org.json.JSONObject;

/**
 * VSimAIDLApiEmpty
 */
@HubService(group = SwitchHandler.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class VSimAIDLApiEmptyImpl implements SwitchHandler {
    private static final String TAG = "VSimAIDLApiEmptyImpl";

    /**
     * getDeviceIdInfo
     *
     * @return DeviceIdInfo
     */
    @Override
    public DeviceIdInfo getDeviceIdInfo() {
        Logger2.warn(TAG, "getNewDeviceId is no implement");
        // A null DeviceIdInfo signals "not available"; callers must not dereference it.
        return null;
    }

    /**
     * isNetworkExitCountryListExist
     *
     * @return boolean
     */
    @Override
    public boolean isNetworkExitCountryListExist() {
        Logger2.warn(TAG, "isNetworkExitCountryListExist is no implement");
        return false;
    }

    /**
     * disableVSim disabled vsim
     *
     * @param type disable type
     * @return whether vsim was disabled
     */
    @Override
    public boolean disableVSim(int type) {
        Logger2.warn(TAG, "disableVSim is no implement");
        return false;
    }

    /**
     * reportLog
     *
     * @param logId the log id
     * @param type param type
     * @param content log content
     * @param extra extra value
     * @return report result
     */
    @Override
    public boolean reportLog(int logId, int type, String content, long extra) {
        Logger2.warn(TAG, "reportLog is no implement");
        return false;
    }

    /**
     * getArrivalExecuteFlag
     *
     * @return api result
     */
    @Override
    public CommonResult<Integer> getArrivalExecuteFlag() {
        Logger2.warn(TAG, "getArrivalExecuteFlag is no implement");
        // The code is set to -1 and no data is attached. Callers must check the code before
        // reading the payload, because the payload is never populated here.
        CommonResult<Integer> apiResult = new CommonResult<>();
        apiResult.setCode(-1);
        return apiResult;
    }

    /**
     * getLeftTimeCloseForMgr gets left close time from mgr service
     *
     * @return LeftTimeCloseInfo left close time for mgr
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgr() {
        Logger2.warn(TAG, "getLeftTimeCloseForMgr is no implement");
        return null;
    }


    /**
     * switch network type, packaged as public capability
     *
     * @return 1: switch execute success
     * 0: switch execute failed
     */
    @Override
    public int manualSwitch() {
        Logger2.warn(TAG, "manualSwitch is no implement");
        // 0 matches the documented "switch execute failed" value.
        return 0;
    }

    /**
     * handel notification
     *
     * @param notificationId : notification id
     */
    @Override
    public void handleNotification(int notificationId) {
        Logger2.warn(TAG, "handleNotification is no implement");
    }

    /**
     * prepareVSim Prepare vsim
     *
     * @param iccId The iccid to be bind
     * @param subId The subid to be exit
     * @return If success
     */
    @Override
    public int prepareVSim(String iccId, int subId) {
        Logger2.warn(TAG, "prepareVSim is no implement");
        return 0;
    }

    /**
     * No other operation is performed; this logs and returns 0 regardless of the netType, apn, pkg
     * or iccId given.
     */
    @Override
    public int enableVSimV2(int netType, String apn, String pkg, String iccId, int secondCellularCardSubId) {
        Logger2.warn(TAG, "enableVSimV2 is no implement");
        return 0;
    }

    /**
     * networkConnectFeedback feedback network connect status
     *
     * @return int
     */
    @Override
    public int networkConnectFeedback() {
        Logger2.warn(TAG, "networkConnectFeedback is no implement");
        return 0;
    }

    /**
     * clearNotification
     *
     * @param notificationId : notification id
     */
    @Override
    public void clearNotification(int notificationId) {
        Logger2.warn(TAG, "clearNotification is no implement");
    }

    /**
     * getNetworkType get current vsim net type
     *
     * @param slotId vsim slot id
     * @return int
     */
    @Override
    public int getNetworkType(int slotId) {
        Logger2.warn(TAG, "getNetworkType is no implement");
        return 0;
    }

    /**
     * getOperatorName get the operator name of vsim card
     *
     * @param iccId operator id
     * @return oprator name
     */
    @Override
    public String getOperatorName(int iccId) {
        Logger2.warn(TAG, "getOperatorName is no implement");
        // The iccId argument is ignored, and null is returned for any input.
        return null;
    }

    /**
     * getVSimNetworkPolicy Get background data network policy, block or unblock
     *
     * @return If vsim network allow
     */
    @Override
    public int getVSimNetworkPolicy() {
        Logger2.warn(TAG, "getVSimNetworkPolicy is no implement");
        return 0;
    }

    /**
     * reportDeviceInfo
     *
     * @param ids             id list
     * @param operatorId      operator id
     * @param type the type of report device info
     * @return report status
     */
    @Override
    public Integer reportDeviceInfo(List<String> ids, String operatorId, String type) {
        Logger2.warn(TAG, "reportDeviceInfo is no implement");
        // The result is a boxed Integer 0, never null, so unboxing by callers cannot throw here.
        return 0;
    }

    /**
     * cancel trial for hsim
     *
     * @return cancel status
     */
    @Override
    public boolean cancelTrial() {
        Logger2.warn(TAG, "cancelTrial is no implement");
        return false;
    }

    /**
     * Query interface for serviceKit needOutNetTips
     *
     * @return boolean
     */
    @Override
    public boolean needOutNetTips() {
        Logger2.warn(TAG, "needOutNetTips is no implement");
        return false;
    }

    /**
     * Public capability for query system notify
     *
     * @return boolean
     */
    @Override
    public boolean startSystemNotificationSetting() {
        Logger2.warn(TAG, "startSystemNotificationSetting is no implement");
        return false;
    }

    /**
     * Public capability for query app notification enable
     *
     * @return boolean
     */
    @Override
    public boolean isSystemSkyToneNotifyEnable() {
        Logger2.warn(TAG, "isSystemSkyToneNotifyEnable is no implement");
        return false;
    }

    /**
     * newUserBeginTrialFromTravel
     *
     * @param id id
     * @param changingOperators changing Operators
     */
    @Override
    public void newUserBeginTrialFromTravel(String id, String changingOperators) {
        Logger2.warn(TAG, "newUserBeginTrialFromTravel is no implement");
    }

    /**
     * getDualSystemLocalIpAddress
     *
     * @return ip address
     */
    @Override
    public String getDualSystemLocalIpAddress() {
        Logger2.warn(TAG, "getDualSystemLocalIpAddress is no implement");
        return null;
    }

    /**
     * removeSlaveSim
     *
     * @param iccid iccid
     * @return isRemoveSuccess
     */
    @Override
    public boolean removeSlaveSim(String iccid) {
        Logger2.warn(TAG, "removeSlaveSim is no implement");
        return false;
    }

    /**
     * get left time close for mgr with retry policy
     *
     * @return left close and open time
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgrWithRetry() {
        Logger2.warn(TAG, "getLeftTimeCloseForMgrWithRetry is no implement");
        return null;
    }

    /**
     * notify the foreground status to skytone
     *
     * @param status foreground status
     */
    @Override
    public void notifyForegroundStatus(boolean status) {
        Logger2.warn(TAG, "notifyForegroundStatus is no implement");
    }

    /**
     * getOrderStatus
     *
     * @param withAuth whether with auth
     * @return order status
     */
    @Override
    public JSONObject getOrderStatus(boolean withAuth) {
        Logger2.warn(TAG, "getOrderStatus is no implement");
        return null;
    }

    /**
     * sync rule with server
     *
     * @return sync status
     */
    @Override
    public boolean syncStrategy() {
        Logger2.warn(TAG, "syncStrategy is no implement");
        return false;
    }

    /**
     * getMgrFlagBeginShowTimeCfg method
     *
     * @return show mgr flag begin time
     */
    @Override
    public int getMgrFlagBeginShowTimeCfg() {
        Logger2.warn(TAG, "getMgrFlagBeginShowTimeCfg is no implement");
        return 0;
    }

    /**
     * getCellLocation
     *
     * @param subId sub id
     * @return Information mcc, lac and cid
     */
    @Override
    public CellLocation getCellLocation(int subId) {
        Logger2.warn(TAG, "getCellLocation is no implement");
        return null;
    }

    /**
     * onlineSlave
     *
     * @param subId  subId
     * @param status open the fake sim else close
     * @return isSuccess
     */
    @Override
    public int onlineSlave(int subId, int status) {
        Logger2.warn(TAG, "onlineSlave is no implement");
        return 0;
    }

    /**
     * optUat
     *
     * @param optType operation type
     * @param operatorId operator id
     * @return uatOptResult
     */
    @Override
    public UatRsq optUat(int optType, String operatorId) {
        Logger2.warn(TAG, "optUat is no implement");
        return null;
    }

    /**
     * EnableVsim notification
     *
     * @return If enable vsim success
     */
    @Override
    public int enableVSim() {
        Logger2.warn(TAG, "enableVSim is no implement");
        return 0;
    }

    /**
     * The async method to get the pay status
     *
     * @param path the path
     * @param payContext the pay context
     * @param payStatusCallback the call back
     */
    @Override
    public void getPayStatus(int path, PayOrderData payContext, ResultCallback8<PayStatusResponse> payStatusCallback) {
        // The payStatusCallback is never invoked. Code that waits for the async result receives
        // nothing.
        Logger2.warn(TAG, "getPayStatus is no implement");
    }

    /**
     * getPopStatusWithout2gByMcc
     *
     * @param operatorId operator id
     * @return PopStatus
     */
    @Override
    public DualCardManageInfo getPopStatusWithout2gByMcc(String operatorId) {
        Logger2.warn(TAG, "getPopStatusWithout2gByMcc is no implement");
        return null;
    }

    /**
     * notification status change
     *
     * @param status : change
     */
    @Override
    public void notifyMainActivityStatus(int status) {
        Logger2.warn(TAG, "notifyMainActivityStatus is no implement");
    }

    @Override
    public void notifyPresentRefund(int status) {
        Logger2.warn(TAG, "notifyPresentRefund is no implement");
    }

    /**
     * syncProductsByCountry
     *
     * @param subId sub id
     * @param flag flag
     * @return update result
     */
    @Override
    public int syncProductsByCountry(int subId, boolean flag) {
        Logger2.warn(TAG, "updateTagProductList is no implement");
        return 0;
    }

    /**
     * hasNewTravel
     *
     * @param withNodeTips should tips to user
     * @param changingOperators is travel over
     * @return is vaild
     */
    @Override
    public boolean hasNewTravel(boolean withNodeTips, boolean changingOperators) {
        Logger2.warn(TAG, "hasNewTravel is no implement");
        return false;
    }

    /**
     * isCmccPhone
     *
     * @return ind of cmcc support vsim
     */
    @Override
    public boolean isCmccPhone() {
        Logger2.warn(TAG, "isCmccPhone is no implement");
        return false;
    }

    /**
     * boughtOrderInfo
     *
     * @param travelState outbound OF other
     * @param orderList30And365 order list
     * @return isRight
     */
    @Override
    public boolean boughtOrderInfo(String travelState, List<Coverage> orderList30And365) {
        Logger2.warn(TAG, "boughtOrderInfo is no implement");
        return false;
    }

    /**
     * getBdReportUrl
     *
     * @return report Url
     */
    @Override
    public String getBdReportUrl() {
        Logger2.warn(TAG, "getBdReportUrl is no implement");
        return null;
    }

    /**
     * getToken
     *
     * @param tokenType token type
     * @param id id
     * @return token result
     */
    @Override
    public CommonResult<TokenInfo> getToken(int tokenType, String id) {
        Logger2.warn(TAG, "getToken is no implement");
        // The CommonResult carries code -1 and no TokenInfo. Any reader of the token must branch on
        // the code first.
        CommonResult<TokenInfo> apiResult = new CommonResult<>();
        apiResult.setCode(-1);
        return apiResult;
    }

    /**
     * getUserReservedSubIdFromSP
     *
     * @return user reserved sub id
     */
    @Override
    public int getUserReservedSubIdFromSP() {
        // This is logged at error level, not warn, and returns -1 rather than 0. A sub id of 0 can
        // be a real value, so -1 is the "none" marker callers must handle.
        Logger2.error(TAG, "getUserReservedSubIdFromSP is no implement");
        return -1;
    }

    /**
     * getSimMode
     *
     * @return sub mode from mgr
     */
    @Override
    public int getSimMode(int subId) {
        Logger2.warn(TAG, "getSimMode is no implement");
        return 0;
    }

    /**
     * whether send signal of 2G/3G
     *
     * @param needUpLinkOnly true for need uplink, false for always 0
     * @return false, otherwise true
     */
    @Override
    public boolean setVSimULOnlyMode(boolean needUpLinkOnly) {
        Logger2.warn(TAG, "setVSimULOnlyMode is no implement");
        return false;
    }

    /**
     * Querys the latest travel from server
     *
     * @param withNodeTips isCache
     * @param travelState is valid
     * @return travel
     */
    @Override
    public TravelQueryResult queryTravels(boolean withNodeTips, boolean travelState) {
        Logger2.warn(TAG, "queryTravels is no implement");
        return null;
    }

    /**
     * isAllowSwitchWorkMode
     *
     * @return isAllowSwitchWorkMode
     */
    @Override
    public boolean isAllowSwitchWorkMode() {
        Logger2.warn(TAG, "isAllowSwitchWorkMode is no implement");
        return false;
    }

    /**
     * block dis-background data network for while
     *
     */
    @Override
    public void enableVSimNetworkPolicy() {
        Logger2.warn(TAG, "enableVSimNetworkPolicy is no implement");
    }

    /**
     * isVSimULOnlyMode: return status of multi card sim signal mode
     *
     * @return status
     */
    @Override
    public boolean isVSimULOnlyMode() {
        Logger2.warn(TAG, "isVSimULOnlyMode is no implement");
        return false;
    }

    /**
     * clearIntelliScenePopedData: clear sharePreference of intelliScene info
     *
     */
    @Override
    public void clearIntelliScenePopedData() {
        Logger2.warn(TAG, "clearIntelliScenePopedData is no implement");
    }

    /**
     * getOverSeaId return id status
     *
     * @return oversea id
     */
    @Override
    public String getOverSeaId() {
        Logger2.warn(TAG, "getOverSeaId is no implement");
        return null;
    }

    /**
     * getVSimStatus get vsim status
     *
     * @return 1: virtual sim enabled
     * 0: virtual sim not enabled
     */
    @Override
    public int getVSimStatus() {
        Logger2.warn(TAG, "getVSimStatus is no implement");
        // 0 matches the documented "virtual sim not enabled" value.
        return 0;
    }

    /**
     * setPopStatusWithout2gByMcc
     *
     * @param statusWithout2g status without 2g
     * @param mgrFlagShownWithout2g mgr flag shown without 2g
     */
    @Override
    public void setPopStatusWithout2gByMcc(String statusWithout2g, int mgrFlagShownWithout2g) {
        Logger2.warn(TAG, "setPopStatusWithout2gByMcc is no implement");
    }

    /**
     * The interface of return device id
     *
     * @return device id
     */
    @Override
    public String getDeviceId() {
        Logger2.warn(TAG, "getDeviceId is no implement");
        return null;
    }

    @Override
    public String getPhoneNumber() {
        Logger2.warn(TAG, "getPhoneNumber is no implement");
        return null;
    }

    /**
     * The async method to get the coverage data
     *
     * @param callback the coverage callback
     * @return the coverage data if had it
     */
    @Override
    public CoverageBundle getCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback, boolean forceNetwork) {
        // The callback is never invoked and null is returned. A caller waiting only on the
        // callback will never be notified.
        Logger2.warn(TAG, "getCoverage is no implement");
        return null;
    }

    /**
     * getRecommendCouponInfo
     *
     * @param operatorId operator id
     * @return recommend product
     */
    @Override
    public RecommendProduct2 getRecommendCouponInfo(String operatorId) {
        Logger2.warn(TAG, "getRecommendCouponInfo is no implement");
        return null;
    }

    /**
     * getVSimPlatformCapability
     *
     * @return value
     */
    @Override
    public int getVSimPlatformCapability() {
        Logger2.warn(TAG, "getVSimPlatformCapability is no implement");
        return 0;
    }

    /**
     * setUserReservedSubIdToCS is set user reserved subid to cs
     *
     * @param subId subId
     * @return callResult
     */
    @Override
    public boolean setUserReservedSubIdToCS(int subId) {
        Logger2.warn(TAG, "setUserReservedSubIdToCS is no implement");
        return false;
    }

    /**
     * getDeviceNetworkCountryIso
     *
     * @return device network country iso
     */
    @Override
    public int getDeviceNetworkCountryIso() {
        Logger2.warn(TAG, "getDeviceNetworkCountryIso is no implement");
        return 0;
    }

    /**
     * updateProductList
     *
     * @param operatorId operator id
     * @return product list number
     */
    @Override
    public int updateProductList(String operatorId, boolean isMultiSim) {
        Logger2.warn(TAG, "updateProductList is no implement");
        return 0;
    }

    /**
     * getVSimNetworkOperator get the network operator of vsim card
     *
     * @return the network operator of virtual sim card
     */
    @Override
    public String getVSimNetworkOperator() {
        Logger2.warn(TAG, "getVSimNetworkOperator is no implement");
        return null;
    }

    /**
     * handlePayEvent
     *
     * @param type The pay event type
     * @param data The pay data
     * @return the result bundle
     */
    @Override
    public Bundle handlePayEvent(PayEvent.TYPE type, PayOrderData data) {
        Logger2.warn(TAG, "handlePayEvent is no implement");
        // A null Bundle is returned for every pay event type, including unknown ones.
        return null;
    }

    /**
     * Judge platform support VSim or not
     *
     * @return isPlatformSupportVSim
     */
    @Override
    public boolean isPlatformSupportVSim() {
        Logger2.warn(TAG, "isPlatformSupportVSim is no implement");
        return false;
    }

    /**
     * getWifiAPData
     *
     * @return wifi ap State
     */
    @Override
    public WifiApState getWifiAPData() {
        Logger2.warn(TAG, "getWifiAPData is no implement");
        return null;
    }

    /**
     * pushMsg
     *
     * @param operatorId operator id
     */
    @Override
    public int pushMsg(int msgId, String operatorId) {
        Logger2.warn(TAG, "pushMsg is no implement");
        return 0;
    }

    /**
     * isSupportSwapHardCard
     * if Platform support hard card swap
     *
     * @return boolean
     */
    @Override
    public boolean isSupportSwapHardCard() {
        Logger2.warn(TAG, "isSupportSwapHardCard is no implement");
        return false;
    }

    /**
     * version whether too low
     *
     * @return The version whether too low
     */
    @Override
    public boolean isVersionTooLow() {
        Logger2.warn(TAG, "isVersionTooLow is no implement");
        return false;
    }

    /**
     * is Setting AutoUpgradeVSim switch
     *
     * @param isAutoUpgrade the status of auto upgrade VSim switch
     * @return the status of set VSim Auto upgrade
     */
    @Override
    public boolean setAutoUpgradeVSim(boolean isAutoUpgrade) {
        Logger2.warn(TAG, "setAutoUpgradeVSim is no implement");
        return false;
    }

    /**
     * The support Full Service Switch
     *
     * @param isSync The is sync support
     * @return The support Full Service Switch
     */
    @Override
    public boolean setFullServiceSwitch(boolean isSync) {
        Logger2.warn(TAG, "setFullServiceSwitch is no implement");
        // Unlike almost every other method here, this returns true. A caller that gates on success
        // will proceed as if the full service switch had been set.
        return true;
    }

    /**
     * getPayAfterUseConfigInfo
     *
     * @return PayAfterUseConfig
     */
    @Override
    public PayAfterUseConfig getPayAfterUseConfigInfo() {
        Logger2.warn(TAG, "getPayAfterUseConfigInfo is no implement");
        return null;
    }

    /**
     * getTokenKeys
     *
     * @param id id
     * @return token keys result
     */
    @Override
    public CommonResult<TokenKeyInfo> getTokenKeys(String id) {
        Logger2.warn(TAG, "getTokenKeys is no implement");
        // The CommonResult carries code -1 with no TokenKeyInfo attached, the same pattern as
        // getToken.
        CommonResult<TokenKeyInfo> apiResult = new CommonResult<>();
        apiResult.setCode(-1);
        return apiResult;
    }

    /**
     * getVSimSubId
     *
     * @return subid
     */
    @Override
    public int getVSimSubId() {
        Logger2.warn(TAG, "getVSimSubId is no implement");
        return 0;
    }

    @Override
    public int getActiveSubId() {
        Logger2.warn(TAG, "getActiveSubId is no implement");
        return -1;
    }

    @Override
    public String getCsta() {
        Logger2.warn(TAG, "getCsta is no implement");
        return null;
    }

    /**
     * getAccountId
     *
     * @return account id result
     */
    @Override
    public CommonResult<String> getAccountId() {
        Logger2.warn(TAG, "getAccountId is no implement");
        // The CommonResult carries code -1 and no account id string, so an empty result must be
        // detected through the code.
        CommonResult<String> apiResult = new CommonResult<>();
        apiResult.setCode(-1);
        return apiResult;
    }

    /**
     * getMcc
     *
     * @return mcc
     */
    @Override
    public String getMcc() {
        Logger2.warn(TAG, "getMcc is no implement");
        return null;
    }

    /**
     * get_last_4g_slot_id
     *
     * @return return slotId
     */
    @Override
    public int getDefault4GSlotId() {
        // This is logged at error level and returns -1 as a "no slot" marker, since slot 0 is a
        // valid index.
        Logger2.error(TAG, "getDefault4GSlotId is no implement");
        return -1;
    }

    /**
     * isSupportDualIms
     *
     * @return whether dual ims is supported
     */
    @Override
    public boolean isSupportDualIms() {
        Logger2.warn(TAG, "isSupportDualIms is no implement");
        return false;
    }

    /**
     * isCdmaPhone
     *
     * @return boolean
     */
    @Override
    public boolean isCdmaPhone() {
        Logger2.warn(TAG, "isCdmaPhone is no implement");
        return false;
    }

    /**
     * Has IccCard pull out
     *
     * @param slotId The slot Id
     * @return ture if has IccCard pull out, false if no
     */
    @Override
    public boolean hasIccCard(int slotId) {
        Logger2.warn(TAG, "hasIccCard is no implement");
        return false;
    }

    /**
     * swap hardcard and T card.
     *
     * @return int success of fail
     */
    @Override
    public int swapHardCard() {
        Logger2.warn(TAG, "swapHardCard is no implement");
        return 0;
    }

    /**
     * Switch the vsim work mode
     *
     * @param mode The switch work mode
     * @param callback The switch Callback
     */
    @Override
    public void switchVSimWorkMode(int mode, ResultCallback8<Integer> callback) {
        // The callback is never invoked, so a caller blocking on the switch result will not be
        // released by this method.
        Logger2.warn(TAG, "switchVSimWorkMode is no implement");
    }

    /**
     * uatValid
     *
     * @return judge uat is valid
     */
    @Override
    public boolean isUatValid() {
        Logger2.warn(TAG, "isUatValid is no implement");
        return false;
    }

    /**
     * isMultiSimEnabled judge if multi sim enabled
     *
     * @return multi sim status
     */
    @Override
    public boolean isMultiSimEnabled() {
        Logger2.warn(TAG, "isMultiSimEnabled is no implement");
        return false;
    }

    /**
     * productInvalid
     *
     * @param productId The product id
     * @return data status
     */
    @Override
    public int productInvalid(String productId) {
        Logger2.warn(TAG, "productInvalid is no implement");
        return 0;
    }

    /**
     * newUserBeginTrialBeforeDeparture
     *
     * @param id id
     * @param changingOperators changing Operators
     * @param skytoneToast show toast
     */
    @Override
    public void newUserBeginTrialBeforeDeparture(String id, String changingOperators, String skytoneToast) {
        Logger2.warn(TAG, "newUserBeginTrialBeforeDeparture is no implement");
    }

    /**
     * syncStrategyV2 sync rule with server
     *
     * @param operatorName The mcc
     * @param pkgName The pkg name
     * @param iccId The iccid
     * @param version The version
     * @return sync status
     */
    @Override
    public boolean syncStrategyV2(String operatorName, String pkgName, String iccId, boolean version) {
        Logger2.warn(TAG, "syncStrategyV2 is no implement");
        return false;
    }

    /**
     * get vsim net connect status
     *
     * @return net connect status
     */
    @Override
    public int getVSimNetConnectStatus() {
        Logger2.warn(TAG, "getVSimNetConnectStatus is no implement");
        return 0;
    }

    /**
     * is Truested EMUI
     *
     * @return is yes or not
     */
    @Override
    public boolean isTruestedEMUI() {
        Logger2.warn(TAG, "isTruestedEMUI is no implement");
        return false;
    }

    /**
     * get network operator
     *
     * @param subId the subId
     * @return the MCC operator
     */
    @Override
    public String getNetworkOperator(int subId) {
        Logger2.warn(TAG, "getNetworkOperator is no implement");
        return null;
    }

    /**
     * getSubState
     *
     * @param subId sub id
     * @return sub state
     */
    @Override
    public int getSubState(int subId) {
        Logger2.warn(TAG, "getSubState is no implement");
        return 0;
    }

    /**
     * getNotificationLimit
     *
     * @return limit
     */
    @Override
    public int getNotificationLimit() {
        Logger2.warn(TAG, "getNotificationLimit is no implement");
        return 0;
    }

    /**
     * support wcdma network
     *
     * @return isSupWCdma
     */
    @Override
    public boolean isSupportWCdma() {
        Logger2.warn(TAG, "isSupportWCdma is no implement");
        return false;
    }

    /**
     * getVSimInfo
     *
     * @return state
     */
    @Override
    public VsimSubscription getVSimInfo() {
        Logger2.warn(TAG, "getVSimInfo is no implement");
        // A null subscription means no vsim info is available.
        return null;
    }

    /**
     * This always returns false with no state change.
     */
    @Override
    public boolean deactivateVSim() {
        Logger2.warn(TAG, "deactivateVSim is no implement");
        return false;
    }

    /**
     * newCouponOrderOutbound
     *
     * @param id id
     * @param changingOperators changing Operators
     * @param appId app id
     */
    @Override
    public void newCouponOrderOutbound(String id, String changingOperators, String appId, int status, int isMultiSim) {
        Logger2.warn(TAG, "newCouponOrderOutbound is no implement");
    }

    /**
     * default disableDataRoaming
     *
     * @return is set disableDataRoaming
     */
    @Override
    public boolean disableDataRoaming() {
        Logger2.warn(TAG, "disableDataRoaming is no implement");
        return false;
    }

    /**
     * queryWeakNetInfo
     *
     * @return weak net
     */
    @Override
    public NetStatusNotifyInfo queryWeakNetInfo() {
        Logger2.warn(TAG, "queryWeakNetInfo is no implement");
        return null;
    }

    /**
     * setUserReservedSubId is set user reserved subid
     *
     * @param subId use reserved sub id
     * @return use reserved sub id
     */
    @Override
    public boolean setUserReservedSubId(int subId) {
        Logger2.warn(TAG, "setUserReservedSubId is no implement");
        return false;
    }

    /**
     * set disableDataRoaming
     *
     * @return is set disableDataRoaming
     */
    @Override
    public boolean disableDataRoamingAuto() {
        Logger2.warn(TAG, "disableDataRoamingAuto is no implement");
        return false;
    }

    /**
     * get dataRoamingInfo
     *
     * @return dataRoamingInfo
     */
    @Override
    public List<DataRoamingInfo> getDataRoamingInfo() {
        Logger2.warn(TAG, "getDataRoamingInfo is no implement");
        // This returns null, not an empty list, so callers must null-check before iterating.
        return null;
    }

    /**
     * getServerTaVersion
     *
     * @return taVersion
     */
    @Override
    public String getServerTaVersion() {
        Logger2.warn(TAG, "getServerTaVersion is no implement");
        return null;
    }

    /**
     * getVSimOccupiedSubId
     *
     * @return subId
     */
    @Override
    public int getVSimOccupiedSubId() {
        Logger2.warn(TAG, "getVSimOccupiedSubId is no implement");
        return 0;
    }

    /**
     * get IntelliScene popupped data
     *
     * @return IntelliScenePopedData
     */
    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String operator, String parkId) {
        Logger2.warn(TAG, "getIntelliScenePopedData is no implement");
        return null;
    }

    /**
     * getPayState
     *
     * @return payState
     */
    @Override
    public int getPayState() {
        Logger2.warn(TAG, "getPayState is no implement");
        return 0;
    }

    /**
     * get mcc code List For Iso
     *
     * @param iso mcc iso String
     * @return Mcc code List
     */
    @Override
    public List<String> getMCCListForIso(String iso) {
        Logger2.warn(TAG, "getMCCListForIso is no implement");
        // This returns null, not an empty list. Iterating without a null check would throw.
        return null;
    }

    /**
     * get coreService Version Info
     *
     * @return service version Info
     */
    @Override
    public CoreServiceVerInfo getCoreServiceVerInfo() {
        Logger2.warn(TAG, "getCoreServiceVerInfo is no implement");
        return null;
    }

    /**
     * update Available Service
     *
     * @param serviceFlag The service flag
     * @return service getservicestatus
     */
    @Override
    public int updateAvailableService(int serviceFlag) {
        Logger2.warn(TAG, "updateAvailableService is no implement");
        return 0;
    }

    /**
     * get cellular Network Country Iso
     *
     * @param slotId slot id
     * @return network country iso
     */
    @Override
    public String getNetworkCountryIso(int slotId) {
        Logger2.warn(TAG, "getNetworkCountryIso is no implement");
        return null;
    }

    /**
     * isRenewalState
     *
     * @return whether in renewal state
     */
    @Override
    public boolean isRenewalState() {
        Logger2.warn(TAG, "isRenewalState is no implement");
        return false;
    }

    /**
     * There are departure conditions
     *
     * @return The departure conditions key
     */
    @Override
    public boolean isOverseaAndMobileConnected() {
        Logger2.warn(TAG, "isOverseaAndMobileConnected is no implement");
        return false;
    }

    /**
     * setUserReservedSubIdToSP is set user reserved subid to sp
     *
     * @param subId subId
     * @return is set user reserved subid to sp
     */
    @Override
    public boolean setUserReservedSubIdToSP(int subId) {
        Logger2.warn(TAG, "setUserReservedSubIdToSP is no implement");
        return false;
    }

    /**
     * exitVSim
     *
     * @return boolean
     */
    @Override
    public boolean exitVSim() {
        Logger2.warn(TAG, "exitVSim is no implement");
        return false;
    }

    /**
     * get slave model
     *
     * @return slaveModule
     */
    @Override
    public int getSlaveModel() {
        Logger2.warn(TAG, "getSlaveModel is no implement");
        return 0;
    }

    /**
     * newUserBeginTrialAfterDeparture
     *
     * @param id id
     * @param changingOperators changing Operators
     */
    @Override
    public void newUserBeginTrialAfterDeparture(String id, String changingOperators) {
        Logger2.warn(TAG, "newUserBeginTrialAfterDeparture is no implement");
    }

    /**
     * reportFreeTrafficAgreement
     *
     * @param changingOperators callback
     * @return int
     */
    @Override
    public int reportFreeTrafficAgreement(int agreementType, int operatorId, ResultCallback8<String> changingOperators) {
        // The changingOperators callback is never invoked, and the return value is 0.
        Logger2.warn(TAG, "reportFreeTrafficAgreement is no implement");
        return 0;
    }

    /**
     * get skytone support api level
     *
     * @return vsim platform cap level
     */
    @Override
    public ApiLevel getApiLevel() {
        Logger2.warn(TAG, "getApiLevel is no implement");
        // A null ApiLevel must be handled by callers that compare capability levels.
        return null;
    }

    /**
     * set allow privacy
     *
     * @param isReadPre isReadPre
     * @param agree agree
     * @param isUpdatePlace isUpdatePlace
     * @return boolean
     */
    public boolean setAllowPrivacy(boolean isReadPre, boolean agree, boolean isUpdatePlace) {
        Logger2.warn(TAG, "setAllowPrivacy is no implement");
        return false;
    }

    /**
     * getPlatformSupportVSimVer
     *
     * @return support mode info
     */
    @Override
    public PlatformSupportVer getPlatformSupportVSimVer() {
        Logger2.warn(TAG, "getPlatformSupportVSimVer is no implement");
        return null;
    }

    /**
     * get master hard card sub id
     *
     * @return hard card subid
     */
    @Override
    public int getMasterHardCardSubId() {
        Logger2.warn(TAG, "getMasterHardCardSubId is no implement");
        return 0;
    }

    /**
     * collectAlipayWhiteList
     */
    @Override
    public void collectAlipayWhiteList() {
        Logger2.warn(TAG, "collectAlipayWhiteList is no implement");
    }

    /**
     * getReportLogs
     *
     * @return The report logs
     */
    @Override
    public String getReportLogs() {
        Logger2.warn(TAG, "getReportLogs is no implement");
        return null;
    }

    /**
     * getUserReservedSubId
     *
     * @return userReservedSubId
     */
    @Override
    public int getUserReservedSubId() {
        Logger2.warn(TAG, "getUserReservedSubId is no implement");
        return 0;
    }

    /**
     * query user auth state
     *
     * @param userAuthCallback userAuthCallback
     * @return state
     */
    @Override
    public UserAuthState queryUserAuthState(ResultCallback10<UserAuthState> userAuthCallback) {
        // The userAuthCallback is never called and null is returned. The log text differs from the
        // "is no implement" pattern used elsewhere.
        Logger2.warn(TAG, "queryUserAuthState: ");
        return null;
    }

    /**
     * arrivalExecute
     *
     * @param id id
     * @param contentType content type
     * @param type type
     * @param pluginVersion plugin version
     */
    @Override
    public void arrivalExecChanged(String id, int contentType, int type, String pluginVersion) {
        Logger2.warn(TAG, "arrivalExecChanged is no implement");
    }

    /**
     * get newDoubleCardPlatform With Old DevId
     *
     * @return The doubleCardPlatform With Old DevId
     */
    @Override
    public String getNewDoubleCardPlatformWithOldDevId() {
        Logger2.warn(TAG, "getNewDoubleCardPlatformWithOldDevId is no implement");
        return null;
    }

    /**
     * setShowBar
     *
     * @param status status
     * @param sourceType sourceType
     */
    @Override
    public void setShowBar(boolean status, boolean sourceType) {
        Logger2.warn(TAG, "setShowBar is no implement");
    }

    /**
     * handleCancelOrder
     *
     * @param operatorId operator id
     */
    @Override
    public void handleCancelOrder(String operatorId) {
        Logger2.warn(TAG, "handleCancelOrder is no implement");
    }

    /**
     * getPayTypeList
     *
     * @return payType list
     */
    @Override
    public List<Integer> getPayTypeList() {
        Logger2.warn(TAG, "getPayTypeList is no implement");
        // This returns null, not an empty list.
        return null;
    }

    /**
     * getSystemParameters
     *
     * @return SystemParameters
     */
    @Override
    public SystemParameters getSystemParameters() {
        Logger2.warn(TAG, "getSystemParameters is no implement");
        return null;
    }

    /**
     * setNotificationSwitchStatus
     *
     * @param notifyType notifyType
     * @param status status
     * @return value of system notifications setting switch status
     */
    @Override
    public boolean setNotificationSwitchStatus(int notifyType, String status) {
        Logger2.warn(TAG, "setNotificationSwitchStatus is no implement");
        return false;
    }

    /**
     * get skytone support vsim info
     *
     * @return support vsim
     */
    @Override
    public Bundle getVSimStatusInfo() {
        Logger2.warn(TAG, "getVSimStatusInfo is no implement");
        return null;
    }

    /**
     * isAutoExcuteEnable
     *
     * @param autoExcuteEnable autoExcuteEnable
     * @return if Auto Excute Enable
     */
    @Override
    public boolean getOrToggleAutoExec(boolean autoExcuteEnable) {
        Logger2.warn(TAG, "getOrToggleAutoExec is no implement");
        // This returns true, not false. Callers that read this as "auto execute enabled" will see
        // it as on even though nothing is toggled.
        return true;
    }

    /**
     * isAvailableForStrategy
     *
     * @param netType netType
     * @param apn apn
     * @param pkg pkg
     * @return network state check result
     */
    @Override
    public boolean isAvailableForStrategy(String netType, String apn, boolean pkg) {
        // This returns without logging, unlike the other methods, so calls here leave no trace in
        // the log.
        return false;
    }

    @Override
    public String getFakeWifiStatus() {
        // This returns null without logging.
        return null;
    }
}
