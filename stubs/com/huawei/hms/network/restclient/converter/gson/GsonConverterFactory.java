/*
 * Stand-in for GsonConverterFactory of HMS network kit / restclient (com.huawei.hms.network.restclient.converter.gson), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.restclient.converter.gson;

public class GsonConverterFactory {
    public static Object create() {
        return null;
    }
}
