/*
 * Round-trips FenceData through store and restore, and checks the defaults and the no-fence-id
 * case of restore.
 */
package com.huawei.skytone.service.location;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fences are kept as stored strings: what store writes, restore reads back; keys left out take
 * their defaults; a string without a fence id changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceDataTest {

    @Test
    public void storedFenceRestoresItsMatchingFields() {
        FenceData fence = new FenceData();
        fence.setFenceId(42);
        fence.setFenceName("airport");
        fence.setCityCode("0755");
        fence.setMcc1("460");
        fence.setRadius(500);
        // Priority is set but not asserted.
        fence.setPriority(3);

        FenceData restored = new FenceData();
        restored.restore(fence.store());

        assertEquals(42, restored.getFenceId());
        assertEquals("airport", restored.getFenceName());
        assertEquals("0755", restored.getCityCode());
        assertEquals("460", restored.getMcc1());
        assertEquals(500, restored.getRadius());
    }

    @Test
    public void missingKeysRestoreAsDefaults() {
        FenceData restored = new FenceData();
        // Only fenceId is present. cityCode falls back to "-1", radius to -1 and mcc1 to "".
        restored.restore("{\"fenceId\":7}");
        assertEquals(7, restored.getFenceId());
        assertEquals("-1", restored.getCityCode());
        assertEquals(-1, restored.getRadius());
        assertEquals("", restored.getMcc1());
    }

    @Test
    public void stringWithoutFenceIdLeavesTheFenceUnchanged() {
        FenceData fence = new FenceData();
        fence.setFenceId(9);
        fence.setFenceName("port");
        // Neither a string without fenceId nor an empty string touches fields already set.
        fence.restore("{\"fenceName\":\"other\"}");
        fence.restore("");
        assertEquals(9, fence.getFenceId());
        assertEquals("port", fence.getFenceName());
    }
}
