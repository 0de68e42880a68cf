package com.huawei.skytone.framework.secure;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.encrypt.utils.b;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.security.SecureRandom;

/**
 * Safe Random
 */
public class SafeRandom2 {
    private static final String LOG_TAG = "SafeRandom";

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * The eager singleton is built at class load, so every static method uses one shared
     * SecureRandom.
     */
    private static final SafeRandom2 INSTANCE = new SafeRandom2();

    private final SecureRandom random;

    private SafeRandom2() {
        random = createSecureRandom();
    }

    private SecureRandom createSecureRandom() {
        // If this source yields null, a default SecureRandom is used, so the random field is never
        // null.
        SecureRandom secureRandom = b.c();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    /**
     * <p>Return the {@link SecureRandom} instance used to get secure random values.
     * </p>
     *
     * @return the {@link SecureRandom} instance used to get secure values
     */
    @NonNull
    public static SecureRandom getSecureRandom() {
        // Callers get the shared instance, not a copy.
        return INSTANCE.random;
    }

    /**
     * <p>Generate a random string of the given length from the letters, digits, '+' and '/'.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @param slen the length of the string
     * @return the random string
     * @see #getSecureRandom()
     */
    public static String randomString(int slen) {
        SecureRandom secureRandom = getSecureRandom();
        // the characters drawn here are discarded
        for (int i = 0; i < slen; i++) {
            LETTERS.charAt(secureRandom.nextInt(LETTERS.length()));
        }

        // The 64-character table gives 6 bits per character. For example, slen 8 gives 8
        // characters, about 48 bits.
        return randomStringFrom(LETTERS, slen);
    }

    /**
     * <p>generate an number of random charactors
     * </p>
     * @param t,unit table,
     * @param slen, the length of randoming string
     * @return the random string
     */
    public static String randomStringFrom(final String t, int slen) {
        SecureRandom secureRandom = getSecureRandom();
        // The table must be non-empty, because nextInt(0) throws. A table with duplicate
        // characters makes those characters proportionally more likely.
        int ml = t.length();
        StringBuilder builder = new StringBuilder();
        // A slen of zero or less produces an empty string.
        for (int i = 0; i < slen; i++) {
            builder.append(t.charAt(secureRandom.nextInt(ml)));
        }
        return builder.toString();
    }

    /**
     * <p>Returns a random byte array of the given length.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @param len a positive integer
     * @return the bytes generated
     * @see #getSecureRandom()
     */
    public static byte[] randomBytes(int len) {
        long begin = System.currentTimeMillis();
        try {
            // A negative len throws and is caught below, which returns an empty array instead of
            // propagating.
            byte[] rt = new byte[len];
            INSTANCE.random.nextBytes(rt);
            return rt;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextBytes secure random error" + e.getMessage());
            // An empty array signals failure, so callers should check the length.
            return new byte[0];
        } finally {
            // The elapsed time is logged on both success and failure, because this is in finally.
            Logger2.debug(LOG_TAG, "nextBytes cast time:" + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * <p>Returns a random double value.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @return the double generated
     * @see #getSecureRandom()
     */
    public static double randomDouble() {
        long begin = System.currentTimeMillis();
        try {
            // The value is in [0.0, 1.0). On failure, 0.0 is returned.
            return INSTANCE.random.nextDouble();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextLong secure random error" + e.getMessage());
            return 0.0;
        } finally {
            Logger2.debug(LOG_TAG, "nextLong cast time:" + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * <p>randomFloat a random float value.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @return the Float generated
     * @see #getSecureRandom()
     */
    public static float randomFloat() {
        long begin = System.currentTimeMillis();
        try {
            // The value is in [0.0, 1.0). On failure, 0.0F is returned.
            return INSTANCE.random.nextFloat();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextFloat secure random error" + e.getMessage());
            return 0.0F;
        } finally {
            Logger2.debug(LOG_TAG, "nextFloat cast time:" + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * <p>Returns a random int value.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @return the int generated
     * @see #getSecureRandom()
     */
    public static int randomInt() {
        long begin = System.currentTimeMillis();
        try {
            return INSTANCE.random.nextInt();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextInt secure random error" + e.getMessage());
            // A failure returns 0, which is also a valid random result.
            return 0;
        } finally {
            Logger2.debug(LOG_TAG, "nextInt cast time:" + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * <p>Returns a random int value lower than a maximum.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @return the int generated
     * @see #getSecureRandom()
     */
    public static int randomIntBelow(int max) {
        long begin = System.currentTimeMillis();
        try {
            // max must be positive. Otherwise nextInt throws and this returns 0. For example, max
            // 10 gives a value in 0 to 9.
            return INSTANCE.random.nextInt(max);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextInt secure random error" + e.getMessage());
            return 0;
        } finally {
            Logger2.debug(LOG_TAG, "nextInt cast time:" + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * <p>Returns a random long value.
     * Uses {@link #getSecureRandom()} to get a secure random number.</p>
     *
     * @return the long generated
     * @see #getSecureRandom()
     */
    public static long randomLong() {
        long begin = System.currentTimeMillis();
        try {
            return INSTANCE.random.nextLong();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "nextLong secure random error" + e.getMessage());
            // A failure returns 0, which is also a valid random result.
            return 0;
        } finally {
            Logger2.debug(LOG_TAG, "nextLong cast time:" + (System.currentTimeMillis() - begin));
        }
    }
}
