/*
 * Turns a string into UTF-8 bytes, compresses them with Deflater in its default zlib format, and
 * returns the result as Base64 text. Empty input gives null. If compression throws, the
 * uncompressed UTF-8 bytes are Base64-encoded instead.
 */
package com.huawei.hicloud.report.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hicloud.base.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;

public class DeflaterUtils {

    private static final String TAG = "DeflaterUtils";
    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Returns null for null or empty input, and also when UTF-8 is unsupported, because result is
     * never assigned in that case.
     */
    public static String deflaterString(String value) {
        if (TextUtils.isEmpty(value)) {
            Logger.i(TAG, "input string is null");
            return null;
        }

        String result = null;
        try {
            byte[] initData = value.getBytes(CHARSET_UTF8);
            initData = compress(initData);
            // Base64.DEFAULT inserts line breaks into long output, so callers can receive
            // multi-line text.
            result = Base64.encodeToString(initData, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "unsupported encoding");
        }
        return result;
    }

    /**
     * Compress data with Deflater, returning the input data if compression fails
     */
    private static byte[] compress(byte[] data) {
        // init compress filter
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(data);
        deflater.finish();
        byte[] result;
        // compress data
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            // Each deflate call fills at most 1024 bytes, and the loop runs until finish() has
            // been fully consumed. Output longer than the buffer is therefore written in several
            // chunks.
            while (!deflater.finished()) {
                int i = deflater.deflate(buf);
                bos.write(buf, 0, i);
            }
            result = bos.toByteArray();
        } catch (Exception e) {
            Logger.w(TAG, "Compress exception, return init data!");
            result = data;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                Logger.w(TAG, "Close ByteArrayOutputStream exception!");
            }
        }
        // Releases the Deflater's native state; this runs on both the success path and the
        // fallback path.
        deflater.end();
        return result;
    }
}
