/*
 * Provides a VSimService that does no device or network work. Each method only, at most, logs a
 * message under the tag NullVSimServiceImpl. Each non-void method returns a fixed fallback such as
 * false, -1, 0, null, an empty array or a newly constructed empty object. The class keeps no
 * fields or shared state, so calls may come in any order and repeat with the same outcome.
 * Asynchronous methods return an already-resolved Promise, or a CompletedFuture holding the
 * fallback plus a WrappedResultListener around the caller's listener. Callers must therefore
 * handle null, negative and false outcomes in place of real data.
 */
package com.huawei.android.vsim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.vsim.cache.OpenPopPolicyCacheData;
import com.huawei.android.vsim.cache.SearchCountryCacheData;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.interfaces.message.OrderProductData;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.base.service.serverinterface.been.MultiCountry;
import com.huawei.skytone.framework.ability.concurrent.CompletedFuture;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.Future;

/**
 * Has no fields, so every instance behaves identically and no call changes what a later call
 * returns.
 */
public class NullVSimService implements VSimService {
    @Override
    public Promise<Boolean> init2(Context context) {
        // Logged at error level, then the promise resolves at once with false, so a caller chained
        // on it never waits and sees initialisation as not done.
        Logger.error("NullVSimServiceImpl", "init is not implemented");
        return Promise.resolved(false);
    }

    @Override
    public void handleBroadcast2(Context context, Intent intent) {
        // Intents without an action return before logging, so only broadcasts that carry an action
        // produce the error line.
        if (intent.getAction() == null) {
            return;
        }
        Logger.error("NullVSimServiceImpl", "handleBroadcast is not implemented");
    }

    @Override
    public int getVSimStatusCode() {
        Logger.error("NullVSimServiceImpl", "getVSimStatusCode is not implemented");
        // Returns 0 rather than the -1 used by several other int stubs here.
        return 0;
    }

    @Override
    public Future<Boolean> exitVSim2(ResultListener<Boolean> listener, long timeout) {
        Logger.error("NullVSimServiceImpl", "exitVSim is not implemented");
        // The stored result is false. Wrapping listener tolerates a null listener, because the
        // wrapper checks for null before forwarding onResult to onSuccess or onTimeout to
        // onFailure.
        return new CompletedFuture<>(false, new WrappedResultListener<>(listener));
    }

    @Override
    public Future<CommonResult<OrderInfo>> orderProduct2(OrderProductData data, ResultListener<CommonResult<OrderInfo>> listener, long timeout) {
        Logger.error("NullVSimServiceImpl", "orderProduct is not implemented");
        // The order result is a CommonResult built with its no-argument constructor, not null, so
        // callers can read the result object without a null check on it.
        return new CompletedFuture<>(new CommonResult<>(), new WrappedResultListener<>(listener));
    }

    @Override
    public CellInfo[] getSlotInfos2() {
        Logger.error("NullVSimServiceImpl", "getSlotInfos is not implemented");
        // A zero-length array rather than null, so a loop over the slots runs no iterations.
        return new CellInfo[0];
    }

    @Override
    public int getPreserveSlot2() {
        Logger.error("NullVSimServiceImpl", "getPreserveSlot is not implemented");
        // Returns -1, the same negative fallback that getSimMode and getCurrentSubCardId use.
        return -1;
    }

    @Override
    public boolean setPreserveSlot2(int slot) {
        Logger.error("NullVSimServiceImpl", "setPreserveSlot is not implemented");
        // The slot argument is not stored anywhere, so a later getPreserveSlot2 still returns -1.
        return false;
    }

    @Override
    public Bundle checkPayStatus2(int paystatus, PayOrderData orderData) {
        Logger.error("NullVSimServiceImpl", "checkPayStatus is not implemented");
        // Returns null, not an empty Bundle, so callers must check before reading any key.
        return null;
    }

    @Override
    public Promise<Integer> deactivateVSim2(long timeout) {
        Logger.error("NullVSimServiceImpl", "deactivateVSim is not implemented");
        // Resolves immediately with -1, the same value the enable and prepare stubs use.
        return Promise.resolved(-1);
    }

