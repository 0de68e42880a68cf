package com.nordetra.api.ctwifi;

import java.util.TimerTask;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's logout timeout (outside code, not served): when the
 * logout's time is up it reports the logout unconfirmed ({@link DefaultLoginManager#NO_PORTAL}).
 */
public class LogoutTimeoutTask extends TimerTask {
    private final CtWifiApi api;

    public LogoutTimeoutTask(CtWifiApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        CtWifiApi.IDialerListener listener = api.listenerWrapper;
        if (listener != null) {
            listener.onLogoutStatusMessage(DefaultLoginManager.NO_PORTAL);
        }
    }
}
