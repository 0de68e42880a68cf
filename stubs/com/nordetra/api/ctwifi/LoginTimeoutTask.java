package com.nordetra.api.ctwifi;

import java.util.TimerTask;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's login timeout (outside code, not served): when the
 * login's time is up it cancels the running login and reports it failed ({@link DefaultLoginManager#NO_PORTAL}).
 */
public class LoginTimeoutTask extends TimerTask {
    private final CtWifiApi api;

    public LoginTimeoutTask(CtWifiApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        api.cancelActiveLogin();
        CtWifiApi.IDialerListener listener = api.listenerWrapper;
        if (listener != null) {
            listener.onLoginResult(DefaultLoginManager.NO_PORTAL);
        }
    }
}
