/*
 * Stand-in for MLDocumentSkewCorrectionAnalyzerSetting of HMS ML kit (com.huawei.hms.mlsdk.dsc), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionAnalyzerSetting {
    public static class Factory {
    }

}
