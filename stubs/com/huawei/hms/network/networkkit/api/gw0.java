/*
 * Stand-in for the log interface of the Huawei wisesecurity UCS credential SDK (obfuscated name
 * kept as the app imports it), outside code that no Maven registry serves: the SDK hands its log
 * lines to the app through it.
 */
package com.huawei.hms.network.networkkit.api;

public interface gw0 {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
