/*
 * Converts strings to and from Base64-encoded GZIP data. compress takes UTF-8 bytes, gzips them
 * and Base64-encodes the result without line breaks. decompress reverses those steps. Both return
 * null for empty or oversized input and for any IOException.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Base64;

import com.huawei.secure.android.common.util.SafeBase64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.huawei.skytone.framework.ability.log.Logger2;

public class GzipUtils {
    private static final int BUFFER_SIZE = 1024 * 4;

    private static final String TAG = "GzipUtils";

    /**
     * 3 * 1024 * 1024 = 3,145,728, compared against String.length(), so it counts characters
     * rather than bytes.
     */
    private static final int MAX_LENGTH = 1024 * 1024 * 3;

    public static String compress(String targetStr) {
        if (StringUtils3.isEmpty(targetStr)) {
            return null;
        }
        // 输入过大，进行超限处理
        if (targetStr.length() > MAX_LENGTH) {
            return null;
        }

        GZIPOutputStream out = null;
        String encodeString;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new GZIPOutputStream(baos);
            out.write(targetStr.getBytes(StandardCharsets.UTF_8));
            // Closing the GZIP stream before toByteArray writes the remaining compressed data and
            // the GZIP trailer; reading the buffer earlier would give a truncated stream.
            out.close();
            byte[] data = baos.toByteArray();
            baos.flush();
            baos.close();
            // NO_WRAP keeps the output on one line, matching the flag decompress passes when
            // decoding.
            encodeString = SafeBase64.encodeToString(data, Base64.NO_WRAP);
            return encodeString;
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "compressForGzip UnsupportedEncodingException error:" + e.getMessage());
        } catch (IOException e) {
            Logger2.e(TAG, "compressForGzip IOException error:" + e.getMessage());
        }
        return null;
    }

    public static String decompress(String base64Str) { // 对传入的base64字符串解gzip压
        if (StringUtils3.isEmpty(base64Str)) {
            return null;
        }
        // 入参过大，进行超限处理
        if (base64Str.length() > MAX_LENGTH) {
            return null;
        }
        // The length limit applies to the Base64 text, not to the decompressed size.
        byte[] bytes = SafeBase64.decode(base64Str, Base64.NO_WRAP);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            GZIPInputStream stream = new GZIPInputStream(byteStream);
            // Reads 4096-byte chunks until read reports end of stream (-1), appending each chunk
            // to the output buffer.
            while ((len = stream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                baos.write(buffer, 0, len);
            }
            stream.close();
            byteStream.close();
            baos.close();
            // Decodes the collected bytes as UTF-8, the same charset compress used.
            return baos.toString("utf-8");
        } catch (IOException e) {
            Logger2.e(TAG, "compressForGzip IOException error:" + e.getMessage());
            return null;
        }
    }
}
