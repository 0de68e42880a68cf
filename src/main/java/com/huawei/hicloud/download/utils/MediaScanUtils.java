/*
 * Asks the media scanner to index one file through MediaScannerConnection.scanFile, and does
 * nothing for a null context or an empty path.
 */
package com.huawei.hicloud.download.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/**
 * Tells the media scanner about a downloaded file, so galleries and players list it.
 */
public final class MediaScanUtils {
    private MediaScanUtils() {
    }

    public static void scanFile(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // A null MIME array lets the scanner infer the type from the file, and no completion
        // callback is passed, so the call does not wait for the scan.
        MediaScannerConnection.scanFile(context, new String[] {filePath}, null, null);
    }
}
