/*
 * Binds CtWifiService under Robolectric and checks what its binder reports: one licence status
 * broadcast and logins that never take effect. A second test hands WifiUtil one scan result and
 * checks that a network is added to the WifiManager's configured list.
 */
package com.nordetra.api.ctwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wi-Fi hotspots, the China Telecom Wi-Fi login service (declared in the manifest): bound, its API
 * reports the licence refused (no licence validates) and its logins never log anyone in.
 */
@RunWith(RobolectricTestRunner.class)
public class CtWifiServiceTest {
    @Test
    public void boundServiceRefusesForItsLicence() {
        // Filled by the receiver below with the EXTRA_CODE of each LICENCE_STATUS_ACTION
        // broadcast, or 0 when the extra is missing.
        final List<Integer> licenceCodes = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                licenceCodes.add(intent.getIntExtra(CtWifiService.EXTRA_CODE, 0));
            }
        }, new IntentFilter(CtWifiService.LICENCE_STATUS_ACTION));

        CtWifiService.IService binder = (CtWifiService.IService) Robolectric.buildService(CtWifiService.class)
            .create().get().onBind(new Intent());
        // Runs the main looper so that the broadcast sent by the service reaches the receiver
        // before the codes are counted.
        ShadowLooper.idleMainLooper();

        assertEquals(1, licenceCodes.size());
        assertEquals(54, (int) licenceCodes.get(0));
        // login returns a code instead of logging in, and a second login with other arguments
        // still leaves isLogined false.
        assertEquals(10002, binder.login("A01234567890", "pw", 0));
        binder.login("W01234567890", "pw", 5);
        assertFalse(binder.isLogined());
        // Without a login, the login time and time left both report -1 and the status message is
        // null.
        assertEquals(-1, binder.getLoginTime());
        assertEquals(-1, binder.getTimeLeft());
        assertNull(binder.getStatusMsg(1));
    }

    @Test
    public void scanFindingASecuredChinaNetAddsItsNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        WifiUtil.init(context);
        ScanResult result = new ScanResult();
        result.SSID = "ChinaNet";
        // The capabilities mark the network as WPA2-PSK secured.
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";

        // The results are passed in directly, so no scan broadcast is needed.
        WifiUtil.getInstance().handleScanResults(Collections.singletonList(result));

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        assertEquals(1, configurations.size());
        // WifiConfiguration keeps a text SSID wrapped in double quotes, as Android requires.
        assertEquals("\"ChinaNet\"", configurations.get(0).SSID);
    }
}
