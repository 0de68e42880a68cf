/*
 * Builds and prepares file-system paths for the logging module. joinPath glues path pieces with
 * the platform separator. ensureParentDirs cuts a file path at its last separator and hands the
 * directory to ensureDirectory, which removes any plain file in the way and creates the missing
 * directories. The getters read the current LogSettings from the Logger singleton and ask
 * FilePrinter for a path; they return an empty string until the Logger has settings.
 */
package com.huawei.hiskytone.base.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.io.File;

public final class LogPathUtils {

    private static final String separator = File.separator;

    private LogPathUtils() {}

    /**
     * Empty or null sectors are skipped, and a separator is added only when a sector lacks a
     * leading one; for example ("/data", "logs", "", "/a.txt") gives "/data/logs/a.txt". basePath
     * must be non-null, because StringBuffer throws on null.
     */
    public static String joinPath(String basePath, String... pathSectors) {
        StringBuffer sb = new StringBuffer(basePath);
        if (pathSectors != null) {
            for (String sector : pathSectors) {
                if (!TextUtils.isEmpty(sector)) {
                    if (!sector.startsWith(separator)) {
                        sb.append(separator);
                    }
                    sb.append(sector);
                }
            }
        }
        return sb.toString();
    }

    public static boolean ensureParentDirs(String filePath) {
        boolean ret = false;
        if (!TextUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(separator);
            // An index of 0 or -1 means there is no parent to create, as in "/run.txt" or
            // "run.txt", so the result is false. For "/sdcard/log/run.txt" the directory is
            // "/sdcard/log".
            if (index > 0) {
                String dir = filePath.substring(0, index);
                ret = ensureDirectory(dir);
            }
        }
        return ret;
    }

    private static boolean ensureDirectory(String directory) {
        boolean ret = false;
        if (!TextUtils.isEmpty(directory)) {
            File file = new File(directory);
            // A regular file at this path blocks the directory, so it is deleted first; if that
            // delete fails, the method returns false.
            if (!file.isFile() || !file.exists() || file.delete()) {
                // mkdirs returns false for a directory that already exists, so an existing
                // directory is counted as success in a separate branch.
                if (!file.exists()) {
                    ret = file.mkdirs();
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public static String getSkytoneRunLogFilePath() {
        LogSettings currentSettings = Logger.getInstance().getSettings();
        // Null settings mean the Logger has not been initialised, so Android's Log is used here
        // instead, and callers get an empty string.
        if (currentSettings == null) {
            Log.i("ContentValues", "getSkytoneAppLogfilePath() failed, LogSettings "
                    + " is null, not init.");
            return "";
        } else {
            return FilePrinter.getSkytoneRunLogPath(Logger.getInstance().getSettings());
        }
    }

    public static String getLogDirPath() {
        LogSettings currentSettings = Logger.getInstance().getSettings();
        if (currentSettings == null) {
            Log.i("ContentValues", "getSkytoneAppLogfilePath() failed, LogSettings "
                    + " is null, not init.");
            return "";
        } else {
            return FilePrinter.getLogsPath(Logger.getInstance().getSettings());
        }
    }

    public static String getRunLogFilePath() {
        LogSettings currentSettings = Logger.getInstance().getSettings();
        if (currentSettings == null) {
            Log.i("ContentValues", "getSkytoneAppLogfilePath() failed, LogSettings "
                    + " is null, not init.");
            return "";
        } else {
            return FilePrinter.getRunLogPath(Logger.getInstance().getSettings());
        }
    }

    /*
     * The forms the callers use; each goes to the method above for the same directory.
     */
    public static String getFeedbackLogPath() {
        return getLogDirPath();
    }

    public static String getLogPath() {
        return getRunLogFilePath();
    }

    public static String getServerLogUiPath() {
        return getSkytoneRunLogFilePath();
    }
}
