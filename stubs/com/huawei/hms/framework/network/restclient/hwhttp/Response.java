/*
 * Stand-in for Response of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Response {
    public com.huawei.hms.framework.network.restclient.hwhttp.RequestBody getBody() {
        return null;
    }
    public int getCode() {
        return 0;
    }
    public java.util.Map getHeaders() {
        return null;
    }
    public Object getMessage() {
        return null;
    }
    public boolean isOK() {
        return false;
    }
    public static class Builder {
    }

}
