package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * AesCbcCoder keeps a fresh 16-byte IV in front of the AES-CBC cipher text: what encryptString gives, both
 * decryptString (through the SecureAndroid CBC helper) and decryptLegacy (plain JDK cipher) must read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AesCbcCoderTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptedTextReadsBackThroughBothDecryptors() {
        byte[] plain = "card 8613800138000".getBytes(StandardCharsets.UTF_8);
        byte[] first = AesCbcCoder.encryptString(plain, KEY);
        byte[] second = AesCbcCoder.encryptString(plain, KEY);

        assertEquals(16 + 32, first.length);
        assertFalse(Arrays.equals(first, second));
        assertArrayEquals(plain, AesCbcCoder.decryptString(first, KEY));
        assertArrayEquals(plain, AesCbcCoder.decryptLegacy(second, KEY));
    }

    @Test
    public void wrongKeyOrEmptyInputGivesNoPlainText() {
        byte[] sealed = AesCbcCoder.encryptString("x".getBytes(StandardCharsets.UTF_8), KEY);
        byte[] other = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

        assertFalse(Arrays.equals("x".getBytes(StandardCharsets.UTF_8), AesCbcCoder.decryptLegacy(sealed, other)));
        assertEquals(0, AesCbcCoder.decryptString(new byte[0], KEY).length);
        assertEquals(0, AesCbcCoder.encryptString(null, KEY).length);
    }
}
