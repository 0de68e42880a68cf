/*
 * Stand-in for MLDocumentSkewCorrectionAnalyzerSetting of the HMS ML Kit SDK (com.huawei.hms.mlsdk.dsc, document skew correction),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers.
 */
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionAnalyzerSetting {
    public static class Factory {
        public MLDocumentSkewCorrectionAnalyzerSetting create() {
            return new MLDocumentSkewCorrectionAnalyzerSetting();
        }
    }
}
