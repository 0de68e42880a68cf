/*
 * Encrypts bytes with AES in CBC mode and returns the IV and the ciphertext as hex text joined by
 * a colon. encrypt takes a new IV from createRandomSeed, fits the caller's key into 16 bytes with
 * buildAesKey, and passes both to AesCbc.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.SuppressLint;
import com.huawei.secure.android.common.encrypt.aes.AesCbc;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
   public static String encrypt(byte[] content, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
      String hex = createRandomSeed();
      byte[] iv = HexUtils.fromHexString(hex);
      SecretKeySpec sKeySpec = buildAesKey(key, 0);
      byte[] cipherBytes = AesCbc.encrypt(content, sKeySpec.getEncoded(), iv);
      // The part before ':' is the same hex string that was decoded into iv, so a reader can split
      // there to get the IV back.
      return hex + ':' + HexUtils.toHexString(cipherBytes);
   }

   /**
    * Copies the first min(key length, 16) bytes and zero-fills the rest. A lenHint of 0 or less,
    * or above the key length, means the whole key. For example, a 10-byte key fills bytes 0 to 9,
    * and a 24-byte key keeps only its first 16 bytes.
    */
   private static SecretKeySpec buildAesKey(byte[] pubkey, int lenHint) {
      int lenAes = lenHint;
      if (lenHint <= 0 || lenHint > pubkey.length) {
         lenAes = pubkey.length;
      }

      if (lenAes > 16) {
         lenAes = 16;
      }

      byte[] bAes = new byte[16];

      int index;
      for(index = 0; index < 16; ++index) {
         bAes[index] = 0;
      }

      for(index = 0; index < lenAes; ++index) {
         bAes[index] = pubkey[index];
      }

      return new SecretKeySpec(bAes, 0, 16, "AES/CBC/PKCS5Padding");
   }

   @SuppressLint({"TrulyRandom"})
   private static String createRandomSeed() {
      com.huawei.secure.android.common.encrypt.utils.b.i(true);
      String randomSeed = com.huawei.secure.android.common.encrypt.utils.b.e(8);
      // The hex returned here is used both for the IV and for the output prefix in encrypt.
      return HexUtils.toHexStringOfLength(randomSeed.getBytes(Charset.defaultCharset()), randomSeed.length());
   }
}
