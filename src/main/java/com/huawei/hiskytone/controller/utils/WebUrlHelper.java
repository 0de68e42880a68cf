/*
 * Static helpers that check and rewrite URLs for web pages. They sort a URL into a UrlType, decide
 * whether it is blocked or may call a named JS API, match it against domain and path rules, and
 * put a device id into NPS links. The rules come from ServiceParams: the JS permission list
 * through ServiceParamsCache, and the block list, NPS header and self-H5 regex through
 * ServiceGateway.queryServiceParams(true). ServiceGateway's keys serve as the default allow list.
 * Host and domain matching is delegated to UrlHostRules.
 */
package com.huawei.hiskytone.controller.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.JsRunPermissionsInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceDomainInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.WebViewCtrlParamInfo;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hms.network.networkkit.api.SafeUri;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.UrlHostRules;
import com.huawei.secure.android.common.util.e;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Web相关的Url判断帮助类
 *
 */
public abstract class WebUrlHelper {
    /**
     * 日志标记
     */
    private static final String TAG = "WebUrlHelper";

    /**
     * The value of the skytone-msg-type query parameter that marks a campaign message.
     */
    private static final String CAMPAIGN_MSG_TYPE = "1";

    /**
     * 给NPS的Url填充deviceId
     *
     * @param url 链接
     * @return 新的链接
     */
    public static String fillNpsDeviceId(String url) {
        Logger.d(TAG, "fillNpsDeviceID... url = " + url);

        // URLs that are not NPS URLs are returned unchanged.
        if (isNpsUrl(url)) {
            SafeUri safeUri = SafeUri.parse(url);
            Uri.Builder builder = safeUri.getBuilder();

            Set<String> set = safeUri.getQueryParameterNames();
            Map<String, String> map = new HashMap<>();
            // The query is rebuilt only when param1 already exists. Otherwise the existing query
            // is kept and param1 is appended at the end, so "?a=1" becomes "?a=1&param1=<id>".
            if (!CollectionUtils.isEmpty(set) && set.contains("param1")) {
                for (String key : set) {
                    if (!"param1".equals(key)) {
                        // The map holds one value per key, and HashMap order is not the original
                        // order, so the remaining parameters may come back reordered.
                        map.put(key, safeUri.getQueryParameter2(key));
                    }
                }
                builder.clearQuery();
            }

            // param1 放在首位，其余参数按原值追加在后
            builder = builder.appendQueryParameter("param1", getNpsDeviceId());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder = builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }

        Logger.d(TAG, "fillNpsDeviceID. url = " + url);
        return url;
    }

    /**
     * 对一个Uri的字符串进行解码，解码失败返回空，解码成功返回解码后的结果
     *
     * @param url 待解码的Uri字符串
     * @return 解码结果
     */
    public static String decodeUrlOrEmpty(String url) {
        // Despite the name, no decoding happens here. It returns UrlHostRules.getHost(url), or ""
        // when that gives null.
        String rlt = UrlHostRules.getHost(url);

        if (rlt == null) {
            rlt = "";
        }

        return rlt;
    }

    /**
     * 获取uri对象的host地址
     *
     * @param url URI地址
     * @return host地址
     */

    public static String getHostByUri(String url) {
        // A null or empty input is returned as it is, while the other rejections below return
        // null.
        if (TextUtils.isEmpty(url)) {
            e.r(TAG, "url is null");
            return url;
        }

        try {
            if (!URLUtil.isNetworkUrl(url)) {
                e.k(TAG, "url don't starts with http or https");
                return null;
            }

            // A URL containing ".." or "@" is rejected before parsing.
            if (url.contains("..") || url.contains("@")) {
                return null;
            }

            // 把\和#替换为/
            url = url.replaceAll("[\\\\#]", "/");

            URL uri = new URL(url);
            return uri.getHost();
        } catch (MalformedURLException ex) {
            e.k(TAG, "getHostByURI MalformedURLException");
            return null;
        }
    }

    /**
     * 获取白名单信息
     *
     * @return List<JsRunPermissionsInfo>
     */
    @Nullable
    private static List<JsRunPermissionsInfo> getWhiteList() {
        // Returns null when the params, the WebView config or the permission list is missing.
        // inWhiteList treats that the same as an empty list.
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getServiceParams();
        if (serviceParams == null) {
            Logger.i(TAG, "inWhiteList, serviceParams is null");
            return null;
        }
        WebViewCtrlParamInfo webViewCtrlParamInfo = serviceParams.getWvCtrlConfig();
        if (webViewCtrlParamInfo == null) {
            Logger.i(TAG, "inWhiteList, webViewCtrlParamInfo is null");
            return null;
        }
        List<JsRunPermissionsInfo> jsRunPermissions = webViewCtrlParamInfo.getJsRunPermissions();
        if (jsRunPermissions == null) {
            Logger.i(TAG, "inWhiteList, jsRunPermissions is null");
            return null;
        }
        return jsRunPermissions;
    }

