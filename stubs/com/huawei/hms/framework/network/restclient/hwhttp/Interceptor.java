/*
 * Stand-in for the HMS network kit class hwhttp.Interceptor, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

/**
 * Sees a request on its way out and its response on the way back.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
