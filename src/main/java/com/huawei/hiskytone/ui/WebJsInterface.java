/*
 * Gives a WebView page native actions it can call from JavaScript, each answering with a JSON
 * string that holds a numeric "code" and a "desc" text. Every public bridge method first passes
 * its own name and the current page URL to the inherited isHavePermit. If that check fails, it
 * returns code -3 and does nothing else; transefer makes one exception to this. transefer turns a
 * numeric target flag into a screen jump: a registered ActivityCallback handles the flag if one
 * claims it, otherwise a private handler parses the JSON param and launches a screen through
 * Launcher. Its result comes from launch().get(). The other entry points claim a coupon, record
 * free-agreement acceptance in the background, open the free-traffic agreement screen, delegate
 * signing to WebJsHelper, or fire an app event.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import androidx.annotation.Keep;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.logic.SwitchNotifyManager;
import com.huawei.hiskytone.ui.webjs.WebJsHelper;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.FreeAgreementManager;
import com.huawei.hms.network.networkkit.api.ActivityCallback;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.servicehub.core.ServiceHub;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.ResultSupplier;

/**
 * Js接口
 *
 */
@Keep
public class WebJsInterface extends WebBaseJsInterface {
    /**
     * Log tag shared by every method of this bridge.
     */
    private static final String TAG = "WebJsInterface";

    /**
     * WebJsInterface
     *
     * @param activity Activity
     * @param supplier supplier
     */
    WebJsInterface(Activity activity, ResultSupplier<String> supplier) {
        // The activity and URL supplier are held by WebBaseJsInterface, which provides mActivity,
        // getUrl and the permission and response helpers used below.
        super(activity, supplier);
    }

    /**
     * Called from page JavaScript with a TransferTarget flag and a JSON param string; the return
     * value is the JSON response text.
     */
    @JavascriptInterface
    @Override
    public String transefer(int flag, String param) {
        // The URL is read once, so the permission check and the log line both use the same page
        // address.
        String url = getUrl();
        // Flag 9 (dataPrivacyCenter) skips the permission check. Every other flag needs the page
        // to pass isHavePermit for "transefer", or code -3 is returned before any callback or
        // handler runs.
        if (flag != TransferTarget.dataPrivacyCenter && !isHavePermit("transefer", url)) {
            Logger2.info(TAG, "transefer start,host is not in WhiteList,host:" + WebUrlHelper.decodeUrlOrEmpty(url));
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions");
            return errorRsp.toString();
        }

        Logger2.info(TAG, "transfer() start, target:" + flag);
        // A registered ActivityCallback handler that claims this flag takes precedence over the built-in switch
        // below. Only the first match is used, so the order ServiceHub returns them in decides
        // which one runs when several claim the same flag.
        ActivityCallback callback = ServiceHub.getAll(ActivityCallback.class)
                .filter(c -> c.handleResult(flag, false)).findFirst().orElse(null);
        // A null callback means no plugin claimed the flag, so control falls through to the
        // built-in switch.
        if (callback != null) {
            String rsp = callback.resolveText(mActivity, param);
            Logger2.info(TAG, "transfer() end, result:" + rsp);
            return rsp;
        }
        String result = "";
        switch (flag) {
            case TransferTarget.orderRecord:
                result = handleOrderRecord(param);
                break;
            case TransferTarget.dataShop:
                // The setting-to-product-store flag is cleared before jumping, so the main screen
                // opens as a plain store entry.
                SkytoneSpManager.setFromSettingToProductStore(false);
                boolean jumpstep = jumpToMainActivity();
                // jumpToMainActivity reports whether startActivitySafely started the activity;
                // getJumpUiRspJson turns that boolean into the success or failure JSON.
                result = getJumpUiRspJson(jumpstep, "dataShop");
                break;
            case TransferTarget.productList:
                result = handleProductList(param);
                break;
            case TransferTarget.orderConfirm:
                result = handleGotoOrderConfirm(param);
                break;
            case TransferTarget.thirdPartyOrderDetail:
                result = handleGotoThirdPartyOrderDetail(param);
                break;
            case TransferTarget.tagProductList:
                result = handleGotoTagProductList(param);
                break;
            case TransferTarget.diagnose:
                result = handleGoToDiagnose(param);
                break;
            case TransferTarget.dataPrivacyCenter:
                result = handleGoToDataPrivacyCenter();
                break;
            case TransferTarget.payAfterUse:
                result = handleGotoPayAfterUse(param);
                break;
            default:
                // Any flag without a case gets code -2 and the flag in the text. For example, flag
                // 1 or flag 11 gives "target no support,target:11".
                result = getCommonRspJson(-2, "target no support,target:" + flag).toString();
        }
        Logger2.info(TAG, "transfer() end, result:" + result);
        return result;
    }

