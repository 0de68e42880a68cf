/*
 * Stand-in for ResponseBody of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ResponseBody {
    public byte[] bytes() {
        return null;
    }
    public long getContentLength() {
        return 0;
    }
    public Object getContentType() {
        return null;
    }
    public java.io.InputStream getInputStream() {
        return null;
    }
    public static Object body() {
        return null;
    }
    public static class Builder {
    }

}
