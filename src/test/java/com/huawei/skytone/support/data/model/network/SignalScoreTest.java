/*
 * Checks SignalInterference.valueOf and SignalLength.valueOf. Each maps an int score to an enum
 * level, and the level also reports the score it was read from.
 */
package com.huawei.skytone.support.data.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Score rules of the network quality that a resident notify message carries: the operator's
 * signal interference and signal strength arrive as 0..5 scores and are grouped into levels.
 */
public class SignalScoreTest {

    @Test
    public void interferenceScoresGroupIntoLevels() {
        // Higher interference scores mean weaker interference: 0–1 BIG, 2 GENERAL_BIG, 3–4 MEDIUM,
        // 5 SMALL.
        assertSame(SignalInterference.BIG, SignalInterference.valueOf(0));
        assertSame(SignalInterference.BIG, SignalInterference.valueOf(1));
        assertSame(SignalInterference.GENERAL_BIG, SignalInterference.valueOf(2));
        assertSame(SignalInterference.MEDIUM, SignalInterference.valueOf(3));
        assertSame(SignalInterference.MEDIUM, SignalInterference.valueOf(4));
        assertSame(SignalInterference.SMALL, SignalInterference.valueOf(5));
    }

    @Test
    public void strengthScoresGroupIntoLevels() {
        // Strength levels rise with the score; 0 and 4 get no level check here.
        assertSame(SignalLength.WEAK, SignalLength.valueOf(1));
        assertSame(SignalLength.MEDIUM, SignalLength.valueOf(2));
        assertSame(SignalLength.GENERAL_STRONG, SignalLength.valueOf(3));
        assertSame(SignalLength.STRONG, SignalLength.valueOf(5));
    }

    @Test
    public void scoresOutsideTheRangeAreUnknownAndKeepTheScore() {
        // -1 and 6 are outside 0..5, so both give UNKNOWN, and getScore then returns the value
        // passed in rather than a fixed number.
        SignalInterference interference = SignalInterference.valueOf(-1);
        assertSame(SignalInterference.UNKNOWN, interference);
        assertEquals(-1, interference.getScore());

        SignalLength length = SignalLength.valueOf(6);
        assertSame(SignalLength.UNKNOWN, length);
        assertEquals(6, length.getScore());
    }

    @Test
    public void levelKeepsTheScoreItWasReadFrom() {
        assertEquals(4, SignalLength.valueOf(4).getScore());
        assertEquals(1, SignalInterference.valueOf(1).getScore());
    }
}
