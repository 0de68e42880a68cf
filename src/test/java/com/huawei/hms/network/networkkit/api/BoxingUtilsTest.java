/*
 * Checks the null-safe unboxing helpers: null gives 0, false, 0L or the supplied default. Any
 * present value, even 0, false or NaN, is returned in place of the default.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Null-safe unboxing that the startup steps and the screens use (formerly called as u82.i/j/o/p).
 */
public class BoxingUtilsTest {
    @Test
    public void nullUnboxesToTheDefault() {
        assertEquals(0, BoxingUtils.unboxInt(null));
        assertEquals(7, BoxingUtils.unboxIntOrDefault(null, 7));
        assertFalse(BoxingUtils.unboxBoolean(null));
        assertTrue(BoxingUtils.unboxBooleanOrDefault(null, true));
        assertEquals(0L, BoxingUtils.unboxLong(null));
    }

    @Test
    public void presentValueWinsOverTheDefault() {
        assertEquals(0, BoxingUtils.unboxIntOrDefault(0, 7));
        assertFalse(BoxingUtils.unboxBooleanOrDefault(Boolean.FALSE, true));
        // NaN is checked with isNaN, because NaN compares equal to nothing, itself included.
        assertTrue(Double.isNaN(BoxingUtils.unboxDoubleOrDefault(Double.NaN, 1.0)));
    }
}
