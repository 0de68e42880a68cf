/*
 * Stand-in for the WISPr roaming SDK's digest helper (com.zennora.newbridgenet.wispr), outside code that no Maven registry
 * serves: the short MD5 code of a text is the middle 16 of the 32 lower-case hex digits of its UTF-8 MD5.
 */
package com.zennora.newbridgenet.wispr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    private MD5() {
    }

    public static String getShortMD5Code(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
