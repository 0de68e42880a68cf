/*
 * Stand-in for GsonConverterFactory of HMS network kit / restclient (com.huawei.hms.network.restclient.converter.gson), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.restclient.converter.gson;

/**
 * Marks a rest client whose bodies other than String are converted from JSON with Gson (the
 * conversion itself is done by the Submit).
 */
public class GsonConverterFactory {
    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }
}
