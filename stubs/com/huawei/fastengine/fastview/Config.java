/*
 * Stand-in for Config of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: the package of the quick-app engine app the SDK binds to (the one FastSDKEngine names).
 */
package com.huawei.fastengine.fastview;

public final class Config {
    private Config() {
    }

    public static String getPackageName() {
        return "com.huawei.fastapp";
    }
}
