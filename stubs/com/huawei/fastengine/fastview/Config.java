/*
 * Stand-in for Config of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: the package of the quick-app engine the SDK binds to (the same package
 * FastSDKEngine looks for on the device).
 */
package com.huawei.fastengine.fastview;

public final class Config {
    private static final String ENGINE_PACKAGE = "com.huawei.fastapp";

    private Config() {
    }

    public static String getPackageName() {
        return ENGINE_PACKAGE;
    }
}
