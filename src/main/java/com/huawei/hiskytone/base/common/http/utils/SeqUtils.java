package com.huawei.hiskytone.base.common.http.utils;

import java.security.SecureRandom;

/**
 * Http request sequence utils
 *
 */
public abstract class SeqUtils {
    /**
     * Starts at a random value in 0..9999; the remainder keeps Math.abs away from
     * Integer.MIN_VALUE.
     */
    private static int sequence = Math.abs(randomInt() % 10000);

    private SeqUtils() {
    }

    private static int randomInt() {
        // using SecureRandom to get a random integer
        SecureRandom randomGenerate = new SecureRandom();
        return randomGenerate.nextInt();
    }
}
