/*
 * Stand-in for MultipartBody of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp.trans), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.trans;

public class MultipartBody {
    public static final int FORM = 0;
    public static class Builder {
    }

}
