/*
 * Holds one process-wide SecureRandom, taken from b.a() or, when that returns null, a default
 * SecureRandom. The next* helpers each draw one value from it. If the draw throws, they log the
 * error and return 0 or false, and they log the elapsed milliseconds at debug level either way.
 * nextBytes alone bypasses the shared instance.
 */
package com.huawei.hicloud.base.secure;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.encrypt.d.b;

import java.security.SecureRandom;

public class SafeRandom {
    private static final String TAG = "SafeRandom";

    /**
     * Built eagerly when the class loads, so the first use of any helper pays the setup cost.
     */
    private static final SafeRandom INSTANCE = new SafeRandom();

    private final SecureRandom secureRandom;

    private SafeRandom() {
        secureRandom = buildRandom();
    }

    private SecureRandom buildRandom() {
        // Falls back to the platform default when this returns null.
        SecureRandom secureRandom = b.a();

        if (secureRandom == null) {
            return new SecureRandom();
        }

        return secureRandom;
    }

    public static SecureRandom getRandom() {
        return INSTANCE.secureRandom;
    }

    public static byte[] nextBytes(int length) {
        // Bytes come from b.a(length), not from the shared instance returned by getRandom.
        return b.a(length);
    }

    public static float nextFloat() {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        float nextFloat = 0;
        try {
            nextFloat = secureRandom.nextFloat();
        } catch (Exception e) {
            Logger.e(TAG, "nextFloat secure random error" + e.getMessage());
        } finally {
            // Runs on success and on failure alike. Whether the timing appears depends on the
            // printers' level.
            Logger.d(TAG, "nextFloat cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextFloat;
    }

    public static int nextInt() {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        int nextInt = 0;
        try {
            nextInt = secureRandom.nextInt();
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextInt;
    }

    public static int nextInt(int bound) {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        int nextInt = 0;
        try {
            // A bound of zero or less makes SecureRandom.nextInt throw IllegalArgumentException.
            // That exception is caught here, so nextInt(0) returns 0 and logs an error instead of
            // throwing.
            nextInt = secureRandom.nextInt(bound);
        } catch (Exception e) {
            Logger.e(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextInt;
    }

    public static long nextLong() {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        long nextLong = 0L;
        try {
            nextLong = secureRandom.nextLong();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextLong cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextLong;
    }

    public static double nextDouble() {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        double nextDouble = 0;
        try {
            // The value is in [0, 1), and 0 is also what a failed draw returns.
            nextDouble = secureRandom.nextDouble();
        } catch (Exception e) {
            Logger.e(TAG, "nextLong secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextDouble cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextDouble;
    }

    public static boolean nextBoolean() {
        SecureRandom secureRandom = SafeRandom.getRandom();
        long startTime = System.currentTimeMillis();
        boolean nextBoolean = false;
        try {
            // On failure the result stays false, which is indistinguishable from a real false.
            nextBoolean = secureRandom.nextBoolean();
        } catch (Exception e) {
            Logger.e(TAG, "nextBoolean secure random error" + e.getMessage());
        } finally {
            Logger.d(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return nextBoolean;
    }
}
