/*
 * Exposes methods that page scripts in a WebView call. Most of them reply with a JSON string built
 * by getCommonRspJson, with a numeric "code" and a text "desc". Each script-facing method except
 * isEmuiVersion10x reads the current page URL through the supplier given at construction. It then
 * passes that URL to isHavePermit, which requires HTTPS and then either a whitelist entry or a
 * partner policy grant for that method name. transefer skips this check for the data privacy
 * target. deeplinkJump and the third-party order jump first require login: they block on an
 * AsyncTasks result that the login callbacks complete, then run the matching Impl method.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import androidx.annotation.Keep;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.web.ThirdPartyOrderDataSource;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.webjs.WebJsHelper;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.PartnerSecurityPolicyHelper;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.BrandUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView JS调用功能接口类
 *
 */
@Keep
public class WebBaseJsInterface {

    /**
     * Activity class started inside whichever system manager package handleGoToDataPrivacyCenter
     * picks by device brand.
     */
    private static final String DATA_PRIVACY_CENTER = "com.huawei.dataprivacycenter.MainActivity";

    private static final String SYSTEM_MANAGER_PACKAGE = "com.huawei.systemmanager";

    private static final String TAG = "WebNoVsimJsInterface";

    private static final String HONOR_SYSTEM_MANAGER_PACKAGE = "com.hihonor.systemmanager";

    /**
     * Host activity: it is finished by closeWebView, used to start other activities, and passed as
     * the context for login requests and launches.
     */
    public Activity mActivity;

    public Policy mPolicy = null;

    /**
     * Supplies the URL of the page currently loaded. When it is null, getUrl returns null and
     * isHavePermit rejects that as not HTTPS.
     */
    ResultSupplier<String> getUrlFun;

    WebBaseJsInterface(Activity activity, ResultSupplier<String> getUrl) {
        mActivity = activity;
        this.getUrlFun = getUrl;
    }

    /**
     * 结果码
     */
    public interface ResultCode {
        /**
         * 成功
         */
        int SUCCESS = 0;

        /**
         * 失败
         */
        int FAILURE = 1;

        /**
         * 不支持类型
         */
        int UNSUPPORTED = 2;

        /**
         * 服务异常
         */
        int SERVICE_ERROR = 10001;

        /**
         * 接口网络请求异常
         */
        int NETWORK_ERROR = 10002;

        /**
         * 需要开通全功能服务
         */
        int NEED_FULL_SERVICE = -20001;

        /**
         * 其他错误
         */
        int UNKNOWN = -1;

        /**
         * 不支持的target
         */
        int TARGET_NOT_SUPPORTED = -2;

        /**
         * 无服务权限
         */
        int NO_PERMISSION = -3;

        /**
         * 拉起出错
         */
        int LAUNCH_FAILED = 10201;

        /**
         * 未通过白名单校验
         */
        int DEEPLINK_NOT_PERMITTED = 101;
    }

    /**
     * Values of deeplinkJump's type argument; any other value gets an UNSUPPORTED (2) reply.
     */
    private interface DeeplinkType {
        /**
         * 拉起快应用
         */
        int TYPE_QUICK_APP = 0;

        /**
         * 拉起应用
         */
        int TYPE_APK = 1;
    }

    /**
     * Values of transefer's target argument; any other value gets a TARGET_NOT_SUPPORTED (-2)
     * reply.
     */
    private interface TargetCode {
        /**
         * 第三方订单
         */
        int TARGET_THIRD_PARTY_ORDER = 6;

        /**
         * 数据隐私中心
         */
        int TARGET_DATA_PRIVACY = 9;
    }

    /**
     * Built-in regular expressions that hasPolicy uses only when the cached service params give no
     * deeplink policy. Each must match the whole deeplink, since String.matches anchors both ends.
     */
    private final String[] skytoneWebViewDeeplinkPolicy =
            {
                    "hwfastapp://com.huizuche.quickapp/.*",
                    "hwfastapp://com.sanmaoyou.tjt/.*",
                    "hwfastapp://com.tilchinalink/.*",
            };

