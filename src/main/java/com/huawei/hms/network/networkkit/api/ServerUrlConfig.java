package com.huawei.hms.network.networkkit.api;

/**
 * Server URL configuration APIs
 *
 */
public interface ServerUrlConfig {
    /**
     * Settings keys used with getUrlByKey. The string values are what is stored, so renaming a
     * constant is safe but changing a value is not.
     */
    public static final String SERVER_URL_1_KEY = "SERVER_URL_1";
    public static final String SERVER_URL_2_KEY = "SERVER_URL_2";
    public static final String SERVER_URL_3_KEY = "SERVER_URL_3";
    public static final String SERVER_URL_4_KEY = "SERVER_URL_4";
    public static final String SERVER_URL_5_KEY = "SERVER_URL_5";
    public static final String MIRROR_URL_ONE_KEY = "serverMirrorUrlOne";
    public static final String MIRROR_URL_TWO_KEY = "serverMirrorUrlTwo";
    public static final String MIRROR_URL_THREE_KEY = "serverMirrorUrlThree";
    public static final String MIRROR_URL_FOUR_KEY = "serverMirrorUrlFour";
    public static final String MIRROR_URL_FIVE_KEY = "serverMirrorUrlFive";
    public static final String TMS_SERVER_KEY = "tmsServer";
    public static final String TMS_COMMON_API_KEY = "tmsCommonApi";
    /**
     * The key string keeps this spelling exactly; the stored setting is looked up by it.
     */
    public static final String OFFICIAL_SITE_KEY = "OFFICALSITE";

    /**
     * Check whether the URL is valid.
     *
     * @return Check the result
     */
    boolean checkServerUrl(ResultCallback10<String> serverCallback);

    /**
     * Force updating the URL.
     */
    void updateServerUrl(ResultCallback10<String> serverCallback);

    /**
     * Obtain the TMS URL
     */
    public void requestTmsServer(ResultCallback10<String> serverCallback);

    /**
     * Obtaining the URL
     *
     * @return URL
     */
    String getCurrentServerUrl();

    /**
     * Fetching the URL
     *
     * @return Whether the URL is refreshed
     */
    boolean fetchServerUrl(ResultCallback10<String> serverCallback);

    /**
     * Type of the server currently selected.
     */
    String getServerType();

    /**
     * Parsing the URL
     *
     * @param url parameter
     * @return resolved URL
     */
    String resolveUrl(String url);

    /**
     * Obtaining the URL
     *
     * @param urlKey Settings key of the URL
     * @return URL
     */
    String getUrlByKey(String urlKey);

    /**
     * Setting the URL
     *
     * @param serverCallback Callback message
     * @param provisionOnly Whether the URL belongs to the Provision remote switch type
     */
    void setServerUrl(ResultCallback10<String> serverCallback, boolean provisionOnly);

    /**
     * Settings key under which the current server URL is stored.
     */
    String getServerUrlKey();

    String getDefaultServerUrl();

    String getServerUrlOne();

    String getMirrorUrlOne();

    String getMirrorUrlTwo();

    String getMirrorUrlThree();

    String getTmsServerUrl();

    String getTmsCommonApiUrl();

    String getOfficialSiteUrl();

    /**
     * Obtain the complete URL.
     *
     * @param path url path
     * @return result Complete URL
     */
    String buildUrl(String path);
}
