package com.nordetra.api.ctwifi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's service listener (outside code, not served): it passes
 * each CtWifiApi callback on as the CtWifiService broadcast of its kind, the code in EXTRA_CODE.
 */
public class ServiceDialerListener implements CtWifiApi.IDialerListener {
    private final Context context;

    public ServiceDialerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLicenceStateMessage(int licenceMessageId) {
        send(new Intent(CtWifiService.LICENCE_STATUS_ACTION).putExtra(CtWifiService.EXTRA_CODE, licenceMessageId));
    }

    @Override
    public void onLoginStatusMessage(int msgId, int stepCurrent, int stepTotal) {
        send(new Intent(CtWifiService.LOGIN_STATUS_ACTION).putExtra(CtWifiService.EXTRA_CODE, msgId)
            .putExtra(CtWifiService.EXTRA_STEP_CURRENT, stepCurrent)
            .putExtra(CtWifiService.EXTRA_STEP_TOTAL, stepTotal));
    }

    @Override
    public void onLoginResult(int result) {
        send(new Intent(CtWifiService.LOGIN_RESULT_ACTION).putExtra(CtWifiService.EXTRA_CODE, result));
    }

    @Override
    public void onLogoutStatusMessage(int msgId) {
        send(new Intent(CtWifiService.LOGOUT_STATUS_ACTION).putExtra(CtWifiService.EXTRA_CODE, msgId));
    }

    @Override
    public void onConnectionLost() {
        send(new Intent(CtWifiService.CONNECTIONLOST_ACTION));
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
    }
}
