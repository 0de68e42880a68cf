/*
 * Stand-in for ScanUtil of HMS scan kit (com.huawei.hms.hmsscankit), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.hmsscankit;

public class ScanUtil {
    public static com.huawei.hms.ml.scan.HmsScan[] decodeWithBitmap(android.content.Context a0, android.graphics.Bitmap a1, com.huawei.hms.ml.scan.HmsScanAnalyzerOptions a2) {
        return null;
    }
}
