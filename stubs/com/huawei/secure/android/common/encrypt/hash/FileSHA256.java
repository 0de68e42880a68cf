/*
 * Stand-in for the Huawei SecureAndroid SDK class FileSHA256 (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a stream or a file; an empty array when it can't be read.
 */
public class FileSHA256 {
    public static byte[] inputStreamSHA256(InputStream in) {
        if (in == null) {
            return new byte[0];
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return md.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    public static byte[] fileSHA256(File file) {
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        try (InputStream in = new FileInputStream(file)) {
            return inputStreamSHA256(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** The obfuscated name of {@link #inputStreamSHA256}. */
    public static byte[] ˏ(InputStream in) {
        return inputStreamSHA256(in);
    }

    /** The obfuscated name of {@link #fileSHA256}. */
    public static byte[] ॱ(File file) {
        return fileSHA256(file);
    }
}
