/*
 * Build constants for the HTTP TMS service module, including its region, version name and the
 * suffixes that name the online and online-China variants.
 */
package com.huawei.hms.network.networkkit.api;

public final class HttpTmsBuildConfig {
    public static final String packageName = "com.huawei.hiskytone.services.http.tms";

    public static final boolean debug = false;

    public static final String buildType = "release";

    public static final String region = "china";

    public static final String versionName = "10397175";

    public static final String onlineChinaSuffix = "_onlineChina";

    public static final String onlineSuffix = "_online";
}
