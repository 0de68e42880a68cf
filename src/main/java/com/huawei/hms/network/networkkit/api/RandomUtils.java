/*
 * Static helpers that all produce the same kind of value, a fresh random UUID with its dashes
 * removed; the other three methods just delegate to generateUuid.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.UUID;

/**
 * Random identifiers for requests, serial numbers and noise stamps.
 */
public final class RandomUtils {
    private RandomUtils() {
    }

    /**
     * Generates a random UUID without dashes (32 hex characters).
     *
     * @return the id
     */
    public static String generateUuid() {
        // UUID.randomUUID gives a new version 4 id on each call, and removing the four dashes from
        // its 36-character text leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Generates a request id; the same form as generateUuid.
     *
     * @return the id
     */
    public static String generateRid() {
        return generateUuid();
    }

    /**
     * Generates a random string of 32 hex characters.
     *
     * @return the string
     */
    public static String randomString() {
        return generateUuid();
    }

    /**
     * The same as randomString.
     *
     * @return the string
     */
    public static String nextRandomString() {
        return randomString();
    }
}
