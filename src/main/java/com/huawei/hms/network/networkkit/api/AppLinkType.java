/*
 * String tags naming three link kinds: quick app, native app, web URL.
 */
package com.huawei.hms.network.networkkit.api;

public interface AppLinkType {
    String QUICK_APP_TYPE = "quickApp";

    String NATIVE_APP_TYPE = "nativeApp";

    String WEB_URL_TYPE = "webURL";
}
