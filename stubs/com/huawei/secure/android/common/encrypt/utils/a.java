/*
 * Stand-in for a (root key derivation) of Huawei SecureAndroid com.huawei.secure.*
 * (com.huawei.secure.android.common.encrypt.utils), outside code that no Maven registry serves:
 * only the member this app calls, written from its caller (SafeServiceImpl.exportRootKey).
 */
package com.huawei.secure.android.common.encrypt.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class a {
    private static final int ITERATIONS = 10000;

    /**
     * Derives a root key of {@code len} bytes from three key parts and a salt (PBKDF2).
     *
     * @param part1 first key part
     * @param part2 second key part
     * @param part3 third key part
     * @param salt salt
     * @param len key length in bytes
     * @param sha256 true: PBKDF2WithHmacSHA256, false: PBKDF2WithHmacSHA1
     * @return the derived key, or an empty array when derivation fails
     */
    public static byte[] j(String part1, String part2, String part3, byte[] salt, int len, boolean sha256) {
        byte[] p1 = String.valueOf(part1).getBytes(StandardCharsets.UTF_8);
        byte[] p2 = String.valueOf(part2).getBytes(StandardCharsets.UTF_8);
        byte[] p3 = String.valueOf(part3).getBytes(StandardCharsets.UTF_8);
        int size = Math.max(p1.length, Math.max(p2.length, p3.length));
        char[] material = new char[size];
        for (int i = 0; i < size; i++) {
            int v = (i < p1.length ? p1[i] : 0) ^ (i < p2.length ? p2[i] : 0) ^ (i < p3.length ? p3[i] : 0);
            material[i] = (char) (v & 0xFF);
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(new PBEKeySpec(material, salt == null ? new byte[0] : salt, ITERATIONS,
                    len * 8)).getEncoded();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
