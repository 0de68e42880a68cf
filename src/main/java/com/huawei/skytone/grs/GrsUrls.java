/*
 * Groups fixed lookup keys by the area of the app that uses them and turns each key into a URL
 * through GrsService. Methods that return a string use the blocking getSyncUrl, and methods taking
 * a callback use getUrl. The service name for every lookup comes from ServiceName.getAppPackage,
 * so it follows the environment recorded by GrsService.init. Several methods append a path to the
 * resolved base URL, and some pick the path or key by environment or by a flag.
 */
package com.huawei.skytone.grs;

import android.net.Uri;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.Locale;

public class GrsUrls {

    /**
     * 协议内容地址
     */
    public static class AgreementProtocol {

        public static String getAgreementProtocolUrl() {
            // While the GRS client is not yet built, this returns the local fallback URL for the
            // key.
            return GrsService.getSyncUrl(ServiceName.getAppPackage(), "AGREEMENT_PROTOCOL_URL");
        }
    }

    /**
     * 中建平台URL
     */
    public static class MiddlePlatform {

        /**
         * 中间平台批量上报URL
         */
        public static String getBatchEventReportUrl() {
            // The base comes from the middlePlatformReportUrl key, resolved synchronously, and a
            // fixed collector path is appended.
            return HiSkyToneTone.getMiddlePlatformReportUrl() + "/collector/v1/batchEventReport";
        }
    }

    /**
     * HiSkytone服务器URL
     */
    public static class HiSkyToneTone {

        public static String getPayServerUrl() {
            // Only ONLINE uses the resolved URL as it is; any other env, including null before
            // init, gets /TradeServer appended, so a base B becomes B/TradeServer.
            return GrsService.getEnv() == ServerEnv.ONLINE
                ? getGrsUrl("PAY_HTTPS_SERVER_URL")
                : String.format(Locale.ENGLISH, "%s%s", getGrsUrl("PAY_HTTPS_SERVER_URL"), "/TradeServer");
        }

        /**
         * 获取花粉开放URL
         */
        public static String getFansOpenUrl() {
            return getGrsUrl("hwFansOpenUrl");
        }

        /**
         * 覆盖率平台获取ServerUrl
         *
         * @param callback
         */
        public static void fetchCoverageUrl(Action1<String> callback, boolean rare) {
            // rare selects the mirror coverage key instead of the standard one; both go through
            // the async lookup.
            String key = rare ? "serverMirrorCoverageUrl" : "SERVER_COVERAGE_URL";
            GrsService.getUrl(ServiceName.getAppPackage(),
                    key, callback);
        }

        /**
         * 获取快应用获取下载URL
         */
        public static void fetchFastViewDownloadUrl(Action1<String> callback) {
            GrsService.getUrl(ServiceName.getAppPackage(),
                    "FAST_VIEW_DOWNLOAD", callback);
        }

        /**
         * 获取快应用生命周期上报地址
         *
         * @param callback
         */
        public static void fetchFastViewCollectUrl(Action1<String> callback) {
            GrsService.getUrl(ServiceName.getAppPackage(),
                    "fastViewCollectUrl", callback);
        }

        /**
         * 同步获取GRS地址
         * @param key
         * @return
         */
        public static String getGrsUrl(String key) {
            return GrsService.getSyncUrl(ServiceName.getAppPackage(), key);
        }

        public static boolean fetchBiServerUrl(Action1<String> callback) {
            // Passes on getUrl's result, which is always true.
            return GrsService.getUrl(ServiceName.getAppPackage(), "biServer", callback);

        }

        public static String getCardCouponUrl() {
            return getGrsUrl("cardCouponUrl");
        }

        public static String getMiddlePlatformReportUrl() {
            return getGrsUrl("middlePlatformReportUrl");
        }

        /**
         * 信息流服务器地址（GRS key 为猜测）
         */
        public static void getNewsFeedUrl(Action1<String> callback) {
            // The URL arrives only through callback.
            GrsService.getUrl(ServiceName.getAppPackage(), "newsFeedUrl", callback);
        }
    }

    /**
     * 协议地址
     */
    public static class Agreement {

        /**
         * 协议地址
         *
         * @param name
         *
         * @return
         */
        public static String getAgreementUrl(String name) {
            // Four outcomes: online tmsServer returns the resolved URL unchanged and other online
            // names get /user/getVersion; outside online, tmsServer gets /agreementservice/user
            // and other names get /agreementservice/common/user/getVersion.
            if (GrsService.getEnv() == ServerEnv.ONLINE) {
                if ("tmsServer".equals(name)) {
                    return GrsService.getSyncUrl(ServiceName.getAppPackage(), name);
                } else {
                    return Uri.parse(GrsService.getSyncUrl(ServiceName.getAppPackage(), name)
                            + "/user/getVersion").toString();
                }
            } else {
                if ("tmsServer".equals(name)) {
                    return Uri.parse(GrsService.getSyncUrl(ServiceName.getAppPackage(), name)
                            + "/agreementservice/user").toString();
                } else {
                    return Uri.parse(GrsService.getSyncUrl(ServiceName.getAppPackage(), name)
                            + "/agreementservice/common/user/getVersion").toString();
                }
            }
        }
    }

    /**
     * SkyTone服务器URL
     */
    public static class SkyTone {
    }

    /**
     * GRS服务名
     */
    public static class ServiceName {

        /**
         * Private, yet the sibling nested classes can call it because they share the enclosing
         * GrsUrls. Only DEVELOP selects the dev package, so ONLINE, other values and a null env
         * before init all use the main package.
         */
        private static String getAppPackage() {
            return GrsService.getEnv() == ServerEnv.DEVELOP
                    ? "com.huawei.hiskytone.dev"
                    : "com.huawei.hiskytone";
        }
    }

    /**
     * 位置服务URL
     */
    public static class SiteKit {

        public static String getReverseGeocodeUrl() {
            // The format fills the resolved siteKitUrl base, then the reverse-geocode path, then
            // the fixed key string after ?key=.
            return String.format(Locale.ENGLISH, "%s%s?key=%s",
                    GrsService.getSyncUrl(ServiceName.getAppPackage(),
                            "siteKitUrl"), "/mapApi/v1/siteService/reverseGeocode", "YOUR_SITE_KIT_API_KEY");
        }
    }
}
