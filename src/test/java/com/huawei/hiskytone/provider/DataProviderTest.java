/*
 * Registers DataProvider with Robolectric under its authority and reads it through the
 * application's content resolver, as an outside app would. The switch rows come back as two cursor
 * columns, which are collected into a map and compared with SwitchManager's own view. The
 * intelligence switch is stored off first, so the test can see the read turn it back on.
 */
package com.huawei.hiskytone.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hms.network.networkkit.api.SwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The exported data provider, as another app reads it through a content resolver: "/all" lists
 * the app's external switches, with the intelligence switch derived again from the free-traffic
 * agreement on each read; any other address and any method no handler serves give nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private static final String AUTHORITY = "com.huawei.hiskytone.provider.DataProvider";

    @Test
    public void allListsSwitchesWithIntelligenceOnUnlessFreeAgreementRefused() {
        // setupContentProvider creates the provider and registers it for this authority, so the
        // resolver calls below reach it.
        Robolectric.setupContentProvider(DataProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        SwitchManager.get().setSwitch(false, AppSwitchType.INTELLIGENCESWITCH);

        Map<String, String> rows = new HashMap<>();
        try (Cursor cursor = resolver.query(Uri.parse(DataProvider.CONTENT_URI_ALL), null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; a key repeated in the cursor would
                // keep only its last value in the map.
                rows.put(cursor.getString(0), cursor.getString(1));
            }
        }

        // The agreement was never refused, so the read turns the stored "off" back on.
        String on = SwitchManager.get().toSwitchJson(true, AppSwitchType.INTELLIGENCESWITCH, "");
        assertEquals(on, rows.get(AppSwitchType.INTELLIGENCESWITCH.getKeyName()));
        // The version row is part of the same result, so getSwitches must hold it too for the next
        // equality to pass.
        assertEquals("1", rows.get("version"));
        // After the read, the stored switches already show the intelligence switch on, which is
        // why they equal the returned rows.
        assertEquals(SwitchManager.get().getSwitches(), rows);

        // An unknown path gives a null cursor, not an empty one.
        assertNull(resolver.query(Uri.parse("content://" + AUTHORITY + "/other"), null, null, null, null));
        // call with a method name no handler serves returns null.
        assertNull(resolver.call(Uri.parse("content://" + AUTHORITY), "noSuchMethod", null, null));
    }
}
