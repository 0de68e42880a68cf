package com.huawei.hiskytone.service.grs;

import android.net.Uri;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

import java.util.Locale;

/**
 * GRS API服务实现域名服务
 *
 */
public class GrsUrlsApiChinaImpl implements GrsUrlsApi {
    private static final String TAG = "GrsUrlsApiChinaImpl";

    private final GrsUrlsGetter grsGetter;

    public GrsUrlsApiChinaImpl() {
        this.grsGetter =  new GrsUrlsGetter();
    }

    /**
     * 通过grs获取url的入口
     *
     * @param key grs.data中的key
     * @param callback 获取到url之后的回调
     * @return 是否能使Grs正常的获取url
     */
    private boolean fetchUrl(String key, ResultCallback10<String> callback) {
        // Asynchronous lookup against the public service named in grs_cfg.data.
        return grsGetter.fetchUrl(key, callback);
    }

    /**
     * 获取卡券服务域名
     *
     * @return 返回国内卡券服务域名
     */
    @Override
    public String getCardCouponUrl() {
        return this.getGrsUrl("cardCouponUrl");
    }

    /**
     * 获取HiVision域名, 并对外提供
     *
     * @param callback 回调可以获取到最终的HiVision域名
     * @return 是否可以通过Grs获取到对应的地址
     */
    @Override
    public boolean getHiVisionUrl(ResultCallback10<String> callback) {
        return fetchUrl("hiVisionUrl", callback);
    }

    /**
     * 获取快速查看收集数据地址, 并对外提供
     *
     * @param callback 回调可以获取到快速查看的服务地址
     */
    @Override
    public void getFastViewCollectUrl(ResultCallback10<String> callback) {
        fetchUrl("fastViewCollectUrl", callback);
    }

    /**
     * 获取新版协议地址
     *
     * @return String 新版协议地址
     */
    @Override
    public String getNewProtocolUrl() {
        return this.getGrsUrl("newProtocolUrl2");
    }

    /**
     * 获取快速查看下载地址, 并对外提供
     *
     * @param callback 回调可以获取到快速查看的下载地址
     */
    @Override
    public void getFastViewUrl(ResultCallback10<String> callback) {
        fetchUrl("FAST_VIEW_DOWNLOAD", callback);
    }

    /**
     * 获取最新版本信息的url
     *
     * @return String 最新版本信息的url
     */
    @Override
    public String getMirrorUrlOne() {
        if (VSimContext.getInstance().isOnline()) {
            // Online and offline use different version paths under the same tmsCommonApi base.
            return Uri.parse(getGrsUrl("tmsCommonApi") + "/user/getVersion").toString();
        } else {
            return Uri.parse(getGrsUrl("tmsCommonApi") + "/agreementservice/common/user/getVersion").toString();
        }
    }

    /**
     * 获取批量事件上报地址
     *
     * @return String 批量事件上报地址
     */
    @Override
    public String getBatchEventReportUrl() {
        // Built on top of getMiddlePlatformReportUrl(), so changing the middle-platform base URL moves this endpoint too.
        return getMiddlePlatformReportUrl() + "/collector/v1/batchEventReport";
    }

    /**
     * 获取账号登录请求地址
     *
     * @return String 账号登录请求地址
     */
    @Override
    public String getAccountJsSdkUrl() {
        return getGrsUrl("accountJsSdkUrl") + "/rest.php";
    }

    /**
     * 通过协议服务获取key对应的url
     *
     * @param key String
     * @return String
     */
    @Override
    public String getAgreementServiceUrl(String key) {
        // Uses the agreement service from the config, not the public service that getGrsUrl() uses.
        return grsGetter.getUrl(key);
    }

    /**
     * 根据参数选取对应的地址
     *
     * @param key String
     * @return String
     */
    @Override
    public String resolveUrl(String key) {
        // Dispatches to getTmsServerUrl() and getMirrorUrlOne(), so the offline path suffixes apply here as well.
        if (StringUtils3.equalsNullSafe(key, "tmsServer")) {
            return getTmsServerUrl();
        } else if (StringUtils3.equalsNullSafe(key, "tmsCommonApi")) {
            return getMirrorUrlOne();
        } else {
            return "";
        }
    }

    /**
     * 获取TMS服务器地址
     *
     * @return String TMS服务器地址
     */
    @Override
    public String getTmsServerUrl() {
        if (VSimContext.getInstance().isOnline()) {
            return this.getGrsUrl("tmsServer");
        } else {
            // Offline appends the agreement-service path; online returns the bare host.
            return Uri.parse(getGrsUrl("tmsServer") + "/agreementservice/user").toString();
        }
    }

    /**
     * 获取逆地理编码服务地址
     *
     * @return String 逆地理编码服务地址
     */
    @Override
    public String getSiteKitUrl() {
        return String.format(Locale.ENGLISH, "%s%s?key=%s", getGrsUrl("siteKitUrl"),
                "/mapApi/v1/siteService/reverseGeocode", "YOUR_SITE_KIT_API_KEY");
    }

    /**
     * 获取官网地址
     *
     * @return String 官网地址
     */
    @Override
    public String getOfficialSiteUrl() {
        // Goes through the agreement service via getAgreementServiceUrl(), unlike most getters here.
        return getAgreementServiceUrl("OFFICALSITE");
    }

    /**
     * 获取中台上报域名
     *
     * @return String 中台上报域名
     */
    @Override
    public String getMiddlePlatformReportUrl() {
        return this.getGrsUrl("middlePlatformReportUrl");
    }

    /**
     * 根据grs.data中的key，解析获取到url地址的字符串
     *
     * @param key grs中的key参数
     * @return 返回key在grs中的配置
     */
    @Override
    public String getGrsUrl(String key) {
        return grsGetter.getUrlFromPublicConfig(key);
    }

    /**
     * 获取BI域名地址, 并对外提供
     *
     * @param callback 回调可以获取到最终的BI域名地址
     * @return 是否可以通过Grs获取到对应的地址
     */
    @Override
    public boolean getHiAnalyticsUrl(ResultCallback10<String> callback) {
        return fetchUrl("biServer", callback);
    }

    /**
     * 获取法律协议地址
     *
     * @return String 法律协议地址
     */
    @Override
    public String getLegalUrl() {
        // No slash is added before "legal/", so the configured base must end with "/".
        return Uri.parse(this.getGrsUrl("newProtocolUrl") + "legal/")
                .toString();
    }

    /**
     * 获取覆盖性查询url, 并对外提供
     *
     * @param callback ResultCallback
     * @param isLt30 是否使用镜像覆盖性查询地址
     */
    @Override
    public void getServerCoverageUrl(ResultCallback10<String> callback, boolean isLt30) {
        String key = isLt30 ? "serverMirrorCoverageUrl" : "SERVER_COVERAGE_URL";
        fetchUrl(key, callback);
    }

    /**
     * 获取支付服务器地址
     *
     * @return 支付服务器地址
     */
    @Override
    public String getPayServerUrl() {
        String url;
        if (VSimContext.getInstance().isOnline()) {
            url = grsGetter.getUrlFromPublicConfig("PAY_HTTPS_SERVER_URL");
        } else {
            // Offline appends "/TradeServer"; online uses the configured value unchanged.
            url = String.format(Locale.ENGLISH, "%s%s", getGrsUrl("PAY_HTTPS_SERVER_URL"),
                    "/TradeServer");
        }
        return url;
    }
}
