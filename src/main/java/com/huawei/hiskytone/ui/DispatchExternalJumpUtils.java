/*
 * Routes an external deep-link request, delivered as a Bundle, to the matching app screen.
 * dispatch stores the per-call state (bundle, channel, fromWechat, clearTask) on the single shared
 * instance. It then checks that a foreground activity is valid and that VSim is active, and
 * initData switches on the numeric "activityType" extra to pick one jump helper. Each helper reads
 * the current activity and the shared clearTask flag to choose intent flags, so dispatch must run
 * before any of them. The returned Promise only ever completes with true: at once, after a
 * background order query, or after a login and open-ID lookup.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastLauncher;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hiskytone.utils.ParseUtil;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.utils.WebUrlHelper;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

/**
 * 外部分发跳转
 */
public class DispatchExternalJumpUtils {
    private static final String TAG = "DispatchExternalJumpUtils";
    /**
     * Compared with the "channel" extra; a match sets fromWechat, which changes the source ids
     * sent to later pages and the main tab chosen for type 6.
     */
    private static final String FROM_WECHAT = "4";
    private static final String FROM_WECHAT_SUBSCRI_ID = "wechat_subscri";
    /**
     * Source ids for the order confirm page: 13 when ParseUtil accepts the channel, 7 otherwise,
     * and neither when the request comes from WeChat.
     */
    private static final String FROM_13_ID = "13";
    private static final String FROM_7_ID = "7";
    /**
     * Source marker for the product detail page, used when the forRefund extra is non-zero.
     */
    private static final String FROM_JUMP_REFUND = "jump_from_refund";

    /**
     * 回源渠道，4 为微信
     */
    public String channel;
    /**
     * Wrapped copy of the last dispatched extras, read by initData, jumpToActivity and the coupon
     * helpers; it stays null until a dispatch with a non-null bundle.
     */
    private SafeBundle bundle;
    /**
     * Set on every dispatch. When true, each jump starts a new task and clears the old one;
     * otherwise it uses FLAG_ACTIVITY_CLEAR_TOP. Helpers read it when they run, not when dispatch
     * was called.
     */
    private boolean clearTask = false;
    /**
     * True only when the channel equals FROM_WECHAT; each dispatch recomputes it from that call's
     * bundle.
     */
    private boolean fromWechat = false;

    /**
     * Single shared instance; all dispatch state lives in its fields, so each dispatch replaces
     * what the previous one stored.
     */
    private static final DispatchExternalJumpUtils INSTANCE = new DispatchExternalJumpUtils();
    private DispatchExternalJumpUtils() {
    }

    public static DispatchExternalJumpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 分发
     *
     * @param intent 跳转参数
     * @param clearTask 是否清空任务栈
     */
    public Promise<Boolean> dispatch(final Bundle intent, boolean clearTask) {
        // Stored before any check so that the goToMainView fallbacks below already use this call's
        // flag choice.
        this.clearTask = clearTask;
        BaseActivity activity = BaseActivity.getCurrentActivity();
        // With no valid foreground activity nothing can be started, so the call resolves at once
        // without any jump.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "beginDispatch activity is not vaild");
            return Promise.of(true);
        }

        // A null bundle falls back to the main view with tab index -1, the same fallback used for
        // unknown or invalid jumps.
        if (intent == null) {
            Logger.e(TAG, "intent is null or intent.getExtras() null");
            goToMainView(-1, false);
            return Promise.of(true);
        }

        this.bundle = new SafeBundle(intent);
        channel = intent.getString("channel");
        fromWechat = FROM_WECHAT.equals(channel);
        Logger.i(TAG, (Object) ("mFromWechat is " + fromWechat + " urlChannel " + channel + ", clearTask:"
                + this.clearTask));

