package com.huawei.feedskit.utils;

/**
 * url constants
 */
public class UrlConstants {
    /**
     * error url prefix
     */
    public static final String ERRORPAGE_URL_PREFIX = "hwbrowser://pgerror";

    /**
     * network setting url
     */
    public static final String NETWORK_SETTING_URL = "hwbrowser://pgerror/opensettings";

    /**
     * extra external navi Packages
     */
    public static final String EXTRA_EXTERNAL_NAV_PACKAGES = "com.huawei.browser.eenp";

    /**
     * content url short prefix
     */
    public static final String CONTENT_URL_SHORT_PREFIX = "content:";

    /**
     * android app referrer scheme
     */
    public static final String ANDROID_APP_REFERRER_SCHEME = "android-app";
}
