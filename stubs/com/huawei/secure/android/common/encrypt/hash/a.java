/*
 * Stand-in for the Huawei SecureAndroid SDK class a (its obfuscated file/content SHA-256 helper) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.hash;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class a {
    /** SHA-256 of a file's bytes, as hex. */
    public static String c(File file) {
        return d.hex(FileSHA256.fileSHA256(file));
    }

    /** SHA-256 of a string, as hex. */
    public static String e(String content) {
        return SHA.sha256Encrypt(content);
    }

    /** SHA-256 of a stream's bytes, as hex. */
    public static String e(InputStream content) {
        return d.hex(FileSHA256.inputStreamSHA256(content));
    }
}
