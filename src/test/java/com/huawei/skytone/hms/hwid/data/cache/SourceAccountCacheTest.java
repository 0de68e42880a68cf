/*
 * Saves an account with SourceAccountCache and reads it back through a second instance. It then
 * inspects the raw shared-preference entry in device-protected storage.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login keeps the signed-in account in the encrypted shared-preference cache: a cache made after a
 * restart reads the account back, and the stored data entry never holds it in plain text.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceAccountCacheTest {
    @Before
    public void setUp() {
        // The cache gets its context from the holder, so the holder must be set first.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountSurvivesRestartAndIsStoredEncrypted() {
        HwAccount account = new HwAccount();
        account.setUid("uid-4711");
        account.setDisplayName("Traveller");
        new SourceAccountCache().updateDirect2(account, false, 0);

        // The account is read through a separate instance, as after a restart, not through the one
        // that wrote it.
        HwAccount restored = new SourceAccountCache().getCached();
        assertNotNull(restored);
        assertEquals("uid-4711", restored.getUid());
        assertEquals("Traveller", restored.getDisplayName());

        // The cache lives in device-protected storage, so a context for that storage is needed to
        // open the same file.
        Context deContext = RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext();
        String stored = deContext.getSharedPreferences("account_info_cache", Context.MODE_PRIVATE)
            .getString("data", null);
        assertNotNull(stored);
        // The uid is missing from the stored text, so it was not written in plain form.
        assertFalse(stored.contains("uid-4711"));
    }
}
