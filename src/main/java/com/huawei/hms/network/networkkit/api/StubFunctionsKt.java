/*
 * Static stubs that ignore their arguments: the generic ones return null, the int ones return 0,
 * and the void ones do nothing. A caller therefore cannot tell a stub result from a real null or
 * 0.
 */
package com.huawei.hms.network.networkkit.api;

import kotlin.SinceKotlin;

/**
 * The Kotlin compiler reads SinceKotlin for its API-version checks; Java callers are not affected.
 */
@SinceKotlin(version = "1.2")
public class StubFunctionsKt {
    /**
     * T is inferred at the call site, so null fits any reference type, but unboxing the result
     * into a primitive throws NullPointerException.
     */
    public static final <T> T genericNull(int i) {
        return null;
    }

    public static final <T> T genericNullWide(int i, long j, long j2, Object obj) {
        return null;
    }

    public static final <T> T genericNullWithLong(int i, long j, Object obj) {
        return null;
    }

    public static final <T> T genericNullPair(int i, Object obj, Object obj2) {
        return null;
    }

    public static final <T> T genericNullQuad(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return null;
    }

    public static final <T> T genericNullObject(Object obj) {
        return null;
    }

    public static final int zeroInt(int i) {
        return 0;
    }

    public static final int zeroIntWide(int i, long j, long j2, Object obj) {
        return 0;
    }

    public static final int zeroIntWithLong(int i, long j, Object obj) {
        return 0;
    }

    public static final int zeroIntPair(int i, Object obj, Object obj2) {
        return 0;
    }

    public static final int zeroIntQuad(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return 0;
    }

    public static final int zeroIntObject(Object obj) {
        return 0;
    }

    /**
     * The caller still evaluates the arguments, so their side effects happen even though the
     * method does nothing.
     */
    public static final void noopInt(int i) {
    }

    public static final void noopObject(Object obj) {
    }
}
