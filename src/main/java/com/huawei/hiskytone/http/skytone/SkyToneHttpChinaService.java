/*
 * Implements the Skytone request service for the China region by forwarding each interface method
 * to one of the sub-clients held by a shared ServerClients facade (interface04 for most calls,
 * interface01 and interface02 for a few) and returning the server response object unchanged.
 * Synchronous methods call the sub-client directly on the caller's thread. Asynchronous variants
 * wrap a private helper, or another method of this class, in AsyncTasks.callAsync on the facade's
 * executor. The Future variants use the executor's submitWithTimeout with a caller-supplied
 * callback and timeout. Some overloads chain into fuller ones, filling the parameters they lack
 * with null.
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryRsp;
import com.huawei.hiskytone.facade.message.GetTabPageRsp;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.facade.message.GetUsdExchangeRateRsp;
import com.huawei.hiskytone.facade.message.TagsRsp;
import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.facade.message.ArrivalExecuteStatusRsp;
import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.CardExeRecordRsp;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelRsp;
import com.huawei.hiskytone.facade.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.facade.message.PresentCardsRsp;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoRsp;
import com.huawei.hiskytone.facade.message.QueryCouponDetailRsp;
import com.huawei.hiskytone.facade.message.GetMccCityRsp;
import com.huawei.hiskytone.facade.message.GetMccKeywordsRsp;
import com.huawei.hiskytone.facade.message.ServiceStatusRsp;
import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;
import com.huawei.hiskytone.facade.message.FaqsListResponse;
import com.huawei.hiskytone.facade.message.StatusResponse;
import com.huawei.hiskytone.facade.message.OpenTakeCouponResponse;
import com.huawei.hiskytone.facade.message.TakeCouponRsp;
import com.huawei.hiskytone.facade.message.TakeCouponsRsp;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.hms.network.networkkit.api.OperatorConfig;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.concurrent.Future;
import java.util.function.Supplier;

/**
 * 负责网络请求处理
 *
 */
