/*
 * Declares the VSim service contract, mixing synchronous queries, Promise-returning calls and
 * Future-returning calls that also take a ResultListener and a timeout. The nested
 * WrappedResultListener adapts a caller's ResultListener to ThreadExecutor's OnResultListener. It
 * routes a result to onSuccess and a timeout to onFailure, and skips both when the listener is
 * null. NullVSimService in the same package implements this interface with fixed fallback values.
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
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.Future;

/**
 * Future-returning methods pair the returned Future with a listener and a timeout, so a result can
 * be polled or received through the callback.
 */
public interface VSimService {

    /**
     * NullVSimService resolves this at once with false, so callers must not assume the returned
     * promise means the service is ready.
     */
    Promise<Boolean> init2(Context context);

    void handleBroadcast2(Context context, Intent intent);

    int getVSimStatusCode();

    /**
     * exitVSim
     *
     * @param listener listener
     * @return Future<Boolean>
     */
    Future<Boolean> exitVSim2(ResultListener<Boolean> listener, long timeout);

    /**
     * orderProduct
     *
     * @param data data
     * @param listener listener
     * @return Future<CommonResult < OrderInfo>>
     */
    Future<CommonResult<OrderInfo>> orderProduct2(OrderProductData data, ResultListener<CommonResult<OrderInfo>> listener, long timeout);

    /**
     * get slot infos
     *
     * @return CellInfo[]
     */
    CellInfo[] getSlotInfos2();

    /**
     * NullVSimService returns null from this method, so results need a null check.
     */
    Bundle checkPayStatus2(int paystatus, PayOrderData orderData);

    Promise<Integer> deactivateVSim2(long timeout);

    int getPreserveSlot2();

    /**
     * The parameter is named slotId here and slot in NullVSimService; implementations may rename
     * parameters freely.
     */
    boolean setPreserveSlot2(int slotId);

    /**
     * getCoverage and multicountry
     * @param listener listener
     * @param timeout timeout
     * @return CoverageData
     */
    CoverageData getCoverageAndMultiCountries(ResultListener<CommonResult<CoverageData>> listener, long timeout);

    /**
     * getCoverage
     * @param timeout timeout
     * @return Coverage[]
     */
    Coverage[] getCoverage(long timeout);

    CellInfo getNetworkInfo2();

    boolean isMultiSimEnabled();

    boolean checkPayStatusFlag(int paystatus);

    int getSimMode(int cardId);

    boolean checkRootDevice();

    boolean setVSimULOnlyMode(boolean modeULOnly);

    boolean getVSimULOnlyMode();

    ServiceParams getServiceParams2(boolean isClearAll);

    int getVSimTypeInSlot();

    /**
     * Follows the same listener-plus-timeout pattern as exitVSim2; the listener may be null when
     * only the Future is used.
     */
    Future<Integer> prepareVSim2(String imsi, int category, ResultListener<Integer> listener, long timeout);

    boolean setAllowPrivacy(boolean allow, boolean userChecked);

    Promise<Boolean> setUserPrivacy(boolean allow, boolean userChecked);

    Future<CommonResult<List<TopCountry>>> getTopCountries2(boolean forceUpdate, ResultListener<CommonResult<List<TopCountry>>> listerner, long timeout);

    public CommonResult<String> getReportLogs2();

    boolean isVSimActivate();

    boolean isVSimMasterNetwork();

    boolean isCdmaPhone();

    Future<GetOrderRecordsRsp> queryOrderRecord2(String mcc, int pkgStatus, int status, int pageIndex, int pageSize, ResultListener<GetOrderRecordsRsp> listener, long timeout);

    boolean isSupportWCdma2();

    /**
     * NullVSimService resolves this with null and writes no log.
     */
    Promise<SetArrivalExecuteRsp> setArrivalExecute2(int callerType, String imsi, int intentRegion, String orderId, boolean isExplicitArrival);

    Promise<Integer> prepareVSimOptions(String imsi, int category, boolean isOpenVsimAlg, int taskProcessStatus, boolean waitISMCoexit);

    LeftTimeCloseInfo getLeftTimeCloseForMgr();

    /**
     * The listener type carries a VSimResponse, which the null implementation sets to null.
     */
    Future<VSimResponse> cancelBooking2(String tripId, int taskId, String imsi, boolean isVendorInner, int venDorValue,
                                       ResultListener<VSimResponse> listener, long timeOutMs);

