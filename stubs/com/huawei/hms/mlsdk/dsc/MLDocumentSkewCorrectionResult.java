/*
 * Stand-in for MLDocumentSkewCorrectionResult of HMS ML kit (com.huawei.hms.mlsdk.dsc), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dsc;

public interface MLDocumentSkewCorrectionResult {
    android.graphics.Bitmap getCorrected();
    boolean getResultCode();
}
