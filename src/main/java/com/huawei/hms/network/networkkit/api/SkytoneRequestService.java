/*
 * Gives every skytone request two entry points: a one- or two-letter abstract method that the
 * implementation supplies, and a default method under the SkytoneFacade name that only forwards to
 * it. Forwarding keeps the argument order and adds no checks, conversions or error handling, so
 * nulls, timeouts and failures behave exactly as the short method makes them. Callers get the
 * implementation through get() and may then use either name.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.facade.message.ArrivalExecuteStatusRsp;
import com.huawei.hiskytone.facade.message.CardExeRecordRsp;
import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.facade.message.FaqsListResponse;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hiskytone.facade.message.GetMccCityRsp;
import com.huawei.hiskytone.facade.message.GetMccKeywordsRsp;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelRsp;
import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoRsp;
import com.huawei.hiskytone.facade.message.GetTabPageRsp;
import com.huawei.hiskytone.facade.message.GetUsdExchangeRateRsp;
import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hiskytone.facade.message.OpenTakeCouponResponse;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.facade.message.PresentCardsRsp;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.facade.message.QueryCouponDetailRsp;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;
import com.huawei.hiskytone.facade.message.ServiceStatusRsp;
import com.huawei.hiskytone.facade.message.StatusResponse;
import com.huawei.hiskytone.facade.message.TagsRsp;
import com.huawei.hiskytone.facade.message.TakeCouponRsp;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.facade.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.concurrent.Future;

/**
 * HTTP service of the skytone server under its short method names: one method a request; the
 * implementation is looked up by region. SkytoneFacade names the same requests; each of its methods
 * here passes its arguments on to the short-named one in the same place of the list.
 */
public interface SkytoneRequestService extends SkytoneFacade {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static SkytoneRequestService get() {
        // Nothing is cached in this interface; each call asks ServiceLocator again.
        return ServiceLocator.getService(SkytoneRequestService.class);
    }

    SearchResultRsp A(int method, String name, int index, String service, List<SearchCondition> searchCondition, int pageSize);

    VSimResponse B(String orderId);

    VerifyQRCodeRsp C(String deviceNo);

    GetOrderRecordsRsp D(String realImei, int payMode, int type, int count, int flag, String imsi, String simSn);

    AsyncTasks<CommonResult<Float>> E();

    GetExchangeRateRsp F();

    PasswordFreePaySignRsp G(int payType);

    OrderInfoRsp H(String code);

    AsyncTasks<GetTabPageRsp> I(String mcc, String balance, String committed, String request, int event);

    AsyncTasks<VSimResponse> J();

    GetMccCityRsp K();

    CountryListRsp L(long orderId);

    VSimResponse M(String simSn, int privilege, String serial, boolean status, int isCommand);

    Future<GetProductRsp> N(String imei, String imsiIccid, String isShowPay, AbstractThreadPool.Callback<GetProductRsp> callback, long timeout);

    AsyncTasks<ThirdOrderQueryRsp> O(int page, int pageSize, int thirdPartyType);

    VSimResponse P(String chipId);

    TagsRsp Q(String chipId);

    TakeCouponRsp R(String userId, String mappId, String deviceId, boolean isShowPay);

    GetUsdExchangeRateRsp S();

    VSimResponse T(int status);

    TakeCouponRsp U(String orderId, String outTradeNo, String keyword, String startDate, String endDate, boolean isVirtualCard);

    FaqsListResponse V(long eid, List<String> virtual);

    VSimResponse W(int type, int request, OperatorConfig operatorConfig);

    PactListRsp X(List<Integer> ids);

    AsyncTasks<CouponsRsp> Y(int packageId, int icon, int pageSize);

    GetMccKeywordsRsp Z(long esimId);

    StatusResponse a(String realImei, int flags);

    AsyncTasks<InvoiceRsp> a0(String orderid, int orderType, boolean isCurrent);

    GetCountryAndCityInfoRsp b(String iccid);

