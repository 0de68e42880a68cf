/*
 * Stand-in for Response of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.httpclient;

public class Response {
    public static class f01 {
    }

}
