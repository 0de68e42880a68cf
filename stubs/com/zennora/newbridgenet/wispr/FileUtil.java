package com.zennora.newbridgenet.wispr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for the WISPr roaming SDK's file helper (outside code, not served): clears a cache folder of the
 * files last written more than the given number of days ago.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static void deletefile(String path, int validDay) throws FileNotFoundException, IOException {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            throw new FileNotFoundException(path);
        }
        long oldest = System.currentTimeMillis() - validDay * 24L * 3600_000L;
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("cannot list " + path);
        }
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest && !file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }
}
