/*
 * Stores a SmartMessage with its mcc set and restores it into a new instance. toIntent() on the
 * restored message must carry that mcc as the string extra "mcc".
 */
package com.huawei.skytone.support.notify.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A restored smart message opens its screen with the mcc it was stored with.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartMessageTest {

    @Test
    public void restoredMccReachesIntent() {
        SmartMessage stored = new SmartMessage().setMcc("460");

        SmartMessage restored = new SmartMessage();
        restored.restore(stored.store());

        // Goes from store through restore to toIntent, so an mcc lost at any of the three steps
        // fails this one check.
        assertEquals("460", restored.toIntent().getStringExtra("mcc"));
    }
}
