/*
 * Client for server interface 04: every method builds one request message from its arguments and
 * returns whatever the inherited sendRequest of VSimServerInterface gives back for that message
 * and the response class to parse into. The class keeps no state of its own beyond the server
 * string handed to the constructor and the log tag, and no method here depends on another being
 * called first. Some methods adjust the request before sending it, either turning the aid flag off
 * or copying a caller boolean into the auth-required flag. Three methods that take an order or
 * product object return null without sending when that object is null, and several log their entry
 * first.
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.facade.message.ApplyInvoiceReq;
import com.huawei.hiskytone.facade.message.BaseVSimRequest;
import com.huawei.hiskytone.facade.message.CancelBookingReq;
import com.huawei.hiskytone.facade.message.CardExeRecordRsp;
import com.huawei.hiskytone.facade.message.CardExecuteRecordsRequest;
import com.huawei.hiskytone.facade.message.ArrivalExecuteStatusRsp;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.facade.message.ClaimPresentCardReq;
import com.huawei.hiskytone.facade.message.DeletePactReq;
import com.huawei.hiskytone.facade.message.DownloadInvoiceReq;
import com.huawei.hiskytone.facade.message.ExecuteBookingReq;
import com.huawei.hiskytone.facade.message.FaqsListResponse;
import com.huawei.hiskytone.facade.message.FollowImPublicUserReq;
import com.huawei.hiskytone.facade.message.GetArrivalExecuteStatusReq;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoReq;
import com.huawei.hiskytone.facade.message.GetCountryAndCityInfoRsp;
import com.huawei.hiskytone.facade.message.GetCouponsReq;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoReq;
import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hiskytone.facade.message.GetDestByOrderReq;
import com.huawei.hiskytone.facade.message.GetExchangeRateReq;
import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hiskytone.facade.message.GetFaqsRequest;
import com.huawei.hiskytone.facade.message.GetMccCityRsp;
import com.huawei.hiskytone.facade.message.GetMccKeywordsReq;
import com.huawei.hiskytone.facade.message.GetMccKeywordsRsp;
import com.huawei.hiskytone.facade.message.GetOpenCouponRequest;
import com.huawei.hiskytone.facade.message.GetOpenPopPolicyReq;
import com.huawei.hiskytone.facade.message.GetOrderRecordsReq;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.facade.message.GetPackagesReq;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.facade.message.GetPageBlocksReq;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.facade.message.GetPasswordFreePactsReq;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelReq;
import com.huawei.hiskytone.facade.message.GetPayTypeLabelRsp;
import com.huawei.hiskytone.facade.message.GetPresentCardsReq;
import com.huawei.hiskytone.facade.message.GetProductReq;
import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoReq;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoRsp;
import com.huawei.hiskytone.facade.message.GetSxyOrderPayStatusRequest;
import com.huawei.hiskytone.facade.message.GetTabPageRequest;
import com.huawei.hiskytone.facade.message.GetTabPageRsp;
import com.huawei.hiskytone.facade.message.GetTopListReq;
import com.huawei.hiskytone.facade.message.GetUsdExchangeRateReq;
import com.huawei.hiskytone.facade.message.GetUsdExchangeRateRsp;
import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.OpenTakeCouponResponse;
import com.huawei.hiskytone.facade.message.OperateUserServiceReq;
import com.huawei.hiskytone.facade.message.OrderInfoRsp;
import com.huawei.hiskytone.facade.message.OrderInfoRsp2;
import com.huawei.hiskytone.facade.message.OrderPresentCardReq;
import com.huawei.hiskytone.facade.message.OrderPresentCardResponse;
import com.huawei.hiskytone.facade.message.OrderProductReq;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.PasswordFreePayReq;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignReq;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.facade.message.PopularTagsReq;
import com.huawei.hiskytone.facade.message.PresentCardsRsp;
import com.huawei.hiskytone.facade.message.PresentReq;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.facade.message.QueryCouponDetailReq;
import com.huawei.hiskytone.facade.message.QueryCouponDetailRsp;
import com.huawei.hiskytone.facade.message.QueryUserServiceReq;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceReq;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.facade.message.RefundRequest;
import com.huawei.hiskytone.facade.message.ReportPayResultRequest;
import com.huawei.hiskytone.facade.message.ReportUiPushTokenRequest;
import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.facade.message.SearchReq;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.facade.message.SetArrivalExecuteReq;
import com.huawei.hiskytone.facade.message.ServiceStatusRsp;
import com.huawei.hiskytone.facade.message.StatusResponse;
import com.huawei.hiskytone.facade.message.TagsReq;
import com.huawei.hiskytone.facade.message.TagsRsp;
import com.huawei.hiskytone.facade.message.TakeCouponReq;
import com.huawei.hiskytone.facade.message.TakeCouponRsp;
import com.huawei.hiskytone.facade.message.TakeCouponsRsp;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryReq;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryRsp;
import com.huawei.hiskytone.facade.message.UpLoadFileReq;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.facade.message.VerifyQRCodeReq;
import com.huawei.hiskytone.facade.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hms.network.networkkit.api.OperatorConfig;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * 天际通服务器接口类04
 */