    Promise<Integer> enableVSim2(boolean changeCardSync, long timeout);

    /**
     * @param changeCardSync changeCardSync
     * @param phoneId phoneId
     * @param realImsi realImsi
     * @param proMcc proMcc
     * @param tripId tripId
     * @param geoCategory geoCategory
     * @param overTimeLimit overTimeLimit
     * @return Promise<Integer>
     */
    Promise<Integer> enableVSimV2(boolean changeCardSync, int phoneId, String realImsi, String proMcc, String tripId,
                                    int geoCategory, long overTimeLimit);

    /**
     * Resolves with a Boolean, whereas enableVSim2 resolves with an Integer code.
     */
    Promise<Boolean> disableVSim2(long timeout);

    /**
     * get timer
     *
     * @return Timer
     */
    Timer getTimer2();

    String getMccHardCardFirst();

    String getMccHardFirstOnly();

    String getMccSoftCardFirst();

    int getCurrentSubCardId();

    void clearNotification(int modeType);

    Promise<Boolean> setNotificationSwitchStatus(int modeType, int status);

    void setBoughtOrderInfo(String mcc, List<Coverage> orderList);

    Promise<Integer> syncStrategyV2(String mccFromImsi, String imsi, String iccid, boolean isChangeOrderInfo);

    Promise<CommonResult<Products>> getAvailableProducts(int reqType, String mcc, boolean hasClaim);

    /**
     * The null implementation answers with result code -1 and an empty Products object.
     */
    Promise<CommonResult<Products>> getTagProducts(int tag, boolean shouldClearCache);

    boolean isExperienceCoupon();

    boolean isTryout();

    VSimInfo getVSimInfo();

    void updateProductList(String mcc, boolean hasClaim);

    IntelliScenePopedData getIntelliScenePopedData(String mcc, String mccPopContent);

    void clearIntelliScenePopedData();

    /**
     * Still declared deprecated, so new callers should avoid it; the null implementation resolves
     * it with null.
     */
    @Deprecated
    Promise<OpenPopPolicyCacheData> getFaqsData2();

    DualCardManageInfo getPopStatusWithout2gByMcc(String mcc);

    void setPopStatusWithout2gByMcc(String mcc, int status);

    Promise<SearchCountryCacheData> updateSearchCountryCache2();

    void handleCancelOrder2(String message);

    boolean isSupportDualIms();

    boolean isSupportSwapHardCard();

    int swapHardCardSync();

    int getMasterHardCardSubId();

    /**
     * The null implementation resolves this with null rather than a CommonResult, unlike the
     * product queries.
     */
    Promise<CommonResult<Float>> getUsdExchangeRate();

    int networkConnectFeedback();

    SystemParameters getSystemParameters();

    void collectAlipayWhiteList();

    boolean isRenewalState();

    void newUserBeginTrialBeforeDeparture(String channelId, String mccFromGps, String imsi);

    void newUserBeginTrialAfterDeparture(String applyRegionCode, String currentImsi);

    void newUserBeginTrialFromTravel(String applyRegionCode, String currentImsi);

    NetStatusNotifyInfo getPayTypeLabel2();

    // 出行页面get红点
    Promise<Boolean> getTravelRedTip(boolean shouldClearcache, boolean shouldNotify);

    Promise<Integer> manualSwitch();

    /**
     * NullVSimService returns null for any content.
     */
    List<String> lookupList(String content);

    /**
     * Forwards executor results to an optional ResultListener.
     */
    public static final class WrappedResultListener<T> implements ThreadExecutor.OnResultListener<T> {

        /**
         * The caller's listener, which may be null; the callbacks below then do nothing.
         */
        private final ResultListener<T> listener;

        /**
         * Protected, yet NullVSimService builds it directly because it sits in the same package.
         */
        protected WrappedResultListener(ResultListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(T data) {
            // The null check lets callers wrap whatever listener they received without checking it
            // first.
            if (listener != null) {
                listener.onSuccess(data);
            }
        }

        @Override
        public void onTimeout() {
            // A timeout becomes onFailure, which takes no argument here, so no timeout detail
            // reaches the listener.
            if (listener != null) {
                listener.onFailure();
            }
        }
    }
}
