/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, laying out every ciphertext as a 16-byte
 * IV followed by the cipher bytes. The encryptString/decryptString pair hands the cipher work to
 * the AesCbc helper and converts between raw bytes and that helper's string form through ByteCodec
 * and UTF-8. The legacy pair drives a javax.crypto Cipher directly with PKCS5 padding. Each
 * encrypt draws a fresh IV from SafeRandom2, and its matching decrypt slices that IV back off the
 * front, so each pair reads only what its partner writes. Caught failures are logged and reported
 * as an empty array.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeRandom2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESCBC算法
 */
public final class AesCbcCoder {
    private static final String TAG = "AESCBCCoder";

    private static final String AES_ALGORITHM = "AES";
    /**
     * Used only by the legacy pair; the newer pair leaves mode and padding to the AesCbc helper.
     */
    private static final String AES_CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Matches the 16-byte AES block size that CBC needs for its IV, and is also the length of the
     * IV prefix on every ciphertext.
     */
    private static final int IV_LENGTH = 16;

    /**
     * Only static methods are offered, so no instances are made.
     */
    private AesCbcCoder() {
    }

    /**
     * 用AES算法解密密文
     *
     * @param encipherData 待解密的密文(byte[])
     * @param key          解密密钥(byte[])
     * @return 解密后的明文(byte[])
     */
    public static byte[] decryptString(byte[] encipherData, byte[] key) {
        // Null or empty input is not an error here: it is logged and answered with an empty array.
        if (encipherData == null || encipherData.length == 0) {
            Logger2.error(TAG, "data is empty, not decrypt");
            return new byte[0];
        }
        // Non-empty input must hold at least 16 bytes. For a 48-byte input, bytes 0–15 become the
        // IV and the remaining 32 bytes are the cipher data.
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(encipherData, 0, iv, 0, IV_LENGTH);

        byte[] data = new byte[encipherData.length - IV_LENGTH];
        System.arraycopy(encipherData, IV_LENGTH, data, 0, data.length);

        try {
            // Re-encodes the raw cipher bytes into the string form the helper accepts, the inverse
            // of the ByteCodec.decodeFromString step in encryptString; the helper returns the
            // plaintext as a String.
            String str = com.huawei.secure.android.common.encrypt.aes.AesCbc.decrypt(ByteCodec.encodeToString(data), key, iv);
            // UTF-8 mirrors the decoding in encryptString, so plaintext that was valid UTF-8 comes
            // back byte for byte; the checked exception cannot occur in practice because every
            // Java platform supports UTF-8.
            return str.getBytes(StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, "decrypt exception");
            Logger2.debug(TAG, "decrypt exception. " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * 用AES算法加密明文的方法
     *
     * @param plainData 待加密的明文(byte[])
     * @param key       加密密钥(byte[])
     * @return byte[] 加密后的密文(byte[])
     */
    public static byte[] encryptString(byte[] plainData, byte[] key) {
        if (plainData == null || plainData.length == 0) {
            Logger2.error(TAG, "data is empty, not encrypt");
            return new byte[0];
        }
        // A new random IV on each call makes the same plaintext under the same key encrypt
        // differently each time.
        byte[] iv = SafeRandom2.randomBytes(IV_LENGTH);
        // The helper takes text, so the bytes are read as UTF-8; malformed sequences are replaced,
        // and only valid UTF-8 input survives a round trip unchanged.
        String plainText = new String(plainData, StandardCharsets.UTF_8);
        byte[] cipherBytes = ByteCodec.decodeFromString(
            com.huawei.secure.android.common.encrypt.aes.AesCbc.encrypt(plainText, key, iv));
        // The IV is copied first so that decryptString can find it at offset 0.
        byte[] ivAndText = new byte[IV_LENGTH + cipherBytes.length];
        System.arraycopy(iv, 0, ivAndText, 0, IV_LENGTH);
        System.arraycopy(cipherBytes, 0, ivAndText, IV_LENGTH, cipherBytes.length);
        return ivAndText;
    }

    /**
     * 用AES算法解密密文
     *
     * @param encipherData 待解密的密文(byte[])
     * @param key          解密密钥(byte[])
     * @return 解密后的明文(byte[])
     */
    @Deprecated
    public static byte[] decryptLegacy(byte[] encipherData, byte[] key) {
        // Unlike decryptString, this method has no null or empty check; the input must hold at
        // least 16 bytes.
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(encipherData, 0, iv, 0, IV_LENGTH);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        byte[] data = new byte[encipherData.length - IV_LENGTH];
        System.arraycopy(encipherData, IV_LENGTH, data, 0, data.length);

        try {
            Cipher cp = Cipher.getInstance(AES_CBC_TRANSFORMATION);
            if (cp == null) {
                Logger2.error(TAG, "AESCBCCoder decrypt cipher is null");
                return new byte[0];
            }
            // The key bytes are used as-is and must be a valid AES key length (16, 24 or 32
            // bytes); otherwise InvalidKeyException is caught below.
            cp.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES_ALGORITHM), ivParameterSpec);
            // doFinal removes the PKCS5 padding; a wrong key or corrupted data usually shows up as
            // BadPaddingException.
            return cp.doFinal(data);
        } catch (InvalidKeyException e) {
            Logger2.error(TAG, "AESCBCCoder catch InvalidKeyException: ");
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.error(TAG, "AESCBCCoder catch InvalidAlgorithmParameterException: ");
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "AESCBCCoder catch NoSuchAlgorithmException: ");
        } catch (NoSuchPaddingException e) {
            Logger2.error(TAG, "AESCBCCoder catch NoSuchPaddingException: ");
        } catch (IllegalBlockSizeException e) {
            Logger2.error(TAG, "AESCBCCoder catch IllegalBlockSizeException: ");
        } catch (BadPaddingException e) {
            Logger2.error(TAG, "AESCBCCoder catch BadPaddingException: ");
        }
        return new byte[0];
    }