public class ServerInterface04Client extends VSimServerInterface {
    /**
     * Log tag used by every Logger2 call in this class, including the null-argument errors.
     */
    private static final String TAG = "ServerInterface04";

    /**
     * The server string goes straight to VSimServerInterface; ServerClients passes the fourth
     * entry of its URL list here.
     */
    public ServerInterface04Client(String server) {
        super(server);
    }

    /**
     * Sends a FollowImPublicUserReq built with no arguments; the reply is parsed as a plain
     * VSimResponse.
     */
    public VSimResponse queryLogoutState() {
        return sendRequest(new FollowImPublicUserReq(), VSimResponse.class);
    }

    // 异步获取可用性查询结果
    protected ArrivalExecuteStatusRsp getArrivalExecuteStatus(String requestId, boolean authRequired) {
        // The caller's authRequired is copied onto the request before it is handed to sendRequest;
        // queryOrderSign, queryOrderByChannel, queryOrderByType and queryOrderList follow the same
        // pattern.
        BaseVSimRequest request = new GetArrivalExecuteStatusReq(requestId);
        request.setAuthRequired(authRequired);
        return sendRequest(request, ArrivalExecuteStatusRsp.class);
    }

    /**
     * Wraps showOrderId in a CardExecuteRecordsRequest and parses the reply as CardExeRecordRsp.
     */
    protected CardExeRecordRsp queryLabel(String showOrderId) {
        return sendRequest(new CardExecuteRecordsRequest(showOrderId), CardExeRecordRsp.class);
    }

    // 获取国家~城市列表+ 城市-业务列表信息
    public GetCountryAndCityInfoRsp queryPaymentInfo(String hver) {
        // Only the hver string goes into the request; queryCardInfo, getPaytypLabel and
        // queryUserLevel use the same single-hver pattern with their own request types.
        return sendRequest(new GetCountryAndCityInfoReq(hver), GetCountryAndCityInfoRsp.class);
    }

    // 热门优惠券查询接口
    protected CouponsRsp queryPopularLabels(int pageNo, int pageSize, int reqType) {
        return sendRequest(new GetCouponsReq(pageNo, pageSize, reqType), CouponsRsp.class);
    }

    public GetCurrencyInfoRsp queryCardInfo(String hver) {
        return sendRequest(new GetCurrencyInfoReq(hver), GetCurrencyInfoRsp.class);
    }

    // 天际通推荐目的地
    public GetMccCityRsp queryRecommendList() {
        // Takes no input: GetDestByOrderReq is built empty and the reply is a GetMccCityRsp.
        return sendRequest(new GetDestByOrderReq(), GetMccCityRsp.class);
    }

    // 获取汇率
    public GetExchangeRateRsp queryPolicy() {
        // GetExchangeRateReq carries no arguments; queryUsdExchangeRate uses the separate
        // GetUsdExchangeRateReq and GetUsdExchangeRateRsp types.
        return sendRequest(new GetExchangeRateReq(), GetExchangeRateRsp.class);
    }

    /**
     * Builds a GetFaqsRequest from the time and list, then turns the aid flag off before sending;
     * queryPresentCards and queryPayResult do the same, and no other method here touches that
     * flag.
     */
    protected FaqsListResponse queryPaidOrders(long time, List<String> list) {
        BaseVSimRequest request = new GetFaqsRequest(time, list);
        request.setAidEnabled(false);
        return sendRequest(request, FaqsListResponse.class);
    }