    OrderInfoRsp2 b0(ProductInfo productInfo);

    OrderPresentCardResponse c(OrderProductData presentCardProductRequest);

    RestorableRsp c0(String iccid);

    AsyncTasks<OpenTakeCouponResponse> d();

    GetPageBlocksRsp d0(long realImsi, long maxResults, int nextPage, int status, String realIccid, String simSn, String chipId, int needLabels);

    OpenTakeCouponResponse e();

    QueryW3AccountBalanceRsp e0(String realImei, String uid, String language);

    GetCurrencyInfoRsp f(String realImei);

    CardExeRecordRsp f0(String realImei);

    ServiceParamsResponse g(long skuId);

    GetPageBlocksRsp g0(long realImsi, long maxResults, int nextPage, int status, String realIccid, String simSn, String chipId, int needLabels, String simIccid, String simMcc);

    ServiceStatusRsp h(int cardStatus);

    GetScenicAreaInfoRsp h0(String unified);

    VSimResponse i(String realImei, String simSn, int loseType);

    AsyncTasks<GetPackagesRsp> i0(String uid, int packagesId);

    VSimResponse j(int needLabels);

    OrderInfoRsp2 k(ProductInfo productInfo);

    Future<VSimResponse> l(String mcc, String oid, int size, boolean nonPaywall, String data, AbstractThreadPool.Callback<VSimResponse> callback, long timeout);

    GetProductRsp m(String captchaHash, String extra, String clientId);

    GetPayTypeLabelRsp n(String mcc);

    CouponsRsp o(int cardStatus, int length, int simMcc);

    VSimResponse p(String goodsRecorded);

    PresentCardsRsp q(String signsJson);

    LoginByCsRsp r(String type, String userId);

    VSimResponse s(String realImei);

    GetPageBlocksRsp t(long realImsi, long maxResults, int nextPage, int status, String realIccid, String chipId, int needLabels);

    PresentRsp u(String exitCode, String mapBytes);

    AsyncTasks<OverwriteRsp> v(int bindCode, String targetIccid, int index, String extra, boolean enabled);

    ArrivalExecuteStatusRsp w(String orderId, boolean password);

    VSimResponse x(SkytoneRequest skytoneRequest);

    VSimResponse y(String userId, int offerFilePath, boolean supportAllNetwork, int wallType, OrderKind orderKind);

    QueryCouponDetailRsp z(String code);

    @Override
    default SearchResultRsp search(int searchType, String keyword, int pageIndex, String mcc, List<SearchCondition> conditions, int pageSize) {
        // Arguments keep their order: searchType fills A's method, keyword its name, pageIndex its
        // index and mcc its service, and the call stays synchronous.
        return A(searchType, keyword, pageIndex, mcc, conditions, pageSize);
    }

    @Override
    default VSimResponse deleteRecord(String orderId) {
        // Forwards orderId unchanged to B and returns B's VSimResponse as it is, null included.
        return B(orderId);
    }

    @Override
    default GetCurrencyInfoRsp getCurrencyInfo(String currency) {
        // Goes to lowercase f, not uppercase F: the currency string fills f's realImei parameter.
        return f(currency);
    }

    @Override
    default GetOrderRecordsRsp createOrder(String mcc, int type, int scene, int pageIndex, int pageSize, String countryId, String extData) {
        // All seven arguments pass to D in order, so mcc lands in realImei and extData in simSn.
        return D(mcc, type, scene, pageIndex, pageSize, countryId, extData);
    }

    @Override
    default AsyncTasks<CommonResult<Float>> getExchangeRates() {
        // Returns E's task without waiting on it; the float result arrives only through that task.
        return E();
    }

    @Override
    default GetExchangeRateRsp getExchangeRate() {
        // Takes no arguments and returns F's response directly, without a task.
        return F();
    }

    @Override
    default PasswordFreePaySignRsp getPasswordFreePaySign(int orderId) {
        // The int named orderId here becomes G's payType; nothing converts or checks it.
        return G(orderId);
    }

