/*
 * Stand-in for Interceptor of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public interface Interceptor {
    com.huawei.hms.framework.network.restclient.hwhttp.Response intercept(Object a0);
}
