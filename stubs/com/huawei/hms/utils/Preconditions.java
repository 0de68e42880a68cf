/*
 * Stand-in for Preconditions of the HMS Core base SDK (com.huawei.hms.utils), outside code that no
 * Maven registry serves: only the members this app calls.
 */
package com.huawei.hms.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