    @Override
    public CoverageData getCoverageAndMultiCountries(ResultListener<CommonResult<CoverageData>> listener, long timeout) {
        Logger.error("NullVSimServiceImpl", "get Coverage and multiCountries is not implemented");
        // All four arrays are empty. This one instance is both handed to the listener and
        // returned, so both paths see the same object.
        CoverageData data = new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        if (listener != null) {
            // Result code -1 is paired with the empty data and delivered through onSuccess, not a
            // failure callback, synchronously on the calling thread before the method returns.
            CommonResult<CoverageData> commonResult = new CommonResult<>(-1, data);
            listener.onSuccess(commonResult);
        }
        return data;
    }

    @Override
    public Coverage[] getCoverage(long timeout) {
        Logger.error("NullVSimServiceImpl", "ge tCoverage is not implemented");
        // An empty array, matching the empty coverage lists built by getCoverageAndMultiCountries;
        // timeout is unused.
        return new Coverage[0];
    }

    @Override
    public CellInfo getNetworkInfo2() {
        Logger.error("NullVSimServiceImpl", "getNetworkInfo is not implemented");
        // Returns null, unlike getSlotInfos2 which returns an empty array, so cell info from here
        // needs a null check.
        return null;
    }

    @Override
    public boolean isMultiSimEnabled() {
        Logger.error("NullVSimServiceImpl", "isMultiSimEnabled is not implemented");
        return false;
    }

    @Override
    public boolean checkPayStatusFlag(int payStatus) {
        Logger.error("NullVSimServiceImpl", "checkPayStatus is not implemented");
        return false;
    }

    @Override
    public int getSimMode(int phoneId) {
        Logger.error("NullVSimServiceImpl", "getSimMode is not implemented");
        return -1;
    }

    @Override
    public boolean checkRootDevice() {
        Logger.error("NullVSimServiceImpl", "checkRootDevice is not implemented");
        // Returns false without inspecting the device.
        return false;
    }

    @Override
    public boolean setVSimULOnlyMode(boolean modeULOnly) {
        Logger.error("NullVSimServiceImpl", "setVSimULOnlyMode is not implemented");
        // The flag is discarded, so getVSimULOnlyMode keeps returning the same value whatever is
        // set here.
        return false;
    }

    @Override
    public boolean getVSimULOnlyMode() {
        Logger.error("NullVSimServiceImpl", "getVSimULOnlyMode is not implemented");
        // Returns true, the only boolean query in this class that answers true, so callers see
        // this mode as on.
        return true;
    }

    @Override
    public ServiceParams getServiceParams2(boolean isClearAll) {
        Logger.error("NullVSimServiceImpl", "getServiceParams is not implemented");
        // Builds a fresh ServiceParams on each call; isClearAll has no effect.
        return new ServiceParams();
    }

    @Override
    public int getVSimTypeInSlot() {
        Logger.error("NullVSimServiceImpl", "getVSimTypeInSlot is not implemented");
        // Returns 0, not -1, like getVSimStatusCode.
        return 0;
    }

    @Override
    public Future<Integer> prepareVSim2(String imsi, int category, ResultListener<Integer> listener, long timeout) {
        Logger.error("NullVSimServiceImpl", "prepareVSim is not implemented");
        // Same pattern as exitVSim2, with -1 as the stored result and imsi, category and timeout
        // ignored.
        return new CompletedFuture<>(-1, new WrappedResultListener<>(listener));
    }

    @Override
    public boolean setAllowPrivacy(boolean allow, boolean userChecked) {
        Logger.error("NullVSimServiceImpl", "setAllowPrivacy is not implemented");
        // Neither flag is kept, so nothing about the privacy choice survives the call.
        return false;
    }

    @Override
    public Promise<Boolean> setUserPrivacy(boolean allow, boolean userChecked) {
        // Logged at info rather than error, and includes both flags; for example allow true with
        // userChecked false logs "setUserPrivacy [true, false]".
        Logger.info("NullVSimServiceImpl", (Object) ("setUserPrivacy [" + allow + ", " + userChecked + "]"));
        return Promise.resolved(false);
    }

