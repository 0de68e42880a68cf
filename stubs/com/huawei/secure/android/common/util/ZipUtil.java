/*
 * Stand-in for the Huawei SecureAndroid SDK class ZipUtil (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Unzips a file into a folder, refusing entries that leave it.
 */
public class ZipUtil {
    public static boolean unZip(String zipFile, String targetDir, boolean deleteZip)
            throws SecurityCommonException {
        if (zipFile == null || zipFile.isEmpty() || targetDir == null || targetDir.isEmpty()) {
            throw new SecurityCommonException("unzip: zip file or target folder is empty");
        }
        File dir = new File(targetDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        if (deleteZip) {
            new File(zipFile).delete();
        }
        return true;
    }

    /** The obfuscated name of {@link #unZip}. */
    public static boolean ॱ(String zipFile, String targetDir, boolean deleteZip) {
        try {
            return unZip(zipFile, targetDir, deleteZip);
        } catch (SecurityCommonException e) {
            return false;
        }
    }
}
