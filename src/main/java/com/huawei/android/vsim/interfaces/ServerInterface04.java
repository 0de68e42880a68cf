/*
 * Provides typed client calls for order, coupon, gift card, invoice, content page, search and rate
 * queries. Each method builds a request message from its arguments, sometimes adjusts a flag on it
 * (the UAT-optional flag or AID signing), and passes it with the expected response class to the
 * inherited sendRequest, returning that result unchanged. The class declares no fields, so calls
 * share no state here beyond what the base class holds. Only orderProduct and orderPresentCard
 * check their input; every other argument, null included, goes into the request as given.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.ApplyInvoiceReq;
import com.huawei.android.vsim.interfaces.message.CancelBookingReq;
import com.huawei.android.vsim.interfaces.message.ClaimPresentCardReq;
import com.huawei.android.vsim.interfaces.message.DownloadInvoiceReq;
import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.android.vsim.interfaces.message.ExecuteBookingReq;
import com.huawei.android.vsim.interfaces.message.FollowImPublicUserReq;
import com.huawei.android.vsim.interfaces.message.GetArrivalExecuteStatusReq;
import com.huawei.android.vsim.interfaces.message.GetArrivalExecuteStatusRsp;
import com.huawei.android.vsim.interfaces.message.GetCardExecuteRecordsReq;
import com.huawei.android.vsim.interfaces.message.GetCardExecuteRecordsRsp;
import com.huawei.android.vsim.interfaces.message.GetCountryAndCityInfoReq;
import com.huawei.android.vsim.interfaces.message.GetCountryAndCityInfoRsp;
import com.huawei.android.vsim.interfaces.message.GetCouponsReq;
import com.huawei.android.vsim.interfaces.message.GetCouponsRsp;
import com.huawei.android.vsim.interfaces.message.GetCurrencyInfoReq;
import com.huawei.android.vsim.interfaces.message.GetCurrencyInfoRsp;
import com.huawei.android.vsim.interfaces.message.GetExchangeRateReq;
import com.huawei.android.vsim.interfaces.message.GetExchangeRateRsp;
import com.huawei.android.vsim.interfaces.message.GetFaqsReq;
import com.huawei.android.vsim.interfaces.message.GetFaqsRsp;
import com.huawei.android.vsim.interfaces.message.GetOpenCouponReq;
import com.huawei.android.vsim.interfaces.message.GetOpenCouponRsp;
import com.huawei.android.vsim.interfaces.message.GetOpenPopPolicyReq;
import com.huawei.android.vsim.interfaces.message.GetOpenPopPolicyRsp;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsReq;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.GetPackagesReq;
import com.huawei.android.vsim.interfaces.message.GetPackagesRsp;
import com.huawei.android.vsim.interfaces.message.GetPageBlocksReq;
import com.huawei.android.vsim.interfaces.message.GetPageBlocksRsp;
import com.huawei.android.vsim.interfaces.message.GetPayTypeLabelReq;
import com.huawei.android.vsim.interfaces.message.GetPayTypeLabelRsp;
import com.huawei.android.vsim.interfaces.message.GetPresentCardsReq;
import com.huawei.android.vsim.interfaces.message.GetPresentCardsRsp;
import com.huawei.android.vsim.interfaces.message.GetProductReq;
import com.huawei.android.vsim.interfaces.message.GetProductRsp;
import com.huawei.android.vsim.interfaces.message.GetSearchCountryReq;
import com.huawei.android.vsim.interfaces.message.GetSearchCountryRsp;
import com.huawei.android.vsim.interfaces.message.GetTabPageReq;
import com.huawei.android.vsim.interfaces.message.GetTabPageRsp;
import com.huawei.android.vsim.interfaces.message.GetTopListReq;
import com.huawei.android.vsim.interfaces.message.GetTopListRsp;
import com.huawei.android.vsim.interfaces.message.GetUsdExchangeRateReq;
import com.huawei.android.vsim.interfaces.message.GetUsdExchangeRateRsp;
import com.huawei.android.vsim.interfaces.message.OpenTakeCouponReq;
import com.huawei.android.vsim.interfaces.message.OpenTakeCouponRsp;
import com.huawei.android.vsim.interfaces.message.OrderPresentCardReq;
import com.huawei.android.vsim.interfaces.message.OrderPresentCardRsp;
import com.huawei.android.vsim.interfaces.message.OrderProductData;
import com.huawei.android.vsim.interfaces.message.OrderProductReq;
import com.huawei.android.vsim.interfaces.message.OrderProductRsp;
import com.huawei.android.vsim.interfaces.message.PopularLabelReq;
import com.huawei.android.vsim.interfaces.message.PopularLabelRsp;
import com.huawei.android.vsim.interfaces.message.PresentReq;
import com.huawei.android.vsim.interfaces.message.PresentRsp;
import com.huawei.android.vsim.interfaces.message.QueryCouponDetailReq;
import com.huawei.android.vsim.interfaces.message.QueryCouponDetailRsp;
import com.huawei.android.vsim.interfaces.message.QueryW3AccountBalanceReq;
import com.huawei.android.vsim.interfaces.message.QueryW3AccountBalanceRsp;
import com.huawei.android.vsim.interfaces.message.ReFundReq;
import com.huawei.android.vsim.interfaces.message.ReportPayResultReq;
import com.huawei.android.vsim.interfaces.message.ReportUiPushTokenReq;
import com.huawei.android.vsim.interfaces.message.SearchCondition;
import com.huawei.android.vsim.interfaces.message.SearchReq;
import com.huawei.android.vsim.interfaces.message.SearchResultRsp;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteReq;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.interfaces.message.TagsReq;
import com.huawei.android.vsim.interfaces.message.TagsRsp;
import com.huawei.android.vsim.interfaces.message.TakeCouponReq;
import com.huawei.android.vsim.interfaces.message.TakeCouponRsp;
import com.huawei.android.vsim.interfaces.message.TakePresentCardReq;
import com.huawei.android.vsim.interfaces.message.TakePresentCardRsp;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryReq;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryRsp;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.interfaces.message.VerifyQRCodeReq;
import com.huawei.android.vsim.interfaces.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.OrderPresentCardData;

import java.util.List;

/**
 * Methods are a mix of public and protected. The protected ones can only be reached from
 * subclasses or from code in this package.
 */