    /**
     * GetOpenCouponRequest is sent with no arguments and parsed as OpenTakeCouponResponse.
     */
    protected OpenTakeCouponResponse queryAgreements() {
        return sendRequest(new GetOpenCouponRequest(), OpenTakeCouponResponse.class);
    }

    // 获取开屏弹窗信息列表
    protected OrderInfoRsp getOpenPopPolicy(String version) {
        // The entry is logged before sending, so each call leaves a trace under the class tag
        // whatever the request's outcome.
        Logger2.info(TAG, "getOpenPopPolicy");
        return sendRequest(new GetOpenPopPolicyReq(version), OrderInfoRsp.class);
    }

    // 获取业务记录列表
    public GetOrderRecordsRsp createOrder(String dataVersion, int queryType, int quantity,
                                          int status, int pageSize, String lastOrderId, String subId) {
        // All seven arguments go to GetOrderRecordsReq unchanged and in declared order; the four
        // int parameters queryType, quantity, status and pageSize can be swapped without a compile
        // error, so callers must match the order exactly.
        return sendRequest(new GetOrderRecordsReq(dataVersion, queryType, quantity, status, pageSize,
                lastOrderId, subId), GetOrderRecordsRsp.class);
    }

    // 获取用户套餐列表以及卡配置
    protected GetPackagesRsp queryOrderStatus(String dataVersion, int type) {
        // dataVersion and type go into GetPackagesReq; the reply is parsed as GetPackagesRsp.
        return sendRequest(new GetPackagesReq(dataVersion, type), GetPackagesRsp.class);
    }

    // 主页接口
    protected GetPageBlocksRsp queryProductList(long dataVersion, long earliestPhotoDate,
                                                int pageType, int pageNum, String fromId,
                                                String language, String address,
                                                int receiveState, String orderId,
                                                String categoryId) {
        // Ten values are forwarded to GetPageBlocksReq in declared order; two are long, three are
        // int and five are String, so swapped arguments of the same type compile silently.
        return sendRequest(new GetPageBlocksReq(dataVersion, earliestPhotoDate, pageType, pageNum,
                fromId, language, address, receiveState, orderId, categoryId),
                GetPageBlocksRsp.class);
    }

    // 查询免密分期的协议
    public PactListRsp queryProductsByIds(List<Integer> ids) {
        // The id list goes straight into GetPasswordFreePactsReq and the reply is parsed as
        // PactListRsp.
        return sendRequest(new GetPasswordFreePactsReq(ids), PactListRsp.class);
    }

    // 获取首页支付方式类别标签信息
    protected GetPayTypeLabelRsp getPaytypLabel(String hver) {
        // Logs entry under the class tag, then sends the hver version in a GetPayTypeLabelReq.
        Logger2.info(TAG, "getPaytypLabel");
        return sendRequest(new GetPayTypeLabelReq(hver), GetPayTypeLabelRsp.class);
    }

    // 获取tag标签
    protected RestorableRsp getPopularLabel(String dataVersion) {
        // PopularTagsReq carries dataVersion and the reply type is RestorableRsp; getTag sends
        // TagsReq and parses TagsRsp instead.
        Logger2.info(TAG, "getPopularLabel");
        return sendRequest(new PopularTagsReq(dataVersion), RestorableRsp.class);
    }

    /**
     * Sends the mcc in GetPresentCardsReq with the aid flag turned off, as in queryPaidOrders.
     */
    protected PresentCardsRsp queryPresentCards(String mcc) {
        BaseVSimRequest request = new GetPresentCardsReq(mcc);
        request.setAidEnabled(false);
        return sendRequest(request, PresentCardsRsp.class);
    }

    /**
     * orderId, type and mac form a GetProductReq; the aid flag is turned off before sending and
     * the reply is a GetProductRsp.
     */
    protected GetProductRsp queryPayResult(String orderId, String type, String mac) {
        BaseVSimRequest request = new GetProductReq(orderId, type, mac);
        request.setAidEnabled(false);
        return sendRequest(request, GetProductRsp.class);
    }

    public GetScenicAreaInfoRsp queryUserLevel(String hver) {
        return sendRequest(new GetScenicAreaInfoReq(hver), GetScenicAreaInfoRsp.class);
    }

