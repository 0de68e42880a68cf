/*
 * Static log helpers that forward the tag, the text and the printable flag unchanged to
 * HwIdAuthLog at info or error level; the private constructor prevents instances.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * The account picker's (ID auth SDK's) log, passed on to HwIdAuthLog: the third argument tells
 * whether the text may be printed in a release build (otherwise only at debug level).
 */
public final class AccountPickerLog {
    private AccountPickerLog() {
    }

    public static void info(String tag, String msg, boolean printable) {
        HwIdAuthLog.info(tag, msg, printable);
    }

    public static void error(String tag, String msg, boolean printable) {
        HwIdAuthLog.error(tag, msg, printable);
    }
}
