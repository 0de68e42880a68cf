/*
 * Stand-in for Size of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.common.size), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.common.size;

public class Size {
    public Size(int a0, int a1) {
    }
    public Size() {
    }
    public Object getHeight() {
        return null;
    }
    public Object getWidth() {
        return null;
    }
}