    @Override
    public Future<CommonResult<List<TopCountry>>> getTopCountries2(boolean isIncludePrepare, ResultListener<CommonResult<List<TopCountry>>> listener, long timeout) {
        Logger.error("NullVSimServiceImpl", "getTopCountries is not implemented");
        // The result is a no-argument CommonResult; the flag and timeout are ignored.
        return new CompletedFuture<>(new CommonResult<>(), new WrappedResultListener<>(listener));
    }

    @Override
    public CommonResult<String> getReportLogs2() {
        Logger.error("NullVSimServiceImpl", "getReportLogs is not implemented");
        return new CommonResult<>();
    }

    @Override
    public boolean isVSimActivate() {
        Logger.error("NullVSimServiceImpl", "isVSimActivate is not implemented");
        return false;
    }

    @Override
    public boolean isVSimMasterNetwork() {
        Logger.error("NullVSimServiceImpl", "isVSimMasterNetwork is not implemented");
        return false;
    }

    @Override
    public boolean isCdmaPhone() {
        Logger.error("NullVSimServiceImpl", "isCdmaPhone is not implemented");
        return false;
    }

    @Override
    public Future<GetOrderRecordsRsp> queryOrderRecord2(String mcc, int pkgStatus, int status, int pageIndex, int pageSize, ResultListener<GetOrderRecordsRsp> listener, long timeOutMs) {
        Logger.error("NullVSimServiceImpl", "queryOrderRecord is not implemented");
        // The stored result is null, so if it reaches onResult the wrapper passes null to
        // onSuccess and handlers must check before dereferencing it.
        return new CompletedFuture<>(null, new WrappedResultListener<>(listener));
    }

    @Override
    public boolean isSupportWCdma2() {
        Logger.error("NullVSimServiceImpl", "isSupportWCdma is not implemented");
        return false;
    }

    @Override
    public Promise<SetArrivalExecuteRsp> setArrivalExecute2(int callerType, String imsi, int intentRegion, String orderId, boolean isExplicitArrival) {
        // Resolves with null without logging, so this call leaves no trace in the log.
        return Promise.resolved(null);
    }

    @Override
    public Promise<Integer> prepareVSimOptions(String imsi, int category, boolean isOpenVsimAlg, int taskProcessStatus, boolean waitISMCoexit) {
        // Also silent, with -1 matching the fallback of prepareVSim2.
        return Promise.resolved(-1);
    }

    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgr() {
        Logger.error("NullVSimServiceImpl", "getLeftTimeCloseForMgr is not implemented");
        // Built from the fixed values 2, 0L and 0L; both long values are zero.
        return new LeftTimeCloseInfo(2, 0L, 0L);
    }

    @Override
    public Future<VSimResponse> cancelBooking2(String tripId, int taskId, String imsi, boolean isVendorInner, int venDorValue, ResultListener<VSimResponse> listener, long timeOutMs) {
        Logger.error("NullVSimServiceImpl", "cancelBooking is not implemented");
        // Same null-result pattern as queryOrderRecord2, so the listener can receive null.
        return new CompletedFuture<>(null, new WrappedResultListener<>(listener));
    }

    @Override
    public Promise<Integer> enableVSim2(boolean changeCardSync, long timeout) {
        Logger.error("NullVSimServiceImpl", "enableVSim is not implemented");
        return Promise.resolved(-1);
    }

    @Override
    public Promise<Integer> enableVSimV2(boolean changeCardSync, int phoneId, String realImsi, String proMcc, String tripId, int geoCategory, long overTimeLimit) {
        Logger.error("NullVSimServiceImpl", "enableVSimV2 is not implemented");
        // Resolves with -1 just like enableVSim2; none of the seven arguments is read.
        return Promise.resolved(-1);
    }

    @Override
    public Promise<Boolean> disableVSim2(long timeout) {
        Logger.error("NullVSimServiceImpl", "disableVSim is not implemented");
        return Promise.resolved(false);
    }

    @Override
    public Timer getTimer2() {
        Logger.error("NullVSimServiceImpl", "getTimer is not implemented");
        // No Timer is created, so callers scheduling work on the result need a null check.
        return null;
    }

