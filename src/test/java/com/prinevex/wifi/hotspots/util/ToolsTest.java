package com.prinevex.wifi.hotspots.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The distance rule the nearby-hotspot search sorts by, and the area check that picks the
 * offline hotspot database.
 */
public class ToolsTest {
    @Test
    public void distanceIsGreatCircleInKilometres() {
        // Same point: no distance.
        assertEquals(0.0, Tools.getDistatce(22.54, 22.54, 114.05, 114.05), 1e-9);
        // One degree of latitude is about 111.2 km.
        assertEquals(111.2, Tools.getDistatce(0.0, 1.0, 0.0, 0.0), 0.1);
        // Order of the points does not matter; nearer hotspots come out smaller.
        double far = Tools.getDistatce(22.54, 23.13, 114.05, 113.26);
        assertEquals(far, Tools.getDistatce(23.13, 22.54, 113.26, 114.05), 1e-9);
        assertTrue(Tools.getDistatce(22.54, 22.55, 114.05, 114.05) < far);
    }

    @Test
    public void isInChinaChecksBothBounds() {
        assertTrue(LatLngUtil.IsInChina(114.05, 22.54));
        assertFalse(LatLngUtil.IsInChina(2.35, 48.85));
        assertFalse(LatLngUtil.IsInChina(114.05, 60.0));
    }
}