    /**
     * Needs an integer "type" in param: 1 opens the order records on the available tab and 2 opens
     * them on the unavailable tab.
     */
    private String handleOrderRecord(String param) {
        String result = "";
        try {
            JSONObject obj = new JSONObject(param);
            // getInt throws JSONException when "type" is absent or not numeric, so such input ends
            // in the catch with code 2.
            int type = obj.getInt("type");
            Logger2.info(TAG, "handleOrderRecord()," + "type:" + type);
            Bundle bundle = new Bundle();
            if (type == OrderRecordType.availableRecordTab) {
                bundle.putBoolean("show_availablerecord_tab", true);
                boolean jumpRst = jumpToActivity(OrderRecordActivity.class, bundle);
                result = getJumpUiRspJson(jumpRst, "OrderRecord");
            } else if (type == OrderRecordType.unavailableRecordTab) {
                bundle.putBoolean("show_availablerecord_tab", false);
                boolean jumpRst = jumpToActivity(OrderRecordActivity.class, bundle);
                result = getJumpUiRspJson(jumpRst, "OrderRecord");
            } else {
                result = getCommonRspJson(2, "OrderRecord param "
                        + ",type is invalid. type:" + type).toString();
            }
        } catch (JSONException e) {
            result = getCommonRspJson(2, "target OrderRecord, param is invalid.").toString();
            Logger2.info(TAG, "handleOrderRecord() error");
        }
        return result;
    }

    /**
     * Opens the product list for the country code given in the required "mcc" key; a missing "mcc"
     * makes getString throw, which gives code 2.
     */
    private String handleProductList(String param) {
        String result = "";
        try {
            JSONObject obj = new JSONObject(param);
            String mCC = obj.getString("mcc");
            Bundle bundle = new Bundle();
            bundle.putString("mcc", mCC);
            Logger2.info(TAG, "handleProductList()," + "mcc:" + mCC);
            // The order type, is_scan_qr and from_where 103 are fixed for every web-started
            // product list; only the mcc comes from the page.
            OrderType orderType = OrderType.BOOK;
            bundle.putSerializable("order_type", orderType);
            bundle.putBoolean("is_scan_qr", true);
            bundle.putInt("from_where", 103);
            boolean jumpstep = jumpToActivity(ProductDisplayListActivity.class, bundle);
            result = getJumpUiRspJson(jumpstep, "productlist");
        } catch (JSONException e) {
            result = getCommonRspJson(2, "target ProductList, param is invalid.").toString();
            Logger2.info(TAG, "handleProductList() error");
        }
        return result;
    }

    /**
     * Every key here is read with opt* methods, so missing keys become "" or 0. Code 2 comes only
     * from text that is not a JSON object.
     */
    private String handleGotoOrderConfirm(String param) {
        String result = "";
        try {
            JSONObject obj = new JSONObject(param);
            String mCC = obj.optString("mcc");
            String pid = obj.optString("pid");
            String channelId = obj.optString("channel");
            String campaignId = obj.optString("campaignID");
            int productType = obj.optInt("productType");
            int count = obj.optInt("count");
            // Count is clamped to at least one: a missing count (0) or a negative count such as -3
            // both become 1.
            if (count < 1) {
                count = 1;
            }
            Logger2.debug(TAG, "handleGotoOrderConfirm, " + "mcc: " + mCC + " ,channel: "
                    + channelId + " ,campaignID: " + campaignId + " ,productType: " + productType
                    + " pid: " + pid + " ,count: " + count);
            // The mcc is used both as the mcc and as the import mcc. A productType of 4 maps to
            // TYPE_GIFTCARD, and any other value leaves the product type null.
            OrderParams orderParams = new OrderParams().setCount(count).setPid(pid)
                    .setMcc(mCC).setImportMcc(mCC).setOrderType(OrderType.BOOK).setFromWhere("2")
                    .setGotoDetail(true).setChannel(channelId).setCampaignId(campaignId).setNeedStart(0).setBackToProductList(0)
                    .setProductType(productType == 4 ? ProductType.TYPE_GIFTCARD : null);

            Launcher launcher = Launcher.of(mActivity).target(orderParams);
            // The jump result comes from the launcher's future through get(), so this bridge call
            // returns only once that value is available.
            boolean jumpstep = launcher.launch().get();
            result = getJumpUiRspJson(jumpstep, "OrderConfirm");
        } catch (JSONException e) {
            result = getCommonRspJson(2, "target OrderConfirm, param is invalid.").toString();
            Logger2.info(TAG, "handleGotoOrderConfirm error");
        }
        return result;
    }