    @Override
    public String getMccHardCardFirst() {
        Logger.error("NullVSimServiceImpl", "getMccHardCardFirst is not implemented");
        // This and the two following MCC getters return null rather than an empty string.
        return null;
    }

    @Override
    public String getMccHardFirstOnly() {
        Logger.error("NullVSimServiceImpl", "getMccHardFirstOnly is not implemented");
        return null;
    }

    @Override
    public String getMccSoftCardFirst() {
        Logger.error("NullVSimServiceImpl", "getMccSoftCardFirst is not implemented");
        return null;
    }

    @Override
    public int getCurrentSubCardId() {
        Logger.error("NullVSimServiceImpl", "getCurrentSubCardId is not implemented");
        return -1;
    }

    @Override
    public void clearNotification(int modeType) {
        // The mode type is appended to the message; for example modeType 3 logs "clearNotification
        // is not implemented, event:3".
        Logger.error("NullVSimServiceImpl", "clearNotification is not implemented, "
                + "event:" + modeType);
    }

    @Override
    public Promise<Boolean> setNotificationSwitchStatus(int modeType, int status) {
        // Only status is written to the log; modeType is not printed.
        Logger.error("NullVSimServiceImpl", "setNotificationSwitchStatus is not implemented, "
                + "status:" + status);
        return Promise.resolved(false);
    }

    @Override
    public void setBoughtOrderInfo(String imsi, List<Coverage> orderList) {
        // Neither the imsi nor the list is stored, so a later query cannot see this order
        // information.
        Logger.error("NullVSimServiceImpl", "setBoughtOrderInfo is not implemented");

    }

    @Override
    public Promise<Integer> syncStrategyV2(String imsi,  String mccFromImsi, String iccid, boolean isChangeOrderInfo) {
        Logger.error("NullVSimServiceImpl", "syncStrategyV2 is not implemented");
        // Resolves with -1; the identifiers and the isChangeOrderInfo flag are ignored.
        return Promise.resolved(-1);
    }

    @Override
    public Promise<CommonResult<Products>> getAvailableProducts(int reqContent, String country, boolean isFindClaim) {
        Logger.error("NullVSimServiceImpl", "getAvailableProducts is not implemented");
        // Code -1 with an empty Products object, not null, so callers can inspect the product
        // container directly.
        return Promise.resolved(new CommonResult<>(-1, new Products()));
    }

    @Override
    public Promise<CommonResult<Products>> getTagProducts(int position, boolean shouldClearCache) {
        Logger.error("NullVSimServiceImpl", "getTagProducts is not implement");
        // Same fallback as getAvailableProducts, and shouldClearCache changes nothing.
        return Promise.resolved(new CommonResult<>(-1, new Products()));
    }

    @Override
    public boolean isExperienceCoupon() {
        Logger.error("NullVSimServiceImpl", "isExperienceCoupon is not implemented");
        return false;
    }

    @Override
    public boolean isTryout() {
        Logger.error("NullVSimServiceImpl", "isTryout is not implemented");
        return false;
    }

    @Override
    public VSimInfo getVSimInfo() {
        Logger.error("NullVSimServiceImpl", "getVSimInfo is not implemented");
        // A new VSimInfo on each call, so callers never share or observe mutations across calls.
        return new VSimInfo();
    }

