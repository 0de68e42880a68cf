/*
 * Checks VSimProviderApiImpl, taken from its ProviderApiSupplier and initialised with the
 * application. It reads rows written into the host's product content provider, which SkytoneHost
 * installs. insert and row build each row from alternating column and value arguments and write it
 * through the content resolver. This lets every test set up exactly the table state it needs
 * before calling the api.
 */
package com.huawei.hiskytone.vsim.interfaces.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.model.vsim.AvailableServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading the host's product provider tables.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimProviderApiImplTest {
    /**
     * Base content URI; insert appends the table name to reach each table.
     */
    private static final String PRODUCT = "content://com.huawei.skytone.product/";

    private Application app;

    private VSimProviderApiImpl api;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        api = (VSimProviderApiImpl) new VSimProviderApiImpl.ProviderApiSupplier().get();
        api.initialize(app);
    }

    @Test
    public void availableServicesOfATypeComeFromTheHostTable() {
        insert("tbl_available_services", row("type", 1, "service", "{}", "update_time", 100L, "lang", "zh_CN"));
        insert("tbl_available_services", row("type", 2, "service", "{}", "update_time", 200L, "lang", "en_US"));

        // Two rows of different types exist, so update time 100 and lang zh_CN show that only the
        // type 1 row is read.
        AvailableServices services = api.getAvailableServices(1);

        assertEquals(100L, services.getUpdateTime());
        assertEquals("zh_CN", services.getLang());
    }

    @Test
    public void upgradeCapabilityNeedsOneRowWithCodeZero() {
        // An empty table gives -1, and one code-0 row gives its capability 3. A second code-0 row
        // turns the answer back to -1, so a value comes back only when exactly one such row
        // exists.
        assertEquals(-1, api.getUpgradeCapability());
        insert("tbl_upd_ui", row("code", 0, "capability", 3));
        assertEquals(3, api.getUpgradeCapability());
        insert("tbl_upd_ui", row("code", 0, "capability", 4));
        assertEquals(-1, api.getUpgradeCapability());
    }

    private void insert(String table, ContentValues values) {
        app.getContentResolver().insert(Uri.parse(PRODUCT + table), values);
    }

    /**
     * Arguments alternate name and value. Integer and Long values keep their types, and anything
     * else is cast to String, so any other value type throws ClassCastException. An odd number of
     * arguments runs past the array end.
     */
    private static ContentValues row(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer) {
                values.put((String) pairs[i], (Integer) value);
            } else if (value instanceof Long) {
                values.put((String) pairs[i], (Long) value);
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return values;
    }
}
