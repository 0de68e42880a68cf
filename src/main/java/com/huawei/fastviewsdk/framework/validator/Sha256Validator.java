/*
 * Accepts a card script only when the lowercase-hex SHA-256 digest of its UTF-8 bytes equals the
 * expected digest, ignoring letter case. A null script or a null expected value always fails.
 */
package com.huawei.fastviewsdk.framework.validator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 以SHA-256摘要校验卡片脚本
 */
public class Sha256Validator implements ScriptValidator {
    private final String sha256;

    public Sha256Validator(String sha256) {
        this.sha256 = sha256;
    }

    @Override
    public boolean validate(String script) {
        if (script == null || sha256 == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(script.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so 0x0a
                // gives "0a", -1 gives "ff", and the whole string is 64 characters.
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString().equalsIgnoreCase(sha256);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
