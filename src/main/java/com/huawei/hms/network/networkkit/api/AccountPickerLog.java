package com.huawei.hms.network.networkkit.api;

/**
 * The account picker's (ID auth SDK's) log, readable name of the built bm3: the third argument tells
 * whether the text may be printed in a release build (otherwise only at debug level).
 */
public final class AccountPickerLog {
    private AccountPickerLog() {
    }

    public static void info(String tag, String msg, boolean printable) {
        bm3.b(tag, msg, printable);
    }

    public static void error(String tag, String msg, boolean printable) {
        bm3.d(tag, msg, printable);
    }
}
