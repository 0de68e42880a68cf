/*
 * Checks parseTextScores on a string with no semicolon: one entry, the whole string as its text,
 * and a score of 0.
 */
package com.huawei.hms.mlkit.ocr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine's text result is "text;score"; a result without a score still gives its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {
    @Test
    public void textWithoutScoreGivesOneEntry() {
        TextScore[] scores = ResultParser.parseTextScores("HUAWEI");

        assertEquals(1, scores.length);
        assertEquals("HUAWEI", scores[0].text);
        // A delta of 0 demands an exact 0 score.
        assertEquals(0, scores[0].score, 0);
    }
}
