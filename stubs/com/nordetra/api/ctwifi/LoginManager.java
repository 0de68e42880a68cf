package com.nordetra.api.ctwifi;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's login manager interface (outside code, not served by a
 * registry): the portal login of one account on the operator's hotspot, as CtWifiApi calls it.
 */
public interface LoginManager {
    int login(String ssid, String account, String password);

    void cancelLogin();

    void logout();

    String getAccount();

    int getRemainingMillis();

    String getStatusMessage(int msgId);

    int getWifiStatus();
}
