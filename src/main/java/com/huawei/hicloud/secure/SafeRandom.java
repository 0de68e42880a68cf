/*
 * Shares one SecureRandom, built once when the class loads, behind static helpers that draw
 * booleans, numbers, strings and bytes. The instance is the result of b.c() when that is non-null,
 * otherwise a new SecureRandom. The numeric and boolean draws catch any Exception, log it and
 * return zero or false. When Logger.isDebuggable() is true, they also log how many milliseconds
 * the draw took.
 */
package com.huawei.hicloud.secure;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.encrypt.utils.b;

import java.security.SecureRandom;

/**
 * 访问 SecureRandom
 */
public class SafeRandom {

    private static final String TAG = "SafeRandom";

    /**
     * Eager singleton: the constructor runs during class initialization, so every static method
     * sees the same generator.
     */
    private static final SafeRandom INSTANCE = new SafeRandom();

    private final SecureRandom secureRandom;

    private SafeRandom() {
        secureRandom = buildRandom();
    }

    private SecureRandom buildRandom() {
        SecureRandom r = b.c();
        return r == null ? new SecureRandom() : r;
    }

    @NonNull
    public static SecureRandom getRandom() {
        return INSTANCE.secureRandom;
    }

    /**
     * Picks each character independently from a 64-symbol table with nextInt(64), so index 0 gives
     * 'A' and 63 gives '/'. A length of zero or less yields an empty string. Unlike the next*
     * helpers, this method has no exception handling.
     */
    public static String getRandomString(int length) {
        SecureRandom random = getRandom();
        final StringBuilder sb = new StringBuilder();
        String table = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < length; i++) {
            sb.append(table.charAt(random.nextInt(table.length())));
        }
        return sb.toString();
    }

    public static boolean nextBoolean() {
        SecureRandom random = getRandom();
        boolean result = false;
        // Wall-clock start time, read only in the finally block to report the duration when
        // debugging is enabled.
        long start = System.currentTimeMillis();
        try {
            result = random.nextBoolean();
        } catch (Exception e) {
            Logger.e(TAG, "nextBoolean secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextInt cast time:" + (end - start));
            }
        }
        return result;
    }

    /**
     * Returns the result of b.d(length) directly, without the try/catch and timing used by the
     * other draws.
     */
    public static byte[] nextBytes(int length) {
        return b.d(length);
    }

    public static double nextDouble() {
        SecureRandom random = getRandom();
        double result = 0.0d;
        long start = System.currentTimeMillis();
        try {
            result = random.nextDouble();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextDouble cast time:" + (end - start));
            }
        }
        return result;
    }

    public static float nextFloat() {
        SecureRandom random = getRandom();
        float result = 0f;
        long start = System.currentTimeMillis();
        try {
            result = random.nextFloat();
        } catch (Exception e) {
            Logger.e(TAG, "nextFloat secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextFloat cast time:" + (end - start));
            }
        }
        return result;
    }

    public static int nextInt() {
        SecureRandom random = getRandom();
        int result = 0;
        long start = System.currentTimeMillis();
        try {
            result = random.nextInt();
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextInt cast time:" + (end - start));
            }
        }
        return result;
    }

    public static long nextLong() {
        SecureRandom random = getRandom();
        long result = 0L;
        long start = System.currentTimeMillis();
        try {
            result = random.nextLong();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextLong cast time:" + (end - start));
            }
        }
        return result;
    }

    /**
     * A bound of zero or less makes SecureRandom.nextInt throw IllegalArgumentException, which is
     * caught here, so nextInt(0) returns 0 instead of failing. Otherwise the result lies in [0,
     * bound).
     */
    public static int nextInt(int bound) {
        SecureRandom random = getRandom();
        int result = 0;
        long start = System.currentTimeMillis();
        try {
            result = random.nextInt(bound);
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            if (Logger.isDebuggable()) {
                long end = System.currentTimeMillis();
                Logger.d(TAG, "nextInt cast time:" + (end - start));
            }
        }
        return result;
    }
}
