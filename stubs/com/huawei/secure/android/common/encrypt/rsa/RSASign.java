/*
 * Stand-in for the Huawei SecureAndroid SDK class RSASign (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.rsa;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SHA256withRSA signatures: signing with a Base64 PKCS#8 private key and checking with a public key.
 */
public class RSASign {
    public static boolean verifySign(byte[] data, String sign, RSAPublicKey publicKey) {
        if (data == null || sign == null || publicKey == null) {
            return false;
        }
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(publicKey);
            s.update(data);
            return s.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public static String sign(String content, String privateKey) {
        if (content == null || privateKey == null) {
            return "";
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The obfuscated name of {@link #verifySign}. */
    public static boolean ˋ(byte[] data, String sign, RSAPublicKey publicKey) {
        return verifySign(data, sign, publicKey);
    }

    /** The obfuscated name of {@link #sign}. */
    public static String ˏ(String content, String privateKey) {
        return sign(content, privateKey);
    }
}
