/*
 * Extracts a zip archive into a target directory under limits on archive size, total extracted
 * bytes and file count. It also writes a single file as one entry into a ZipOutputStream the
 * caller supplies. unzip resolves each entry to a canonical path and rejects any that lands
 * outside the canonical target directory. It then creates missing parent directories and copies
 * entry data in 4 KB chunks. Success is reported only when the whole loop finishes; a limit breach
 * or an I/O error returns false and leaves the files already extracted on disk.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public abstract class ZipUtils {

    private static final String TAG = "ZipUtils";

    private static String canonicalPath(String path) throws IOException {
        File file = new File(path);
        return file.getCanonicalPath();
    }

    /**
     * Zip解压
     *
     * @return 是否解压成功
     */
    public static boolean unzip(String zipFile, String targetDir, int maxZipSize, int maxUnzipSize) {
        boolean errorFlag = true;
        File file = new File(zipFile);
        // An empty archive, or one larger than maxZipSize bytes, is refused before it is opened. A
        // missing file has length 0, so it is refused here too.
        if (file.length() == 0 || file.length() > maxZipSize) {
            Logger.error(TAG, "zip file size: " + file.length());
            return false;
        }

        InputStream inputStream = null;
        FileOutputStream fileOut = null;
        ZipFile zFile = null;
        try {
            final String cTargetDir = canonicalPath(targetDir);

            zFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> zFiles = zFile.entries();

            ZipEntry zipEntry = null;
            File destFile = null;

            int len;
            int count = 0;
            byte[] bytes = null;
            int totalBytes = 0;

            while (zFiles.hasMoreElements()) {
                zipEntry = zFiles.nextElement();

                // Resolving .. segments and symbolic links before the prefix check stops names
                // such as ../x from escaping. Adding File.separator stops a sibling such as /out2
                // from counting as inside /out.
                String path = canonicalPath(cTargetDir + "/" + zipEntry.getName());
                // the entry must stay inside the target directory
                if (!path.equals(cTargetDir) && !path.startsWith(cTargetDir + File.separator)) {
                    Logger.error(TAG, "bad target file path");
                    return false;
                }

                destFile = new File(path);

                if (zipEntry.isDirectory()) {
                    // mkdirs also returns false when the directory already exists, so a failure
                    // here is only logged and extraction goes on.
                    if (!destFile.mkdirs()) {
                        Logger.error(TAG, "mk f err2");
                    }

                    continue;
                }

                ensureDirectory(destFile.getParentFile());

                fileOut = new FileOutputStream(destFile);
                bytes = new byte[4096];
                inputStream = zFile.getInputStream(zipEntry);
                // totalBytes counts across all entries and is checked before each read. The chunk
                // that crosses maxUnzipSize is therefore still written, up to 4096 bytes over,
                // before the loop stops.
                while ((len = inputStream.read(bytes)) > 0 && totalBytes <= maxUnzipSize) {
                    totalBytes += len;
                    fileOut.write(bytes, 0, len);
                }
                inputStream.close();
                fileOut.close();

                // Because of the post-increment, the check fires on the 10002nd regular file,
                // after that file is written. Directory entries continue before this point and are
                // not counted.
                if (count++ > 10000) {
                    Logger.error(TAG, "Too many files to unzip.");
                    return false;
                }

                if (totalBytes > maxUnzipSize) {
                    Logger.error(TAG, "max out size exceeded");
                    return false;
                }
            }
            // This line is reached only when the loop finishes. The early returns inside the loop
            // still run the finally block, which closes the streams and the archive.
            errorFlag = false;
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "unZip expt : FNF");
        } catch (IOException e) {
            Logger.error(TAG, "unZip expt : IOException");
        } finally {
            CloseUtils.close(inputStream);
            CloseUtils.close(fileOut);
            CloseUtils.close(zFile);
        }

        return !errorFlag;
    }

    /**
     * 创建不存在的目录
     *
     * @param dir 目录
     */
    private static void ensureDirectory(File dir) {
        if (dir != null && !dir.exists()) {
            boolean canbeCreated = dir.mkdirs();
            if (!canbeCreated) {
                Logger.error(TAG, "mk f err1");
            }
        }
    }

    /**
     * Copies srcFile through a 200 KB buffer (204800 bytes) into one new entry named after the
     * bare file name. Only the entry is closed here, and the caller keeps ownership of zos.
     */
    public static void zipFile(File srcFile, ZipOutputStream zos) throws IOException {
        BufferedInputStream bis = null;
        int bufferSize = 204800;
        byte[] inBuff = new byte[bufferSize];
        int readLen;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcFile), bufferSize);
            String name = srcFile.getName();
            Logger.debug(TAG, "zipLogFiles name:" + name);
            zos.putNextEntry(new ZipEntry(name.substring(name.lastIndexOf("/") + 1)));
            while ((readLen = bis.read(inBuff)) != -1) {
                zos.write(inBuff, 0, readLen);
            }
            zos.flush();
            zos.closeEntry();
        } finally {
            CloseUtils.close(bis);
        }
    }
}