    /**
     * 用AES算法加密明文的方法
     *
     * @param plainData 待加密的明文(byte[])
     * @param key       加密密钥(byte[])
     * @return byte[] 加密后的密文(byte[])
     */
    @Deprecated
    public static byte[] encryptLegacy(byte[] plainData, byte[] key) {
        byte[] bytes = SafeRandom2.randomBytes(IV_LENGTH);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
        try {
            Cipher cp = Cipher.getInstance(AES_CBC_TRANSFORMATION);
            if (cp == null) {
                Logger2.error(TAG, "AESCBCCoder encrypt cipher is null");
                return new byte[0];
            }
            cp.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, AES_ALGORITHM), ivParameterSpec);
            // PKCS5 always pads up to the next multiple of 16 and adds at least one byte, so 10
            // plaintext bytes become 16 cipher bytes and 16 become 32.
            byte[] data = cp.doFinal(plainData);
            // The output is IV plus cipher text; for example, 10 plaintext bytes give 16 + 16 = 32
            // bytes.
            byte[] ivAndText = new byte[IV_LENGTH + data.length];
            System.arraycopy(bytes, 0, ivAndText, 0, IV_LENGTH);
            System.arraycopy(data, 0, ivAndText, IV_LENGTH, data.length);
            return ivAndText;
        } catch (InvalidKeyException e) {
            Logger2.error(TAG, "AESCBCCoder catch InvalidKeyException: ");
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.error(TAG, "AESCBCCoder catch InvalidAlgorithmParameterException: ");
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "AESCBCCoder catch NoSuchAlgorithmException: ");
        } catch (NoSuchPaddingException e) {
            Logger2.error(TAG, "AESCBCCoder catch NoSuchPaddingException: ");
        } catch (IllegalBlockSizeException e) {
            Logger2.error(TAG, "AESCBCCoder catch IllegalBlockSizeException: ");
        } catch (BadPaddingException e) {
            Logger2.error(TAG, "AESCBCCoder catch BadPaddingException: ");
        }
        return new byte[0];
    }
}
