package com.nordetra.api.ctwifi;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's login usage report (outside code, not served): the
 * report goes to the operator's server, which is not rebuilt, so the thread sends nothing.
 */
public class LoginReportThread extends Thread {
    public LoginReportThread(CtWifiApi.IDialerListener listener, int result) {
        super("LoginReportThread");
    }
}