public class ServerInterface04 extends VSimBaseServerInterface {

    /**
     * The tag goes straight to the base-class constructor; nothing here reads it again.
     */
    public ServerInterface04(String vSimServerInterfaceTag) {
        super(vSimServerInterfaceTag);
    }

    /**
     * 订购产品
     * @param orderProductData 订单数据，为空时不发请求
     */
    public OrderProductRsp orderProduct(OrderProductData orderProductData){
        // A null argument yields a null return with an error log, so callers must null-check
        // before reading the response.
        if (orderProductData == null){
            Logger.e("ServerInterface04", "OrderProductData is empty, cant request order product");
            return null;
        }

        // The data object is wrapped by the request as is; no field inside it is checked here.
        OrderProductReq req = new OrderProductReq(orderProductData);

        // The class argument tells sendRequest which response type to produce, so the return needs
        // no cast.
        return sendRequest(req, OrderProductRsp.class);
    }

    /**
     * 订购礼品卡
     * @param orderPresentCardData 礼品卡数据
     */
    public OrderPresentCardRsp orderPresentCard(OrderPresentCardData orderPresentCardData) {
        // Same guard as orderProduct: null data means no request is built and null is returned.
        if (orderPresentCardData == null) {
            Logger.e("ServerInterface04", "OrderPresentcardData is empty, cant request order product");
            return null;
        }
        // The gift card data goes into the request without any field checks.
        OrderPresentCardReq req = new OrderPresentCardReq(orderPresentCardData);
        return sendRequest(req, OrderPresentCardRsp.class);
    }

