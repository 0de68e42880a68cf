/*
 * Registers WifiContentProvider with Robolectric and reads its table directly through the content
 * resolver, to check what InfoMgr and WifiInfoDbSaveMgr write. rows() turns each matching row into
 * a key=value string sorted by key, so assertions compare plain text.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.WifiContentProvider;
import com.huawei.hiskytone.base.common.database.preset.WifiInfoDbSaveMgr;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi info store keeps its values in the preset database behind WifiContentProvider
 * (authority com.huawei.hiskytone.wifiprovider, path "i").
 */
@RunWith(RobolectricTestRunner.class)
public class InfoMgrPresetDbTest {
    /**
     * Must match the authority registered in setUp, or the resolver finds no provider for it.
     */
    private static final Uri INFO = Uri.parse("content://com.huawei.hiskytone.wifiprovider/i");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        // Runs before any InfoMgr or store call in a test.
        Robolectric.setupContentProvider(WifiContentProvider.class, "com.huawei.hiskytone.wifiprovider");
    }

    private static List<String> rows(String where, String... args) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor would throw at moveToNext.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(INFO, new String[] {"col1", "col2"}, where, args, "col1")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        return values;
    }

    @Test
    public void abilityStateIsStoredThroughTheProviderWithItsTime() {
        long before = System.currentTimeMillis();
        InfoMgr.setString007("on");
        // The second set replaces the first, leaving one row for the key.
        InfoMgr.setString007("off");

        assertEquals("[infomgr007=off]", rows("col1=?", "infomgr007").toString());
        assertEquals("off", InfoMgr.getString007());
        // The stored time falls between the start of the test and now, so it was written by the
        // sets above.
        long stamped = InfoMgr.getLong008();
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis());
    }

    @Test
    public void saveDeletesEveryGivenKeyAndNoOther() {
        WifiInfoDbSaveMgr store = new WifiInfoDbSaveMgr();
        store.put("t1", "a");
        store.put("t2", "b");
        store.put("t3", "c");

        // Only t1 and t2 are passed, so only their rows go.
        store.save("t1", "t2");

        // The like 't%' filter limits the read to this test's keys.
        assertEquals("[t3=c]", rows("col1 like 't%'").toString());
        assertEquals("", store.load("t1"));
        assertEquals("c", store.load("t3"));
    }
}
