/*
 * Stand-in for HmsScanAnalyzerOptions of HMS ML kit (com.huawei.hms.ml.scan), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public static Object setErrorCheck(boolean a0) {
            return null;
        }
        public static Object setHmsScanTypes(int a0, int a1) {
            return null;
        }
        public static class MLAnalyzer {
        }

    }

}
