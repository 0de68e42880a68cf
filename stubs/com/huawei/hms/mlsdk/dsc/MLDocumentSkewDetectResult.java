/*
 * Stand-in for MLDocumentSkewDetectResult of HMS ML kit (com.huawei.hms.mlsdk.dsc), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewDetectResult {
    public android.graphics.Point getLeftBottomPosition() {
        return null;
    }
    public android.graphics.Point getLeftTopPosition() {
        return null;
    }
    public boolean getResultCode() {
        return false;
    }
    public android.graphics.Point getRightBottomPosition() {
        return null;
    }
    public android.graphics.Point getRightTopPosition() {
        return null;
    }
}