    @Override
    default OrderInfoRsp getCountryAndCityInfo(String mcc) {
        // Goes to uppercase H, whose single parameter is code; lowercase h is reached by
        // getServiceStatus instead.
        return H(mcc);
    }

    @Override
    default AsyncTasks<GetTabPageRsp> queryProductPrice(String productId, String featureId, String assistedId, String payChannel, int subscriptionType) {
        // Five arguments in order: productId goes to mcc, featureId to balance, and
        // subscriptionType to I's event.
        return I(productId, featureId, assistedId, payChannel, subscriptionType);
    }

    @Override
    default AsyncTasks<VSimResponse> getVSimStatusAsync() {
        // Hands back J's asynchronous task unchanged; no argument is passed.
        return J();
    }

    @Override
    default GetMccCityRsp getMccCity() {
        // Takes no arguments and returns K's city response directly.
        return K();
    }

    @Override
    default CountryListRsp getOrderStatus(long orderId) {
        // The long orderId passes to L unchanged, with no narrowing.
        return L(orderId);
    }

    @Override
    default VSimResponse submitApply(String mcc, int locationId, String address, boolean isGetLocationFailed, int score) {
        // Order is kept across the types: isGetLocationFailed fills M's boolean status and score
        // fills isCommand.
        return M(mcc, locationId, address, isGetLocationFailed, score);
    }

    @Override
    default Future<GetProductRsp> getProductAsync(String productId, String featureId, String assistedId, AbstractThreadPool.Callback<GetProductRsp> callback, long timeoutMillis) {
        // callback and timeoutMillis reach N unchanged, so the Future and the callback behave
        // entirely as N makes them.
        return N(productId, featureId, assistedId, callback, timeoutMillis);
    }

    @Override
    default AsyncTasks<ThirdOrderQueryRsp> queryThirdOrder(int packageOrderId, int productType, int status) {
        // Three ints in order: packageOrderId goes to page, productType to pageSize and status to
        // thirdPartyType.
        return O(packageOrderId, productType, status);
    }

    @Override
    default VSimResponse getStatusDetail(String service) {
        // Goes to lowercase p with the service string; uppercase P is reached only through
        // queryOrderDetail.
        return p(service);
    }

    @Override
    default TagsRsp getTags(String type) {
        // The type string fills Q's chipId parameter.
        return Q(type);
    }

    @Override
    default TakeCouponRsp queryPayStatus(String orderId, String payChannel, String orderType, boolean autoCancelToClientPay) {
        // Four arguments in order; autoCancelToClientPay becomes R's isShowPay.
        return R(orderId, payChannel, orderType, autoCancelToClientPay);
    }

    @Override
    default GetUsdExchangeRateRsp getUsdExchangeRate() {
        // Takes no arguments and returns S's response directly.
        return S();
    }

    @Override
    default VSimResponse getTryoutInfo(int productType) {
        // productType passes to T as its status.
        return T(productType);
    }

    @Override
    default TakeCouponRsp queryPayResult(String orderId, String convertOrderId, String giftCode, String extData, String payChannel, boolean needGetInvoice) {
        // Six arguments keep their order, ending with needGetInvoice in U's isVirtualCard.
        return U(orderId, convertOrderId, giftCode, extData, payChannel, needGetInvoice);
    }

    @Override
    default FaqsListResponse getFaqsList(long areaId, List<String> ids) {
        // areaId becomes V's eid, and the ids list is passed as the same list object, not a copy.
        return V(areaId, ids);
    }

    @Override
    default VSimResponse updateRecord(int suggestion, int languageValue, OperatorConfig operatorConfig) {
        // Two ints and the OperatorConfig keep their order into W.
        return W(suggestion, languageValue, operatorConfig);
    }

    @Override
    default PactListRsp queryPackagesByIds(List<Integer> packageOrderIds) {
        // The id list passes to X as the same object, without copying.
        return X(packageOrderIds);
    }

