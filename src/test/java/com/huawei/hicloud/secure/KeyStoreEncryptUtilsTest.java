/*
 * Round-trips a secret through KeyStoreEncryptUtils.encrypt and decrypt, run as a plain JUnit test
 * without Robolectric.
 */
package com.huawei.hicloud.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Encrypting and decrypting under a key alias, as the app stores its secrets.
 */
public class KeyStoreEncryptUtilsTest {
    @Test
    public void decryptGivesBackWhatEncryptGotUnderTheSameAlias() {
        String cipher = KeyStoreEncryptUtils.encrypt("user-token-42", "alias_a");

        // The cipher text must differ from the plain text it came from.
        assertNotEquals("user-token-42", cipher);
        assertEquals("user-token-42", KeyStoreEncryptUtils.decrypt(cipher, "alias_a"));
    }

    @Test
    public void decryptUnderAnotherAliasGivesEmptyNotTheSecret() {
        String cipher = KeyStoreEncryptUtils.encrypt("user-token-42", "alias_a");

        // A wrong alias and an input that is not hex both give an empty string, instead of
        // throwing or returning the secret.
        assertEquals("", KeyStoreEncryptUtils.decrypt(cipher, "alias_b"));
        assertEquals("", KeyStoreEncryptUtils.decrypt("not-hex", "alias_a"));
    }
}
