package com.nordetra.api.ctwifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's Wi-Fi broadcast receiver (outside code, not served): it
 * hands each Wi-Fi broadcast WifiUtil registers it for to WifiUtil's handler of that kind.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    private final WifiUtil wifiUtil;

    public WifiStateReceiver(WifiUtil wifiUtil) {
        this.wifiUtil = wifiUtil;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            wifiUtil.handleNetworkStateChanged(info, null);
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            wifiUtil.handleSignalChanged(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200));
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            wifiUtil.handleWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            wifiUtil.handleScanResults(wifiUtil.getScanResults());
        }
    }
}