    @Override
    default AsyncTasks<CouponsRsp> getPresentList(int display, int index, int haveOverseas) {
        // display, index and haveOverseas go to Y in order as packageId, icon and pageSize, and
        // the task is returned.
        return Y(display, index, haveOverseas);
    }

    @Override
    default GetMccKeywordsRsp getOrderInfo(long orderId) {
        // The long orderId becomes Z's esimId.
        return Z(orderId);
    }

    @Override
    default StatusResponse getArrivalExecuteStatus(String orderId, int status) {
        // orderId and status become a's realImei and flags.
        return a(orderId, status);
    }

    @Override
    default AsyncTasks<InvoiceRsp> queryCountryList(String group, int index, boolean unset) {
        // Returns a0's invoice task; group, index and unset map to orderid, orderType and
        // isCurrent.
        return a0(group, index, unset);
    }

    @Override
    default GetCountryAndCityInfoRsp queryAccountInfo(String accountId) {
        // accountId fills b's iccid parameter.
        return b(accountId);
    }

    @Override
    default OrderInfoRsp2 convertRequestSync(ProductInfo productInfo) {
        // convertRequestSync reaches b0 while convertRequest reaches k; both take a ProductInfo
        // and return an OrderInfoRsp2.
        return b0(productInfo);
    }

    @Override
    default OrderPresentCardResponse sendRequest(OrderProductData request) {
        // The order request object passes to c unchanged.
        return c(request);
    }

    @Override
    default RestorableRsp getCardExeRecord(String orderId) {
        // Shares c0 with queryRestorable, so both names make the same call with the order id.
        return c0(orderId);
    }

    @Override
    default AsyncTasks<OpenTakeCouponResponse> getOpenTakeCouponAsync() {
        // The asynchronous form goes through d; getOpenTakeCoupon reaches e and returns the
        // response directly.
        return d();
    }

    @Override
    default GetPageBlocksRsp queryOrderPage(long index, long size, int productType, int payType, String countryId, String cityId, String searchKey, int needFeedback) {
        // Eight arguments go in order to d0; queryOrderList adds two more and reaches g0 instead.
        return d0(index, size, productType, payType, countryId, cityId, searchKey, needFeedback);
    }

    @Override
    default OpenTakeCouponResponse getOpenTakeCoupon() {
        // Takes no arguments and returns e's response directly, with no task.
        return e();
    }

    @Override
    default QueryW3AccountBalanceRsp queryW3Balance(String customAddress, String startTime, String endTime) {
        // Three strings in order become e0's realImei, uid and language.
        return e0(customAddress, startTime, endTime);
    }

    @Override
    default GetScenicAreaInfoRsp getScenicAreaInfo(String mcc) {
        // mcc fills h0's unified parameter.
        return h0(mcc);
    }

    @Override
    default CardExeRecordRsp getProfile(String nickName) {
        // nickName fills f0's realImei parameter.
        return f0(nickName);
    }

    @Override
    default ServiceParamsResponse getServiceParams(long modifiedStamp) {
        // The long stamp passes to g as its skuId.
        return g(modifiedStamp);
    }

    @Override
    default GetPageBlocksRsp queryOrderList(long index, long size, int productType, int payType, String countryId, String cityId, String searchKey, int needFeedback, String orderType, String receivePackageType) {
        // Ten arguments in order; orderType and receivePackageType become g0's simIccid and
        // simMcc.
        return g0(index, size, productType, payType, countryId, cityId, searchKey, needFeedback, orderType, receivePackageType);
    }

    @Override
    default ServiceStatusRsp getServiceStatus(int index) {
        // index becomes h's cardStatus.
        return h(index);
    }

    @Override
    default PresentCardsRsp getSimInfo(String simOperator) {
        // simOperator fills q's signsJson parameter.
        return q(simOperator);
    }

