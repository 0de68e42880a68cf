/*
 * Converts text to and from a compact transport form. compress encodes the string as UTF-8, gzips
 * it in memory and returns unwrapped Base64, and decompress reverses those steps in the opposite
 * order. Both return null for empty input, for input over 3 * 1024 * 1024 characters, and after
 * logging an I/O failure, so callers must check for null rather than catch exceptions.
 */
package com.huawei.skytone.framework.xz;

import android.util.Base64;

import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GzipUtils 处理GZIP.
 */
public class GzipUtils {

    /**
     * 对字符串进行GZIP压缩
     *
     * @param str 待压缩的字符串(不能为空，长度不超过3M)
     * @return 压缩后的字符串(已经过Base64转换)
     */
    public static String compress(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // The limit counts UTF-16 chars, not bytes: 3,145,728 chars pass and one more is rejected,
        // yet multi-byte text within the limit can still encode to more than 3 MB of UTF-8.
        if (str.length() > 3 * 1024 * 1024) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // 按utf-8压缩
            gzip.write(str.getBytes("utf-8"));
            // Closing the gzip stream finishes deflation and writes the gzip trailer into out;
            // reading out before this would yield truncated data that decompress could not read.
            gzip.close();

            byte[] result = out.toByteArray();
            out.flush();
            out.close();
            // NO_WRAP keeps the Base64 text on one line and matches the flag decompress decodes
            // with.
            return SafeBase64.encodeToString(result, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException encodeException) {
            Logger.error("GzipUtils", "compressForGzip "
                + "UnsupportedEncodingException error:" + encodeException.getMessage());
        } catch (IOException ioException) {
            Logger.error("GzipUtils", "compressForGzip "
                + "IOException error:" + ioException.getMessage());
        }
        return null;
    }

    /**
     * 解压
     *
     * @param compressedStr 解压前的字符串(Base64处理过)
     * @return 解压后的字符串
     */
    public static String decompress(String compressedStr) {
        if (StringUtils.isEmpty(compressedStr)) {
            return null;
        }
        // Here the limit applies to the Base64 text, not to the size the data grows to once
        // decompressed.
        if (compressedStr.length() > 3 * 1024 * 1024) {
            return null;
        }
        // 先做Base64解码
        byte[] bytes = SafeBase64.decode(compressedStr, Base64.NO_WRAP);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            GZIPInputStream ungzip = new GZIPInputStream(in);
            // 2 << 11 is 4096, so data is copied in chunks of at most 4 KB.
            byte[] buffer = new byte[2 << 11];
            int readInt = -1;
            // read returns -1 at end of stream, which ends the loop; each positive count is
            // appended as it arrives.
            while ((readInt = ungzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, readInt);
            }
            ungzip.close();
            in.close();
            out.close();
            // Decodes the collected bytes as UTF-8, mirroring the encoding compress used.
            return out.toString("utf-8");
        } catch (IOException ioException) {
            // A bad gzip header or corrupt data surfaces here as an IOException, so invalid input
            // yields null.
            Logger.error("GzipUtils", "compressForGzip IOException error:" + ioException.getMessage());
            return null;
        }
    }
}
