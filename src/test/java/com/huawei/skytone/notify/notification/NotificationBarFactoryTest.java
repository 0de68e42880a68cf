/*
 * Asks the shared NotificationBarFactory for a bar under an id that has no bar class. It checks
 * that the failed lookup leaves no trace in the non-ongoing ids.
 */
package com.huawei.skytone.notify.notification;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A notification id with no bar class gets no bar, and the bars kept stay usable.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBarFactoryTest {

    @Test
    public void unknownIdLeavesNoBarBehind() {
        NotificationBarFactory factory = NotificationBarFactory.getInstance();
        // With no bar class for the id, null comes back instead of a bar.
        assertNull(factory.getOrCreate(-4711));
        // A failed creation must not register the id, or later passes over the ids would meet an
        // id with no bar.
        assertFalse(factory.getNonOngoingIds().contains(-4711));
    }
}