@HubService(group = SkytoneRequestService.class, creator = SkyToneHttpChinaService.Creator.class)
@Flavors({
    // The same class is registered for two China flavors, once plainly and once with supportVSim
    // set to false, so both flavors run this one implementation.
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
public final class SkyToneHttpChinaService implements SkytoneRequestService {

    // Used only by the error log in queryUsdExchangeRate.
    private static final String TAG = "SkyToneHttpChinaServiceImpl";

    // Every method reaches the server through this facade, and every asynchronous method runs on
    // its executor. Because Creator always returns the same object, callers that obtain the
    // service through Creator share one facade and one executor.
    private final ServerClients messageFacade = new ServerClients();

    /**
     * 为HubService提供单例
     */
    public static class Creator implements Supplier<SkyToneHttpChinaService> {
        /**
         * Created eagerly when Creator is first initialized. JVM class initialization guarantees
         * that exactly one instance is built, even under concurrent first access.
         */
        private static final SkyToneHttpChinaService INSTANCE = new SkyToneHttpChinaService();

        @Override
        public SkyToneHttpChinaService get() {
            return INSTANCE;
        }
    }

    @Override
    public SearchResultRsp A(int method, String name, int index,
                                       String service, List<SearchCondition> searchCondition,
                                       int pageSize) {
        // All six arguments pass through in the same order without checks, so a null name or
        // searchCondition reaches the client as given.
        return messageFacade.interface04.searchProducts(method, name, index, service, searchCondition,
            pageSize);
    }

    @Override
    public VSimResponse B(String orderId) {
        // The parameter is called orderId here, but it is forwarded as the single argument of
        // queryByName.
        return messageFacade.interface04.queryByName(orderId);
    }

    @Override
    public VerifyQRCodeRsp C(String deviceNo) {
        return messageFacade.interface04.queryServiceInfo(deviceNo);
    }

    @Override
    public GetOrderRecordsRsp D(
        String realImei,
        int payMode,
        int type,
        int count,
        int flag,
        String imsi,
        String simSn) {
        return messageFacade.interface04.createOrder(realImei, payMode, type, count, flag, imsi, simSn);
    }

    @Override
    public PactListRsp X(List<Integer> ids) {
        // The id list is forwarded as is. An empty or null list is handled, or not, by the client.
        return messageFacade.interface04.queryProductsByIds(ids);
    }

    @Override
    public AsyncTasks<CouponsRsp> Y(int packageId, int icon, int pageSize) {
        // The executor runs queryGroup, which calls o, so this path and the synchronous o end in
        // the same queryPopularLabels call. The values keep their positions across the renamed
        // parameters: Y(5, 1, 20) runs queryGroup(5, 1, 20), then o(5, 1, 20), then
        // queryPopularLabels(5, 1, 20).
        return AsyncTasks.callAsync(() ->
            queryGroup(packageId, icon, pageSize), messageFacade.executor);
    }

    @Override
    public GetMccKeywordsRsp Z(long esimId) {
        return messageFacade.interface04.queryTrafficDetail(esimId);
    }

    @Override
    public StatusResponse a(String realImei, int flags) {
        return messageFacade.interface04.queryProductDetail(realImei, flags);
    }

    @Override
    public AsyncTasks<InvoiceRsp> a0(String orderid, int orderType, boolean isCurrent) {
        // The executor runs queryActivities, which passes orderType and isCurrent to
        // queryOrderList in the same positions.
        return AsyncTasks.callAsync(() ->
            queryActivities(orderid, orderType, isCurrent), messageFacade.executor);
    }

    @Override
    public GetCountryAndCityInfoRsp b(String iccid) {
        return messageFacade.interface04.queryPaymentInfo(iccid);
    }

    @Override
    public OrderInfoRsp2 b0(ProductInfo productInfo) {
        return messageFacade.interface04.queryOrderPay(productInfo);
    }

    @Override
    public OrderPresentCardResponse c(OrderProductData presentCardProductRequest) {
        return messageFacade.interface04.queryPresentCardProduct(presentCardProductRequest);
    }

    @Override
    public RestorableRsp c0(String iccid) {
        return messageFacade.interface04.getPopularLabel(iccid);
    }

    @Override
    public AsyncTasks<OpenTakeCouponResponse> d() {
        // The executor runs queryTariff, which calls e, so the asynchronous and synchronous forms
        // fetch the same queryAgreements response.
        return AsyncTasks.callAsync(() ->
            queryTariff(), messageFacade.executor);
    }

    @Override
    public GetPageBlocksRsp d0(long realImsi, long maxResults, int nextPage,
                                            int status, String realIccid,
                                            String simSn, String chipId, int needLabels) {
        // Delegates to g0 and passes null for its two extra parameters, simIccid and simMcc, so
        // the ten-argument client call is the only one made.
        return g0(realImsi, maxResults, nextPage, status, realIccid, simSn, chipId,
            needLabels, null, null);
    }

    @Override
    public OpenTakeCouponResponse e() {
        return messageFacade.interface04.queryAgreements();
    }

    @Override
    public QueryW3AccountBalanceRsp e0(String realImei, String uid, String language) {
        return messageFacade.interface04.queryW3AccountBalance(realImei, uid, language);
    }

    @Override
    public GetCurrencyInfoRsp f(String realImei) {
        return messageFacade.interface04.queryCardInfo(realImei);
    }

    @Override
    public GetPageBlocksRsp g0(long realImsi, long maxResults, int nextPage,
        int status, String realIccid, String simSn, String chipId, int needLabels, String simIccid,
        String simMcc) {
        // The single point where d0, t and g0 reach queryProductList. For example, t(1L, 10L, 0,
        // 2, "x", "c", 1) becomes d0 with simSn null, then g0 with simIccid and simMcc also null.
        return messageFacade.interface04.queryProductList(realImsi, maxResults, nextPage, status,
            realIccid, simSn, chipId, needLabels, simIccid, simMcc);
    }

    @Override
    public CardExeRecordRsp f0(String realImei) {
        return messageFacade.interface04.queryLabel(realImei);
    }

    @Override
    public ServiceStatusRsp h(int cardStatus) {
        return messageFacade.interface04.queryOrderCount(cardStatus);
    }

    @Override
    public ServiceParamsResponse g(long skuId) {
        // The only method here that uses interface01. All the others use interface04 or
        // interface02.
        return messageFacade.interface01.getServiceParams(skuId);
    }

    @Override
    public GetScenicAreaInfoRsp h0(String unified) {
        return messageFacade.interface04.queryUserLevel(unified);
    }

    @Override
    public AsyncTasks<CommonResult<Float>> E() {
        // The helper runs on the executor, and the executor's own timer enforces a 60000 ms limit,
        // which is 60 seconds.
        return AsyncTasks.callAsyncWithTimeout(() -> queryUsdExchangeRate(), messageFacade.executor,
            messageFacade.executor.getTimer(), 60000L);
    }

    // Static, so it does not use this object. It maps the response into a CommonResult in three
    // ways: a null response gives code -1 with null data; a nonzero server code is copied with
    // null data, so code 3 gives CommonResult(3, null); code 0 gives code 0 with the exchange rate
    // as data.
    private static CommonResult queryUsdExchangeRate() throws Exception {
        CommonResult<Float> usdRet = new CommonResult<>();
        // This goes through SkytoneRequestService.get() to reach the registered service rather than
        // calling S() on this object. Which instance answers therefore depends on the hub
        // registration for the current flavor.
        GetUsdExchangeRateRsp response = SkytoneRequestService.get().S();
        // Logs the null response and reports -1, a code that the success branch below never
        // produces.
        if (response == null) {
            Logger2.error(TAG, "queryUsdExchangeRate rsp is null.");
            return new CommonResult<>(-1, null);
        }

        int code = response.getCode();
        // Any nonzero code is treated as failure, and the response body is not read.
        if (code != 0) {
            return new CommonResult<>(code, null);
        }

        // The success result reuses 0, the same value tested above, so callers can treat code 0 as
        // success on both the server and the result.
        usdRet.setCode(0);
        usdRet.setData(response.getUsdExchangeRate());
        return usdRet;
    }

    // Each private helper gives the matching asynchronous method a single call to run on the
    // executor.
    private ThirdOrderQueryRsp queryThirdOrder2(int page, int pageSize, int orderType) throws Exception{
        return messageFacade.interface04.query3Orders(page, pageSize, orderType);
    }

    @Override
    public AsyncTasks<ThirdOrderQueryRsp> O(
        int page, int pageSize,
        int thirdPartyType) {
        // thirdPartyType is passed to the helper's orderType parameter, which reaches query3Orders
        // in the third position.
        return AsyncTasks.callAsync(() -> queryThirdOrder2(page, pageSize, thirdPartyType),
            messageFacade.executor);
    }

    @Override
    public VSimResponse P(String chipId) {
        return messageFacade.interface04.getStatus(chipId);
    }

    @Override
    public TagsRsp Q(String chipId) {
        return messageFacade.interface04.getTag(chipId);
    }

    @Override
    public AsyncTasks<GetPackagesRsp> i0(String uid, int packagesId) {
        // The executor runs queryPackages, which forwards uid and packagesId unchanged to
        // queryOrderStatus.
        return AsyncTasks.callAsync(() -> queryPackages(uid, packagesId), messageFacade.executor);
    }

    private GetPackagesRsp queryPackages(String uid, int packagesId) throws Exception {
        return messageFacade.interface04.queryOrderStatus(uid, packagesId);
    }

    @Override
    public GetExchangeRateRsp F() {
        return messageFacade.interface04.queryPolicy();
    }

    @Override
    public GetUsdExchangeRateRsp S() {
        // When the hub resolves to this class, this is the synchronous call that
        // queryUsdExchangeRate makes through the hub.
        return messageFacade.interface04.queryUsdExchangeRate();
    }

    @Override
    public VSimResponse T(int status) {
        return messageFacade.interface04.queryById(status);
    }

    @Override
    public PasswordFreePaySignRsp G(int payType) {
        return messageFacade.interface04.queryPasswordFreePaySign(payType);
    }

    @Override
    public TakeCouponRsp U(String orderId, String outTradeNo, String keyword, String startDate,
                                            String endDate, boolean isVirtualCard) {
        // All six values, including the date strings, are forwarded unparsed. Date format checks
        // are left to the client.
        return messageFacade.interface04.queryFullOrder(orderId, outTradeNo, keyword, startDate,
            endDate, isVirtualCard);
    }

    @Override
    public FaqsListResponse V(long eid, List<String> virtual) {
        return messageFacade.interface04.queryPaidOrders(eid, virtual);
    }

    @Override
    public VSimResponse M(String simSn, int privilege, String serial, boolean status, int isCommand) {
        return messageFacade.interface04.queryOrderByType(simSn, privilege, serial, status, isCommand);
    }

    @Override
    public OrderInfoRsp H(String code) {
        return messageFacade.interface04.getOpenPopPolicy(code);
    }

    @Override
    public VSimResponse W(int type, int request, OperatorConfig operatorConfig) {
        return messageFacade.interface04.queryOrderDetailWithData(type, request, operatorConfig);
    }

    @Override
    public AsyncTasks<VSimResponse> J() {
        // The executor runs queryCardInfo. Despite the helper's name, it calls queryLogoutState.
        return AsyncTasks.callAsync(() -> queryCardInfo(), messageFacade.executor);
    }

    private VSimResponse queryCardInfo() throws Exception {
        return messageFacade.interface04.queryLogoutState();
    }

    @Override
    public GetMccCityRsp K() {
        return messageFacade.interface04.queryRecommendList();
    }

    @Override
    public VSimResponse i(String realImei, String simSn, int loseType) {
        return messageFacade.interface04.reportPayResult(realImei, simSn, loseType);
    }

    @Override
    public VSimResponse x(SkytoneRequest skytoneRequest) {
        return messageFacade.interface04.queryByRequest(skytoneRequest);
    }

    @Override
    public CountryListRsp L(long orderId) {
        return messageFacade.interface04.queryOrderPresent(orderId);
    }

    @Override
    public AsyncTasks<OverwriteRsp> v(int bindCode, String targetIccid, int index, String extra,
        boolean enabled) {
        // The executor runs queryOverwrite with all five arguments in the same order.
        return AsyncTasks.callAsync(() -> queryOverwrite(bindCode, targetIccid, index, extra, enabled),
            messageFacade.executor);
    }

    private OverwriteRsp queryOverwrite(int bindCode, String targetIccid, int index, String extra,
        boolean enabled) throws Exception {
        // The call surfaces through the async task of v, not to a direct caller.
        return messageFacade.interface04.queryOrderSign(bindCode, targetIccid, index, extra, enabled);
    }

    @Override
    public CouponsRsp o(int cardStatus, int length, int simMcc) {
        return messageFacade.interface04.queryPopularLabels(cardStatus, length, simMcc);
    }

    private CouponsRsp queryGroup(int cardStatus, int size, int nwMode) throws Exception {
        // Calls the public o instead of the client, so any change to o also changes the results of
        // Y.
        return o(cardStatus, size, nwMode);
    }

    private InvoiceRsp queryActivities(String orderId, int count, boolean begin) throws Exception {
        // orderId, count and begin become the three queryOrderList arguments in that order.
        return  messageFacade.interface04.queryOrderList(orderId, count, begin);
    }

    private OpenTakeCouponResponse queryTariff() throws Exception {
        // Reuses e, so the asynchronous and synchronous forms make the same queryAgreements call.
        return e();
    }

    private GetTabPageRsp queryOrderDetail(String mcc, String balance, String committed, String request, int eventData)
        throws Exception {
        // The five values pass straight to queryMultiPayInfo, with eventData last.
        return messageFacade.interface04.queryMultiPayInfo(mcc, balance, committed, request, eventData);
    }

    @Override
    public AsyncTasks<GetTabPageRsp> I(
        String mcc, String balance, String committed, String request, int event) {
        // The executor runs queryOrderDetail, and event reaches it as eventData.
        return AsyncTasks.callAsync(() -> queryOrderDetail(mcc, balance, committed, request, event), messageFacade.executor);
    }

    @Override
    public VSimResponse j(int needLabels) {
        // One of the two methods that use interface02. The other is r.
        return messageFacade.interface02.getOrderDetail(needLabels);
    }

    private GetProductRsp queryBalance(String imei, String imsiIccid, String isShowPay) throws Exception {
        // The same client call that m makes synchronously. Here it runs on the executor through N.
        return messageFacade.interface04.queryPayResult(imei, imsiIccid, isShowPay);
    }

    @Override
    public Future<GetProductRsp> N(String imei, String imsiIccid, String isShowPay, AbstractThreadPool.Callback<GetProductRsp> callback, long timeout) {
        // The executor submits the task with the caller's callback and timeout. The caller can
        // wait on the returned Future or receive the result through the callback.
        return messageFacade.executor.submitWithTimeout(
            () -> queryBalance(imei, imsiIccid, isShowPay), callback, timeout);
    }

    @Override
    public PresentRsp u(String exitCode, String mapBytes) {
        // Both strings are forwarded unchanged to presentCard. Their contents are not examined
        // here.
        return messageFacade.interface04.presentCard(exitCode, mapBytes);
    }

    @Override
    public GetProductRsp m(final String captchaHash, String extra, String clientId) {
        // The three arguments reach queryPayResult in the same slots as N's imei, imsiIccid and
        // isShowPay, but this form blocks the calling thread.
        return messageFacade.interface04.queryPayResult(captchaHash, extra, clientId);
    }

    @Override
    public Future<VSimResponse> l(String mcc, String oid,
                                                 int size, boolean nonPaywall, String data,
                                                 AbstractThreadPool.Callback<VSimResponse> callback, long timeout) {
        // The lambda reorders size and nonPaywall. This method takes size before nonPaywall, while
        // queryProducts and queryOrderByChannel take nonPaywall first. Swapping the two here would
        // not compile, because one is an int and the other a boolean.
        return messageFacade.executor.submitWithTimeout(
            () -> queryProducts(mcc, oid, nonPaywall, size, data),callback, timeout);
    }

    private VSimResponse queryProducts(String mcc, String oid, boolean nonPaywall, int size, String data)
        throws Exception {
        // Forwards the arguments in the order queryOrderByChannel expects, with nonPaywall before
        // size.
        return messageFacade.interface04.queryOrderByChannel(mcc, oid, nonPaywall, size, data);
    }

    @Override
    public OrderInfoRsp2 k(ProductInfo productInfo) {
        // Uses the same ProductInfo argument type as b0 but calls queryOrderProduct instead of
        // queryOrderPay.
        return messageFacade.interface04.queryOrderProduct(productInfo);
    }

    @Override
    public ArrivalExecuteStatusRsp w(String orderId, boolean password) {
        return messageFacade.interface04.getArrivalExecuteStatus(orderId, password);
    }

    @Override
    public VSimResponse y(String userId, int offerFilePath, boolean supportAllNetwork, int wallType, OrderKind orderKind) {
        // orderKind is forwarded as an OrderKind value to reportOrderKind, without conversion.
        return messageFacade.interface04.reportOrderKind(userId, offerFilePath, supportAllNetwork, wallType, orderKind);
    }

    @Override
    public TakeCouponRsp R(String userId, String mappId, String deviceId, boolean isShowPay) {
        return messageFacade.interface04.queryOrder(userId, mappId, deviceId, isShowPay);
    }

    @Override
    public TakeCouponsRsp takeCoupon(String campaignId, String extendId, String channelId, boolean needLogin) {
        // The only method whose name matches the client call it makes.
        return messageFacade.interface04.takeCoupon(campaignId, extendId, channelId, needLogin);
    }

    @Override
    public VSimResponse p(String goodsRecorded) {
        return messageFacade.interface04.reportUiPushToken(goodsRecorded);
    }

    @Override
    public PresentCardsRsp q(String signsJson) {
        // The JSON string is forwarded unparsed to queryPresentCards.
        return messageFacade.interface04.queryPresentCards(signsJson);
    }

    @Override
    public LoginByCsRsp r(String type, String userId) {
        // Uses interface02, like j. The type and userId strings pass through unchanged.
        return messageFacade.interface02.queryUserInfo(type, userId);
    }

    @Override
    public VSimResponse s(String realImei) {
        return messageFacade.interface04.reportOrder(realImei);
    }

    @Override
    public GetPayTypeLabelRsp n(String mcc) {
        // Calls the client method spelled getPaytypLabel.
        return messageFacade.interface04.getPaytypLabel(mcc);
    }

    @Override
    public GetPageBlocksRsp t(long realImsi, long maxResults, int nextPage,
                                            int status, String realIccid, String chipId, int needLabels) {
        // Passes null for simSn, which d0 then forwards to g0 together with null simIccid and null
        // simMcc.
        return d0(realImsi, maxResults, nextPage, status, realIccid, null, chipId, needLabels);
    }

    @Override
    public QueryCouponDetailRsp z(String code) {
        // The code is forwarded unchanged to queryCouponDetail.
        return messageFacade.interface04.queryCouponDetail(code);
    }
}