    /**
     * 校验url是否有调用该JS方法的权限
     *
     */
    public boolean isHavePermit(String newMethod, String url) {
        boolean haveJsApi = false;
        // Non-HTTPS URLs, null included, are refused before any policy lookup.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger2.warn(TAG, "isHavePermit is not https url");
            return false;
        }
        // Either source is enough: the URL whitelist entry for this method name, or a jsapi grant
        // in the partner policy derived from the same URL.
        Policy policy = PartnerSecurityPolicyHelper.getPolicyFromUrl(url);
        boolean inWhiteList = WebUrlHelper.inWhiteList(url, newMethod);
        if (PartnerSecurityPolicyHelper.hasJsapi(policy, newMethod)) {
            haveJsApi = true;
        }
        Logger2.info(TAG, "isHavePermit jsMethod = " + newMethod + " ; "
                + "inWhiteList = " + inWhiteList + "; haveJsApi=" + haveJsApi);
        return inWhiteList || haveJsApi;
    }

    /**
     * 获取url
     *
     */
    public String getUrl() {
        // Without a supplier there is no page URL, so permission checks on the result fail.
        if (getUrlFun == null) {
            return null;
        }
        return getUrlFun.apply();
    }

    /**
     * 获取环境信息
     *
     * @return String String
     */
    @JavascriptInterface
    public String getEnv() {
        String url = getUrl();
        // A denied call gets a NO_PERMISSION (-3) JSON reply instead of the environment string.
        if (!isHavePermit("getEnv", url)) {
            Logger2.info(TAG, "getEnv start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return getCommonRspJson(ResultCode.NO_PERMISSION, "no permissions").toString();
        }
        return WebJsHelper.getEnv();
    }

    /**
     * 获取版本信息
     *
     * @return String
     */
    @JavascriptInterface
    public String getVer() {
        String url = getUrl();
        if (!isHavePermit("getVer", url)) {
            Logger2.info(TAG, "getVer start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return getCommonRspJson(ResultCode.NO_PERMISSION, "no permissions").toString();
        }
        Logger2.info(TAG, "getVer start.");
        // 获取版本
        JSONObject objRsp = getCommonRspJson(ResultCode.SUCCESS, "success");
        // If either put fails, the partly filled reply is dropped and a FAILURE (1) reply is
        // returned instead.
        try {
            objRsp.put("uiVer", PackageUtils2.getAppVersionName());
            objRsp.put("coreVer", PackageUtils2.getSkytoneVersionName());
        } catch (JSONException e) {
            Logger2.error(TAG, "getVer error");
            return getCommonRspJson(ResultCode.FAILURE, "get getVer failed.").toString();
        }
        Logger2.info(TAG, "getVer end.");
        return objRsp.toString();
    }

    /**
     * 跳转到第三方应用
     *
     * @param type 类型
     * @param deeplink deeplink
     * @param isVerify 是否校验
     * @return String
     */
    @JavascriptInterface
    public String deeplinkJump(int type, String deeplink, int isVerify) {
        // 条件不满足时先请求开通，等待结果后再回调JS
        if (!AuthGateway.get().isLoggedIn()) {
            // Built up front so that the login-failure callback and the await fallback both return
            // the same NEED_FULL_SERVICE (-20001) reply.
            String errorJsRsp =
                    getCommonRspJson(ResultCode.NEED_FULL_SERVICE,
                            "target ThirdPartyOrderDetaill, need open full service.").toString();
            // 异步等待开通结果
            AsyncTasks<String> asyncTasks = new AsyncTasks<>();
            // The success callback runs the full jump, including its permission and whitelist
            // checks, only after login. The failure callback completes the task with the error
            // reply. await blocks the calling thread until one of them completes.
            AuthGateway.get().requestLoginFromActivity(mActivity, (state) -> {
                asyncTasks.complete(0, deepLinkJumpImpl(type, deeplink, isVerify));
            }, () -> asyncTasks.complete(0, errorJsRsp));
            // errorJsRsp is passed to getResult2 as the fallback value for the awaited task.
            return CallResults.getResult2(asyncTasks.await(), errorJsRsp);
        }
        // Already logged in, so the jump runs directly on the calling thread.
        return deepLinkJumpImpl(type, deeplink, isVerify);
    }

    private String deepLinkJumpImpl(int type, String deeplink, int isVerify) {
        //校验访问权限
        String url = getUrl();
        // Checks run in this order: page permission, non-empty deeplink, policy match, then
        // decoding. Each failure returns its own code.
        if (!isHavePermit("deeplinkJump", url)) {
            Logger2.info(TAG, "deeplinkJump start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return getCommonRspJson(ResultCode.NO_PERMISSION, "no permissions").toString();
        }
        if (StringUtils3.isEmpty(deeplink)) {
            Logger2.info(TAG, "deeplink is no support ");
            return getCommonRspJson(ResultCode.UNSUPPORTED, "type no support,deeplink:").toString();
        }
        //校验deeplink是否被允许打开
        if (!isMatch(deeplink)) {
            // The policy match runs on the raw argument, before URL decoding, so the patterns are
            // applied to the deeplink as the page sent it.
            Logger2.info(TAG, "deeplink is no permitted ");
            return getCommonRspJson(ResultCode.DEEPLINK_NOT_PERMITTED, "deeplink is no permitted").toString();
        }
        try {
            // Decoding can throw for an unknown charset name or a malformed escape; the
            // trailing UNSUPPORTED return covers both paths.
            String deepLinkUrl = URLDecoder.decode(deeplink, StandardCharsets.UTF_8.name());
            // The decoded link becomes a browsable intent. Decoding or parsing errors of the
            // caught types skip the switch and reach the final UNSUPPORTED reply.
            Intent deeplinkIntent = IntentUtils.parseBrowsableIntent(deepLinkUrl);
            BaseActivity baseActivity = BundleParser.cast(mActivity, BaseActivity.class);
            Logger2.info(TAG, "deeplinkJump() start, type:");
            // Both known types make the same startDeeplink call and differ only in the reply
            // label. A false launch result becomes NEED_FULL_SERVICE through getJumpUiRspJson.
            switch (type) {
                case DeeplinkType.TYPE_QUICK_APP:
                    return getJumpUiRspJson(BlockBehaviourUtils.Companion.startDeeplink(baseActivity, deeplinkIntent,
                            isVerify), "quickApp");
                case DeeplinkType.TYPE_APK:
                    return getJumpUiRspJson(BlockBehaviourUtils.Companion.startDeeplink(baseActivity, deeplinkIntent,
                            isVerify), "apk");
                default:
                    return getCommonRspJson(ResultCode.UNSUPPORTED, "type no support,type:"
                            + type).toString();
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException exception) {
            Logger2.error(TAG, "deeplinkJump decode exception");
        }
        // Reached only when decoding threw, since every switch branch returns.
        return getCommonRspJson(ResultCode.UNSUPPORTED, "type no support,type:" + type).toString();
    }

    /**
     * Server-side policy from the cached service params takes priority. When that list is present
     * and non-empty, only its patterns are tried and the built-in list is ignored. The built-in
     * list applies when the params are missing or the list is empty. For example, with no cached
     * params, a hwfastapp deeplink whose host is one of the three built-in package names, followed
     * by a slash and any path, is accepted.
     */
    private boolean isMatch(String deeplink) {
        //获取配置策略
        boolean isMatch = false;
        ServiceParams params = ServiceParamsCache.getInstance().getLocalParams();
        if (params != null) {
            List<String> deepLinkPolicy = params.getSkytoneWebViewDeeplinkPolicy();
            if (!CollectionUtils.isCollectionEmpty(deepLinkPolicy)) {
                Logger2.info(TAG, "deepLinkPolicy is not null");
                for (int i = 0; i < deepLinkPolicy.size(); i++) {
                    // The whole deeplink must fit the pattern; the first hit ends the loop.
                    if (deeplink.matches(deepLinkPolicy.get(i))) {
                        isMatch = true;
                        break;
                    }
                }
            } else {
                isMatch = hasPolicy(deeplink);
            }
        } else {
            isMatch = hasPolicy(deeplink);
        }
        Logger2.debug(TAG, "isMatch ::" + isMatch);
        return isMatch;
    }

    private boolean hasPolicy(String deeplink) {
        // Returns true on the first built-in pattern that matches the whole string, and false if
        // none do.
        for (int i = 0; i < skytoneWebViewDeeplinkPolicy.length; i++) {
            if (deeplink.matches(skytoneWebViewDeeplinkPolicy[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭WEBVIEW
     * @return String
     */
    @JavascriptInterface
    public String closeWebView() {
        String url = getUrl();
        if (!isHavePermit("closeWebView", url)) {
            Logger2.warn(TAG, "closeWebView start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return getCommonRspJson(ResultCode.NO_PERMISSION, "no permissions").toString();
        }
        // When the activity is not alive it is not finished, and FAILURE (1) is returned instead.
        if (!ActivityUtils2.isActivityAlive(mActivity)) {
            Logger2.warn(TAG, "activity is not valid");
            return getCommonRspJson(ResultCode.FAILURE, "closeWebView failed.").toString();
        }
        mActivity.finish();
        Logger2.info(TAG, "close successfully.");
        return getCommonRspJson(ResultCode.SUCCESS, "success").toString();
    }

    /**
     * 页面数据上报
     *
     * @param eventId eventId
     * @param value value
     */
    @JavascriptInterface
    public void onEvent(String eventId, String value) {
        Logger2.info(TAG, "Report event: " + eventId);
        // Null arguments are dropped before the permission check. Calls from pages without
        // permission are also dropped silently, since the method returns nothing to the script.
        if (eventId == null || value == null) {
            Logger2.info(TAG, "eventId or value is null");
            return;
        }
        //校验访问权限
        String url = getUrl();
        if (!isHavePermit("onEvent", url)) {
            Logger2.debug(TAG, "onEvent start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            // value must be a JSON object. Each value is read with getString, which turns numbers
            // and booleans into text.
            JSONObject valueJson = new JSONObject(value);
            Iterator<String> it = valueJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, valueJson.getString(key));
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "JSONException exception.");
            Logger2.debug(TAG, "JSONException exception:" + exception.getMessage());
        }
        // 增加公共参数
        map.putAll(PageStatisticsEvent.commonParams());
        HiAnalyticsReporter.getInstance().onEvent(eventId, map);
        Logger2.debug(TAG, "map: " + map);
    }

    /**
     * 跳转android进程
     *
     * @param target 跳转目标类型
     * @param param 跳转参数。
     * @return String String
     */
    @JavascriptInterface
    public String transefer(int target, String param) {
        String url = getUrl();
        // Target 9 (data privacy) is exempt from the page permission check. Every other target,
        // unknown ones included, must pass the check first.
        if (target != TargetCode.TARGET_DATA_PRIVACY && !isHavePermit("transefer", url)) {
            Logger2.info(TAG, "transefer start,host is not in WhiteList,host:"
                    + WebUrlHelper.decodeUrlOrEmpty(url));
            return getCommonRspJson(ResultCode.NO_PERMISSION, "no permissions").toString();
        }
        Logger2.info(TAG, "transfer() start, target:" + target);
        String jsRsp;
        switch (target) {
            case TargetCode.TARGET_THIRD_PARTY_ORDER:
                // May block the calling thread while waiting for login; see
                // handleGotoThirdPartyOrderDetail.
                jsRsp = handleGotoThirdPartyOrderDetail(param);
                break;
            case TargetCode.TARGET_DATA_PRIVACY:
                jsRsp = handleGoToDataPrivacyCenter();
                break;
            default:
                jsRsp = getCommonRspJson(ResultCode.TARGET_NOT_SUPPORTED,
                        "target no support,target:" + target).toString();
        }
        Logger2.info(TAG, "transfer() end, result:" + jsRsp);
        return jsRsp;
    }

    /**
     * 常规化的结果返回
     *
     * @param code Result Code
     * @param desc Result Desc
     * @return JSONObject JSONObject
     */
    public JSONObject getCommonRspJson(int code, String desc) {
        // A put failure is only logged, so the object may come back without code or desc.
        JSONObject objRet = new JSONObject();
        try {
            objRet.put("code", code);
            objRet.put("desc", desc);
        } catch (JSONException e) {
            Logger2.error(TAG, "getCommonRspJson error");
        }
        return objRet;
    }

    /**
     * 常规化的结果返回
     *
     * @param functionCode 功能点枚举
     * @param result Result
     * @param desc Result Desc
     * @return JSONObject JSONObject
     */
    public JSONObject getCommonRspJson(int functionCode, int result, String desc) {
        // Unlike the two-argument form, code holds the function code as a string, and the outcome
        // goes in a separate numeric result field. For example, (5, 0, "ok") gives code "5",
        // result 0, desc "ok".
        JSONObject objRet = new JSONObject();
        try {
            objRet.put("code", String.valueOf(functionCode));
            objRet.put("result", result);
            objRet.put("desc", desc);
        } catch (JSONException e) {
            Logger2.error(TAG, "getCommonRspJson error");
        }
        return objRet;
    }

    /**
     * 获取拉起界面结果的JS json
     *
     * @param jumpResult 拉起结果
     * @param type 拉起类型
     * @return String String
     */
    public String getJumpUiRspJson(boolean jumpResult, String type) {
        // A failed launch is reported as NEED_FULL_SERVICE (-20001), not FAILURE. For example,
        // (false, "apk") gives code -20001 with desc "goto apk failed.", and (true, "apk") gives
        // code 0 with desc "goto apk success.".
        return jumpResult
                ? getCommonRspJson(ResultCode.SUCCESS, "goto " + type + " success.").toString()
                : getCommonRspJson(ResultCode.NEED_FULL_SERVICE, "goto " + type
                        + " failed.").toString();
    }

    /**
     * 版本判断
     *
     * @return boolean boolean
     */
    @JavascriptInterface
    public boolean isEmuiVersion10x() {
        Logger2.info(TAG, "isEmuiVersion10");
        return EmuiBuildVersion2.isApiAtLeast21();
    }

    /**
     * handleGoToDataPrivacyCenter
     *
     * @return String String
     */
    public String handleGoToDataPrivacyCenter() {
        Logger2.debug(TAG, "handleGoToDataPrivacyCenter");
        String jumpResultRsp;
        try {
            Intent dataIntent = new Intent();
            // Devices for which isHonorDevice is true use HONOR_SYSTEM_MANAGER_PACKAGE; all others
            // use SYSTEM_MANAGER_PACKAGE.
            String packageName = BrandUtils.isHonorDevice()
                    ? HONOR_SYSTEM_MANAGER_PACKAGE
                    : SYSTEM_MANAGER_PACKAGE;
            dataIntent.setClassName(packageName, DATA_PRIVACY_CENTER);
            // The intent is wrapped in SafeIntent before starting. A false result from
            // startActivitySafely becomes NEED_FULL_SERVICE, and an ActivityNotFoundException
            // becomes UNSUPPORTED.
            SafeIntent intent = new SafeIntent(dataIntent);
            jumpResultRsp = getJumpUiRspJson(BaseActivity.startActivitySafely(mActivity, intent),
                    "privacy_statement");
        } catch (ActivityNotFoundException exception) {
            jumpResultRsp = getCommonRspJson(ResultCode.UNSUPPORTED,
                    "handleGoToDataPrivacyCenter, ActivityNotFoundException.").toString();
            Logger2.warn(TAG, "ActivityNotFoundException");
        }
        return jumpResultRsp;
    }

    /**
     * 跳转订单详情界面
     *
     * @param param 跳转参数
     * @return String String
     */
    protected String handleGotoThirdPartyOrderDetail(String param) {
        // Same login gate as deeplinkJump: the calling thread waits on the task until login
        // succeeds, in which case the jump runs, or fails, in which case errorJsRsp is returned.
        if (!AuthGateway.get().isLoggedIn()) {
            String errorJsRsp =
                    getCommonRspJson(ResultCode.NEED_FULL_SERVICE,
                            "target ThirdPartyOrderDetaill, need open full service.").toString();
            // 异步等待开通结果
            AsyncTasks<String> asyncTasks = new AsyncTasks<>();
            AuthGateway.get().requestLoginFromActivity(mActivity, (state) -> {
                asyncTasks.complete(0, handleGotoThirdPartyOrderDetailImpl(param));
            }, () -> {
                asyncTasks.complete(0, errorJsRsp);
            });
            return CallResults.getResult2(asyncTasks.await(), errorJsRsp);
        }
        return handleGotoThirdPartyOrderDetailImpl(param);
    }

    private String handleGotoThirdPartyOrderDetailImpl(String param) {
        // A null or empty param gives UNSUPPORTED without touching the stored order data.
        if (TextUtils.isEmpty(param)) {
            String jsRsp = getCommonRspJson(ResultCode.UNSUPPORTED,
                    "target ThirdPartyOrderDetaill, param is empty.").toString();
            Logger2.info(TAG, "handleThirdPartyOrderDetail() error,param is empty");
            return jsRsp;
        }
        String jsRsp;
        try {
            // param must be a JSON object holding a "thirdparty_param" array. A missing key, a
            // wrong type or malformed text throws JSONException and yields UNSUPPORTED.
            JSONObject jsSuccessRsp = new JSONObject(param);
            JSONArray jsonArray = jsSuccessRsp.getJSONArray("thirdparty_param");
            ThirdPartyOrderDataSource.saveThirdPartyInfo(jsonArray);
            // The array is stored first, then the order page is launched with
            // from_thirdparty_orderlist and an empty message URL. The value from get() is unboxed
            // as the launch result.
            boolean jumpResult = (Boolean) Launcher.of(mActivity)
                    .target(new BlockPageBundle().setMessageUrl("")
                        .setFrom("from_thirdparty_orderlist")).launch().get();
            jsRsp = getJumpUiRspJson(jumpResult, "thirdpartyOrderDetail");
        } catch (JSONException e) {
            jsRsp = getCommonRspJson(ResultCode.UNSUPPORTED,
                    "target ThirdPartyOrderDetaill, param is invalid.").toString();
            Logger2.info(TAG, "handleThirdPartyOrderDetail() error");
        }
        return jsRsp;
    }

    /**
     * @param policy 策略
     */
    public void setPolicy(Policy policy) {
        mPolicy = policy;
    }
}
