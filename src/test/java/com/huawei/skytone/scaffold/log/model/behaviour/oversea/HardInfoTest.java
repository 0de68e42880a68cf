/*
 * Round-trips a one-item HardInfo list by parsing its own log() output into a new HardInfo.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hard card list of the oversea logs reads back what it wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class HardInfoTest {
    @Test
    public void loggedListParsesBack() {
        HardInfo info = new HardInfo();
        // The item is slot 1, home MCC-MNC "46001" and data enabled; the fourth argument is not
        // checked below.
        info.setItems(Collections.singletonList(HardInfoItem.create(1, "46001", true, false)));

        HardInfo parsed = new HardInfo();
        parsed.parse(info.log());

        HardInfoItem item = parsed.getItems().get(0);
        assertEquals(1, item.getSlotId());
        assertEquals("46001", item.getHomeMccMnc());
        assertTrue(item.isDataEnabled());
    }
}
