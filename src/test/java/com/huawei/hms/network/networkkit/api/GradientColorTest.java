/*
 * One JUnit check of how GradientColor.sampleAt behaves beyond its last stop.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Sampling a gradient: a position past the last stop takes the last stop's color.
 */
public class GradientColorTest {
    @Test
    public void positionPastLastStopTakesLastColor() {
        GradientColor gradient = new GradientColor(new float[] {0f, 0.5f, 1f},
                new int[] {0xFFFF0000, 0xFF00FF00, 0xFF0000FF});

        // The sample at 1.5 must equal the third stop's value exactly, not a color extrapolated
        // past the range.
        GradientColor sampled = gradient.sampleAt(new float[] {1.5f});

        assertEquals(0xFF0000FF, sampled.getColors()[0]);
    }
}
