package com.huawei.hiskytone.cloudwifi.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.grs.GrsManager;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Environment and version settings fixed at class load; every lookup goes through the current
 * package or version type, so an unknown package yields null or 0 rather than failing.
 */
public final class EnvironmentConfig {
    private static final VersionType currentVersionType = VersionType.FUSE_CLIENT;
    private static final EnvType currentEnvType;
    /**
     * Must be created before the static block runs, since field initializers and static blocks
     * execute in textual order.
     */
    private static final Map<String, String> packageVersionCodes = new HashMap<>(2);
    private static final Map<String, Integer> packageBuildCodes;
    private static final Map<String, Integer> packageMajorVersions;
    private static final Map<String, Integer> packageMinorVersions;
    private static final Map<VersionType, String> versionTypePackages;
    private static final List<String> serviceMethodNames;
    private static int envLevel = 3;
    private static final List<Integer> codeList = new ArrayList<>(3);

    static {
        // Only the first package has build, major and minor entries; lookups for the second
        // package fall back to 0.
        packageVersionCodes.put("com.huawei.hiskytone", "10397175");
        packageVersionCodes.put("com.huawei.skytone", "29000100");
        packageBuildCodes = new HashMap<>(2);
        packageBuildCodes.put("com.huawei.hiskytone", 29000101);
        packageMajorVersions = new HashMap<>(2);
        packageMajorVersions.put("com.huawei.hiskytone", 29);
        packageMinorVersions = new HashMap<>(2);
        packageMinorVersions.put("com.huawei.hiskytone", 1);
        versionTypePackages = new HashMap<>(2);
        versionTypePackages.put(VersionType.FUSE_CLIENT, "com.huawei.hiskytone");
        serviceMethodNames = Arrays.asList(
            "getRandom", "dhNegotiation", "getToken",
            "getMsgList", "getMsgsDetail", "refreshAdv",
            "checkAccount", "sendPushToken", "getCoupons",
            "openTakeCoupon", "verifyQrcode",
            "getWebToken", "takeCoupon", "reportDeviceInfo");

        // envLevel is first set to 1, then raised to 3 because currentVersionType is fixed to
        // FUSE_CLIENT, so it always ends at 3.
        codeList.add(1);
        envLevel = 1;
        if (isFuseClient()) {
            envLevel = 3;
        }

        // Ordinal 0 is ENV_ONLINE, so isOnlineEnv() always returns true; reordering EnvType
        // changes that.
        currentEnvType = EnvType.values()[0];

    }

    private EnvironmentConfig() {

    }

    public enum VersionType {
        T_CLIENT,
        FUSE_CLIENT
    }

    public enum EnvType {
        /**
         * 线上
         */
        ENV_ONLINE,
        /**
         * 联调
         */
        ENV_LIANTIAO,
        /**
         * 测试
         */
        ENV_TEST,
        /**
         * 开发
         */
        ENV_DEVELOP
    }

    public static boolean isFuseClient() {
        return VersionType.FUSE_CLIENT.equals(currentVersionType);
    }


    public static String getCurrentPackageName() {
        return versionTypePackages.get(currentVersionType);
    }

