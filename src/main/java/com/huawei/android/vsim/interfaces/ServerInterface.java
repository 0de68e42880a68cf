/*
 * Gives the rest of the app one entry point for the vsim server calls, routing each to one of
 * three endpoint clients built from a fixed list of URLs. Most methods forward straight to
 * server04, while login and reportAgreement go to server02 and getServiceParams goes to server01.
 * Plain methods make the request on the caller's thread and return its response. The Promise
 * methods wrap the same call in a Callable handed to one shared TimerThreadExecutor, and
 * applyInvoice and getProduct instead submit with a result listener and timeout and return a
 * Future. All shared state is the eager singleton with its three clients and executor, each
 * created once in the private constructor.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.android.vsim.interfaces.message.GetArrivalExecuteStatusRsp;
import com.huawei.android.vsim.interfaces.message.GetCardExecuteRecordsRsp;
import com.huawei.android.vsim.interfaces.message.GetCountryAndCityInfoRsp;
import com.huawei.android.vsim.interfaces.message.GetCouponsRsp;
import com.huawei.android.vsim.interfaces.message.GetCurrencyInfoRsp;
import com.huawei.android.vsim.interfaces.message.GetExchangeRateRsp;
import com.huawei.android.vsim.interfaces.message.GetFaqsRsp;
import com.huawei.android.vsim.interfaces.message.GetOpenCouponRsp;
import com.huawei.android.vsim.interfaces.message.GetOpenPopPolicyRsp;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.GetPackagesRsp;
import com.huawei.android.vsim.interfaces.message.GetPageBlocksRsp;
import com.huawei.android.vsim.interfaces.message.GetPayTypeLabelRsp;
import com.huawei.android.vsim.interfaces.message.GetPresentCardsRsp;
import com.huawei.android.vsim.interfaces.message.GetProductRsp;
import com.huawei.android.vsim.interfaces.message.GetSearchCountryRsp;
import com.huawei.android.vsim.interfaces.message.GetServiceParamsRsp;
import com.huawei.android.vsim.interfaces.message.GetTabPageRsp;
import com.huawei.android.vsim.interfaces.message.GetTopListRsp;
import com.huawei.android.vsim.interfaces.message.GetUsdExchangeRateRsp;
import com.huawei.android.vsim.interfaces.message.LoginRsp;
import com.huawei.android.vsim.interfaces.message.OpenTakeCouponRsp;
import com.huawei.android.vsim.interfaces.message.OrderPresentCardRsp;
import com.huawei.android.vsim.interfaces.message.OrderProductData;
import com.huawei.android.vsim.interfaces.message.OrderProductRsp;
import com.huawei.android.vsim.interfaces.message.PopularLabelRsp;
import com.huawei.android.vsim.interfaces.message.PresentRsp;
import com.huawei.android.vsim.interfaces.message.QueryCouponDetailRsp;
import com.huawei.android.vsim.interfaces.message.QueryW3AccountBalanceRsp;
import com.huawei.android.vsim.interfaces.message.SearchCondition;
import com.huawei.android.vsim.interfaces.message.SearchResultRsp;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.interfaces.message.TagsRsp;
import com.huawei.android.vsim.interfaces.message.TakeCouponRsp;
import com.huawei.android.vsim.interfaces.message.TakePresentCardRsp;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryRsp;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.interfaces.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.concurrent.TimerThreadExecutor;
import com.huawei.skytone.support.data.model.OrderPresentCardData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ServerInterface {
    /**
     * server url
     */
    private static final List<String> serverUrls = Arrays.asList("SERVER_URL_1", "SERVER_URL_2", "SERVER_URL_3", "SERVER_URL_4", "SERVER_URL_5");

    /**
     * Created eagerly during class initialization, and it must stay declared after serverUrls.
     * Static fields initialize in textual order, and the constructor reads serverUrls, which would
     * still be null if this line came first.
     */
    private static final ServerInterface instance = new ServerInterface();

    /**
     * Client for serverUrls index 0, used only by getServiceParams.
     */
    private final ServerInterface01 server01;

    /**
     * Client for serverUrls index 1, used by reportAgreement and login.
     */
    private final ServerInterface02 server02;

    /**
     * Package-private rather than private so DownloadInvoiceCallable in this package can call
     * downloadInvoice on it directly; it serves every request not sent to server01 or server02.
     */
    final ServerInterface04 server04;

    /**
     * Single executor shared by every asynchronous method here; it is assigned only in the
     * constructor.
     */
    private TimerThreadExecutor timerExecutor;

    private ServerInterface() {
        // Each client takes its URL by list position: index 0 here, 1 for server02 and 3 for
        // server04.
        server01 = new ServerInterface01(serverUrls.get(0));
        server02 = new ServerInterface02(serverUrls.get(1));

        server04 = new ServerInterface04(serverUrls.get(3));
        // Built once with the arguments 3 and 3 and the label vsim-server, which are passed to
        // TimerThreadExecutor unchanged.
        timerExecutor = new TimerThreadExecutor(3, 3, "vsim-server");
    }

    public static ServerInterface getInstance() {
        // Returns the same object on every call; no lazy creation or locking is needed because
        // class initialization already built it.
        return instance;
    }

    private TimerThreadExecutor getTimerExecutor() {
        return timerExecutor;
    }

    /**
     * Booking Communication
     *
     * @param orderProduct order product data
     * @return order vsim response
     */
    public OrderProductRsp orderProduct(OrderProductData orderProduct) {
        // Blocks the calling thread until server04 returns, and its response object is passed back
        // unchanged.
        return server04.orderProduct(orderProduct);
    }

    /**
     * Booking Present Communication
     *
     * @param orderProductData order Present Card product data
     * @return order vsim response
     */
    public OrderPresentCardRsp orderPresentCard(OrderPresentCardData orderProductData) {
        return server04.orderPresentCard(orderProductData);
    }

    public GetOrderRecordsRsp getOrderRecords(String authCode, int orderState, int orderType, int page, int pageSize, String startTime, String endTime) {
        // Passes all seven arguments through in the same order; the paging values and time window
        // are not checked here.
        return server04.getOrderRecords(authCode, orderState, orderType, page, pageSize, startTime, endTime);
    }

    /**
     * get service params
     */
    public GetServiceParamsRsp getServiceParams(long version) {
        // The only call routed to server01; version is forwarded as the service params version.
        return server01.getServiceParams(version);
    }

    public Future<VSimResponse> applyInvoice(final String id, final String value, final int type, final boolean enabled, final String authCode, ThreadExecutor.OnResultListener<VSimResponse> listener, long timeout) {
        // Unlike the Promise-based methods, this hands the caller's listener and timeout to
        // submitWithTimeout and returns the Future that call gives back.
        return getTimerExecutor().submitWithTimeout(new Callable<VSimResponse>() {
            @Override
            public VSimResponse call() throws Exception {
                // call only delegates to invoke, which reaches server04 through
                // ServerInterface.this; the parameters are final so the anonymous class can
                // capture them.
                return invoke();
            }

            public VSimResponse invoke() throws Exception {
                // server04.applyInvoice receives enabled before type, the reverse of this method's
                // parameter order, with authCode last.
                return ServerInterface.this.server04.applyInvoice(id, value, enabled, type, authCode);
            }
        }, listener, timeout);
    }

    public VSimResponse executeBookingQuery(String authCode, int userType, String bookingId, boolean removeRisk, int queryType) {
        // Forwards to server04.cancelBooking, passing all five arguments in the order received.
        return server04.cancelBooking(authCode, userType, bookingId, removeRisk, queryType);
    }

    public VSimResponse query(String currencySign) {
        // Forwards currencySign to server04.executeBooking and returns its VSimResponse.
        return server04.executeBooking(currencySign);
    }

    /**
     * get billboard
     */
    public GetTopListRsp getTopList(long version) {
        return server04.getTopList(version);
    }

    /**
     * set arrival execute
     */
    public Promise<SetArrivalExecuteRsp> setArrivalExecute(final int outcomeCode, final String outcomeMsg, final int redirectType, final String clientTime, final boolean closedArrivalExecute) {
        // Wraps the request in a Callable, passes it with the shared timer executor to
        // Promise.callAsync, and returns the resulting Promise instead of the response itself.
        return Promise.callAsync(new Callable<SetArrivalExecuteRsp>() {
            @Override
            public SetArrivalExecuteRsp call() throws Exception {
                return invoke();
            }

            public SetArrivalExecuteRsp invoke() throws Exception {
                // All five captured arguments reach server04.setArrivalExecute in the order
                // received.
                return ServerInterface.this.server04.setArrivalExecute(outcomeCode, outcomeMsg, redirectType, clientTime, closedArrivalExecute);
            }
        }, getTimerExecutor());
    }

    /**
     * Downloads the invoice of an order (type 0 the image, 1 the PDF) on the shared timer executor.
     */
    public Promise<DownloadInvoiceRsp> downloadInvoice(String orderId, int type, boolean enabled) {
        // A named callable stands in for the anonymous class used elsewhere, and all its fields
        // must be filled before callAsync, since call reads them when it runs.
        DownloadInvoiceCallable callable = new DownloadInvoiceCallable();
        // Without this reference the callable's downloadInvoice would throw NullPointerException
        // when it dereferences serverInterface.server04.
        callable.serverInterface = this;
        callable.orderId = orderId;
        callable.type = type;
        callable.enabled = enabled;
        return Promise.callAsync(callable, getTimerExecutor());
    }

    public GetArrivalExecuteStatusRsp getArrivalExecuteStatus(String authCode, boolean isOversea) {
        return server04.getArrivalExecuteStatus(authCode, isOversea);
    }

    public Future<GetProductRsp> getProduct(final String productId, final String authCode, final String source, ThreadExecutor.OnResultListener<GetProductRsp> listener, long timeout) {
        // Same listener-and-timeout submission as applyInvoice, returning the Future from
        // submitWithTimeout.
        return getTimerExecutor().submitWithTimeout(new Callable<GetProductRsp>() {
            @Override
            public GetProductRsp call() throws Exception {
                return invoke();
            }

            public GetProductRsp invoke() throws Exception {
                // productId, authCode and source reach server04.getProduct in that order.
                return ServerInterface.this.server04.getProduct(productId, authCode, source);
            }
        }, listener, timeout);
    }

    public GetPresentCardsRsp getPresentCards(String cardStatus) {
        return server04.getPresentCards(cardStatus);
    }

    public VSimResponse reportPayResult(String productId, int price, boolean isSuccess, int payResult, OrderKind orderType) {
        // Forwards price as an int and the OrderKind value unchanged; nothing is validated or
        // converted here.
        return server04.reportPayResult(productId, price, isSuccess, payResult, orderType);
    }

    public Promise<GetPackagesRsp> getPackages(final String authCode, final int touristAgentLabels) {
        // Promise-based like setArrivalExecute: the callable is handed to the shared timer
        // executor and the caller receives a Promise.
        return Promise.callAsync(new Callable<GetPackagesRsp>() {
            @Override
            public GetPackagesRsp call() throws Exception {
                return invoke();
            }

            public GetPackagesRsp invoke() throws Exception {
                return ServerInterface.this.server04.getPackages(authCode, touristAgentLabels);
            }
        }, getTimerExecutor());
    }

    public GetPageBlocksRsp getPageBlocks(long tabId, long uiVer, int page, int pageSize, String keyword, String clickType) {
        // Convenience overload that passes null as authCode, so server04 receives a null authCode;
        // every other argument goes to the seven-argument version.
        return getPageBlocks(tabId, uiVer, page, pageSize, keyword, null, clickType);
    }

    public GetPageBlocksRsp getPageBlocks(long tabId, long uiVer, int page, int pageSize, String keyword, String authCode, String clickType) {
        return server04.getPageBlocks(tabId, uiVer, page, pageSize, keyword, authCode, clickType);
    }

    public Promise<GetCouponsRsp> getCouponsAsync(final int state, final int type, final int isOld) {
        // The callable goes through the public synchronous getCoupons rather than server04
        // directly, so both paths share one forwarding point.
        return Promise.callAsync(new java.util.concurrent.Callable<GetCouponsRsp>() {
            @Override
            public GetCouponsRsp call() throws Exception {
                return invoke();
            }

            public GetCouponsRsp invoke() throws Exception {
                return ServerInterface.this.getCoupons(state, type, isOld);
            }
        }, getTimerExecutor());
    }

    public GetCouponsRsp getCoupons(int state, int type, int isOld) {
        // Also used by getCouponsAsync, so a change here affects both the blocking and the
        // Promise-based coupon query.
        return server04.getCoupons(state, type, isOld);
    }

    public OpenTakeCouponRsp getOpenTakeCoupon() {
        // Also the target of OpenTakeCouponCallable, which runs this method when the callable is
        // invoked.
        return server04.openTakeCoupon();
    }

    public GetOpenCouponRsp getOpenCoupon() {
        // Blocking form, which getOpenCouponAsync reuses inside its callable.
        return server04.getOpenCoupon();
    }

    public Promise<GetOpenCouponRsp> getOpenCouponAsync() {
        // Wraps getOpenCoupon in a callable run through the shared timer executor and returns a
        // Promise.
        return Promise.callAsync(new java.util.concurrent.Callable<GetOpenCouponRsp>() {
            @Override
            public GetOpenCouponRsp call() throws Exception {
                return invoke();
            }

            public GetOpenCouponRsp invoke() throws Exception {
                return ServerInterface.this.getOpenCoupon();
            }
        }, getTimerExecutor());
    }

    public VerifyQRCodeRsp verifyQRCode(String qrCode) {
        return server04.verifyQRCode(qrCode);
    }

    public GetFaqsRsp getFaqs(long faqVer, List<String> tabIds) {
        // tabIds is passed on as the same list object; this method neither copies nor checks it.
        return server04.getFaqs(faqVer, tabIds);
    }

    public GetSearchCountryRsp getSearchCountry(long cases) {
        return server04.getSearchCountry(cases);
    }

    public TagsRsp getTags(String tabStatus) {
        // Forwards tabStatus to server04.getTag.
        return server04.getTag(tabStatus);
    }

    public PopularLabelRsp getPopularLabel(String params) {
        return server04.getPopularLabel(params);
    }

    public GetUsdExchangeRateRsp getUsdExchangeRate() {
        // Takes no arguments and forwards to server04.queryUsdExchangeRate.
        return server04.queryUsdExchangeRate();
    }

    public GetOpenPopPolicyRsp getOpenPopPolicy(String notifyDevice) {
        return server04.getOpenPopPolicy(notifyDevice);
    }

    public GetPayTypeLabelRsp getPayTypeLabel(String userType) {
        return server04.getPayTypeLabel(userType);
    }

    public SearchResultRsp search(int version, String keyword, int countryType, String currency, List<SearchCondition> conditions, int orderType) {
        // Passes the conditions list and the five other values through to server04.search in the
        // same order.
        return server04.search(version, keyword, countryType, currency, conditions, orderType);
    }

    public VSimResponse checkVSim(String clickType) {
        // Forwards clickType to server04.reportUiPushToken and returns its generic VSimResponse.
        return server04.reportUiPushToken(clickType);
    }

    public Promise<ThirdOrderQueryRsp> query3Orders(final int orderInfo, final int type, final int subscriptType) {
        // Runs server04.query3Orders through the shared timer executor and returns a Promise of
        // the third-order query response.
        return Promise.callAsync(new Callable<ThirdOrderQueryRsp>() {
            @Override
            public ThirdOrderQueryRsp call() throws Exception {
                return invoke();
            }

            public ThirdOrderQueryRsp invoke() throws Exception {
                return ServerInterface.this.server04.query3Orders(orderInfo, type, subscriptType);
            }
        }, getTimerExecutor());
    }

    public Promise<VSimResponse> followImPublicUser() {
        // There are no arguments to capture, but the same callable-plus-executor pattern is used
        // so the request is handed to the shared timer executor.
        return Promise.callAsync(new Callable<VSimResponse>() {
            @Override
            public VSimResponse call() throws Exception {
                return invoke();
            }

            public VSimResponse invoke() throws Exception {
                return ServerInterface.this.server04.followImPublicUser();
            }
        }, getTimerExecutor());
    }

    public VSimResponse reportAgreement() {
        // One of two calls routed to server02; it sends no arguments.
        return server02.reportAgreement();
    }

    public VSimResponse refund(String authCode, String orderInfo, int type) {
        return server04.refund(authCode, orderInfo, type);
    }

    public QueryW3AccountBalanceRsp queryW3AccountBalance(String clickType, String pageId, String isOversea) {
        return server04.queryW3AccountBalance(clickType, pageId, isOversea);
    }

    public PresentRsp present(String authCode, String persent) {
        // The second argument is forwarded as given to server04.present.
        return server04.present(authCode, persent);
    }

    public QueryCouponDetailRsp queryCouponDetail(String cardCode) {
        return server04.queryCouponDetail(cardCode);
    }

    public GetCardExecuteRecordsRsp getCardExecuteRecords(String authCode) {
        return server04.getCardExecuteRecords(authCode);
    }

    public VSimResponse queryVSimRecord(String clickType) {
        // Forwards clickType to server04.claimPresentCard.
        return server04.claimPresentCard(clickType);
    }

    public TakeCouponRsp takeCoupon(String authCode, String couponId, String isOld) {
        return server04.takeCoupon(authCode, couponId, isOld);
    }

    public TakePresentCardRsp takePresentCard(String cardCode) {
        return server04.takePresentCard(cardCode);
    }

    public LoginRsp login(String currency, String currencySign) {
        // currency and currencySign are passed positionally to server02.login, whose parameters
        // are named uriHost and countryCode.
        return server02.login(currency, currencySign);
    }

    public GetCountryAndCityInfoRsp getCountryAndCityInfo() {
        // Forwards to server04.sendLowVersionEvent and returns its result as the country and city
        // info response.
        return server04.sendLowVersionEvent();
    }

    public GetCurrencyInfoRsp getCurrencyInfo(String id) {
        return server04.getCurrencyInfo(id);
    }

    public GetExchangeRateRsp getExchangeRate() {
        return server04.getExchangeRate();
    }

    public Promise<GetTabPageRsp> getTabPage(final String tabId, final String version, final String keyword, final String language, final int page) {
        // Promise-based: the five tab-page parameters are captured as finals and forwarded to
        // server04.getTabPage when the executor runs the callable.
        return Promise.callAsync(new java.util.concurrent.Callable<GetTabPageRsp>() {
            @Override
            public GetTabPageRsp call() throws Exception {
                return invoke();
            }

            public GetTabPageRsp invoke() throws Exception {
                return ServerInterface.this.server04.getTabPage(tabId, version, keyword, language, page);
            }
        }, getTimerExecutor());
    }
}
