package com.zennora.newbridgenet.wispr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the WISPr roaming SDK's MD5 helper (outside code, not served). The short code names a user's
 * login-result cache file: the middle 16 of the 32 lower-case hex digits of the text's MD5 (the usual
 * "16-digit MD5"; a guess at the SDK's form).
 */
public final class MD5 {
    private MD5() {
    }

    public static String getShortMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