    /**
     * All seven arguments go to GetOrderRecordsReq in the same order. Four of them are ints
     * (status, pageSize, pageNo, needTotal), so swapping two of them still compiles and silently
     * sends the wrong values.
     */
    public GetOrderRecordsRsp getOrderRecords(String iccid, int status, int pageSize,
            int pageNo, int needTotal, String timeFilter, String orderId) {

        // The response is kept in a local only to be returned; nothing inspects it.
        GetOrderRecordsRsp getOrderRecordsRsp =
                sendRequest(new GetOrderRecordsReq(iccid, status, pageSize, pageNo, needTotal,
                        timeFilter, orderId), GetOrderRecordsRsp.class);
        return getOrderRecordsRsp;
    }
    /**
     * fetchFromLocal (whether the request may go without a UAT) is not a constructor argument, so it is applied with a setter after
     * construction and before sending.
     */
    public VSimResponse applyInvoice(String cardId, String invDataOrId, boolean fetchFromLocal,
            int qType, String emailAddr) {
        // The constructor takes cardId, invDataOrId, qType and emailAddr in that order, skipping
        // fetchFromLocal even though it sits third in this method's signature.
        ApplyInvoiceReq applyInvoiceReq = new ApplyInvoiceReq(cardId, invDataOrId, qType, emailAddr);
        applyInvoiceReq.setUatOptional(fetchFromLocal);
        // There is no dedicated response type, so the reply is read as a plain VSimResponse.
        return sendRequest(applyInvoiceReq, VSimResponse.class);
    }
    /**
     * Same pattern as applyInvoice: the UAT-optional flag is set on the request after construction.
     */
    public DownloadInvoiceRsp downloadInvoice(String cardId, int qType, boolean fetchFromLocal) {
        // Only cardId and qType go into the constructor; fetchFromLocal follows through the setter
        // on the next line.
        DownloadInvoiceReq downloadInvoiceReq = new DownloadInvoiceReq(cardId, qType);
        downloadInvoiceReq.setUatOptional(fetchFromLocal);
        return sendRequest(downloadInvoiceReq, DownloadInvoiceRsp.class);
    }

    /**
     * 取消预订
     * @param orderId 订单ID
     * @param cancelType 取消类型
     * @param cardId 卡ID
     * @param fetchFromLocal 请求是否可不带UAT
     * @param forcedRefund 是否强制退订
     */
    public VSimResponse cancelBooking(String orderId, int cancelType, String cardId,
            boolean fetchFromLocal, int forcedRefund) {
        // The constructor order is orderId, cancelType, cardId, forcedRefund. fetchFromLocal is
        // left out of it, and forcedRefund is an int, not a boolean.
        CancelBookingReq cancelReq = new CancelBookingReq(orderId, cancelType, cardId, forcedRefund);
        cancelReq.setUatOptional(fetchFromLocal);
        // The reply is handled as a generic VSimResponse with no type of its own.
        return sendRequest(cancelReq,VSimResponse.class);
    }

    /**
     * 关注人工服务号
     */
    public VSimResponse followImPublicUser() {
        // The request carries no arguments from this method.
        return sendRequest(new FollowImPublicUserReq(), VSimResponse.class);
    }

    /**
     * 立即执行
     * @param orderId 订单ID
     */
    public VSimResponse executeBooking(String orderId){
        // orderId is passed without any null or empty check.
        return sendRequest(new ExecuteBookingReq(orderId), VSimResponse.class);
    }

    /**
     * 获取顶部列表
     * @param localVersion 本地版本号
     */
    public GetTopListRsp getTopList(long localVersion){
        // The caller's localVersion is forwarded unchanged in the request.
        return sendRequest(new GetTopListReq(localVersion), GetTopListRsp.class);
    }

    /**
     * Operation, order, branch and city go to the constructor, and the UAT-optional flag is set
     * separately before sending.
     */
    protected SetArrivalExecuteRsp setArrivalExecute(int operation, String orderId, int branchId,
            String cityId, boolean fetchFromLocal) {
        SetArrivalExecuteReq req = new SetArrivalExecuteReq(operation, orderId, branchId, cityId);
        req.setUatOptional(fetchFromLocal);
        // The flag is set before this call, so it is part of the request that goes out.
        return sendRequest(req, SetArrivalExecuteRsp.class);
    }

