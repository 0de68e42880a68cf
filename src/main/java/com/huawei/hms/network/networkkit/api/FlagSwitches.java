/*
 * Holds two process-wide boolean switches, each off at class load, with enable, disable and query
 * methods for each. The fields are volatile, so a change written on one thread is seen by later
 * reads on other threads.
 */
package com.huawei.hms.network.networkkit.api;

public abstract class FlagSwitches {
    private static volatile boolean flag_one = false;
    private static volatile boolean flag_two = false;

    public static void enableFlagTwo() {
        flag_two = true;
    }

    public static void enableFlagOne() {
        flag_one = true;
    }

    public static void disableFlagTwo() {
        flag_two = false;
    }

    public static void disableFlagOne() {
        flag_one = false;
    }

    public static boolean isFlagTwo() {
        return flag_two;
    }

    public static boolean isFlagOne() {
        return flag_one;
    }
}
