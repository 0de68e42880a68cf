/*
 * Stand-in for LensRequest of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.common.lens;

public class LensRequest {
    public int getLensType() {
        return 0;
    }
    public void setDisplaySize(com.huawei.hms.common.size.Size a0) {
    }
    public void setFlashMode(java.lang.String a0) {
    }
    public void setFocusMode(java.lang.String a0) {
    }
    public void setFps(int a0) {
    }
    public void setLensType(int a0) {
    }
}
