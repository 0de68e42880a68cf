/*
 * Copies all bytes from an input stream to an output stream in 16 KB chunks and returns how many
 * were written, or -1 for a null argument or an I/O failure. Neither stream is flushed or closed
 * here, so the caller keeps ownership of both.
 */
package com.huawei.hicloud.download.utils;

import com.huawei.hicloud.base.log.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 读写文件流的工具类
 */
public class StreamUtils {
    private static final String TAG = "StreamUtils";

    /**
     * 从inputStream中读出，write到outputStream中
     *
     * @param inputStream InputStream
     * @param outputStream OutputStream
     * @return 写出的字节数，失败返回-1
     */
    public static long write(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null) {
            Logger.e(TAG, "write: inputStream or outputStream is null");
            return -1L;
        }
        long total = 0L;
        try {
            // Each read fills at most 16384 bytes, but only the req bytes actually read are
            // written, so a final partial read of 100 bytes adds exactly 100 to total.
            byte[] tmp = new byte[16384];
            while (true) {
                int req = inputStream.read(tmp);
                if (-1 == req) {
                    return total;
                }
                outputStream.write(tmp, 0, req);
                total += req;
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "write, FileNotFoundException");
        } catch (IOException e) {
            Logger.e(TAG, "write, IOException");
        }
        // Reached only after a caught exception; bytes already copied stay in the output stream
        // even though -1 is returned.
        return -1L;
    }
}
