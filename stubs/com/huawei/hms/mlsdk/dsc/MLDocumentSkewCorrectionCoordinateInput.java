/*
 * Stand-in for MLDocumentSkewCorrectionCoordinateInput of HMS ML kit (com.huawei.hms.mlsdk.dsc), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionCoordinateInput {
    public MLDocumentSkewCorrectionCoordinateInput(java.util.List a0) {
    }
    public MLDocumentSkewCorrectionCoordinateInput() {
    }
}
