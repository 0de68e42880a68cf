package com.nordetra.api.ctwifi;

import android.content.Context;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's portal login (outside code, not served; the operator's
 * portal is not rebuilt): it reaches no portal, so a login reports failure ({@link #NO_PORTAL}) to the
 * listener and nobody is ever logged in.
 */
public class DefaultLoginManager implements LoginManager {
    /** The stand-in's answer: no portal reached. */
    public static final int NO_PORTAL = -1;

    private final CtWifiApi.IDialerListener listener;

    private String account;

    public DefaultLoginManager(Context context, LicenceManager licence, CtWifiApi.IDialerListener listener) {
        this.listener = listener;
    }

    @Override
    public int login(String ssid, String account, String password) {
        this.account = account;
        listener.onLoginResult(NO_PORTAL);
        return NO_PORTAL;
    }

    @Override
    public void cancelLogin() {
    }

    @Override
    public void logout() {
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public int getRemainingMillis() {
        return -1;
    }

    @Override
    public String getStatusMessage(int msgId) {
        return null;
    }

    @Override
    public int getWifiStatus() {
        return 0;
    }
}
