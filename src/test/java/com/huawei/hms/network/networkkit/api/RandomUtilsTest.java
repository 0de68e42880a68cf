/*
 * Plain JUnit checks of the shape and uniqueness of the strings RandomUtils produces.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Pay requests cut the first eight characters of a random string as their noise stamp and send a
 * random serial with each order, so the strings must be long enough and differ per call.
 */
public class RandomUtilsTest {
    @Test
    public void randomStringsAreHexLongEnoughForTheNoiseStampAndDiffer() {
        String first = RandomUtils.nextRandomString();
        String second = RandomUtils.randomString();
        // 32 lowercase hex characters, well beyond the eight that the noise stamp cuts.
        assertTrue(first.matches("[0-9a-f]{32}"));
        assertTrue(second.length() >= 8);
        assertNotEquals(first, second);
        // The two id generators must also give different values.
        assertNotEquals(RandomUtils.generateUuid(), RandomUtils.generateRid());
    }
}