    /**
     * dataVer is a long here, unlike the String versions used by the hver methods; it goes into
     * GetMccKeywordsReq.
     */
    protected GetMccKeywordsRsp queryTrafficDetail(long dataVer) {
        return sendRequest(new GetMccKeywordsReq(dataVer), GetMccKeywordsRsp.class);
    }

    // 碎银券的状态查询
    public StatusResponse queryProductDetail(String subscribeId, int type) {
        // subscribeId and type form a GetSxyOrderPayStatusRequest and the reply is parsed as
        // StatusResponse.
        return sendRequest(new GetSxyOrderPayStatusRequest(subscribeId, type), StatusResponse.class);
    }

    /**
     * The five arguments go into GetTabPageRequest in order; useCache is an int, not a boolean,
     * and is passed through without conversion.
     */
    protected GetTabPageRsp queryMultiPayInfo(String serviceType,
                                              String dataVersion,
                                              String from,
                                              String extPortalVer,
                                              int useCache) {
        return sendRequest(new GetTabPageRequest(serviceType, dataVersion, from, extPortalVer, useCache),
                GetTabPageRsp.class);
    }

    // 标签接口
    protected TagsRsp getTag(String dataVer) {
        // Logs entry, then sends the String dataVer in a TagsReq and parses TagsRsp.
        Logger2.info(TAG, "getTag");
        return sendRequest(new TagsReq(dataVer), TagsRsp.class);
    }

    /**
     * dataVer is a long and goes into GetTopListReq; the reply is parsed as CountryListRsp.
     */
    public CountryListRsp queryOrderPresent(long dataVer) {
        return sendRequest(new GetTopListReq(dataVer), CountryListRsp.class);
    }

    // 主动触发VSim相关信息至服务器
    VSimResponse queryOrderDetailWithData(int orderId, int source, OperatorConfig data) {
        // Has package access, so only classes in this package, such as ServerClients, can call it;
        // orderId, source and the OperatorConfig are sent together in an OperateUserServiceReq.
        return sendRequest(new OperateUserServiceReq(orderId, source, data), VSimResponse.class);
    }

    // 赠卡下单接口 OrderPresentCardData兑换码批量兑换赠卡下单接口
    public OrderPresentCardResponse queryPresentCardProduct(OrderProductData orderPresentCardData) {
        // A null order object is rejected before any request is built: an error is logged and null
        // is returned, so callers get null without a server round trip having happened.
        if (orderPresentCardData == null) {
            Logger2.error(TAG, "OrderPresentcardData is empty, cant request order product");
            return null;
        }
        // Only a non-null object reaches here, and it is wrapped whole in OrderPresentCardReq.
        return sendRequest(new OrderPresentCardReq(orderPresentCardData), OrderPresentCardResponse.class);
    }

    // 流量产品下单接口
    public OrderInfoRsp2 queryOrderProduct(ProductInfo orderProductData) {
        // Same null guard as queryPresentCardProduct: log an error and return null without
        // sending.
        if (orderProductData == null) {
            Logger2.error(TAG, "OrderProductData is empty, cant request order product");
            return null;
        }
        // The literal "order" is the only difference from queryOrderPay, which sends "sxyorderpay"
        // with the same request and response types.
        return sendRequest(new OrderProductReq(orderProductData, "order"), OrderInfoRsp2.class);
    }

    // 免密支付扣费结果上报
    public VSimResponse reportOrder(String requestId) {
        // requestId is sent in a PasswordFreePayReq; the reply is a plain VSimResponse.
        return sendRequest(new PasswordFreePayReq(requestId), VSimResponse.class);
    }

    // 免密支付状态查询接口
    public PasswordFreePaySignRsp queryPasswordFreePaySign(int agreementId) {
        // agreementId is an int and goes into PasswordFreePaySignReq.
        return sendRequest(new PasswordFreePaySignReq(agreementId), PasswordFreePaySignRsp.class);
    }

    // 碎银券下单接口
    public OrderInfoRsp2 queryOrderPay(ProductInfo product) {
        // Uses the same error text as queryOrderProduct, so the two null cases cannot be told
        // apart in the log by message alone; both return null unsent.
        if (product == null) {
            Logger2.error(TAG, "OrderProductData is empty, cant request order product");
            return null;
        }
        // Same OrderProductReq and OrderInfoRsp2 as queryOrderProduct; only the literal
        // "sxyorderpay" differs.
        return sendRequest(new OrderProductReq(product, "sxyorderpay"), OrderInfoRsp2.class);
    }