    @Override
    default VSimResponse updateStatus(String state, String province, int count) {
        // state, province and count map to i's realImei, simSn and loseType.
        return i(state, province, count);
    }

    @Override
    default AsyncTasks<GetPackagesRsp> getPackagesAsync(String mcc, int needLocation) {
        // Returns i0's task; mcc and needLocation become uid and packagesId.
        return i0(mcc, needLocation);
    }

    @Override
    default VSimResponse queryTryout(int type) {
        // type passes to j as needLabels.
        return j(type);
    }

    @Override
    default OrderInfoRsp2 convertRequest(ProductInfo productInfo) {
        // Like convertRequestSync, but this name reaches k, not b0.
        return k(productInfo);
    }

    @Override
    default Future<VSimResponse> submitAsync(String orderId, String mcc, int remind, boolean notice, String location, AbstractThreadPool.Callback<VSimResponse> callback, long timeoutMillis) {
        // Seven arguments go in order to l, with callback and timeoutMillis last and unchanged.
        return l(orderId, mcc, remind, notice, location, callback, timeoutMillis);
    }

    @Override
    default GetProductRsp getProduct(String productId, String featureId, String assistedId) {
        // Three strings go in order to m as captchaHash, extra and clientId.
        return m(productId, featureId, assistedId);
    }

    @Override
    default GetPayTypeLabelRsp getPayTypeLabel(String orderId) {
        // orderId fills n's mcc parameter.
        return n(orderId);
    }

    @Override
    default CouponsRsp queryOverseasList(int display, int index, int haveOverseas) {
        // Same three ints as getPresentList, but passed synchronously to o as cardStatus, length
        // and simMcc rather than to Y's task.
        return o(display, index, haveOverseas);
    }

    @Override
    default VSimResponse queryOrderDetail(String orderId) {
        // Reaches uppercase P with orderId as its chipId.
        return P(orderId);
    }

    @Override
    default RestorableRsp queryRestorable(String orderId) {
        // Same call as getCardExeRecord: both pass the order id to c0.
        return c0(orderId);
    }

    @Override
    default LoginByCsRsp loginByCs(String payType, String deviceType) {
        // payType and deviceType become r's type and userId.
        return r(payType, deviceType);
    }

    @Override
    default VSimResponse cancelOrder(String orderId) {
        // orderId fills s's realImei parameter.
        return s(orderId);
    }

    @Override
    default GetPageBlocksRsp queryTradeList(long index, long size, int category, int pageSize, String phone, String flag, int sort) {
        // Seven arguments go in order to t, so sort ends up in needLabels.
        return t(index, size, category, pageSize, phone, flag, sort);
    }

    @Override
    default PresentRsp getPresentInfo(String extData, String type) {
        // extData and type become u's exitCode and mapBytes.
        return u(extData, type);
    }

    @Override
    default AsyncTasks<OverwriteRsp> getRoamingPlans(int packageId, String orderId, int mileRecordStatus, String custAddr, boolean isQueryPay) {
        // Returns v's task; the five arguments keep their order, with isQueryPay becoming enabled.
        return v(packageId, orderId, mileRecordStatus, custAddr, isQueryPay);
    }

    @Override
    default ArrivalExecuteStatusRsp getConsentInfo(String photoBase64, boolean convertSeamlessOrderId) {
        // photoBase64 and convertSeamlessOrderId become w's orderId and password.
        return w(photoBase64, convertSeamlessOrderId);
    }

    @Override
    default VSimResponse submitRequest(SkytoneRequest request) {
        // The request object passes to x unchanged.
        return x(request);
    }

    @Override
    default VSimResponse getOrderDetail(String service, int status, boolean longitude, int page, OrderKind orderKind) {
        // Five arguments in order; longitude, a boolean here, fills y's supportAllNetwork.
        return y(service, status, longitude, page, orderKind);
    }

    @Override
    default QueryCouponDetailRsp queryCouponDetail(String couponId) {
        // couponId fills z's code parameter.
        return z(couponId);
    }
}
