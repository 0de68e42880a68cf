/*
 * Holds one string constant used as a broadcast action name.
 */
package com.huawei.hms.network.networkkit.api;

public class ExitAppConstants {
    /**
     * 退出应用的广播
     */
    public static final String EXIT_APP_ACTION= "exit_app_broadcast";
}