    /**
     * Logs entry, then sends cardinality and exposure in a PresentReq.
     */
    protected PresentRsp presentCard(String cardinality, String exposure) {
        Logger2.info(TAG, "present response enter. ");
        return sendRequest(new PresentReq(cardinality, exposure), PresentRsp.class);
    }

    // 查询第三方订单
    public ThirdOrderQueryRsp query3Orders(int no, int size, int timeout) {
        // Logs entry; no, size and timeout are all ints and go to ThirdOrderQueryReq in that
        // order, so a swap would compile.
        Logger2.info(TAG, "query3Orders");
        return sendRequest(new ThirdOrderQueryReq(no, size, timeout), ThirdOrderQueryRsp.class);
    }

    /**
     * Logs entry before sending the version in QueryCouponDetailReq.
     */
    protected QueryCouponDetailRsp queryCouponDetail(String version) {
        Logger2.info(TAG, "queryCouponDetail response enter. ");
        return sendRequest(new QueryCouponDetailReq(version), QueryCouponDetailRsp.class);
    }

    // 获取USD汇率
    protected GetUsdExchangeRateRsp queryUsdExchangeRate() {
        // Takes no input; the empty GetUsdExchangeRateReq is sent after the entry is logged.
        Logger2.info(TAG, "queryUsdExchangeRate");
        return sendRequest(new GetUsdExchangeRateReq(), GetUsdExchangeRateRsp.class);
    }

    /**
     * The int status is the only value in QueryUserServiceReq; the reply is a ServiceStatusRsp.
     */
    public ServiceStatusRsp queryOrderCount(int status) {
        return sendRequest(new QueryUserServiceReq(status), ServiceStatusRsp.class);
    }

    /**
     * access, w3Account and uuid are three Strings passed in that order, so a swap would not be
     * caught by the compiler.
     */
    protected QueryW3AccountBalanceRsp queryW3AccountBalance(String access, String w3Account, String uuid) {
        return sendRequest(new QueryW3AccountBalanceReq(access, w3Account, uuid), QueryW3AccountBalanceRsp.class);
    }

    /**
     * debitRecordId, timeZone and orderStatus are sent in a RefundRequest; the reply is a plain
     * VSimResponse.
     */
    protected VSimResponse reportPayResult(String debitRecordId, String timeZone, int orderStatus) {
        return sendRequest(new RefundRequest(debitRecordId, timeZone, orderStatus), VSimResponse.class);
    }

    // 订单展示情况上报
    protected VSimResponse reportOrderKind(String orderId, int status, boolean isShowSupported, int isDefaultShowTime, OrderKind orderKind) {
        // Five values, including the OrderKind, are wrapped in a ReportPayResultRequest;
        // isDefaultShowTime is an int while isShowSupported is a boolean.
        return sendRequest(new ReportPayResultRequest(orderId, status, isShowSupported, isDefaultShowTime, orderKind), VSimResponse.class);
    }


    // 上报Huawei Push Token
    protected VSimResponse reportUiPushToken(String token) {
        // Logs entry, then sends the token in a ReportUiPushTokenRequest.
        Logger2.info(TAG, "reportUiPushToken");
        return sendRequest(new ReportUiPushTokenRequest(token), VSimResponse.class);
    }

    // ⭐搜索接口⭐
    public SearchResultRsp searchProducts(int category,
                                          String fromId,
                                          int pageNum,
                                          String language,
                                          List<SearchCondition> search,
                                          int receiveState) {
        // Logs "search" before sending; the SearchCondition list is forwarded as given along with
        // the other five values.
        Logger2.info(TAG, "search");
        return sendRequest(new SearchReq(category, fromId, pageNum, language, search, receiveState), SearchResultRsp.class);
    }

    // 免密支付解约接口
    protected OverwriteRsp queryOrderSign(int pactId, String debitRecordId, int dispatchMode, String language, boolean isPolicyView) {
        // pactId, debitRecordId, dispatchMode and language build SetArrivalExecuteReq, and
        // isPolicyView becomes the auth-required flag before sending.
        BaseVSimRequest request = new SetArrivalExecuteReq(pactId, debitRecordId, dispatchMode, language);
        request.setAuthRequired(isPolicyView);
        return sendRequest(request, OverwriteRsp.class);
    }

