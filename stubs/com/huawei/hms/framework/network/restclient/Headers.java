/*
 * Stand-in for Headers of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

public class Headers {
    public java.lang.String get(java.lang.String a0) {
        return null;
    }
    public java.lang.String name(int a0) {
        return null;
    }
    public int size() {
        return 0;
    }
    public Object value(int a0) {
        return null;
    }
}
