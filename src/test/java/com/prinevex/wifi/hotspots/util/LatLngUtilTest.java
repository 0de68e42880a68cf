/*
 * LatLngUtil.IsInChina(lng, lat) takes longitude first and gives true only when both values fall
 * inside its box.
 */
package com.prinevex.wifi.hotspots.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The area check that decides whether a point is searched in the offline hotspot database of
 * the home region.
 */
public class LatLngUtilTest {
    @Test
    public void isInChinaNeedsBothLongitudeAndLatitudeInside() {
        // This point is inside on both axes, while each later call leaves only one axis out, so a
        // check of a single axis would fail them.
        assertTrue(LatLngUtil.IsInChina(114.05, 22.54));
        assertFalse(LatLngUtil.IsInChina(2.35, 48.85));
        // Longitude inside, latitude north of the box.
        assertFalse(LatLngUtil.IsInChina(114.05, 60.0));
        // Latitude inside, longitude east of the box.
        assertFalse(LatLngUtil.IsInChina(140.0, 35.0));
    }
}
