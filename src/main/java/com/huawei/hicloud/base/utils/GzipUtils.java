/*
 * Compresses one file into gzip form or expands a gzip file into another, streaming both ways
 * through a 256 KiB buffer. Each method opens its own streams, logs and swallows I/O errors, and
 * reports success as a boolean. Every stream is closed in a finally block whether or not copying
 * finished. Only the destination path is resolved to its canonical form before opening. Expansion
 * stops once more than 20 MiB of output has been written, and then the partial destination is
 * deleted.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * Used both as the copy buffer length and as the BufferedInputStream size: 256 * 1024 = 262144
     * bytes.
     */
    private static final int BUFF_SIZE = 256 * 1024;
    /**
     * Cap on decompressed output in gunzipFile: 20 * 1024 * 1024 = 20971520 bytes.
     */
    private static final int MAX_FILE_SIZE = 20 * 1024 * 1024;
    private static final String TAG = "GzipUtils";

    /**
     * Canonical form resolves segments such as ".." and symbolic links; getCanonicalPath can throw
     * IOException, which both callers handle like any other I/O failure.
     */
    private static String getCanonicalPath(String path) throws IOException {
        return new File(path).getCanonicalPath();
    }

    public static boolean gzipFile(String srcFullFileName, String dstFullFileName) {
        byte[] buffer = new byte[BUFF_SIZE];
        Logger.i(TAG, "gzipFile src: " + srcFullFileName + " | dest: " + dstFullFileName);
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            fileInputStream = new FileInputStream(srcFullFileName);
            bufferedInputStream = new BufferedInputStream(fileInputStream, BUFF_SIZE);
            fileOutputStream = new FileOutputStream(getCanonicalPath(dstFullFileName));
            gzipOutputStream = new GZIPOutputStream(fileOutputStream);
            // With a non-empty buffer, read returns at least one byte or -1 at end of input, so
            // any non-positive value ends the loop.
            while (true) {
                int lengthRead = bufferedInputStream.read(buffer);
                if (lengthRead > 0) {
                    gzipOutputStream.write(buffer, 0, lengthRead);
                } else {
                    // finish writes the remaining compressed data and the gzip trailer; the
                    // finally block still runs after this return and closes all four streams.
                    gzipOutputStream.finish();
                    return true;
                }
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "gzipFile error FNF");
        } catch (IOException ioe) {
            Logger.e(TAG, "gzipFile error: " + ioe.getMessage());
        } finally {
            CloseUtils.close(bufferedInputStream);
            CloseUtils.close(fileInputStream);
            CloseUtils.close(gzipOutputStream);
            CloseUtils.close(fileOutputStream);
        }
        return false;
    }

    /**
     * Returns true only when the gzip stream was read to its end within the size cap. A missing
     * source, corrupt data, an I/O error or an oversized result gives false and removes the
     * destination.
     */
    public static boolean gunzipFile(String srcFullFileName, String dstFullFileName) {
        byte[] buffer = new byte[BUFF_SIZE];
        Logger.i(TAG, "gunzipFile src: " + srcFullFileName + " | dest: " + dstFullFileName);
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        boolean ret = false;
        try {
            fileInputStream = new FileInputStream(srcFullFileName);
            // The GZIPInputStream constructor reads the gzip header at once, so a source that is
            // not gzip fails here with an IOException before the destination file is opened.
            gzipInputStream = new GZIPInputStream(fileInputStream);
            fileOutputStream = new FileOutputStream(getCanonicalPath(dstFullFileName));
            int bytesRead = 0;
            while (true) {
                int lengthRead = gzipInputStream.read(buffer);
                if (lengthRead > 0) {
                    fileOutputStream.write(buffer, 0, lengthRead);
                    bytesRead += lengthRead;
                    // Checked after each write. If every read filled the buffer, 80 reads total
                    // exactly 20971520 bytes, which is not yet over; the next positive read passes
                    // the cap and breaks with ret still false.
                    if (bytesRead > MAX_FILE_SIZE) {
                        Logger.e(TAG, "gunzipFile error: exceeded max size limit");
                        break;
                    }
                } else {
                    ret = true;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "gunzipFile error FNF");
        } catch (IOException ioe) {
            Logger.e(TAG, "gunzipFile error: " + ioe.getMessage());
        } finally {
            CloseUtils.close(gzipInputStream);
            CloseUtils.close(fileInputStream);
            CloseUtils.close(fileOutputStream);
        }
        // Runs after the finally block, so the output stream is already closed when the file is
        // deleted.
        if (!ret) {
            FileUtils.deleteFile(dstFullFileName);
        }
        return ret;
    }
}
