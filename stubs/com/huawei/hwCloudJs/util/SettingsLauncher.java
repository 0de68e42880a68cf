/*
 * Stand-in for SettingsLauncher of HwCloudJs (com.huawei.hwCloudJs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.util;

public class SettingsLauncher {
    /**
     * Opens nothing in this stub, unlike the SDK, which starts the network settings screen.
     */
    public static void openNetworkSettings(Object a0) {
    }
}
