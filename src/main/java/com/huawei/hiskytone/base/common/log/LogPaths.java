/*
 * Path helpers for the log files: joining path segments, making the folder above a file, and
 * resolving the log folders from the global Logger2 settings through FilePrinter. The three
 * getters log a message and return an empty string while the settings are not yet set.
 */
package com.huawei.hiskytone.base.common.log;

import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;

public final class LogPaths {
    private static final String FILE_SEPARATOR = File.separator;

    private LogPaths() {
    }

    /**
     * Returns true only if the directory already exists or was created. A regular file at that
     * path is deleted first so mkdirs can create the directory in its place; if that delete fails,
     * the result is false.
     */
    private static boolean ensureDirectory(String directory) {
        if (TextUtils.isEmpty(directory)) {
            return false;
        }

        File file = new File(directory);
        if (file.isFile() && file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        if (!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    public static boolean ensureParentDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        // For "/a/b/c.log" the last separator is at index 4, and "/a/b" is ensured. A path with no
        // separator (-1) or only a leading one (0, as in "/c.log") returns false without touching
        // the disk.
        int splitIndex = filePath.lastIndexOf(FILE_SEPARATOR);
        if (splitIndex <= 0) {
            return false;
        }

        return ensureDirectory(filePath.substring(0, splitIndex));
    }

    /**
     * Callers must read the empty string as "settings not set"; no directory is created here.
     */
    public static String getSkytoneAppLogPath() {
        if (Logger2.getSettings() == null) {
            android.util.Log.i(ContentValues.class.getSimpleName(),
                "getSkytoneAppLogfilePath() failed, LogSettings  is null, not init.");
            return "";
        } else {
            return FilePrinter.getLogsPath(Logger2.getSettings());
        }
    }

    public static String getSkytoneRunLogPath() {
        if (Logger2.getSettings() == null) {
            android.util.Log.i(ContentValues.class.getSimpleName(),
                "getSkytoneAppLogfilePath() failed, LogSettings  is null, not init.");
            return "";
        } else {
            return FilePrinter.getSkytoneRunLogPath(Logger2.getSettings());
        }
    }

    public static String getRunLogPath() {
        if (Logger2.getSettings() == null) {
            android.util.Log.i(ContentValues.class.getSimpleName(),
                "getSkytoneAppLogfilePath() failed, LogSettings  is null, not init.");
            return "";
        } else {
            return FilePrinter.getRunLogPath(Logger2.getSettings());
        }
    }

    /**
     * Null or empty segments are skipped, and a separator is added only before segments that lack
     * a leading one: joinPath("/d", "feedbacklogs", "", "/run_log") gives
     * "/d/feedbacklogs/run_log". A base that ends in a separator is not trimmed, so ("/d/", "x")
     * gives "/d//x".
     */
    public static String joinPath(String basePath, String... pathItems) {
        StringBuffer pathBuilder = new StringBuffer(basePath);
        if (pathItems != null) {
            for (int i = 0, length = pathItems.length; i < length; ++i) {
                if (TextUtils.isEmpty(pathItems[i])) {
                    continue;
                }
                if (!pathItems[i].startsWith(FILE_SEPARATOR)) {
                    pathBuilder.append(FILE_SEPARATOR);
                }
                pathBuilder.append(pathItems[i]);
            }
        }

        return pathBuilder.toString();
    }
}
