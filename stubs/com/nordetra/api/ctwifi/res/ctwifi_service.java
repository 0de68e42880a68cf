package com.nordetra.api.ctwifi.res;

import java.util.ListResourceBundle;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's service texts (outside resource, not served): the
 * notification texts CtWifiService loads by key; plain placeholders, one locale.
 */
public class ctwifi_service extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            {"app_name", "Wi-Fi login"},
            {"notify_welcome", "Ready to log in"},
            {"notify_connected", "Logged in"},
            {"notify_disconnected", "Logged out"},
            {"notify_connectionlost", "Connection lost"}
        };
    }
}
