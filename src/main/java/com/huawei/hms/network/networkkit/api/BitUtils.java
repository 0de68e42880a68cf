/*
 * Single-bit test, set and clear on a byte, with pos counted from 0 at the lowest bit; for
 * example, setBit(0, 3) returns 8.
 */
package com.huawei.hms.network.networkkit.api;

public class BitUtils {
    public static boolean isBitSet(byte b, int pos) {
        return (b & (1L << pos)) != 0;
    }

    public static byte setBit(byte b, int pos) {
        return (byte) (b | (1 << pos));
    }

    public static byte clearBit(byte b, int pos) {
        return (byte) (b & ~(1 << pos));
    }
}
