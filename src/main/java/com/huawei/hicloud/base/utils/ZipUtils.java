/*
 * Compresses one file into a ZIP archive with a single entry. The path-based zipFile opens the
 * output streams and hands them to the stream-based zipFile, which copies the file in 200 KB
 * chunks. Any I/O failure becomes a false return.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ZIP compression Java工具类
 *
 */
public abstract class ZipUtils {

    private static final String TAG = "ZipUtils";

    /**
     * 204800 bytes, shared by the copy buffer and the BufferedInputStream.
     */
    private static final int BUFF_SIZE = 200 * 1024;

    public static void zipFile(File inputFile, ZipOutputStream zipOutputStream) throws IOException {
        byte[] buffer = new byte[BUFF_SIZE];
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(inputFile), BUFF_SIZE)) {
            String fileName = inputFile.getName();
            Logger.d(TAG, "zipFile name: " + fileName);
            // Keeps only the text after the last '/'. With no '/', lastIndexOf gives -1, so the
            // substring starts at 0 and the whole name is used.
            ZipEntry entry = new ZipEntry(fileName.substring(fileName.lastIndexOf("/") + 1));
            zipOutputStream.putNextEntry(entry);

            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

    /**
     * 生成ZIP文件
     */
    public static boolean zipFile(String inputFilePath, String zipFilePath) {
        File file = new File(inputFilePath);
        // The output file is opened before the input file, so it is created even if the input then
        // fails to open. Resources close in reverse order, so the ZIP stream finishes the archive
        // before the file stream closes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFilePath);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
            zipFile(file, zipOutputStream);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "zipFile Exception");
            return false;
        } catch (IOException e) {
            Logger.e(TAG, "IOException: " + e.getMessage());
            return false;
        }
        return true;
    }
}
