package com.huawei.feedskit.utils;

import android.net.Uri;

import java.io.File;

/**
 * Holds one process-wide FileProviderUtil set by the host; the lock guards reads against a
 * concurrent replacement.
 */
public abstract class ContentUriUtils {
    private static final String LOG_TAG = "ContentUriUtils";

    private static final Object lock = new Object();
    private static FileProviderUtil fileProviderUtil;

    private ContentUriUtils() {
    }

    public static void setFileProviderUtil(FileProviderUtil util) {
        synchronized (lock) {
            fileProviderUtil = util;
        }
    }

    /**
     * Returns null until a FileProviderUtil is set. The call runs while the lock is held.
     */
    public static Uri getContentUriFromFile(File file) {
        synchronized (lock) {
            Uri uri = null;
            if (fileProviderUtil != null) {
                uri = fileProviderUtil.getContentUriFromFile(file);
            }
            return uri;
        }
    }

    /**
     * Tool for obtaining the content:// URI for the given {@link File}.
     * This allows writing file URIs that are safe to embed in Intents without fear of exposing the file path
     * to third parties.
     */
    public interface FileProviderUtil {
        /**
         * Return the content URI which can be shared to other applications.
         *
         * @param file the file to share.
         * @return Content URI of the file.
         */
        Uri getContentUriFromFile(File file);
    }
}
