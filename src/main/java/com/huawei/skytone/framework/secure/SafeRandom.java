/*
 * Holds one process-wide SecureRandom, using the SHA1PRNG algorithm when a provider offers it and
 * the platform default otherwise. The static helpers draw bytes, bounded ints or doubles from it.
 * Each one catches any exception, logs it and returns a fallback (an empty array, 0 or 0.0). Each
 * one also logs the elapsed milliseconds in its finally block.
 */
package com.huawei.skytone.framework.secure;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * java.security.SecureRandom
 *
 */
public class SafeRandom {

    private static final SafeRandom INSTANCE = new SafeRandom();

    private final SecureRandom random;

    private SafeRandom() {
        this.random = buildRandom();
    }

    private SecureRandom buildRandom() {
        SecureRandom random1 = null;

        try {
            random1 = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            Logger.error("SafeRandom", "buildRandom() catch NoSuchAlgorithmException:" + e.getMessage());
        }

        return random1 == null ? new SecureRandom() : random1;
    }

    /**
     * build_SecureRandom
     *
     * @return -
     */
    @NonNull
    public static SecureRandom getSecureRandom() {
        // Every caller gets the same generator object.
        return INSTANCE.random;
    }

    /**
     * random bytes
     *
     * @param len byte count
     * @return -
     */
    public static byte[] nextBytes(int len) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = null;
        try {
            // A negative len throws NegativeArraySizeException, which is caught, so nextBytes(-1)
            // returns byte[0].
            bytes = new byte[len];
            INSTANCE.random.nextBytes(bytes);
        } catch (Exception e) {
            Logger.error("SafeRandom", "nextBytes secure random error" + e.getMessage());
            bytes = new byte[0];
        } finally {
            Logger.buildHeader("SafeRandom", "nextBytes cast time:" + (System.currentTimeMillis() - startTime));
        }

        return bytes;

    }

    /**
     * random int
     *
     * @param bound upper bound (exclusive)
     * @return -
     */
    public static int nextInt(int bound) {
        long startTime = System.currentTimeMillis();
        int boundInt = 0;
        try {
            // A bound of zero or less throws IllegalArgumentException; the catch then returns 0,
            // which looks the same as a real draw of 0.
            boundInt = INSTANCE.random.nextInt(bound);
        } catch (Exception e) {
            Logger.error("SafeRandom", "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.buildHeader("SafeRandom", "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }

        return boundInt;

    }

    /**
     * random double
     *
     * @return -
     */
    public static double nextDouble() {
        long startTime = System.currentTimeMillis();
        double ran = 0;
        try {
            // A successful draw falls in [0.0, 1.0).
            ran = INSTANCE.random.nextDouble();
        } catch (Exception e) {
            Logger.error("SafeRandom", "nextLong secure random error" + e.getMessage());
        } finally {
            Logger.buildHeader("SafeRandom", "nextLong cast time:" + (System.currentTimeMillis() - startTime));
        }

        return ran;

    }

}
