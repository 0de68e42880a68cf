/*
 * Checks web URLs against host lists, path whitelists, per-API whitelists and a blacklist,
 * extracts hosts and authorities, and sorts URLs into message types. Network-URL whitelist entries
 * match by identical text, by a ? or # suffix, or by a prefix that ends in / and has a path; any
 * other entry is passed to UriUtil.ˏ. The JS API whitelist and the blacklist come from the service
 * params. When no JS permission list is configured, isInWhiteList falls back to the resource host
 * list, and getUrlType also uses that list. A test host joins the list only in builds that are not
 * release versions.
 */
package com.huawei.hiskytone.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.JsRunPermissionsInfo;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.WebViewCtrlParamInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.secure.android.common.util.LogsUtil;
import com.huawei.secure.android.common.webview.UriUtil;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.uri.SafeUri;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Url工具类
 */
public abstract class WebUrlHelper {
    private static final String TAG = "WebUrlHelper";

    /**
     * 获取url的host，非http/https或含不安全字符时返回null
     *
     * @param url 网页Url
     * @return host
     */
    public static String getHost(String url) {
        // An empty input is returned as given, so the caller gets back null or the empty string.
        if (TextUtils.isEmpty(url)) {
            LogsUtil.i(TAG, "url is null");
            return url;
        }
        try {
            String newUrl = url;

            // 如果以http或https起头，则判断域名/IP地址是否正确
            if (URLUtil.isNetworkUrl(newUrl)) {
                // 判断域名是否包含相对路径或认证信息
                if (!url.contains("..") && !url.contains("@")) {
                    // 将\和#替换为/后再解析域名
                    url = url.replaceAll("[\\\\#]", "/");
                    URL u = new URL(url);
                    return u.getHost();
                } else {
                    // Any .. or @ anywhere in the URL, including its query, gives null before
                    // parsing.
                    return null;
                }
            }

            // Reached for any text that does not start as an http or https URL, e.g. file: or
            // javascript: URLs.
            LogsUtil.e(TAG, "url don't starts with http or https");
            return null;
        } catch (MalformedURLException mue) {
            // Text that the JDK URL parser rejects is mapped to null, like the other failures.
            LogsUtil.e(TAG, "getHostByURI MalformedURLException");
            return null;
        }
    }
    /**
     * 判断url是否在白名单内
     *
     * @param url 网页Url
     * @param whiteList 网页白名单
     * @return true在白名单内, false不在白名单内
     */
    public static boolean isUrlInWhiteList(String url, String ... whiteList) {
        // An empty url or an empty whitelist gives false, so a missing list never matches.
        if (StringUtils.isEmpty7(url)) {
            return false;
        }

        if (ArrayUtils.isEmpty(whiteList)) {
            return false;
        }

        // 遍历看当前url是否在白名单内
        for (String white : whiteList) {
            // Entries are tried in order and the first match returns true; http and https entries
            // go through matchesWhitelistPath, and every other entry is handed to UriUtil.ˏ with
            // the url.
            if (URLUtil.isNetworkUrl(white)) {
                if (matchesWhitelistPath(url, white)) {
                    return true;
                }
            } else {
                // 当whiteList的属性非http或https，即非Url时，则为自定义uri
                if (UriUtil.ˏ(url, white)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断url是否在白名单内 <br>
     * 匹配白名单：<br>
     * 1.是否为同一url<br>
     * 2.是否以白名单起头，且后面一个符号为?或#时，如https://abc/test是https://abc/test?xxx的白名单<br>
     * 3.白名单以/结尾且包含路径时，url是否以白名单起头
     * @param url 网页URL
     * @param whitePath 网页白名单
     * @return true 在白名单内,false 不在白名单内
     */
    private static boolean matchesWhitelistPath(String url, String whitePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(whitePath)) {
            Logger.warn(TAG, "url or whitelist is null");
            return false;
        }
        // 防止利用..和@欺骗
        if (url.contains("..") || url.contains("@")) {
            // This also applies when the url text equals the whitelist entry, so such a url never
            // matches.
            Logger.warn(TAG, "url contains unsafe char");
            return false;
        }
        // one same url
        if (whitePath.equals(url)) {
            return true;
        }
        // The url starts with the white path followed by ? or #
        // for example https://abc/test is the white uri of https://abc/test?xxx
        if (url.startsWith(whitePath + "?") || url.startsWith(whitePath + "#")) {
            return true;
        }

        if (!whitePath.endsWith("/")) {
            Logger.warn(TAG, "whitelist path must endsWith /");
            return false;
        }
        // 判断whiteList是否包含pathSegments，只有域名的白名单不做前缀匹配
        int whiteListPathSegmentsCount = ArrayUtils.size(Uri.parse(whitePath).getPathSegments());
        if (whiteListPathSegmentsCount <= 0) {
            Logger.warn(TAG, "whiteList must contain pathSegments ");
        }
        return whiteListPathSegmentsCount > 0 && url.startsWith(whitePath);
    }

    /**
     * 判断url是否在白名单内
     *
     * @param url 网页Url
     * @param method H5调用jsapi的方法名称
     * @return true在白名单内, false不在白名单内
     */
    public static boolean isInWhiteList(String url, String method) {
        // With no configured list, the host list alone decides and the method name is ignored;
        // once a list is present, there is no host-list fallback.
        List<JsRunPermissionsInfo> jsRunPermissions = getJsRunPermissions();

        if (ArrayUtils.isEmpty(jsRunPermissions)) {
            if (!isTrustedAuthority(url)) {
                Logger.info(TAG, "inWhiteList,url is not in default white list, method:" + method);
                return false;
            }
            Logger.info(TAG, "inWhiteList,url is in default white list, method:" + method);
            return true;
        }
        for (JsRunPermissionsInfo jsRunPermissionsInfo : jsRunPermissions) {
            // An entry grants access only if the url matches its domain and its API list names the
            // method; when an entry matches the url but not the method, the loop goes on to later
            // entries.
            if (jsRunPermissionsInfo == null
                    || !WebUrlHelper.isUrlInWhiteList(url, jsRunPermissionsInfo.getDomain())) {
                continue;
            }

            List<String> apis = jsRunPermissionsInfo.getApiList();
            if (!ArrayUtils.isEmpty(apis) && apis.contains(method)) {
                Logger.info(TAG, "inWhiteList, url is in white list, method:" + method);
                return true;
            }
        }
        Logger.info(TAG, "inWhiteList, url is not in  white list, method:" + method);
        return false;
    }

    /**
     * 从 ServiceParams获取JsRunPermissionsInfo
     *
     * @return JsRunPermissionsInfo
     */
    @Nullable
    private static List<JsRunPermissionsInfo> getJsRunPermissions() {
        // Reads the params cached in preferences, while the other lookups here ask the VSim
        // service params provider.
        ServiceParams serviceParams = ServiceParamsCache.restoreFromPreference().getValidParams();
        // Any missing link in this chain returns null, which isInWhiteList handles the same way as
        // an empty list.
        if (serviceParams == null) {
            Logger.info(TAG, "inWhiteList, serviceParams is null");
            return null;
        }
        WebViewCtrlParamInfo webViewCtrlParamInfo = serviceParams.getWebViewCtrlParamInfo();
        if (webViewCtrlParamInfo == null) {
            Logger.info(TAG, "inWhiteList, webViewCtrlParamInfo is null");
            return null;
        }
        List<JsRunPermissionsInfo> jsRunPermissions = webViewCtrlParamInfo.getJsRunPermissions();
        if (jsRunPermissions == null) {
            Logger.info(TAG, "inWhiteList, jsRunPermissions is null");
            return null;
        }
        return jsRunPermissions;
    }

    /**
     * 判断URL是否是合法的
     *
     * @param url 链接地址
     * @return true表示是合法的 false表示非法
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /** 判断url是否匹配自有H5的正则
     * @param url 需要判断的url
     * @return true表示是 false表示不是
     */
    public static boolean isSkyToneSelfH5Url(String url) {
        if (StringUtils.isEmpty7(url)) {
            return false;
        }

        // An empty url, missing params or an empty pattern each give false.
        ServiceParams serviceParams = VSim.getServiceParamsProvider().getServiceParams(true);
        if (serviceParams == null) {
            return false;
        }
        String skyToneSelfH5Regex = serviceParams.getSkytoneSelfH5Regex();
        Logger.debug(TAG, "skyToneSelfH5Regex: " + skyToneSelfH5Regex);
        if (StringUtils.isEmpty7(skyToneSelfH5Regex)) {
            return false;
        }
        return url.matches(skyToneSelfH5Regex);
    }

    /** 判断是否是nps处理的url
     *
     * @param url 需要判断的url
     * @return true表示是 false表示不是
     */
    public static boolean isNpsUrl(String url) {
        if (StringUtils.isEmpty7(url)) {
            Logger.warn(TAG, "isNpsUrl url is empty");
            return false;
        }
        ServiceParams serviceParams = VSim.getServiceParamsProvider().getServiceParams(true);
        if (serviceParams == null) {
            Logger.warn(TAG, "isNpsUrl params is null");
            return false;
        }
        String npsUrlHead = serviceParams.getNpsUrlHeader();
        if (StringUtils.isEmpty7(npsUrlHead)) {
            Logger.warn(TAG, "isNpsUrl npsUrlhead is empty");
            return false;
        }
        // Substring test, not a prefix test: the configured header may appear anywhere in the url.
        return url.contains(npsUrlHead);
    }

    /**
     * Read from string resources once, when the class is initialised; Arrays.asList gives a
     * fixed-size list.
     */
    private static final List<String> trustHosts = Arrays.asList(
            ResUtils.getString5(R.string.trust_host_vmall),
            ResUtils.getString5(R.string.trust_host_hotalk),
            ResUtils.getString5(R.string.trust_host_hicloud),
            ResUtils.getString5(R.string.trust_host_dbankcdn));

    /**
     * Must stay declared after trustHosts, because static fields initialise in text order and
     * addAll would otherwise receive null; it holds the same hosts plus one test host, added by an
     * anonymous ArrayList subclass.
     */
    private static final List<String> trustHostsWithTest =
            new ArrayList<String>() {
                {
                    addAll(trustHosts);
                    add(ResUtils.getString5(R.string.trust_host_hwcloudtest));
                }
            };

    private static boolean isTrustedAuthority(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // An empty url returns false without consulting the host list.
        return UriUtil.ॱ(url, getTrustHostArray());
    }

    private static List<String> getTrustHostList() {
        // Release builds get the four resource hosts; all other builds get five, with the test
        // host added.
        if (VSimContext.getInstance().isReleaseVersion()) {
            return trustHosts;
        }

        return trustHostsWithTest;
    }

    public static String[] getTrustHostArray() {
        List<String> trustHostList = getTrustHostList();
        // A new array is built on each call, so writing to it does not change the shared lists.
        return trustHostList.toArray(new String[trustHostList.size()]);
    }

    /** 判断url是否在黑名单内
     *
     * @param url 需要判断的url
     * @return true表示 在，  false表示 不在
     */
    public static boolean isInBlackList(String url) {
        VSim.getInstance();
        // Missing params, missing control info or an empty list all give false, so when no
        // blacklist is configured every url passes this check.
        ServiceParams serviceParams = VSim.getServiceParamsProvider().getServiceParams(true);
        if (serviceParams == null) {
            Logger.info(TAG, "inBlackList, serviceParams is null");
            return false;
        }
        WebViewCtrlParamInfo webViewCtrlParamInfo = serviceParams.getWebViewCtrlParamInfo();
        if (webViewCtrlParamInfo == null) {
            Logger.info(TAG, "inBlackList, webViewCtrlParamInfo is null");
            return false;
        }
        List<String> blackList = webViewCtrlParamInfo.getBlack();
        if (ArrayUtils.isEmpty(blackList)) {
            Logger.info(TAG, "inBlackList, blackList is null");
            return false;
        }
        // The list is passed in the same array form that isTrustedAuthority uses for the host
        // list.
        return UriUtil.ॱ(url, blackList.toArray(new String[blackList.size()]));
    }

    /**
     * 获取网页的domain
     *
     * @param url 网页地址
     * @return 网页地址的domain
     */
    public static String getAuthority(String url) {
        String authority = UriUtil.ˋ(url);
        // A null authority becomes an empty string, so log lines and callers get a non-null value.
        return authority == null ? "" : authority;
    }

    public enum UrlType {
        // 外部业务消息
        EXTERNAL_MESSAGE,
        // 内部业务消息
        INTERNAL_NOTIFY_MESSAGE,
        // 内部营销消息
        INTERNAL_CAMPAIGN_MESSAGE
    }

    /**
     * 获取url类型
     *
     * @param url url链接
     * @return UrlType url的类型
     */
    public static UrlType getUrlType(String url) {

        // Checks run in order and any failure ends in EXTERNAL_MESSAGE: an empty url, then a
        // scheme other than https (case is ignored, so HTTPS passes but http fails), then a host
        // the getTrustHostList check rejects.
        if (TextUtils.isEmpty(url)) {
            Logger.info(TAG, "getUrlType url is null,defaule external message");
            return UrlType.EXTERNAL_MESSAGE;
        }

        SafeUri uri = SafeUri.parse(url);

        String scheme = uri.getScheme2();
        if (!"https".equalsIgnoreCase(scheme)) {
            Logger.info(TAG, "getUrlType external message ,illegal scheme:" + scheme);
            return UrlType.EXTERNAL_MESSAGE;
        }

        if (!isTrustedAuthority(url)) {
            Logger.info(TAG, "getUrlType external message ,illegal authority:" + getAuthority(url));
            return UrlType.EXTERNAL_MESSAGE;
        }

        try {
            // Only the value 1 selects INTERNAL_CAMPAIGN_MESSAGE; e.g. ?skytone-msg-type=1 gives
            // campaign, while =2 or a missing parameter falls through to INTERNAL_NOTIFY_MESSAGE.
            String type = uri.getQueryParameter2("skytone-msg-type");
            Logger.info(TAG,
                    "getUrlType  \"skytone-msg-type\" value:" + type);
            if ("1".equals(type)) {
                return UrlType.INTERNAL_CAMPAIGN_MESSAGE;
            }
        } catch (UnsupportedOperationException e) {
            // The exception is logged and the url is still classed as INTERNAL_NOTIFY_MESSAGE,
            // since it has already passed the scheme and host checks.
            Logger.info(TAG,
                    "getUrlType \"skytone-msg-type\" UnsupportedOperationException. ");
        }
        return UrlType.INTERNAL_NOTIFY_MESSAGE;
    }
}
