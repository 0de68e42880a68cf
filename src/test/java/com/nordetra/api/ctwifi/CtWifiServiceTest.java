package com.nordetra.api.ctwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi hotspots, the China Telecom Wi-Fi login service (declared in the manifest): bound, its API
 * reports the licence refused (no licence validates) and its logins never log anyone in.
 */
@RunWith(RobolectricTestRunner.class)
public class CtWifiServiceTest {
    @Test
    public void boundServiceRefusesForItsLicence() {
        final List<Integer> licenceCodes = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                licenceCodes.add(intent.getIntExtra(CtWifiService.EXTRA_CODE, 0));
            }
        }, new IntentFilter(CtWifiService.LICENCE_STATUS_ACTION));

        CtWifiService.IService binder = (CtWifiService.IService) Robolectric.buildService(CtWifiService.class)
            .create().get().onBind(new Intent());
        ShadowLooper.idleMainLooper();

        assertEquals(1, licenceCodes.size());
        assertEquals(54, (int) licenceCodes.get(0));
        assertEquals(10002, binder.login("A01234567890", "pw", 0));
        binder.login("W01234567890", "pw", 5);
        assertFalse(binder.isLogined());
        assertEquals(-1, binder.getLoginTime());
        assertEquals(-1, binder.getTimeLeft());
        assertNull(binder.getStatusMsg(1));
    }
}