    // 动态卡领取接口
    public TakeCouponRsp queryFullOrder(String cardId, String onceLoginData, String recordId, String claimToken, String email, boolean isAuthRequired) {
        // Unlike the methods that call setAuthRequired, TakeCouponReq receives isAuthRequired as
        // its sixth constructor argument; all six values are passed straight through.
        return sendRequest(new TakeCouponReq(cardId, onceLoginData, recordId, claimToken, email, isAuthRequired), TakeCouponRsp.class);
    }

    // 指定活动领券接口
    public TakeCouponsRsp takeCoupon(String campaignId, String extendId, String channelId, boolean needLogin) {
        // The client agent and behaviour fields are not sent by this call.
        return sendRequest(new TakeCouponReq(campaignId, extendId, channelId, null, null, needLogin), TakeCouponsRsp.class);
    }

    // 自助领卡接口
    public TakeCouponRsp queryOrder(String cardinality, String exposure, String onceLoginData, boolean isAuthRequired) {
        // Sends the same TakeCouponReq type as queryFullOrder, with cardinality, exposure and
        // onceLoginData in the first three slots and null in the fourth and fifth; presentCard
        // sends the same two values in a PresentReq instead.
        return sendRequest(new TakeCouponReq(cardinality, exposure, onceLoginData, null, null, isAuthRequired), TakeCouponRsp.class);
    }

    // 发送请求请求到服务器
    public VSimResponse queryByRequest(SkytoneRequest extra) {
        // The caller's SkytoneRequest is wrapped in an UpLoadFileReq and the reply is a plain
        // VSimResponse.
        return sendRequest(new UpLoadFileReq(extra), VSimResponse.class);
    }

    // 二维码核销
    protected VerifyQRCodeRsp queryServiceInfo(String qrContent) {
        // qrContent is sent unchanged in a VerifyQRCodeReq.
        return sendRequest(new VerifyQRCodeReq(qrContent), VerifyQRCodeRsp.class);
    }

    // 用于申请电子发票
    public VSimResponse queryOrderByChannel(String vsimOrderId, String cardNo, boolean isAuthRequired, int organization, String cardNum) {
        // ApplyInvoiceReq takes vsimOrderId, cardNo, organization, cardNum in that order, which
        // differs from this method's order; isAuthRequired is applied separately as the auth flag.
        BaseVSimRequest request = new ApplyInvoiceReq(vsimOrderId, cardNo, organization, cardNum);
        request.setAuthRequired(isAuthRequired);
        return sendRequest(request, VSimResponse.class);
    }

    // 业务退订接口
    public VSimResponse queryOrderByType(String dataVersion, int queryType, String orderId, boolean isAuthRequired, int forceCancel) {
        // forceCancel is the fourth constructor argument of CancelBookingReq though it is last in
        // this method; isAuthRequired is applied separately as the auth flag.
        BaseVSimRequest request = new CancelBookingReq(dataVersion, queryType, orderId, forceCancel);
        request.setAuthRequired(isAuthRequired);
        return sendRequest(request, VSimResponse.class);
    }

    // 赠卡领取接口
    public VSimResponse queryByName(String cardNo) {
        // cardNo is a String here and goes into ClaimPresentCardReq.
        return sendRequest(new ClaimPresentCardReq(cardNo), VSimResponse.class);
    }

    /**
     * Takes an int cardNo and sends it in a DeletePactReq; the reply is a plain VSimResponse.
     */
    public VSimResponse queryById(int cardNo) {
        return sendRequest(new DeletePactReq(cardNo), VSimResponse.class);
    }

    // 根据订单状态下载对应的发票
    public InvoiceRsp queryOrderList(String sessionId, int version, boolean flag) {
        // sessionId and version build DownloadInvoiceReq, and flag becomes the auth-required flag
        // before sending.
        BaseVSimRequest request = new DownloadInvoiceReq(sessionId, version);
        request.setAuthRequired(flag);
        return sendRequest(request, InvoiceRsp.class);
    }

    /**
     * The String argument is the only value in ExecuteBookingReq; the reply is a plain
     * VSimResponse.
     */
    public VSimResponse getStatus(String soldBeforeSalesEndOnly) {
        return sendRequest(new ExecuteBookingReq(soldBeforeSalesEndOnly), VSimResponse.class);
    }
}
