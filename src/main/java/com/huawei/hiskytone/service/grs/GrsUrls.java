package com.huawei.hiskytone.service.grs;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.GrsUrlsApiOverseaImpl;

/**
 * grs url 获取入口
 *
 */
public class GrsUrls {

    /**
     * Built eagerly when the class loads, so the region choice is made once and does not follow
     * later region changes.
     */
    private static final GrsUrls INSTANCE = new GrsUrls();
    private final GrsUrlsApi urls;

    private GrsUrls() {
        // Chinese builds get the GRS-backed set; all other builds use the overseas set.
        urls = VSimContext.getInstance().isChina() ? new GrsUrlsApiChinaImpl() : new GrsUrlsApiOverseaImpl();
    }

    /**
     * 获取账号JS SDK请求地址
     *
     * @return String 账号JS SDK请求地址
     */
    public static String getAccountJsSdkUrl() {
        return INSTANCE.urls.getAccountJsSdkUrl();
    }

    /**
     * 获取批量事件上报地址
     *
     * @return String 批量事件上报地址
     */
    public static String getBatchEventReportUrl() {
        return INSTANCE.urls.getBatchEventReportUrl();
    }

    /**
     * 获取卡券服务域名
     *
     * @return String 卡券服务域名
     */
    public static String getCardCouponUrl() {
        return INSTANCE.urls.getCardCouponUrl();
    }

    /**
     * 获取版本信息的url
     *
     * @return String 版本信息的url
     */
    public static String getVersionUrl() {
        return INSTANCE.urls.getMirrorUrlOne();
    }

    /**
     * 获取快速查看收集数据地址, 并对外提供
     *
     * @param callback ResultCallback
     */
    public static void fetchFastViewCollectUrl(ResultCallback10<String> callback) {
        // Asynchronous: the URL arrives through the callback, not as a return value.
        INSTANCE.urls.getFastViewCollectUrl(callback);
    }

    /**
     * 获取快速查看下载信息url, 并对外提供
     *
     * @param callback ResultCallback
     */
    public static void fetchFastViewDownloadUrl(ResultCallback10<String> callback) {
        INSTANCE.urls.getFastViewUrl(callback);
    }

    /**
     * 获取BI域名, 并对外提供
     *
     * @param callback ResultCallback
     * @return 获取请求的结果
     */
    public static boolean fetchBiServerUrl(ResultCallback10<String> callback) {
        // The returned flag reports whether the fetch could be started; the URL itself comes
        // through the callback.
        return INSTANCE.urls.getHiAnalyticsUrl(callback);
    }

    /**
     * 获取HiVision域名, 并对外提供
     *
     * @param callback ResultCallback
     * @return 获取请求的结果
     */
    public static boolean fetchHiVisionUrl(ResultCallback10<String> callback) {
        return INSTANCE.urls.getHiVisionUrl(callback);
    }

    /**
     * 获取中台上报域名
     *
     * @return String 中台上报域名
     */
    public static String getMiddlePlatformReportUrl() {
        return INSTANCE.urls.getMiddlePlatformReportUrl();
    }

    /**
     * 获取法律协议地址
     *
     * @return String 法律协议地址
     */
    public static String getLegalUrl() {
        return INSTANCE.urls.getLegalUrl();
    }

    /**
     * 获取新版协议地址
     *
     * @return String 新版协议地址
     */
    public static String getNewProtocolUrl() {
        return INSTANCE.urls.getNewProtocolUrl();
    }

    /**
     * 获取官网地址
     *
     * @return String 官网地址
     */
    public static String getOfficialSiteUrl() {
        return INSTANCE.urls.getOfficialSiteUrl();
    }

    /**
     * 获取支付服务器地址
     *
     * @return String 支付服务器地址
     */
    public static String getPayServerUrl() {
        return INSTANCE.urls.getPayServerUrl();
    }

    /**
     * 获取覆盖性查询url, 并对外提供
     *
     * @param callback ResultCallback
     * @param isLt30 是否使用镜像覆盖性查询地址
     */
    public static void fetchServerCoverageUrl(ResultCallback10<String> callback, boolean isLt30) {
        // isLt30 picks the mirror coverage key instead of the default one.
        INSTANCE.urls.getServerCoverageUrl(callback, isLt30);
    }

    /**
     * 获取逆向编码服务Url
     *
     * @return String 逆向编码服务域名
     */
    public static String getReverseGeocodeUrl() {
        return INSTANCE.urls.getSiteKitUrl();
    }

    /**
     * 根据key获取grs url
     *
     * @param key	grs key
     * @return 返回此key的grs url
     */
    public static String getGrsUrl(String key) {
        // Resolves the key against the public GRS service configuration of the chosen set.
        return INSTANCE.urls.getGrsUrl(key);
    }

    /**
     * 获取TMS服务器地址
     *
     * @return String TMS服务器地址
     */
    public static String getTmsServerUrl() {
        return INSTANCE.urls.getTmsServerUrl();
    }

    /**
     * 根据key选取对应的TMS地址
     *
     * @param key String
     * @return String
     */
    public static String resolveUrl(String key) {
        // Only "tmsServer" and "tmsCommonApi" resolve in the China set; any other key gives an
        // empty string.
        return INSTANCE.urls.resolveUrl(key);
    }
}
