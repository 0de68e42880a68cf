/*
 * Stand-in for the Huawei SecureAndroid SDK class AesCbc (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK.
 */
package com.huawei.secure.android.common.encrypt.aes;

import com.huawei.secure.android.common.util.HexUtil;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC (PKCS5 padding) with a 16-byte IV. The byte forms and the string forms with an IV take
 * it as an argument; the two-argument string forms make a random IV and write it in front of the
 * cipher text. Cipher text in strings is hex.
 */
public class AesCbc {
    private static final int IV_LEN = 16;

    public static byte[] encrypt(byte[] content, byte[] key, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, content, key, iv);
    }

    public static byte[] decrypt(byte[] content, byte[] key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, content, key, iv);
    }

    public static String encrypt(String content, byte[] key, byte[] iv) {
        if (content == null) {
            return "";
        }
        byte[] c = encrypt(content.getBytes(StandardCharsets.UTF_8), key, iv);
        return c.length == 0 ? "" : HexUtil.byteArray2HexStr(c);
    }

    public static String decrypt(String content, byte[] key, byte[] iv) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        byte[] p = decrypt(HexUtil.hexStr2ByteArray(content), key, iv);
        return p.length == 0 ? "" : new String(p, StandardCharsets.UTF_8);
    }

    public static String encrypt(String content, byte[] key) {
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        String c = encrypt(content, key, iv);
        return c.isEmpty() ? "" : HexUtil.byteArray2HexStr(iv) + c;
    }

    public static String decrypt(String content, byte[] key) {
        if (content == null || content.length() <= IV_LEN * 2) {
            return "";
        }
        return decrypt(content.substring(IV_LEN * 2), key, HexUtil.hexStr2ByteArray(content.substring(0, IV_LEN * 2)));
    }

    private static byte[] run(int mode, byte[] content, byte[] key, byte[] iv) {
        if (content == null || key == null || iv == null || iv.length != IV_LEN
                || (key.length != 16 && key.length != 24 && key.length != 32)) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