    /**
     * A country match also counts, so a supported entry equal to the current country passes even
     * when the language differs. An empty language always returns false.
     */
    public static boolean isLanguageSupported() {
        boolean result = false;
        String currentLanguage = FrameworkUtils.getCurrentLanguage();
        String currentCountry = FrameworkUtils.getCurrentCountry();
        if (TextUtils.isEmpty(currentLanguage)) {
            return result;
        }
        for (String language : FrameworkUtils.getSupportedLanguages()) {
            if (language.equalsIgnoreCase(currentLanguage) || language.equalsIgnoreCase(currentCountry)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 获取支持的语言列表，预置数据库按它为每种语言建一行
     * @return 支持的语言
     */
    public static String[] getLangs() {
        return FrameworkUtils.getSupportedLanguages();
    }

    /**
     * 获取当前程序使用的包名
     * @return 包名
     */
    public static String getContextPackageName() {
        // Returns null when no context is set; the build and version getters then look up a null
        // key and return 0.
        return ContextUtils.getContext() != null ? ContextUtils.getContext().getPackageName() : null;
    }

    public static int getPackageBuildCode() {
        Integer buildCode = packageBuildCodes.get(getContextPackageName());
        return buildCode == null ? 0 : buildCode;
    }

    public static int getPackageMajorVersion() {
        Integer majorVersion = packageMajorVersions.get(getContextPackageName());
        return majorVersion == null ? 0 : majorVersion;
    }

    /**
     * 获取当前语言，小写
     * @return 当前语言，小写
     */
    public static String getLowerCaseLocale() {
        return getCurrentLocale().toLowerCase(Locale.getDefault());
    }

    /**
     * 获取当前语言，其中如果不是支持语言，用"en_US"替代
     * @return 当前语言
     */
    public static String getCurrentLocale() {
        String locale = FrameworkUtils.getCurrentLanguage();
        if (!isLanguageSupported()) {
            locale = "en_US";
        }
        return locale;
    }

    public static boolean isOnlineEnv() {
        return EnvType.ENV_ONLINE.equals(currentEnvType);
    }

    /**
     * The language the requests to the older servers name: the app's current locale.
     */
    public static String getLanguage() {
        return getCurrentLocale();
    }

    /**
     * The client type the requests to the older servers name: the version type of this build.
     */
    public static int getAppType() {
        return currentVersionType.ordinal();
    }

    /**
     * The app id the manifest gives the HMS client ("com.huawei.hms.client.appid"); empty when it gives none.
     */
    public static String getAppId() {
        Context context = ContextUtils.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object appId = info.metaData == null ? null : info.metaData.get("com.huawei.hms.client.appid");
            return appId == null ? "" : String.valueOf(appId);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The address of the older API server (the GRS key "wlanApiServer"), e.g. https://host/path; null when GRS
     * knows none.
     */
    public static String getApiServerConfig() {
        return GrsManager.getSyncUrl(getCurrentPackageName(), "wlanApiServer");
    }

    /**
     * The address of one method on the older API server: its address, "/", the method.
     */
    public static String getApiServerUrl(String method) {
        return getApiServerConfig() + "/" + method;
    }

    /**
     * The scheme of the GAF gateway's address (the GRS key "wlanGafServer").
     */
    public static String getGafScheme() {
        String url = GrsManager.getSyncUrl(getCurrentPackageName(), "wlanGafServer");
        int sep = url == null ? -1 : url.indexOf("://");
        return sep < 0 ? "https" : url.substring(0, sep);
    }

    /**
     * The GAF gateway's address without its scheme (host, port and path).
     */
    public static String getGafDomain() {
        String url = GrsManager.getSyncUrl(getCurrentPackageName(), "wlanGafServer");
        int sep = url == null ? -1 : url.indexOf("://");
        return sep < 0 ? url : url.substring(sep + 3);
    }

    /**
     * The Host the GAF calls name; null: the gateway's own.
     */
    public static String getGafApiHost() {
        return null;
    }

    /**
     * Whether the EDC download activity (1001) is offered: not in the fused client.
     */
    public static boolean isDownloadEdcEnabled() {
        return !isFuseClient();
    }

    /**
     * The conditions the resource-config requests name (refreshop, refreshopprio, refrssid): the code list.
     */
    public static List<Integer> getCondition() {
        return codeList;
    }

    /**
     * The query type those requests name: the environment level (3 in the fused client).
     */
    public static Integer getQueryType() {
        return envLevel;
    }

    /**
     * The client type those requests name, as the other requests give it.
     */
    public static Integer getType() {
        return getAppType();
    }

    /**
     * The language column the resource table falls back to ("en_us").
     */
    public static String getDefaultLanguage() {
        return FrameworkUtils.getDefaultLocaleName();
    }
}