    @Override
    public void updateProductList(String countryName, boolean shouldClearCache) {
        Logger.error("NullVSimServiceImpl", "updateProductList is not implemented");
    }

    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String imsi, String savedContent) {
        Logger.error("NullVSimServiceImpl", "getIntelliScenePopedData is not implemented");
        // Returns null; neither the imsi nor the saved content is consulted.
        return null;
    }

    @Override
    public void clearIntelliScenePopedData() {
        Logger.error("NullVSimServiceImpl", "clearIntelliScenePopedData is not implemented");
    }

    @Override
    public Promise<OpenPopPolicyCacheData> getFaqsData2() {
        // Logs only at debug level, so it is quieter than the error-logging stubs, and resolves
        // with null cache data.
        Logger.debug("NullVSimServiceImpl", "getFaqsData() prepare");
        return Promise.resolved(null);
    }

    @Override
    public DualCardManageInfo getPopStatusWithout2gByMcc(String mcc) {
        Logger.error("NullVSimServiceImpl", "getPopStatusWithout2gByMcc is not implemented");
        return null;
    }

    @Override
    public void setPopStatusWithout2gByMcc(String mcc, int status) {
        Logger.error("NullVSimServiceImpl", "setPopStatusWithout2gByMcc is not implemented");
    }

    @Override
    public Promise<SearchCountryCacheData> updateSearchCountryCache2() {
        Logger.error("NullVSimServiceImpl", "updateSearchCountryCache is not implemented");
        // Resolves with null, so the search-country cache stays empty.
        return Promise.resolved(null);
    }

    @Override
    public void handleCancelOrder2(String orderId) {
        Logger.error("NullVSimServiceImpl", "handleCancelOrder is not implemented");
    }

    @Override
    public boolean isSupportDualIms() {
        Logger.error("NullVSimServiceImpl", "isSupportDualIms is not implemented");
        return false;
    }

    @Override
    public boolean isSupportSwapHardCard() {
        Logger.error("NullVSimServiceImpl", "isSupportSwapHardCard is not implemented");
        return false;
    }

    @Override
    public int swapHardCardSync() {
        Logger.error("NullVSimServiceImpl", "swapHardCardSync is not implemented");
        // Returns -1 as the swap result.
        return -1;
    }

    @Override
    public int getMasterHardCardSubId() {
        Logger.error("NullVSimServiceImpl", "getMasterHardCardSubId is not implemented");
        return -1;
    }

    @Override
    public Promise<CommonResult<Float>> getUsdExchangeRate() {
        Logger.error("NullVSimServiceImpl", "getUsdExchangeRate is not implemented");
        // Resolves with null itself rather than a CommonResult carrying -1 as getAvailableProducts
        // does, so callers must null-check the resolved value before reading a code.
        return Promise.resolved(null);
    }

    @Override
    public int networkConnectFeedback() {
        Logger.error("NullVSimServiceImpl", "networkConnectFeedback is not implemented");
        return -1;
    }

    @Override
    public SystemParameters getSystemParameters() {
        Logger.error("NullVSimServiceImpl", "getSystemParameters is not implemented");
        // Returns null instead of an empty SystemParameters object.
        return null;
    }

    @Override
    public void collectAlipayWhiteList() {
        Logger.error("NullVSimServiceImpl", "collectAlipayWhiteList is not implemented");
    }

    @Override
    public boolean isRenewalState() {
        Logger.error("NullVSimServiceImpl", "isRenewalState is not implemented");
        return false;
    }

    @Override
    public void newUserBeginTrialBeforeDeparture(String imsi, String channelId, String mccFromGps) {
        // The three trial-start methods here only log; none of their identifiers is stored.
        Logger.error("NullVSimServiceImpl", "newUserBeginTrialBeforeDeparture is not implemented");
    }

    @Override
    public void newUserBeginTrialAfterDeparture(String imsi, String mcc) {
        Logger.error("NullVSimServiceImpl", "newUserBeginTrialAfterDeparture is not implemented");
    }

    @Override
    public void newUserBeginTrialFromTravel(String imsi, String mcc) {
        Logger.error("NullVSimServiceImpl", "newUserBeginTrialFromTravel is not implemented");
    }

    @Override
    public NetStatusNotifyInfo getPayTypeLabel2() {
        Logger.error("NullVSimServiceImpl", "getPayTypeLabel() prepare");
        // Logs at error level despite the message wording, and returns null.
        return null;
    }

    @Override
    public Promise<Boolean> getTravelRedTip(boolean shouldClearCache, boolean shouldNotify) {
        Logger.error("NullVSimServiceImpl", "getTravelRedTip is not implemented");
        // Resolves with false; neither flag is read.
        return Promise.resolved(false);
    }

    @Override
    public Promise<Integer> manualSwitch() {
        Logger.error("NullVSimServiceImpl", "manualSwitch is not implemented");
        // Resolves at once with -1.
        return Promise.resolved(-1);
    }

    @Override
    public List<String> lookupList(String content) {
        // Returns null without logging; content is never examined.
        return null;
    }
}
