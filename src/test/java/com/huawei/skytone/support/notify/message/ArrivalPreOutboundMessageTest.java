/*
 * Builds an ArrivalPreOutboundMessage and turns its sound off. The output of store() is then
 * passed to restore() on a message made by the no-arg constructor, and the sound flag must
 * survive.
 */
package com.huawei.skytone.support.notify.message;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored arrival message comes back with the sound setting it was stored with.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalPreOutboundMessageTest {

    @Test
    public void restoreKeepsSoundOff() {
        ArrivalPreOutboundMessage stored = new ArrivalPreOutboundMessage("460", "China", "1", 1, 0, null);
        stored.setSound(false);

        // This message gets all of its state from restore, so any field that store leaves out
        // comes back at the constructor's default.
        ArrivalPreOutboundMessage restored = new ArrivalPreOutboundMessage();
        restored.restore(stored.store());

        assertFalse(restored.isSound());
    }
}
