/*
 * Stand-in for LensResponse of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.common.lens;

public class LensResponse {
    public boolean getLens() {
        return false;
    }
    public int getQuadrant() {
        return 0;
    }
    public void setLens(Object a0) {
    }
}
