package com.huawei.feedskit.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.view.inputmethod.InputMethodSubtype;

import java.io.File;

/**
 * Annotated for Lollipop, so lint does not flag calls newer than that; each method still checks
 * SDK_INT at runtime.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ApiCompatibilityUtils {

    private ApiCompatibilityUtils() {
    }

    /**
     * Get the number of available blocks of the StatFs
     *
     * @param statFs StatFs instance
     * @return The number of available blocks of StatFs
     */
    public static long getAvailableBlocks(StatFs statFs) {
        // The long variant avoids int overflow on large volumes; older levels fall back to the int
        // getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return statFs.getAvailableBlocksLong();
        } else {
            return statFs.getAvailableBlocks();
        }
    }

    /**
     * Get block size
     *
     * @param statFs StatFs instance
     * @return Block size
     */
    public static long getBlockSize(StatFs statFs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return statFs.getBlockSizeLong();
        } else {
            return statFs.getBlockSize();
        }
    }

    /**
     * Gets the language of the input method subtype.
     * Unlike {@link InputMethodSubtype#getLocale()} which can be represented by a variety of different strings,
     * This method always returns the canonical representation of this locale.
     *
     * @param subType InputMethodSubtype instance
     * @return a string containing a language tag in BCP 47 form
     */
    public static String getLocale(InputMethodSubtype subType) {
        // From N on, the BCP 47 tag is returned. Before N the raw locale string is returned, whose
        // format may differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return subType.getLanguageTag();
        } else {
            return subType.getLocale();
        }
    }

    /**
     * Get the uri of the downloaded file to share
     *
     * @param file The file to share
     * @return File uri
     */
    public static Uri getUriForDownloadedFile(File file) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return FileUtils.getUriForFile(file);
        } else {
            // Up to M a plain file URI can be shared.
            return Uri.fromFile(file);
        }
    }

    /**
     * Check whether the activity is running in multi-window mode.
     * This method returns true if the activity is in split-screen or freeform mode.
     *
     * @param activity activity instance
     * @return <code>true</code> if the activity is in multi-window mode.
     */
    public static boolean isInMultiWindowMode(Activity activity) {
        // Before N multi-window mode does not exist, so the result is always false there.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? activity.isInMultiWindowMode() : false;
    }
}
