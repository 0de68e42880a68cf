/*
 * Holds no members; the private constructor only prevents creating instances.
 */
package com.huawei.hiai.awareness.util;

/**
 * Client util.
 */
public class ClientUtil {
    private ClientUtil() {
    }
}
