/*
 * Stand-in for the Huawei SecureAndroid SDK class AesGcm (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.aes;

import com.huawei.secure.android.common.util.HexUtil;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 12-byte IV. The byte forms take the IV as an argument; the string forms make a
 * random IV and write it in front of the cipher text, both as hex. String keys are hex.
 */
public class AesGcm {
    private static final int IV_LEN = 12;

    public static byte[] encrypt(byte[] content, byte[] key, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, content, key, iv, null);
    }

    public static byte[] decrypt(byte[] content, byte[] key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, content, key, iv, null);
    }

    /** IV in front of the cipher text. */
    public static byte[] encrypt(byte[] content, byte[] key) {
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        byte[] c = encrypt(content, key, iv);
        if (c.length == 0) {
            return c;
        }
        byte[] out = new byte[IV_LEN + c.length];
        System.arraycopy(iv, 0, out, 0, IV_LEN);
        System.arraycopy(c, 0, out, IV_LEN, c.length);
        return out;
    }

    public static byte[] decrypt(byte[] content, byte[] key) {
        if (content == null || content.length <= IV_LEN) {
            return new byte[0];
        }
        byte[] iv = new byte[IV_LEN];
        byte[] c = new byte[content.length - IV_LEN];
        System.arraycopy(content, 0, iv, 0, IV_LEN);
        System.arraycopy(content, IV_LEN, c, 0, c.length);
        return decrypt(c, key, iv);
    }

    public static String encrypt(String content, byte[] key) {
        return encrypt(content, key, (byte[]) null);
    }

    public static String decrypt(String content, byte[] key) {
        return decrypt(content, key, (byte[]) null);
    }

    public static String encrypt(String content, String hexKey) {
        return encrypt(content, HexUtil.hexStr2ByteArray(hexKey));
    }

    public static String decrypt(String content, String hexKey) {
        return decrypt(content, HexUtil.hexStr2ByteArray(hexKey));
    }

    public static String encrypt(String content, String hexKey, String aad) {
        return encrypt(content, HexUtil.hexStr2ByteArray(hexKey), aad == null ? null : aad.getBytes(StandardCharsets.UTF_8));
    }

    public static String decrypt(String content, String hexKey, String aad) {
        return decrypt(content, HexUtil.hexStr2ByteArray(hexKey), aad == null ? null : aad.getBytes(StandardCharsets.UTF_8));
    }

    public static String encrypt(String content, byte[] key, byte[] aad) {
        if (content == null) {
            return "";
        }
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        byte[] c = run(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key, iv, aad);
        if (c.length == 0) {
            return "";
        }
        return HexUtil.byteArray2HexStr(iv) + HexUtil.byteArray2HexStr(c);
    }

    public static String decrypt(String content, byte[] key, byte[] aad) {
        if (content == null || content.length() <= IV_LEN * 2) {
            return "";
        }
        byte[] iv = HexUtil.hexStr2ByteArray(content.substring(0, IV_LEN * 2));
        byte[] c = HexUtil.hexStr2ByteArray(content.substring(IV_LEN * 2));
        byte[] p = run(Cipher.DECRYPT_MODE, c, key, iv, aad);
        return p.length == 0 ? "" : new String(p, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] content, byte[] key, byte[] iv, byte[] aad) {
        if (content == null || key == null || iv == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