        // Only an active VSim lets initData route the request; otherwise the user lands on tab 0
        // of the main view and the requested target is dropped.
        if (isVSimActive()) {
            Promise<Boolean> promise = new Promise<>();
            // initData owns completing this promise; some branches complete it only after
            // background or login work finishes.
            initData(activity, promise);
            return promise;
        } else {
            Logger.i(TAG, (Object) "VSim is not active, try activating");
            goToMainView(0, false);
            return Promise.of(true);
        }
    }

    public boolean isVSimActive() {
        return VSim.getInstance().isActive();
    }

    /**
     * Reads all routing extras up front, then switches on "activityType" (default 0, which reaches
     * the default branch). Every branch either completes the promise itself or hands it to a
     * helper that does. After the switch the jump is reported with toPage, which some branches
     * overwrite; types 1 and 2 return early and skip that report.
     */
    private void initData(final BaseActivity activity, final Promise<Boolean> promise) {
        if (bundle == null) {
            Logger.e(TAG, "initData mBundle is null");
            goToMainView(0, false);
            promise.complete(0, true);
            return;
        }
        final String url = bundle.getString("url");
        if (Logger.isSupportDebug2()) {
            Logger.d(TAG, "url: " + url);
        }
        // A missing or non-numeric returnPageType becomes 5; only the web page jumps use it.
        final int returnPageType = StringUtils.toIntOrDefault(bundle.getString("returnPageType"), 5);
        Logger.d(TAG, "returnPageType: " + returnPageType);
        final String mcc = bundle.getString("mcc");
        // Prefers the "coutrycode" key and falls back to "countrycode" only when the first is
        // empty, so a bundle carrying both uses "coutrycode".
        String iso = StringUtils.isEmpty7(bundle.getString("coutrycode"))
                ? bundle.getString("countrycode") : bundle.getString("coutrycode");
        final String title = bundle.getString("title");
        // Current time in milliseconds, used both as the report id and as the "from" value for the
        // order confirm page, so both refer to the same jump.
        String createTime = String.valueOf(System.currentTimeMillis());
        String deepLink = bundle.getString("deepLink");
        int tagID = StringUtils.toIntOrDefault(bundle.getString("tagid"), 0);
        String toPage = bundle.getString("topage");
        String loginUrl = bundle.getString("skytone_qa_jump");

        String orderId = bundle.getString("orderId");
        // Parsed without a default; only the value 1 selects jumpToTakeCouponOrMain for type 14.
        final int fromTakeCouponNotify = StringUtils.toInt(bundle.getString("from_take_coupon_notify"));
        final int forRefund = StringUtils.toIntOrDefault(bundle.getString("forRefund"), 0);
        final String shId = bundle.getString("shId");
        // The "type" extra, default 1, is separate from "activityType" and is only forwarded to
        // the product detail page for type 12.
        final int activityType = StringUtils.toIntOrDefault(bundle.getString("type"), 1);
        int actValue = StringUtils.toIntOrDefault(bundle.getString("activityType"), 0);
        Logger.i(TAG, (Object) ("Activity type: " + actValue));

        switch (actValue) {
            case 1:
            case 2:
                Logger.d(TAG, "initData: PRODUCT_DETAIL_TYPE ");
                // jumpToActivity re-reads "activityType" from the bundle, so both 1 and 2 reach
                // the order confirm page.
                jumpToActivity(activity, createTime);
                promise.complete(0, true);
                // Returning here skips the report at the end of the method.
                return;

            case 3:
                Logger.d(TAG, "initData: WEBQRCODE_CAMPAIGN_TYPE ");
                // Only http or https URLs are opened in the web view; anything else falls back to
                // the main view.
                if (!URLUtil.isNetworkUrl(url)) {
                    goToMainView(-1, false);
                    promise.complete(0, true);
                } else {
                    // A toast warns before an external message URL is opened; the jump still goes
                    // ahead.
                    if (WebUrlHelper.UrlType.EXTERNAL_MESSAGE == WebUrlHelper.getUrlType(url)) {
                        ToastUtils.showShortToastRes(R.string.jump_to_third_service);
                    }
                    // The promise is completed inside jumpToWebPage, possibly after login and an
                    // open-ID lookup.
                    jumpToWebPage(activity, promise, url, title, returnPageType);
                }
                break;

            case 4:
                Logger.d(TAG, "initData: PRODUCT_DISPLAY_LIST_TYPE ");
                // Only null is checked here; with no country code at all, the product list opens
                // with the raw mcc extra, which may itself be null.
                if (iso != null) {
                    jumpToProductDisplayList(iso);
                } else {
                    Logger.d(TAG, "initData: iso is null ");
                    jumpToProductList(mcc, 0);
                }
                promise.complete(0, true);
                break;

            case 5:
                goToMainView(0, false);
                promise.complete(0, true);
                break;

            case 6:
                // The tab index comes from the channel (2 for WeChat, 0 otherwise), and the main
                // view also gets the connect_up extra.
                goToMainView(getFromChannelType(), true);
                promise.complete(0, true);
                break;

            case 7:
                // A null mcc together with the tag id lists products by tag rather than by
                // country.
                jumpToProductList(null, tagID);
                promise.complete(0, true);
                break;

            case 8:
                goToMainView(1, false);
                promise.complete(0, true);
                break;
            case 9:
                jumpToAvailableCoupon();
                promise.complete(0, true);
                break;
            case 10:
                // A non-empty skytone_qa_jump URL wins over url; either way the report then uses
                // toPage "10".
                if (!StringUtils.isEmpty7(loginUrl)) {
                    jumpToQuickApp(loginUrl);
                } else {
                    jumpToFastApp(url);
                }
                promise.complete(0, true);
                toPage = "10";
                break;
            case 11:
                Logger.d(TAG, "initData: SKYTONE_DIALOG_TO_H5 ");
                if (!URLUtil.isNetworkUrl(url)) {
                    goToMainView(-1, false);
                    promise.complete(0, true);
                } else {
                    jumpToWebPage(activity, promise, url, title, returnPageType);
                }
                break;

            case 12:
                // Forwards type, orderId, forRefund and shId; forRefund decides which source
                // marker the detail page receives.
                jumpToProductDetail(activityType, orderId, forRefund, shId);
                promise.complete(0, true);
                break;
            case 13:
                jumpToOrderRecordList();
                promise.complete(0, true);
                break;

            case 14:
                Logger.d(TAG, "fromNotifyTakeCoupon :: " + fromTakeCouponNotify);
                if (fromTakeCouponNotify == 1) {
                    jumpToTakeCouponOrMain(bundle);
                } else {
                    jumpToTakeCoupon(bundle);
                }
                promise.complete(0, true);
                break;
            case 15:
                jumpToPresentCardClaim(bundle);
                promise.complete(0, true);
                break;
            case 16:
                // Opens the coupon tab page at index 0; type 18 below opens index 1 of the same
                // page.
                CouponTabActivtiy.start(activity, 0, true);
                promise.complete(0, true);
                break;
            case 17:
                // The background query completes the promise later, after the report below has
                // already been sent.
                queryPresentCardAndJump(activity, promise, orderId);
                break;
            case 18:
                CouponTabActivtiy.start(activity, 1, true);
                promise.complete(0, true);
                break;
            case 19:
                jumpToOrderRecord(activity, "from_dispath");
                promise.complete(0, true);
                break;
            case 20:
                jumpToSearchCountry(activity);
                promise.complete(0, true);
                break;
            default:
                // Unknown or missing types, including the default 0, show an update toast, fall
                // back to the main view and report toPage "-2".
                ToastUtils.showLongToastRes(R.string.version_low_please_update);
                goToMainView(-1, false);
                promise.complete(0, true);
                toPage = "-2";
                break;
        }
        // Sent for every branch that reaches here, with "0" as a fixed second argument. For
        // asynchronous branches it goes out before their jump finishes.
        OrderManageReport.reportActivityJump(createTime, "0", toPage, deepLink);
    }

    /**
     * Opens the history coupon tabs page with the given source tag and no transition animation;
     * used for type 19.
     */
    private void jumpToOrderRecord(final BaseActivity activity, String from) {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToOrderRecord activity is not vaild");
            return;
        }
        Intent intent = new Intent(activity, HistoryCouponTabActivtiy.class);
        intent.putExtra("from", from);
        // NEW_TASK with CLEAR_TASK replaces the whole back stack, while CLEAR_TOP removes only the
        // activities above an existing instance. The same choice repeats in almost every helper
        // below.
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Fetches order records matching orderId and opens a page for the first present card. Every
     * outcome, including failures, completes the promise with true, so callers learn only that
     * handling finished.
     */
    private void queryPresentCardAndJump(final BaseActivity activity, final Promise<Boolean> promise,
            final String orderId) {
        // The query runs on a background executor, and every exit path of this runnable completes
        // the promise.
        GlobalExecutor.getInstance4().execute(new Runnable() {
            @Override
            public void run() {
                // Only orderId varies between calls; the other arguments are fixed.
                GetOrderRecordsRsp rspNew = ServerInterface.getInstance()
                        .getOrderRecords(null, 1, 13, 1, 100, null, orderId);
                if (rspNew == null) {
                    Logger.w(TAG, "presentCard record res is empty");
                    promise.complete(0, true);
                    return;
                }
                if (rspNew.getCode() != 0) {
                    Logger.i(TAG, (Object) ("presentCard record record req failed,code = " + rspNew.getCode()));
                    // These three codes share the network-error toast; any other non-zero code
                    // shows the generic present-card failure toast.
                    if (rspNew.getCode() == 90000 || rspNew.getCode() == 90006
                            || rspNew.getCode() == 90013) {
                        ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
                    } else {
                        ToastUtils.showShortToast(ResUtils.getString5(R.string.get_present_card_failed));
                    }
                    promise.complete(0, true);
                    return;
                }
                List<PresentCardRecord> recordListNew = rspNew.getPresentCardRecords();
                if (ArrayUtils.isEmpty(recordListNew)) {
                    Logger.w(TAG, "presentCardRecords is empty");
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.get_present_card_failed));
                    promise.complete(0, true);
                    return;
                }
                // Only the first record is used, even when more match.
                PresentCardRecord record = recordListNew.get(0);
                if (record == null) {
                    Logger.w(TAG, "PresentCardRecord is null");
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.get_present_card_failed));
                    promise.complete(0, true);
                    return;
                }
                final int ACTIVE = 0;
                final int REFUNDING = 1;
                final int REFUND = 5;
                // Cards in status 0, 1 or 5 open the present card details page unless
                // presentStatus is 2. Example: status 1 with presentStatus 0 goes to
                // DetailsActivity with 4; status 1 with presentStatus 2, or status 3 with any
                // presentStatus, goes to the history details page.
                if ((ACTIVE == record.getCardStatus() || REFUNDING == record.getCardStatus()
                        || REFUND == record.getCardStatus())) {
                    if (2 == record.getPresentStatus()) {
                        HistoryPresentCardDetailsActivity.start(activity, record, true);
                    } else {
                        DetailsActivity.jumpPresentCardDetailsActivity(activity, record, 4);
                    }
                } else {
                    HistoryPresentCardDetailsActivity.start(activity, record, true);
                }
                promise.complete(0, true);
            }
        });
    }

    /**
     * Booking URLs need the user's open ID inside the URL, so they go through login and an open-ID
     * lookup before WebMessageActivity starts; other URLs open at once. Each of the three booking
     * paths and the plain path ends by completing the promise with true.
     */
    private void jumpToWebPage(final BaseActivity activity, final Promise<Boolean> promise, final String url,
            final String title, int returnPageType) {
        // Source id sent to the web page; NPS URLs override it below.
        String fromId = fromWechat ? FROM_WECHAT_SUBSCRI_ID : "external_url";
        if (BookingHelper.isBookingUrl(url)) {
            boolean isLogin = ServiceManager.getHwIDService().isLogin();
            String openId = ServiceManager.getOpenIdService().getOpenIdFromCache();
            Logger.i(TAG, (Object) ("jumpBooking isLogin==" + isLogin + ";clearTask: " + clearTask));
            if (isLogin) {
                // A cached open ID skips the lookup, and the page opens with the caller's
                // returnPageType.
                if(!StringUtils.isEmpty7(openId)){
                    WebMessageActivity.start(activity, getNewUrl(url, openId),
                            title, fromId, clearTask, returnPageType);
                    promise.complete(0, true);
                }else{
                    // With no cached ID, the lookup result goes to getOpenIdConsumer, which
                    // rewrites and opens the URL or shows a toast.
                    BookingHelper.getOpenIdPromise()
                         .then(getOpenIdConsumer(activity, url, title, fromWechat, clearTask, promise));
                }

            } else {
                Logger.d(TAG, "initData: not login ");
                // Logs in first, then getLoginFunction turns a successful login into an open-ID
                // lookup. A cancelled or failed login yields a null value, which the consumer
                // answers with the retry toast.
                getLoginPromise()
                        .thenCompose(getLoginFunction())
                        .then(getOpenIdConsumer(activity, url, title, fromWechat, clearTask, promise));
            }
        } else {
            // NPS pages get their own source id and return page type 15 in place of the requested
            // one.
            if (WebUrlHelper.isNpsUrl(url)) {
                Logger.d(TAG, "jump2WebQrCode isNpsUrl");
                fromId = "nps_h5";
                returnPageType = 15;
            }
            WebMessageActivity.start(activity, url, title, fromId, clearTask, returnPageType);
            promise.complete(0, true);
        }
    }

    /**
     * Inserts the open ID into a booking URL. When the label query value holds the ${userId}
     * placeholder, only that placeholder is replaced and the query is rebuilt; otherwise
     * BookingHelper.buildBookingUrl adds the ID. Example: label=shop_${userId} with openId abc
     * becomes label=shop_abc, and other parameters keep their values.
     */
    private String getNewUrl(String url, String openId) {
        SafeUri safeUri = SafeUri.parse2(url);
        String oldLabel = safeUri.getQueryParameter2("label");
        String newUrl;
        if (!StringUtils.isEmpty7(oldLabel) && oldLabel.contains("${userId}")) {
            Logger.d(TAG, "getNewUrl: url contains $userid ");
            // An empty open ID removes the placeholder rather than inserting text.
            newUrl = replaceQueryParam(safeUri, "label", oldLabel.replace("${userId}", StringUtils.isEmpty7(openId) ? "" : openId)).toString();
        } else {
            Logger.d(TAG, "getNewUrl: url not contains $userid ");
            newUrl = BookingHelper.buildBookingUrl(url, openId);
        }
        return newUrl;
    }

    /**
     * Rebuilds the query from scratch. Each name from the name set is appended once: the target
     * name gets the new value, and every other name gets the value getQueryParameter2 returns. A
     * name repeated in the original query therefore ends up with a single value.
     */
    private Uri replaceQueryParam(SafeUri safeUri, String queryNameToReplace, String newQueryValue) {
        Set<String> queryNames = safeUri.getQueryParameterNames2();
        Uri.Builder builder = safeUri.buildUpon2().clearQuery();

        for (String queryName : queryNames) {
            String value = queryName.equals(queryNameToReplace) ? newQueryValue : safeUri.getQueryParameter2(queryName);
            builder.appendQueryParameter(queryName, value);
        }
        return builder.build();
    }

    /**
     * Opens a quick app by deep link, downloading the engine first when it is missing. For any
     * non-empty link, the main view is queued at once, without waiting for the download or the
     * launch result.
     */
    private void jumpToFastApp(String deepLink) {
        Logger.i(TAG, (Object) "Jump to quick app...");
        if (StringUtils.isEmpty7(deepLink)) {
            Logger.w(TAG, "Failed to jump to Quick App. Parameter 'deepLink' is null.");
            return;
        }
        // The current activity serves as the context for both the engine check and the launch; it
        // is captured here so the download callback uses the same one.
        final Context context = BaseActivity.getCurrentActivity();
        if (!FastEngineUtil.exists(context)) {
            Logger.e(TAG, "Engine doesn't exist. Request to download.");
            FastDownloader.downloadIfNotExist(context, new FastDownloader.Callback() {
                @Override
                public void onResult(int result) {
                    // Result 0 lets the launch go ahead; any other result ends the jump after
                    // logging.
                    if (result == 0) {
                        launchFastApp(deepLink, context);
                    } else {
                        Logger.e(TAG, "User canceled download engine. No longer to jump."
                                + " result: " + result);
                    }
                }
            });
        } else {
            launchFastApp(deepLink, context);
        }

        // Reached whichever engine branch ran; only an empty deep link returns earlier without
        // this fallback.
        GlobalExecutor.getInstance4().submit(new Runnable() {
            @Override
            public void run() {
                goToMainView(-1, false);
            }
        });
    }

    /**
     * A launch result of 0 is treated as success; the toast tells the user whether the quick app
     * opened.
     */
    private void launchFastApp(String deepLink, Context context) {
        int launchResult = FastLauncher.make(context).open(deepLink);
        if (launchResult == 0) {
            Logger.i(TAG, (Object) ("Success to jump to quick app：" + launchResult));
            ToastUtils.showShortToastRes(R.string.card_jump_act_tips);
        } else {
            Logger.w(TAG, "Failed to jump to quick app：" + launchResult);
            ToastUtils.showShortToastRes(R.string.card_jump_failed_new);
        }
    }

    /**
     * Starts the HwID login when the ID app is installed and completes with value 0 if the user is
     * logged in afterwards. A failure completes with code -1 and value 3 when the launch result is
     * 2012, or value -1 otherwise. Without the ID app, a toast is shown and -1 is returned at
     * once.
     */
    private Promise<Integer> getLoginPromise() {
        final Promise<Integer> promise = new Promise<>();
        if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            Hive.INST.route(HmsService.class)
                    .updateByLaunchHwId(BaseActivity.getCurrentActivity())
                    .then(new Consumer<Promise.Result<Integer>>() {
                        @Override
                        public void accept(Promise.Result<Integer> resultCode) {
                            // Login state is read directly instead of from the launch result, so a
                            // successful login counts even if resultCode is null.
                            if (ServiceManager.getHwIDService().isLogin()) {
                                promise.complete(0, 0);
                                Logger.i(TAG, (Object) "getLoginPromise login success");
                            } else {
                                if (resultCode == null) {
                                    Logger.e(TAG, "getLoginPromise login failed, rsp is null.");
                                    promise.complete(-1, -1);
                                } else {
                                    // 2012 is logged as a cancel and mapped to value 3, which
                                    // getLoginFunction handles as cancellation.
                                    if (resultCode.getResult().intValue() == 2012) {
                                        Logger.e(TAG, "getLoginPromise login cancel");
                                        promise.complete(-1, 3);
                                    } else {
                                        promise.complete(-1, -1);
                                    }
                                }
                            }
                        }
                    });
        } else {
            ToastUtils.showShortToastRes(R.string.uninstall_hw_account);
            promise.complete(-1, -1);
        }
        return promise;
    }

    /**
     * Bridges login to the open-ID lookup for thenCompose. Value 0 returns
     * BookingHelper.getOpenIdPromise() itself, value 3 completes with code 3, and null or any
     * other value completes with code -1. The non-success promises carry a null CommonResult,
     * which the consumer treats as failure.
     */
    private Function<Promise.Result<Integer>, Promise<CommonResult<String>>> getLoginFunction() {
        return new Function<Promise.Result<Integer>, Promise<CommonResult<String>>>() {
            @Override
            public Promise<CommonResult<String>> apply(Promise.Result<Integer> result) {
                final Promise<CommonResult<String>> promise = new Promise<>();
                if (result == null) {
                    Logger.w(TAG, "getLoginFunction result is null ");
                    promise.complete(-1, null);
                    return promise;
                } else {
                    // A missing value unboxes to -1 and falls into the failure branch.
                    int resultCode = SafeUnbox.unbox(result.getResult(), -1);
                    Logger.i(TAG, (Object) ("getLoginFunction resultCode : " + resultCode));
                    if (resultCode == 3) {
                        Logger.w(TAG, "getLoginFunction resultCode CODE_CANCEL");
                        promise.complete(3, null);
                        return promise;
                    }
                    if (resultCode == 0) {
                        return BookingHelper.getOpenIdPromise();
                    } else {
                        promise.complete(-1, null);
                        return promise;
                    }
                }
            }
        };
    }

    /**
     * Final step of the booking flow: it turns the open-ID result into either the rewritten URL
     * page or a toast, and always completes the dispatch promise with true. fromWechat and
     * clearTask are passed in, so their values are fixed when the chain is built, not read from
     * the fields later.
     */
    private Consumer<Promise.Result<CommonResult<String>>> getOpenIdConsumer(
            final BaseActivity activity, final String url, final String title,
            final boolean fromWechat, final boolean clearTask, final Promise<Boolean> promise) {
        return new Consumer<Promise.Result<CommonResult<String>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<String>> commonResultResult) {
                // A failed or empty result becomes null here and gets the retry toast.
                final CommonResult<String> commonResult = PromiseUtils.getResult2(commonResultResult, null);

                if (commonResult == null) {
                    Logger.w(TAG, "getOpenIdConsumer result is null ");
                    ToastUtils.showShortToastRes(R.string.jump_booking_failed_retry);
                    promise.complete(0, true);
                    return;
                } else {
                    String resultStr = commonResult.getValue();
                    int resultCode = commonResult.getCode();
                    // Code 9007 gets the login-failed toast instead of the retry one, even if a
                    // value is present.
                    if (resultCode == 9007) {
                        Logger.w(TAG, "getOpenIdConsumer failed, errcode: HMS_FAILED_CODE");
                        promise.complete(0, true);
                        ToastUtils.showShortToastRes(R.string.go_booking_failed_login_new);
                    } else if (StringUtils.isEmpty7(resultStr)) {
                        Logger.w(TAG, "getOpenIdConsumer resultStr is null");
                        ToastUtils.showShortToastRes(R.string.jump_booking_failed_retry);
                        promise.complete(0, true);
                    } else {
                        String newUrl = getNewUrl(url, resultStr);
                        // Uses the five-argument start, so no returnPageType is forwarded on this
                        // path.
                        WebMessageActivity.start(activity, newUrl, title,
                                fromWechat ? FROM_WECHAT_SUBSCRI_ID : "external_url",
                                clearTask);
                        promise.complete(0, true);
                    }
                }
            }
        };
    }

    /**
     * Main view tab for type 6: 2 for the WeChat channel, 0 otherwise.
     */
    private int getFromChannelType() {
        if (fromWechat) {
            return 2;
        }
        return 0;
    }

    /**
     * Resolves a country code to one MCC through VSim. No match gives an empty string, and a
     * single match is returned directly. With several candidates, the first one inside the
     * coverage areas from getCoverages wins, and the result is empty if none is covered. Example:
     * two MCCs where only the second is covered returns the second.
     */
    private String getMcc(String mcc) {
        Logger.d(TAG, "getMcc:  ");
        List<String> mccList = VSim.getInstance().getMccList(mcc);
        if (mccList == null || mccList.size() == 0) {
            Logger.i(TAG, (Object) "getMcc: mccList is empty");
            return "";
        } else if (mccList.size() == 1) {
            Logger.i(TAG, (Object) "getMcc: mccList's size is 1");
            return mccList.get(0);
        } else {
            Coverage[] areas = VSim.getInstance().getCoverages(60000L);
            for (final String itemMccStr : mccList) {
                boolean inArea = Coverage.isInCoverage(itemMccStr, areas);
                if (inArea) {
                    return itemMccStr;
                }
            }
            Logger.i(TAG, (Object) "getMcc: can't get mcc");
            return "";
        }
    }

    /**
     * Opens the order confirm page using the bundle's pid, mcc, wotaskid and campaign extras;
     * activityType values other than 1 or 2 fall back to the main view. The from argument is the
     * report timestamp from initData.
     */
    private void jumpToActivity(final BaseActivity activity, String from) {
        if (bundle == null) {
            goToMainView(0, false);
            Logger.e(TAG, "jumpToActivity mBundle is null");
            return;
        }

        // Parsed without a default; any value other than 1 or 2 takes the fallback.
        int activityType = StringUtils.toInt(bundle.getString("activityType"));
        Logger.i(TAG, (Object) ("activityType is " + activityType));
        if (activityType != 1 && activityType != 2) {
            goToMainView(-1, false);
        } else {
            String wotaskId = bundle.getString("wotaskid", "");

            String newChannel = bundle.getString("channel", "");
            String newActivityType = bundle.getString("activityType");
            String pid = bundle.getString("pid");

            String mcc = bundle.getString("mcc");
            String campaignChannel = bundle.getString("campaignchannel");
            String campaignID = bundle.getString("campaignID");
            Logger.i(TAG, (Object) ("jumpToActivity pid is null: " + (pid == null)
                    + " campaignChannel: " + campaignChannel + " campaignID: " + campaignID));

            // Source id: WeChat comes first, then 13 when ParseUtil.isSupportedType accepts the
            // channel, else 7.
            String newChannelInOrder = fromWechat ? FROM_WECHAT_SUBSCRI_ID : (ParseUtil.isSupportedType(newChannel) ? FROM_13_ID : FROM_7_ID);

            // Apart from the bundle values, the order type, product type, "000" and 0 are the same
            // for every external jump.
            OrderConfirmActivity.start(newChannelInOrder, activity, 1, null,
                    OrderType.BOOK, ProductType.TYPE_PRODUCT, mcc, "000",
                    0, wotaskId, pid, newActivityType, from, clearTask, campaignChannel, campaignID);
            Logger.i(TAG, (Object) "jumpToActivity go To OrderConfirmActivity");
        }
    }

    /**
     * Starts UIMainActivity on the given tab from the current activity, with -1 as the generic
     * fallback index. isConnectUp adds the connect_up extra, which only type 6 sets. Does nothing
     * when no valid activity is in front.
     */
    private void goToMainView(int tabIndex, boolean isConnectUp) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "goToMainView activity is not vaild");
            return;
        }

        Logger.i(TAG, (Object) "in goToUIMainView");
        Intent intent = new Intent();
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, UIMainActivity.class);
        intent.putExtra("skip_index", tabIndex);
        if (isConnectUp) {
            intent.putExtra("connect_up", true);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the product list either by country (an mcc with tagID 0) or by tag (a null mcc). The
     * mcc is sent under both mcc and importMcc, and from_where is 102 for WeChat, 101 otherwise.
     */
    private void jumpToProductList(final String mcc, int tagID) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpProductList activity is not vaild");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("mcc", mcc);
        intent.putExtra("order_type", OrderType.BOOK);
        intent.putExtra("importMcc", mcc);
        intent.putExtra("tagID", tagID);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, ProductDisplayListActivity.class);
        intent.putExtra("from_where",
                fromWechat ? 102 : 101);
        activity.startActivity(intent);
    }

    /**
     * Opens DetailDispatchActivity for an order. If the current activity's intent came from the
     * recent-tasks list, an error page is shown instead and no detail page opens.
     */
    private void jumpToProductDetail(int type, String orderId, int forRefund, String shId) {
        final BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpProductDetail activity is not valid");
            return;
        }
        if (IntentUtils.wasLaunchedFromRecent(activity.getIntent(), false)) {
            Logger.e(TAG, "jumpProductDetail activity is not valid");
            UiUtils.showErrorPage(activity, 2);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);

        // forRefund 0 marks the source as jump_from_a2p; any other value marks a refund and also
        // passes shId.
        if (forRefund == 0) {
            intent.putExtra("from", "jump_from_a2p");
        } else {
            intent.putExtra("from", FROM_JUMP_REFUND);
            intent.putExtra("shId", shId);
        }
        Logger.d(TAG, "jumpProductDetail activity clearTask" + clearTask);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, DetailDispatchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the order record list with source jump_from_a2p; used for type 13.
     */
    private void jumpToOrderRecordList() {
        final BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToOrderRecord activity is not vaild");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("from", "jump_from_a2p");
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, OrderRecordActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the coupon tab page on tab 2 with source schema_members_center; used for type 9.
     */
    private void jumpToAvailableCoupon() {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToAvailableCoupon activity is not vaild");
            return;
        }

        Logger.i(TAG, (Object) "jumpToAvailableCoupon");
        Intent intent = new Intent();
        intent.putExtra("from",
                "schema_members_center");
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, CouponTabActivtiy.class);
        intent.putExtra("skip_index", 2);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Country-code path of type 4: an MCC from getMcc opens the product list, while an empty one
     * sends the user to the main view.
     */
    private void jumpToProductDisplayList(final String iso) {
        final String mcc = getMcc(iso);
        if (TextUtils.isEmpty(mcc)) {
            goToMainView(-1, false);
        } else {
            jumpToProductList(mcc, 0);
        }
    }

    /**
     * Opens a third-party service from a URL-encoded browsable link. The link is decoded as UTF-8
     * and parsed into an intent. An empty link, an invalid activity, an unparsable link or a
     * malformed escape ends the jump with only a log entry.
     */
    private void jumpToQuickApp(final String loginUrl) {
        if (StringUtils.isEmpty7(loginUrl)) {
            Logger.d(TAG, "jumpToQuickApp is null");
            return;
        }
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToQuickApp activity is not vaild");
            return;
        }
        try {
            // URLDecoder throws IllegalArgumentException on a malformed % escape, which the catch
            // below handles.
            final String decodedUrl = URLDecoder.decode(loginUrl,
                    StandardCharsets.UTF_8.name());
            Intent intentTmp = IntentUtils.parseBrowsableIntent(decodedUrl);
            if (null == intentTmp) {
                Logger.w(TAG, "jumpToQuickApp intentTmp is null");
                return;
            }
            intentTmp.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    : Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BlockBehaviourUtils.FastAppJumpHelper.jumpToThirdPartyService(activity, intentTmp, 1);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            Logger.i(TAG, (Object) "jumpToQuickApp");
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "jumpToQuickApp UnsupportedEncodingException");
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "jumpToQuickApp IllegalArgumentException");
        }
    }

    /**
     * Opens TakeCouponActivity with the campaign id, the campaign channel and orderId (sent as
     * extendId); used for type 14 when from_take_coupon_notify is not 1.
     */
    private void jumpToTakeCoupon(@NonNull SafeBundle bundle) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToPresentCardClaim activity is not vaild");
            return;
        }
        String campaignID = bundle.getString("campaignID");
        String channel = bundle.getString("campaignchannel");
        String orderId = bundle.getString("orderId");
        Intent intent = new Intent();
        intent.putExtra("campaignId", campaignID);
        intent.putExtra("campaignchannel", channel);
        intent.putExtra("extendId", orderId);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, TakeCouponActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Sends the same extras as jumpToTakeCoupon. When no network is connected, it opens
     * UIMainActivity instead, with notifyType 3 and a notify id built from composeCtrlId(109).
     */
    private void jumpToTakeCouponOrMain(@NonNull SafeBundle bundle) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToTakeCoupons activity is not vaild");
            return;
        }
        String campaignID = bundle.getString("campaignID");
        String channel = bundle.getString("campaignchannel");
        String orderId = bundle.getString("orderId");
        Intent intent = new Intent();
        intent.putExtra("campaignId", campaignID);
        intent.putExtra("campaignchannel", channel);
        intent.putExtra("extendId", orderId);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);

        boolean isNetWorkConnected = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2());
        if (isNetWorkConnected) {
            Logger.d(TAG, "isNetWorkConnected");
            intent.setClass(activity, TakeCouponActivity.class);
        } else {
            intent.putExtra("notifyType", 3);
            intent.setClass(activity, UIMainActivity.class);
            try {
                // putNotifyId returns the intent to start; if it throws, the intent is started
                // without the id.
                intent = NotifyIdMgr.putNotifyId(intent, NotifyIdMgr.composeCtrlId(109));
            } catch (NotifyIDIllegalException e) {
                Logger.w(TAG, "NotifyIDIllegalException: " + e.getMessage());
            }
        }

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the present card claim page with orderId as claim_code; used for type 15.
     */
    private void jumpToPresentCardClaim(@NonNull SafeBundle bundle) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToPresentCardClaim activity is not vaild");
            return;
        }
        String orderId = bundle.getString("orderId");
        Intent intent = new Intent();
        intent.putExtra("claim_code", orderId);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, PresentCardClaimActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens country search with FLAG_ACTIVITY_CLEAR_TOP only, ignoring clearTask. It has no
     * validity check of its own because dispatch already checked this activity.
     */
    private void jumpToSearchCountry(BaseActivity activity) {
        Intent intentSearchCountry = new Intent(activity, SearchCountryActivity.class);
        intentSearchCountry.putExtra("from_where", "notification");
        intentSearchCountry.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentSearchCountry);
    }
}