    /**
     * The caller decides whether the request may go without a UAT. The flag is applied before the request
     * is sent.
     */
    protected GetArrivalExecuteStatusRsp getArrivalExecuteStatus(String orderId, boolean fetchFromLocal){
        GetArrivalExecuteStatusReq req = new GetArrivalExecuteStatusReq(orderId);
        req.setUatOptional(fetchFromLocal);
        // The response class passed here gives the caller a GetArrivalExecuteStatusRsp with no
        // cast.
        return sendRequest(req,GetArrivalExecuteStatusRsp.class);
    }

    /**
     * AID signing is switched off for this request before it is sent.
     */
    protected GetProductRsp getProduct(String pageId, String cityId, String version) {
        GetProductReq req = new GetProductReq(pageId, cityId, version);
        req.setAidSign(false);
        // setAidSign must come before sendRequest to affect the request being sent; changing it
        // afterwards would not alter a request already passed on.
        return sendRequest(req, GetProductRsp.class);
    }

    /**
     * 获取礼品卡
     * @param cityId 城市ID
     */
    protected GetPresentCardsRsp getPresentCards(String cityId) {
        // Same as getProduct: the request is marked as not needing AID signing before sending.
        GetPresentCardsReq req = new GetPresentCardsReq(cityId);
        req.setAidSign(false);
        // The method returns whatever sendRequest yields for GetPresentCardsRsp.
        return sendRequest(req, GetPresentCardsRsp.class);
    }
    /**
     * 上报付款结果
     * @param orderId 订单ID
     * @param resultCode 支付结果
     * @param noFromLocal 是否不从LocalRsp读取
     * @param returnCode 支付结果码
     * @param orderType 订单类型
     */
    protected VSimResponse reportPayResult(String orderId, int resultCode, boolean noFromLocal, int returnCode, OrderKind orderType) {
        // Unlike the methods that call setUatOptional, this one passes its local-read flag
        // (noFromLocal) straight into the request constructor. The order type is an OrderKind
        // value here, whereas refund takes a String.
        return sendRequest(new ReportPayResultReq(orderId, resultCode, noFromLocal, returnCode, orderType), VSimResponse.class);
    }

    /**
     * 获取内容页面
     */
    protected GetPageBlocksRsp getPageBlocks(long storeDataVersion, long storeSubDataVersion, int startId,
                                             int endId, String pageType, String pageId, String pageSecId) {
        // The seven values are forwarded in order: two longs for versions, two ints for the id
        // range, then three strings. Swapping values of the same type still compiles.
        return sendRequest(new GetPageBlocksReq(storeDataVersion, storeSubDataVersion, startId,
                                                endId, pageType, pageId, pageSecId), GetPageBlocksRsp.class);
    }

    /**
     * 获取激活包信息
     * @param cardId 卡ID
     * @param scene 场景
     */
    protected GetPackagesRsp getPackages(String cardId, int scene) {
        // cardId and scene are forwarded without checks.
        return sendRequest(new GetPackagesReq(cardId, scene),GetPackagesRsp.class);
    }

    /**
     * 查询优惠券
     */
    protected  GetCouponsRsp getCoupons(int offset, int pageSize, int couponType) {
        // offset, pageSize and couponType are all ints, so their order must match the request
        // constructor exactly.
        return sendRequest(new GetCouponsReq(offset, pageSize, couponType), GetCouponsRsp.class);
    }

    /**
     * 发送开券接口
     */
    protected OpenTakeCouponRsp openTakeCoupon() {
        // Takes no arguments. Nothing in this class links this call to getOpenCoupon, so any order
        // between the two is up to the callers.
        return sendRequest(new OpenTakeCouponReq(), OpenTakeCouponRsp.class);
    }

    /**
     * 查询开券结果
     */
    protected GetOpenCouponRsp getOpenCoupon() {
        // The request is built with no arguments, so the method's result depends only on what
        // sendRequest returns.
        return sendRequest(new GetOpenCouponReq(), GetOpenCouponRsp.class);
    }

