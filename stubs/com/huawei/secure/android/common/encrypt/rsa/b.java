/*
 * Stand-in for the Huawei SecureAndroid SDK class b (its obfuscated RSA check of a hex hash) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.rsa;

import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;

public class b {
    /** Checks a SHA256withRSA signature over the given text. */
    public static boolean o(String data, String sign, RSAPublicKey publicKey) {
        if (data == null) {
            return false;
        }
        return RSASign.verifySign(data.getBytes(StandardCharsets.UTF_8), sign, publicKey);
    }
}
