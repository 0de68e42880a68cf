package com.huawei.hms.mlplugin.card.gcr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card capture reads an ID number as 17 digits and a check character: a lower-case x is taken as X
 * at a lower confidence, 18 clean digits at full confidence, a shorter run is no number.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardNumberResolverTest {
    private final IdCardNumberResolver resolver = new IdCardNumberResolver();

    @Test
    public void readsTheCheckCharacter() {
        MatchResult lower = resolver.recognize(" 11010519491231002x");
        assertEquals("11010519491231002X", lower.result);
        assertEquals(1, lower.degree);
        assertEquals(1, lower.offset);

        MatchResult clean = resolver.recognize("110105194912310021");
        assertEquals("110105194912310021", clean.result);
        assertEquals(2, clean.degree);

        assertEquals(0, resolver.recognize("1234567").degree);
    }
}