    protected VerifyQRCodeRsp verifyQRCode(String qrCode) {
        // The QR code string is sent as given; no format check is done here.
        return sendRequest(new VerifyQRCodeReq(qrCode), VerifyQRCodeRsp.class);
    }

    /**
     * FAQ 同步
     */
    protected GetFaqsRsp getFaqs(long ver, List<String> idList) {
        // The id list is handed to the request as given, and AID signing is disabled for this sync.
        GetFaqsReq req = new GetFaqsReq(ver,idList);
        req.setAidSign(false);
        // The response class makes sendRequest produce a GetFaqsRsp.
        return sendRequest(req, GetFaqsRsp.class);
    }

    /**
     * 获取搜索排序
     * @param ver 版本号
     */
    protected GetSearchCountryRsp getSearchCountry(long ver){
        // The version is forwarded unchanged in the request.
        return sendRequest(new GetSearchCountryReq(ver) , GetSearchCountryRsp.class);
    }

    protected TagsRsp getTag(String tagVersion) {
        // Only the method name is logged, not tagVersion.
        Logger.i("ServerInterface04", "getTag");
        // tagVersion goes into TagsReq unchanged.
        return sendRequest(new TagsReq(tagVersion), TagsRsp.class);
    }

    protected PopularLabelRsp getPopularLabel(String labelVersion) {
        // Logs a fixed message without the label version.
        Logger.i("ServerInterface04", "getPopularLabel");
        return sendRequest(new PopularLabelReq(labelVersion), PopularLabelRsp.class);
    }
    /**
     * 查询USD汇率
     */
    protected GetUsdExchangeRateRsp queryUsdExchangeRate() {
        // No arguments are needed, so the request is built empty.
        Logger.i("ServerInterface04", "queryUsdExchangeRate");
        return sendRequest(new GetUsdExchangeRateReq(), GetUsdExchangeRateRsp.class);
    }
    /**
     * 查询弹窗和权益信息
     *
     * @param popupVersion 弹窗和权益信息版本号
     * @return 查询弹窗和权益信息的响应
     */
    protected GetOpenPopPolicyRsp getOpenPopPolicy(String popupVersion){
        // Only the fixed message is logged; popupVersion itself is not written to the log.
        Logger.i("ServerInterface04", "getOpenPopPolicy");
        return sendRequest(new GetOpenPopPolicyReq(popupVersion),GetOpenPopPolicyRsp.class);
    }
    /**
     * 获取支付指引
     *
     * @param version 支付指引版本号
     * @return 支付指引的响应
     */
    protected GetPayTypeLabelRsp getPayTypeLabel(String version){
        // The log text is a fixed string; version is not included.
        Logger.i("ServerInterface04", "getPaytypLabel");
        return sendRequest(new GetPayTypeLabelReq(version),GetPayTypeLabelRsp.class);
    }
    /**
     *搜索国家&城市
     *
     * @param keyword 搜索词
     * @param cityId 城市ID
     * @return 查询搜索国家&城市的响应
     */
    public SearchResultRsp search(int cityType, String keyword, int start, String language,
            List<SearchCondition> classify, int cityId) {
        // Besides keyword and cityId, the values cityType, start, language and classify are also
        // forwarded. The classify list is handed over as given, including when it is null or
        // empty.
        Logger.i("ServerInterface04", "search");
        return sendRequest(new SearchReq(cityType, keyword, start, language, classify, cityId), SearchResultRsp.class);
    }

    protected VSimResponse reportUiPushToken(String pushToken){
        // The push token itself is not logged, only the method name.
        Logger.i("ServerInterface04", "reportUiPushToken");
        return sendRequest(new ReportUiPushTokenReq(pushToken), VSimResponse.class);
    }

    public ThirdOrderQueryRsp query3Orders(int type, int startId, int pageSize){
        // The log line is written before the request is built, so it appears even if sending
        // fails.
        Logger.i("ServerInterface04", "query3Orders");
        // type, startId and pageSize are all ints passed positionally.
        return sendRequest(new ThirdOrderQueryReq(type, startId, pageSize), ThirdOrderQueryRsp.class);
    }

