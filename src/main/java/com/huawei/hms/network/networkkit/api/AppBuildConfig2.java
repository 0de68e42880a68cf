/*
 * Compile-time constants for the app build: application id, release type, debugging and logging
 * both off, flavor, log level, variant suffixes, a build-time suffix and the version code and
 * name. javac inlines static final primitives and strings into every class that reads them, so a
 * changed value only takes effect in callers that are recompiled.
 */
package com.huawei.hms.network.networkkit.api;

public final class AppBuildConfig2 {
    public static final String APPLICATION_ID = "com.huawei.hiskytone";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_LOG = false;
    /**
     * An opaque encoded string, read only as text here; copy it unchanged, since any edit alters
     * what a reader decodes.
     */
    public static final String ENCODED_PAYLOAD = "mbIvNMV0RdCLvl1mqFJmGEwh9I4fOyEmVfY6ejM9qF7I/zM6ka25XivTLQ1awk9K+GG7oXdvJY2VVyel/lefImI4UYFvowhTQVYwuh07KKifsCLg8NQaAnywgUSWJhRTwyPUsecpK1gk5yjFVxpPB0yxUpGdm3LjBdFwEfjeXS+qvlLRDlmMsKi48DpBPxmr4y2vr3TY1213sw2/mv8WVJccIlpenH8mXFZE4sO/q58pPwm5PyotURAv/jcE2/zetFUu5LCd+eza+4SJ0CTrFmtZOOkMMdzoGDO6cfzr35S6oBp+5XDZCFAfbZJ/YJg1hs8hOBLLmaJqAzJkFBUw0A==";
    public static final String FLAVOR = "china";
    public static final String LOG_LEVEL = "info";
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final String BUILD_TIME_SUFFIX = "-0227-09:30";
    public static final int VERSION_CODE = 110811300;
    public static final String VERSION_NAME = "11.8.11.300";
}
