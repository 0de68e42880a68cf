/*
 * Checks recognize(): an 18-digit run is returned with its start offset even when a shorter digit
 * run precedes it, while a 17-digit run gives a degree of 0.
 */
package com.huawei.hms.mlplugin.card.gcr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ID number is found after a shorter digit run, and a trailing 17-digit run gives no match.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardNumberResolverTest {
    @Test
    public void findsNumberAfterDate() {
        MatchResult result = new IdCardNumberResolver().recognize("2020-01-01 110105194912310021");

        assertEquals("110105194912310021", result.result);
        // The prefix "2020-01-01 " is 11 characters, so the number starts at index 11.
        assertEquals(11, result.offset);
    }

    @Test
    public void trailingSeventeenDigitsGiveNoMatch() {
        // The run here is 17 digits, one short of the 18 matched in the first test.
        MatchResult result = new IdCardNumberResolver().recognize("## 12345678901234567");

        assertEquals(0, result.degree);
    }
}