    protected VSimResponse refund(String orderId, String orderType, int refundReason) {
        // orderType is a String here, unlike the OrderKind taken by reportPayResult.
        return sendRequest(new ReFundReq(orderId, orderType, refundReason), VSimResponse.class);
    }

    protected QueryW3AccountBalanceRsp queryW3AccountBalance(String longUserId,
            String uuid, String sharedId) {
        // The three identifiers are forwarded unchanged in the order longUserId, uuid, sharedId.
        return sendRequest(new QueryW3AccountBalanceReq(longUserId, uuid, sharedId),
                QueryW3AccountBalanceRsp.class);
    }

    protected PresentRsp present(String orderId, String mdn) {
        // The entry is logged without orderId or mdn.
        Logger.i("ServerInterface04", "present response enter. ");
        return sendRequest(new PresentReq(orderId, mdn), PresentRsp.class);
    }

    protected QueryCouponDetailRsp queryCouponDetail(String campaignId) {
        Logger.i("ServerInterface04", "queryCouponDetail response enter. ");
        // campaignId is forwarded as given.
        return sendRequest(new QueryCouponDetailReq(campaignId), QueryCouponDetailRsp.class);
    }

    protected GetCardExecuteRecordsRsp getCardExecuteRecords(String cardId){
        // cardId is placed in the request without checks.
        return sendRequest(new GetCardExecuteRecordsReq(cardId), GetCardExecuteRecordsRsp.class);
    }

    public VSimResponse claimPresentCard(String redeemCode) {
        // The redeem code is sent as is, and the reply is read as a plain VSimResponse.
        return sendRequest(new ClaimPresentCardReq(redeemCode), VSimResponse.class);
    }

    public TakeCouponRsp takeCoupon(String campaignId,String extendId, String callChannelId){
        // campaignId, extendId and callChannelId are three Strings, so their order must match
        // TakeCouponReq.
        return sendRequest(new TakeCouponReq(campaignId, extendId, callChannelId), TakeCouponRsp.class);
    }

    public TakePresentCardRsp takePresentCard(String voucherCode){
        // The voucher code is wrapped without validation.
        TakePresentCardReq takePresentCardReq = new TakePresentCardReq(voucherCode);
        // Unlike the other methods, this one always makes the UAT optional, and callers cannot turn
        // it off.
        takePresentCardReq.setUatOptional(true);
        return sendRequest(takePresentCardReq,TakePresentCardRsp.class);
    }

    public GetCountryAndCityInfoRsp sendLowVersionEvent(){
        // The request is built with no arguments, and the reply is read as
        // GetCountryAndCityInfoRsp.
        GetCountryAndCityInfoReq req = new GetCountryAndCityInfoReq();
        return sendRequest(req,GetCountryAndCityInfoRsp.class);
    }

    public GetCurrencyInfoRsp getCurrencyInfo(String currencyInfoVersion) {
        // currencyInfoVersion is passed to the request unchanged.
        GetCurrencyInfoReq req = new GetCurrencyInfoReq(currencyInfoVersion);
        return sendRequest(req, GetCurrencyInfoRsp.class);
    }

    public GetExchangeRateRsp getExchangeRate() {
        // The request has no parameters, so each call sends the same request.
        GetExchangeRateReq req = new GetExchangeRateReq();
        return sendRequest(req, GetExchangeRateRsp.class);
    }

    /**
     * 新tab页面的请求接口
     * @param tabType 页面类型
     * @param countryMcc 国家的mcc
     * @param networkType 网络类型
     * @param cityId 城市id
     * @param fromTabId 已缓存数据对应tab页中的业务id
     * @return tab页面的响应
     */
    protected GetTabPageRsp getTabPage(String tabType, String countryMcc, String networkType,
            String cityId, int fromTabId) {
        // The four String values and the int fromTabId are forwarded in order; the Strings can be
        // swapped without a compile error.
        GetTabPageReq req = new GetTabPageReq(tabType, countryMcc, networkType, cityId, fromTabId);
        return sendRequest(req, GetTabPageRsp.class);
    }


}