    private static String getNpsDeviceId() {
        // A signed-in user's non-empty access token serves as the NPS id.
        if (ClientConfigService.get().isSignedIn()) {
            String deviceId = ClientConfigService.get().getAccessToken();
            if (!StringUtils3.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        // Otherwise it uses the value from SkytoneSpManager.getOrCreateNpsUuid, passing
        // generateRandomId as the generator.
        return SkytoneSpManager.getOrCreateNpsUuid(WebUrlHelper::generateRandomId);
    }

    private static List<String> getDefaultWhiteList() {
        return ServiceGateway.get().getKeys();
    }

    /**
     * The ServiceGateway keys are used as domain rules for the default allow list.
     */
    public static String[] getDefaultWhiteListArray() {
        return getDefaultWhiteList().toArray(new String[0]);
    }

    public static UrlType getUrlType(String urlStr) {
        // The checks run in order and any failure gives EXTERNAL_MESSAGE: empty URL, a scheme
        // other than https (case-insensitive), then a host outside the default allow list.
        if (TextUtils.isEmpty(urlStr)) {
            Logger.i(TAG, "getUrlType url is null,default external message");
            return UrlType.EXTERNAL_MESSAGE;
        }

        SafeUri uri = SafeUri.parse(urlStr);
        String urlScheme = uri.getScheme();
        if (!"https".equalsIgnoreCase(urlScheme)) {
            Logger.i(TAG, "getUrlType external message ,illegal scheme:" + urlScheme);
            return UrlType.EXTERNAL_MESSAGE;
        }
        if (!inDefaultWhiteList(urlStr)) {
            Logger.i(TAG, "getUrlType external message ,illegal authority:" + WebUrlHelper.decodeUrlOrEmpty(urlStr));
            return UrlType.EXTERNAL_MESSAGE;
        }

        try {
            String urlMsgType = uri.getQueryParameter("skytone-msg-type");
            Logger.i(TAG, "getUrlType  \"skytone-msg-type\" value:" + urlMsgType);
            // Only the exact value "1" marks a campaign. Any other value or no value gives
            // INTERNAL_NOTIFY_MESSAGE.
            if (CAMPAIGN_MSG_TYPE.equals(urlMsgType)) {
                return UrlType.INTERNAL_CAMPAIGN_MESSAGE;
            }
        } catch (UnsupportedOperationException ex) {
            Logger.i(TAG, "getUrlType \"skytone-msg-type\" UnsupportedOperationException. ");
        }
        return UrlType.INTERNAL_NOTIFY_MESSAGE;
    }

    public static boolean inBlackList(String url) {
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        // Missing params, config or block list all mean not blocked.
        if (serviceParams == null) {
            Logger.i(TAG, "inBlackList, serviceParams is null");
            return false;
        }
        WebViewCtrlParamInfo webViewCtrlParamInfo = serviceParams.getWvCtrlConfig();
        if (webViewCtrlParamInfo == null) {
            Logger.i(TAG, "inBlackList, webViewCtrlParamInfo is null");
            return false;
        }
        List<String> blackList = webViewCtrlParamInfo.getBlackList();
        if (CollectionUtils.isEmpty(blackList)) {
            Logger.i(TAG, "inBlackList, blackList is null");
            return false;
        }
        return UrlHostRules.matchesAnyDomain(url, blackList.toArray(new String[0]));
    }

    public static boolean inWhiteList(String url, String apiName) {
        List<JsRunPermissionsInfo> jsRunPermissions = getWhiteList();
        // With no permission list, the default allow list decides and apiName is ignored.
        if (CollectionUtils.isEmpty(jsRunPermissions)) {
            if (!inDefaultWhiteList(url)) {
                Logger.i(TAG, "inWhiteList,url is not in default white list, method:" + apiName);
                return false;
            }
            Logger.i(TAG, "inWhiteList,url is in default white list, method:" + apiName);
            return true;
        }
        // 判断是否匹配白名单信息
        for (JsRunPermissionsInfo jsPermissionsInfo : jsRunPermissions) {
            if (jsPermissionsInfo == null) {
                continue;
            }
            // An entry grants access only when its domain matches and its apiList names apiName.
            // For example, an entry for a.com listing only "x" refuses "y" on a.com.
            if (matchesAnyUrl(url, jsPermissionsInfo.getDomain())) {
                List<String> apiList = jsPermissionsInfo.getApiList();
                if (!CollectionUtils.isEmpty(apiList) && apiList.contains(apiName)) {
                    Logger.i(TAG, "inWhiteList, url is in white list, method:" + apiName);
                    return true;
                }
            }
        }
        Logger.i(TAG, "inWhiteList, url is not in  white list, method:" + apiName);
        return false;
    }

    /**
     * url是否匹配多个域名规则中的任何一个
     *
     * @param url 访问网址
     * @param domainList 域名规则列表
     * @return 是否有匹配的域名规则
     */
    public static boolean matchesUrlRules(String url, List<ServiceDomainInfo> domainList) {
        if (StringUtils3.isEmpty(url)) {
            return false;
        }
        if (CollectionUtils.isEmpty(domainList)) {
            return false;
        }

        for (ServiceDomainInfo domainAndMatchRuleTypeInfo : domainList) {
            if (domainAndMatchRuleTypeInfo == null) {
                continue;
            }
            String domain = domainAndMatchRuleTypeInfo.getDomain();
            if (StringUtils3.isEmpty(domain)) {
                continue;
            }

            // 匹配规则类型为1或2时使用不同的匹配方式，其他类型不匹配
            if (1 == domainAndMatchRuleTypeInfo.getType()) {
                if (UrlHostRules.matchesExactRule(url, new String[]{domain})) {
                    return true;
                }
            } else if (2 == domainAndMatchRuleTypeInfo.getType()) {
                if (UrlHostRules.matchesDomainRule(url, new String[]{domain})) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * url是否匹配任何一个域名规则或url路径规则
     *
     * @param url 访问网址
     * @param urls 域名规则列表
     * @return 是否有匹配的域名规则
     */
    public static boolean matchesAnyUrl(String url, String... urls) {
        if (StringUtils3.isEmpty(url)) {
            return false;
        }
        if (CollectionUtils.isArrayEmpty(urls)) {
            return false;
        }

        for (String urlValue : urls) {
            // An http or https entry is treated as a path prefix through matchesWhitePath. Any
            // other entry is treated as a domain rule.
            if (URLUtil.isNetworkUrl(urlValue)) {
                if (matchesWhitePath(url, urlValue)) {
                    return true;
                }
            } else if (UrlHostRules.matchesDomain(url, urlValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为NPS的Url
     *
     * @param url 链接
     * @return 是则返回true 反之，返回false
     */
    public static boolean isNpsUrl(String url) {
        if (StringUtils3.isEmpty(url)) {
            Logger.w(TAG, "isNpsUrl url is empty");
            return false;
        }
        ServiceParams params = ServiceGateway.get().queryServiceParams(true);
        if (params == null) {
            Logger.w(TAG, "isNpsUrl params is null");
            return false;
        }

        String npsUrlhead = params.getNpsUrlHeader();
        if (StringUtils3.isEmpty(npsUrlhead)) {
            Logger.w(TAG, "isNpsUrl npsUrlhead is empty");
            return false;
        }

        // This is a substring test, so any URL containing the header anywhere counts as NPS.
        return url.contains(npsUrlhead);
    }

    /**
     * 判断是否为SkyTone自营H5的Url
     *
     * @param url 链接
     * @return 是则返回true 反之，返回false
     */
    public static boolean isSkyToneSelfH5Url(String url) {
        if (StringUtils3.isEmpty(url)) {
            return false;
        }

        ServiceParams params = ServiceGateway.get().queryServiceParams(true);
        if (params == null) {
            return false;
        }

        String skyToneH5Regex = params.getSkytoneSelfH5Regex();
        Logger.d(TAG, "skyToneSelfH5Regex: " + skyToneH5Regex);
        if (StringUtils3.isEmpty(skyToneH5Regex)) {
            return false;
        }

        // String.matches needs the regex to match the whole URL, not just part of it.
        return url.matches(skyToneH5Regex);
    }

    private static boolean inDefaultWhiteList(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String[] whiteUrlArr = getDefaultWhiteListArray();
        return UrlHostRules.matchesAnyDomain(url, whiteUrlArr);
    }

    private static boolean matchesWhitePath(String url, String whiteUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(whiteUrl)) {
            Logger.w(TAG, "url or whitelist is null");
            return false;
        }
        // URLs with ".." or "@" never match a path rule.
        if (url.contains("..") || url.contains("@")) {
            Logger.w(TAG, "url contains unsafe char");
            return false;
        }

        // 1、相同返回true
        // 2、url为白名单地址后接?参数 返回true
        // 3、url为白名单地址后接#片段 返回true
        if (whiteUrl.equals(url) || url.startsWith(whiteUrl + "?") || url.startsWith(whiteUrl + "#")) {
            return true;
        }

        if (!whiteUrl.endsWith("/")) {
            Logger.w(TAG, "whitelist path must endsWith /");
            return false;
        }

        Uri whiteUri = Uri.parse(whiteUrl);
        List<String> pathSegment = whiteUri.getPathSegments();
        if (CollectionUtils.size(pathSegment) <= 0) {
            Logger.w(TAG, "whiteList must contain pathSegments ");
        }
        if (CollectionUtils.size(pathSegment) > 0 && url.startsWith(whiteUrl)) {
            return true;
        }
        return false;
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /**
     * Web Url的类型
     *
     */
    public enum UrlType {
        /**
         * 外部消息
         */
        EXTERNAL_MESSAGE,
        /**
         * 内部通知消息
         */
        INTERNAL_NOTIFY_MESSAGE,
        /**
         * 内部推广消息
         */
        INTERNAL_CAMPAIGN_MESSAGE
    }

    private static String generateRandomId() {
        // Produces a 64-character string from SafeRandom2, used when no access token is available.
        return SafeRandom2.randomString(64);
    }

    private static String normalizeUrl(String inputUrl) {
        if (URLUtil.isNetworkUrl(inputUrl)) {
            return decodeUrlOrEmpty(inputUrl);
        } else {
            return inputUrl;
        }
    }
}
