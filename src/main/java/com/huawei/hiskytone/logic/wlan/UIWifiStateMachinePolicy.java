/*
 * Turns system and local broadcasts into numbered messages for a UIWifiStateMachine. start
 * registers a refresh receiver, then the main receivers, and the scan receiver only if the screen
 * is on. Later, screen on and off register or unregister the scan receiver, which is also skipped
 * while WifiLogic reports Wi-Fi usable. Two atomic flags make registration idempotent and let
 * notifyRefreshArea and the refresh receiver act only after the main receivers exist.
 */
package com.huawei.hiskytone.logic.wlan;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.WifiStorageMgr;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.ScreenUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * listen receiver and notify machine
 */
public class UIWifiStateMachinePolicy {
    private static final String TAG = "UIWifiStateMachinePolicy";

    /**
     * Receives every message: 1 and 2 on Wi-Fi enabled and disabled, 3 on scan results, access
     * point updates or screen on, 8 on login, 9 on country change or area refresh, and 11 on init.
     */
    private UIWifiStateMachine machine;

    /**
     * Set once the Wi-Fi state, app state and screen receivers are registered; never cleared in
     * this class.
     */
    private AtomicBoolean receiversRegistered = new AtomicBoolean(false);

    /**
     * Tracks whether the scan-result receiver is registered so register and unregister calls pair
     * up across screen on and off.
     */
    private AtomicBoolean scanRegistered = new AtomicBoolean(false);

    public UIWifiStateMachinePolicy(UIWifiStateMachine machine) {
        this.machine = machine;
    }

    public void start() {
        // Registered before the guarded receivers so a "re_unre_gist_broadcast" can later trigger
        // registerReceivers from elsewhere.
        BroadcastUtils.registerLocalReceiver(refreshReceiver, "re_unre_gist_broadcast", "refreshArea");
        registerReceivers();
        if (ScreenUtils.isScreenOn()) {
            registerScanReceiver();
        }
    }

    private void registerReceivers() {
        // getAndSet lets the first caller register and turns every later call, including ones from
        // refreshReceiver, into a no-op.
        if (!receiversRegistered.getAndSet(true)) {
            BroadcastUtils.registerReceiver(wifiStateReceiver, "android.net.wifi.WIFI_STATE_CHANGED");
            BroadcastUtils.registerLocalReceiver(appStateReceiver, "LoginStatusBroadCastAction",
                    "t_sim_country_changed",
                    "t_access_point_updated",
                    "t_init_notify");
            BroadcastUtils.registerReceiver(screenReceiver, "android.intent.action.SCREEN_ON",
                    "android.intent.action.SCREEN_OFF");
        }
    }

    /**
     * Sends nothing before registerReceivers has run, so a refresh requested too early is dropped
     * rather than queued.
     */
    public void notifyRefreshArea() {
        if (receiversRegistered.get()) {
            BroadcastUtils.sendBroadcast("refreshArea");
        }
    }

    public void registerScanReceiver() {
        // When Wi-Fi is already usable no scan receiver is registered and scanRegistered stays
        // false.
        if (WifiLogic.getInstance().canUseWifi()) {
            return;
        }
        if (scanRegistered.compareAndSet(false, true)) {
            BroadcastUtils.registerReceiver(scanResultReceiver, "android.net.wifi.SCAN_RESULTS");
        }
    }

    public void unregisterScanReceiver() {
        if (scanRegistered.compareAndSet(true, false)) {
            BroadcastUtils.unregisterReceiver(scanResultReceiver);
        }
    }

    private SuperSafeBroadcastReceiver wifiStateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String workerName) {
            Logger.i(TAG, "wifiStateChangedReceiver");
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                // A missing extra reads as 0, which matches neither handled state and is ignored
                // like any other state.
                int wifiState = intent.getIntExtra("wifi_state", 0);
                Logger.i(TAG, "receive wifiState:" + wifiState);
                switch (wifiState) {
                    // WifiManager.WIFI_STATE_DISABLED
                    case 1:
                        machine.sendMessage(2);
                        break;
                    // WifiManager.WIFI_STATE_ENABLED
                    case 3:
                        machine.sendMessage(1);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private SuperSafeBroadcastReceiver scanResultReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String workerName) {
            Logger.i(TAG, "scanResultReceiver");
            if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                // Scan results matter only while Wi-Fi cannot be used; then the machine gets
                // message 3 and WifiStorageMgr starts its reminder.
                if (!WifiLogic.getInstance().canUseWifi()) {
                    machine.sendMessage(3);
                    WifiStorageMgr.getInstance().startRemind();
                }
            }
        }
    };
    private SuperSafeBroadcastReceiver appStateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String workerName) {
                Logger.i(TAG,"wifiStateChangedReceiver");
                if ("t_sim_country_changed".equals(intent.getAction())){
                    Logger.i(TAG,"UIWifiStateMachinePolicysim state changed position:"
                            +PositionUtil.getPosition());
                    machine.sendMessage(9);
            }else if ("LoginStatusBroadCastAction".equals(intent.getAction())){
                    Logger.i(TAG,"UIWifiStateMachinePolicylogin status broad:"+intent.getAction());
                    Logger.i(TAG,"login state changed");
                    machine.sendMessage(8);
            }else if ("t_access_point_updated".equals(intent.getAction())){
                // Access point updates reuse message 3, but only while Wi-Fi cannot be used, as in
                // scanResultReceiver.
                if (!WifiLogic.getInstance().canUseWifi()){
                    machine.sendMessage(3);
                }
            }else if ("t_init_notify".equals(intent.getAction())){
                Logger.i(TAG,"UIWifiStateMachinePolicy INIT_NOTIFY");
                machine.sendMessage(11);
            }
        }
    };
    private SuperSafeBroadcastReceiver refreshReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String workerName) {
            Logger.i(TAG,"checkReceiver:"+intent.getAction());
            // Lets another component request the main registrations by local broadcast; the guard
            // in registerReceivers stops repeats from registering twice.
            if ("re_unre_gist_broadcast".equals(intent.getAction())){
                registerReceivers();
            }else if ("refreshArea".equals(intent.getAction())){
                Logger.i(TAG,"isRegisterReceiver:"+receiversRegistered);
                // The machine is refreshed here only when the main receivers are registered,
                // matching the condition under which notifyRefreshArea sends this broadcast.
                if (receiversRegistered.get()){
                    machine.sendMessage(9);
                }
            }

        }
    };
    private SuperSafeBroadcastReceiver screenReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String workerName) {
            Logger.i(TAG,"ON or OFF: "+intent.getAction());
            // Screen on re-registers the scan receiver if Wi-Fi is not usable and sends 3 at once;
            // screen off unregisters it so no scan results arrive while the screen is off.
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction())){
                registerScanReceiver();
                machine.sendMessage(3);
            }else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())){
                unregisterScanReceiver();
            }
        }
    };
}
