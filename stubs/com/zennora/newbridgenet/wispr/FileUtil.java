/*
 * Stand-in for the WISPr roaming SDK's file helper (com.zennora.newbridgenet.wispr), outside code that no Maven registry
 * serves: deletes the files of a folder (or the file) last changed more than the given days ago.
 */
package com.zennora.newbridgenet.wispr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private FileUtil() {
    }

    public static void deletefile(String path, int validDay) throws FileNotFoundException, IOException {
        File target = new File(path);
        if (!target.exists()) {
            throw new FileNotFoundException(path);
        }
        long oldest = System.currentTimeMillis() - validDay * DAY_MS;
        File[] files = target.isDirectory() ? target.listFiles() : new File[] {target};
        if (files == null) {
            throw new IOException("can not list " + path);
        }
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest && !file.delete()) {
                throw new IOException("can not delete " + file.getPath());
            }
        }
    }
}
