/*
 * Computes the SDK's download folder from the app's external Downloads dir plus an optional
 * subfolder the host sets.
 */
package com.huawei.feedskit.download.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the SDK's app-ad downloads go: the app's external download folder, under the host's
 * secondary dir when it gives one.
 */
public final class DownloadPathUtil {
    private static volatile String secondaryDir = "";

    private DownloadPathUtil() {
    }

    public static void setSecondaryDir(String dir) {
        // Null is stored as empty, so getDownloadDir can test isEmpty without a null check.
        secondaryDir = dir == null ? "" : dir;
    }

    /**
     * @return the download folder, or null when external storage is not available
     */
    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null || secondaryDir.isEmpty()) {
            return base;
        }
        // With secondary dir "ads", a base of .../files/Download gives .../files/Download/ads; the
        // folder is not created here.
        return new File(base, secondaryDir);
    }
}
