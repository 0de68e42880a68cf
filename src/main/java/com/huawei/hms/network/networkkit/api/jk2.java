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
import com.huawei.hiskytone.facade.message.LabelRsp;
import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.facade.message.PayResultRsp;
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
 * HTTP service of the skytone server: one method a request; the implementation is looked up by region.
 */
public interface jk2 {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static jk2 get() {
        return ServiceLocator.getService(jk2.class);
    }

    SearchResultRsp A(int method, String name, int index, String service, List<SearchCondition> searchCondition, int pageSize);

    VSimResponse B(String orderId);

    GetPayTypeLabelRsp C(String deviceNo);

    GetOrderRecordsRsp D(String realImei, int payMode, int type, int count, int flag, String imsi, String simSn);

    PactListRsp X(List<Integer> ids);

    AsyncTasks<PresentCardsRsp> Y(int packageId, int icon, int pageSize);

    GetMccCityRsp Z(long esimId);

    FaqsListResponse a(String realImei, int flags);

    AsyncTasks<InvoiceRsp> a0(String orderid, int orderType, boolean isCurrent);

    GetCountryAndCityInfoRsp b(String iccid);

    OrderInfoRsp2 b0(ProductInfo productInfo);

    OrderPresentCardResponse c(OrderProductData presentCardProductRequest);

    CouponsRsp c0(String iccid);

    AsyncTasks<StatusResponse> d();

    GetPageBlocksRsp d0(long realImsi, long maxResults, int nextPage, int status, String realIccid, String simSn, String chipId, int needLabels);

    StatusResponse e();

    QueryW3AccountBalanceRsp e0(String realImei, String uid, String language);

    GetScenicAreaInfoRsp f(String realImei);

    GetPageBlocksRsp g0(long realImsi, long maxResults, int nextPage, int status, String realIccid, String simSn, String chipId, int needLabels, String simIccid, String simMcc);

    LabelRsp f0(String realImei);

    GetMccKeywordsRsp h(int cardStatus);

    GetExchangeRateRsp g(long skuId);

    GetCurrencyInfoRsp h0(String unified);

    AsyncTasks<up<Float>> E();

    AsyncTasks<ThirdOrderQueryRsp> O(int page, int pageSize, int thirdPartyType);

    VSimResponse P(String chipId);

    TagsRsp Q(String chipId);

    AsyncTasks<GetPackagesRsp> i0(String uid, int packagesId);

    ServiceStatusRsp F();

    GetUsdExchangeRateRsp S();

    VSimResponse T(int status);

    PasswordFreePaySignRsp G(int payType);

    PayResultRsp U(String orderId, String outTradeNo, String keyword, String startDate, String endDate, boolean isVirtualCard);

    ServiceParamsResponse V(long eid, List<String> virtual);

    VSimResponse M(String simSn, int privilege, String serial, boolean status, int isCommand);

    OrderInfoRsp H(String code);

    VSimResponse W(int type, int request, t53 operatorConfig);

    AsyncTasks<VSimResponse> J();

    QueryCouponDetailRsp K();

    VSimResponse i(String realImei, String simSn, int loseType);

    VSimResponse x(SkytoneRequest skytoneRequest);

    CountryListRsp L(long orderId);

    AsyncTasks<OverwriteRsp> v(int bindCode, String targetIccid, int index, String extra, boolean enabled);

    PresentCardsRsp o(int cardStatus, int length, int simMcc);

    AsyncTasks<GetTabPageRsp> I(String mcc, String balance, String committed, String request, int event);

    VSimResponse j(int needLabels);

    Future<RestorableRsp> N(String imei, String imsiIccid, String isShowPay, AbstractThreadPool.Callback<RestorableRsp> callback, long timeout);

    PresentRsp u(String exitCode, String mapBytes);

    RestorableRsp m(String captchaHash, String extra, String clientId);

    Future<VSimResponse> l(String mcc, String oid, int size, boolean nonPaywall, String data, AbstractThreadPool.Callback<VSimResponse> callback, long timeout);

    OrderInfoRsp2 k(ProductInfo productInfo);

    ArrivalExecuteStatusRsp w(String orderId, boolean password);

    VSimResponse y(String userId, int offerFilePath, boolean supportAllNetwork, int wallType, OrderKind orderKind);

    PayResultRsp R(String userId, String mappId, String deviceId, boolean isShowPay);

    VSimResponse p(String goodsRecorded);

    VerifyQRCodeRsp q(String signsJson);

    LoginByCsRsp r(String type, String userId);

    VSimResponse s(String realImei);

    CardExeRecordRsp n(String mcc);

    GetPageBlocksRsp t(long realImsi, long maxResults, int nextPage, int status, String realIccid, String chipId, int needLabels);

    GetProductRsp z(String code);
}