    /**
     * "tagID" is required and must be an integer; getInt throws JSONException otherwise, which
     * gives code 2.
     */
    private String handleGotoTagProductList(String param) {
        String result = "";
        try {
            JSONObject obj = new JSONObject(param);
            int tagId = obj.getInt("tagID");
            Bundle bundle = new Bundle();
            bundle.putInt("tagID", tagId);
            bundle.putInt("from_where", 103);
            Logger2.info(TAG, "handleGotoTagProductList() , " +
                    "handleGotoTagProductList:" + tagId);
            boolean jumpstep = jumpToActivity(ProductDisplayListActivity.class, bundle);
            result = getJumpUiRspJson(jumpstep, "tagProductList");
        } catch (JSONException e) {
            result = getCommonRspJson(2, "target TagProductList, param is invalid.").toString();
            Logger2.info(TAG, "handleGotoTagProductList() error");
        }
        return result;
    }

    /**
     * Only "mcc" is passed on to the pay-after-use screen; "channel" is read only for the log
     * line.
     */
    private String handleGotoPayAfterUse(String param) {
        String result = "";
        try {
            JSONObject obj = new JSONObject(param);
            String mcc = obj.optString("mcc");
            String channelId = obj.optString("channel");
            Logger2.info(TAG, "handleGotoPayAfterUse, " + "mcc: " + mcc + " ,channel: " + channelId);
            PayQueryParams productDetailParams = new PayQueryParams()
                    .setMcc(mcc).setFrom(PayAfterUseFrom.WEB_TRANSEFER.name());
            Launcher launcher = Launcher.of(mActivity).target(productDetailParams);
            boolean jumpstep = launcher.launch().get();
            result = getJumpUiRspJson(jumpstep, "PayAfterUse");
        } catch (JSONException e) {
            result = getCommonRspJson(2,
                    "target PayAfterUse, param is invalid.").toString();
            Logger2.info(TAG, "handleGotoPayAfterUse error");
        }
        return result;
    }

