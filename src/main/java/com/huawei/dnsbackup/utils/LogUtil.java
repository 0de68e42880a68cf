/*
 * Gates Android logging on system properties, which are read once when the class loads. Debug
 * output appears when ro.config.hw_log is "true", or when ro.config.hw_module_log is "true" and
 * the DNSBackupSDK tag is loggable at DEBUG. Errors are logged regardless of these flags. Both
 * methods silently drop a call whose tag or message is null.
 */
package com.huawei.dnsbackup.utils;

import android.util.Log;

/**
 * A class to tackle with log stuff
 *
 */

public class LogUtil {

    private static boolean hwLogEnabled = false;
    private static boolean hwModuleLogEnabled = false;
    private static boolean debuggable = false;
    private static boolean infoLogEnabled = false;
    private static boolean debugLogEnabled = false;

    static {
        // The comparison with "true" is exact, so a value such as "TRUE" or "1" leaves the flag
        // off.
        hwLogEnabled = SysPropUtils.getSystemProperty("ro.config.hw_log", "false").equals(
                "true");
        hwModuleLogEnabled = SysPropUtils.getSystemProperty("ro.config.hw_module_log", "false")
                .equals("true");
        debuggable = 
                SysPropUtils.getBooleanProperty("ro.debuggable", false);
        debugLogEnabled = hwLogEnabled
                || (hwModuleLogEnabled && Log.isLoggable("DNSBackupSDK", Log.DEBUG));
        infoLogEnabled = debuggable
                || (hwModuleLogEnabled && Log.isLoggable("DNSBackupSDK", Log.INFO));
    }

    public static void logDebug(final String tag, final String msg) {
        if ((tag == null) || (msg == null)) {
            return;
        }
        if (debugLogEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logError(final String tag, final String msg) {
        if ((tag == null) || (msg == null)) {
            return;
        }
        Log.e(tag, msg);
    }
}
