/*
 * Stand-in for ScanUtil of HMS scan kit (com.huawei.hms.hmsscankit), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The scan kit
 * (its camera page and decoder) is not part of this build.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /**
     * Returned by startScan when the scan kit is not there to start.
     */
    public static final int ERROR_NO_SCAN_KIT = -1;

    public static com.huawei.hms.ml.scan.HmsScan[] decodeWithBitmap(android.content.Context a0, android.graphics.Bitmap a1, com.huawei.hms.ml.scan.HmsScanAnalyzerOptions a2) {
        // Always null here, so no code is ever decoded; the real kit returns the codes found in
        // the bitmap.
        return null;
    }

    /**
     * Starts the scan page of the kit for a result.
     *
     * @param activity the caller
     * @param requestCode request code of the result
     * @param options scan options
     * @return ERROR_NO_SCAN_KIT: the kit's scan page is not in this build
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_SCAN_KIT;
    }
}