    /**
     * tabId is parsed and put in a bundle, but the bundle is never passed on: CacheAccessor opens the
     * diagnose screen with only the activity. A JSONException still reports code 2.
     */
    private String handleGoToDiagnose(String param) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(param);
            int tabId = jsonObject.optInt("tabId");
            Bundle bundle = new Bundle();
            bundle.putInt("tabId", tabId);
            Logger2.info(TAG, "hadnleGoToDiagnose() , " + "hadnleGoToDiagnose:" + tabId);
            // Whatever boolean isCacheAvailable returns becomes the jump result for "diagnose".
            boolean jumpResult = CacheAccessor.get().isCacheAvailable(mActivity);
            result = getJumpUiRspJson(jumpResult, "diagnose");
        } catch (JSONException e) {
            result = getCommonRspJson(2, "target TagProductList, param is invalid.").toString();
            Logger2.info(TAG, "handleGotoTagProductList() error");
        }
        return result;
    }

    @JavascriptInterface
    public String setFreeAutoServiceStatusSuccess() {
        String url = getUrl();
        Logger2.info(TAG, "setFreeAutoServiceStatusSuccess start");
        if (!isHavePermit("setFreeAutoServiceStatusSuccess", url)) {
            Logger2.info(TAG, "setFreeAutoServiceStatusSuccess start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions");
            return errorRsp.toString();
        }
        if (!isSupportVSim()) {
            Logger2.info(TAG, "device not support");
            // 10201 is the code returned when the device lacks VSim support; showFreeAutoService
            // uses the same value.
            return getCommonRspJson(10201, "device not support").toString();
        }
        boolean isLogin = AuthGateway.get().isLoggedIn();
        // The report runs on a background executor and only when the user is logged in and the free
        // agreement is not yet agreed; otherwise nothing is sent.
        if (!FreeAgreementChecker.isFreeAgreementAgreed() && isLogin) {
            Logger2.info(TAG, "report free agreement");
            GlobalExecutor.getInstance().submit(getRunnable());
        }
        // Code 0 is returned as soon as the checks pass, whether or not a report was submitted. It
        // does not wait for the background task to finish.
        return getCommonRspJson(0,
                "Set the global free experience online activity switch to open success").toString();
    }

    @JavascriptInterface
    public String takeCoupon(String param) {
        String url = getUrl();
        if (!isHavePermit("takeCoupon", url)) {
            Logger2.info(TAG, "takeCoupon start,host is not in WhiteList,host:" + WebUrlHelper.decodeUrlOrEmpty(url));
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions to use");
            return errorRsp.toString();
        }

        // Rejects input that StringUtils3.isEmpty reports as invalid before parsing. campaignID is then checked
        // separately because optString turns a missing key into "".
        if (StringUtils3.isEmpty(param)) {
            Logger2.info(TAG, "takeCoupon params is invalid.");
            JSONObject errorRsp = getCommonRspJson(2, "takeCoupon params is invalid.");
            return errorRsp.toString();
        }

        String campaignId;
        String channel;
        String identifyResult;
        String clientAgent;
        String behaviorTimeMillis;
        try {
            JSONObject jsonObj = new JSONObject(param);
            // Only campaignID is checked afterwards; the other fields may be "" and are passed on
            // as they are.
            campaignId = jsonObj.optString("campaignID");
            channel = jsonObj.optString("channelId");
            identifyResult = jsonObj.optString("extendID");
            clientAgent = jsonObj.optString("clientAgent");
            behaviorTimeMillis = jsonObj.optString("behaviorSec");
        } catch (JSONException e) {
            Logger2.error(TAG, "takeCoupon() error");
            return getCommonRspJson(2, "takeCoupon JSONException error.").toString();
        }
        if (StringUtils3.isEmpty(campaignId)) {
            Logger2.info(TAG, "takeCoupon params campaignId is invalid.");
            JSONObject errorRsp = getCommonRspJson(2,
                "takeCoupon params campaignId is invalid.");
            return errorRsp.toString();
        }
        Logger2.info(TAG, "takeCoupon start");
        // get(4000) bounds the wait for the service, and a null result is treated as a timeout.
        CommonResult<Integer> takeCouponRsp = CashCardCouponService.get()
            .claimCouponWithDetail(campaignId, identifyResult, channel, clientAgent, behaviorTimeMillis)
            .get(4000);

        if (takeCouponRsp != null) {
            int resultCode = takeCouponRsp.getCode();
            int outResult = BoxingUtils.unboxInt(takeCouponRsp.getData());
            Logger2.info(TAG, "takeCoupon result code: " + resultCode + ", result: " + outResult);
            // Success needs both the call code 0 and the data value 1. Any other pair, for example
            // code 0 with data 0, is passed back unchanged through the three-argument response.
            if (resultCode == 0 && outResult == 1) {
                return getCommonRspJson(0, 1, "take coupon success.").toString();
            } else {
                return getCommonRspJson(resultCode, outResult, "takeCoupon fail").toString();
            }
        } else {
            Logger2.info(TAG, "takeCoupon error timeout");
            // Code 1 here means no response arrived within the wait.
            return getCommonRspJson(1, "takeCoupon rsp is null").toString();
        }
    }

    @JavascriptInterface
    public String showFreeAutoService() {
        if (!isHavePermit("showFreeAutoService", getUrl())) {
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions");
            return errorRsp.toString();
        }
        if (!isSupportVSim()) {
            Logger2.info(TAG, "showFreeAutoService device not support");
            return getCommonRspJson(10201, "device not support").toString();
        }
        boolean jumpStep = jumpToActivity(FreeTrafficAgreementActivity.class, null);
        return getJumpUiRspJson(jumpStep, "freeAgreement");
    }

    @JavascriptInterface
    public String sign2(String param, boolean option) {
        String url = getUrl();
        if (!isHavePermit("sign2", url)) {
            Logger2.info(TAG, "sign2 start,host is not in WhiteList,host:" + WebUrlHelper.decodeUrlOrEmpty(url));
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions to use");
            return errorRsp.toString();
        }
        return WebJsHelper.sign2(param, option);
    }

    @JavascriptInterface
    public String doEvent(int flag) {
        String url = getUrl();
        if (!isHavePermit("doEvent", url)) {
            Logger2.info(TAG, "doEvent start,host is not in WhiteList,host:" + WebUrlHelper.decodeUrlOrEmpty(url));
            JSONObject errorRsp = getCommonRspJson(-3, "no permissions to use");
            return errorRsp.toString();
        }

        Logger2.info(TAG, "doEvent start, event:" + flag);
        if (flag == EventCode.takeCoupon) {
            // Event 10 is broadcast with no payload before the guide dialog with the take-coupon
            // title is shown.
            EventDispatcher.getInstance().notifyEvent(10, null);
            Logger2.info(TAG, "doEvent end,take coupon suc.");
            SwitchNotifyManager.getInstance().startToShowGuideDialog(
                    ResourceUtils.getString(R.string.notification_title_take_coupon),
                    true);
            return getCommonRspJson(0, "take coupon success.").toString();
        } else {
            Logger2.info(TAG, "doEvent end,no support,event:" + flag);
            JSONObject errorRsp
                    = getCommonRspJson(-1, "event no support,event:" + flag);
            return errorRsp.toString();
        }
    }

    /**
     * Wraps the free-agreement record in a task for GlobalExecutor, passing the fixed value 1.
     */
    private static Runnable getRunnable() {
        return () -> FreeAgreementManager.recordFreeAgreement(1);
    }

    private boolean isSupportVSim() {
        return VSimContext.getInstance().isVSimSupported();
    }

    /**
     * Builds a Launcher from mActivity to the activity class, with an optional bundle (null is
     * used by showFreeAutoService), and returns the launch result.
     */
    private boolean jumpToActivity(Class<? extends Activity> activity, Bundle bundle) {
        Launcher launcher = Launcher.of(mActivity).to(activity).with(bundle);
        return launcher.launch().get();
    }

    /**
     * Opens the main screen at index 0 through skip_index. FLAG_ACTIVITY_CLEAR_TOP brings back an
     * existing UIMainActivity in the task and closes the activities above it, instead of stacking
     * a new copy.
     */
    private boolean jumpToMainActivity() {
        Logger2.info(TAG, "jumpToMainActivity");
        Intent intent = new Intent();
        intent.putExtra("skip_index", 0);
        intent.setClass(mActivity, UIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return BaseActivity.startActivitySafely(mActivity, intent);
    }

    /**
     * takeCoupon EVENT
     */
    private interface EventCode {
        /**
         * The value page scripts must pass to doEvent to report a taken coupon.
         */
        int takeCoupon = 1;
    }

    /**
     * 界面跳转命令
     */
    private interface TransferTarget {
        /**
         * 订单记录界面
         */
        int orderRecord = 2;
        /**
         * 套餐商城
         */
        int dataShop = 3;
        /**
         * 套餐列表
         */
        int productList = 4;
        /**
         * 订单确认
         */
        int orderConfirm = 5;
        /**
         * 第三方订购订单详情
         */
        int thirdPartyOrderDetail = 6;
        /**
         * 标签套餐列表
         */
        int tagProductList = 7;
        /**
         * 诊断
         */
        int diagnose = 8;
        /**
         * 隐私中心
         */
        int dataPrivacyCenter = 9;
        /**
         * 先用后付
         */
        int payAfterUse = 10;
    }

    /**
     * Values of the "type" key read by handleOrderRecord.
     */
    private interface OrderRecordType {
        int availableRecordTab = 1; // 可用
        int unavailableRecordTab = 2; // 不可用
    }
}
