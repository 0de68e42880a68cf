/*
 * Decides which page requests are JSON files kept locally and when the stored copies are stale,
 * and writes or copies those files. The URL and name checks are pure string tests, while saving
 * and copying work on java.io files built from a directory path plus a plain file name.
 */
package com.huawei.hwidauth.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.HwIdAuthLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps local copies of the JSON files the sign-in page loads: they are downloaded into one private
 * directory and then copied into the one the page reads ("hw", see AuthWebViewManager).
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    /** The local copies are renewed once they are a day old. */
    private static final long UPDATE_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    /** True when the page directory holds no copy yet or its oldest copy is a day old. */
    public boolean isNeedUpdate(Context context) {
        // getDir creates the directory when it is absent; listFiles gives null on an I/O error,
        // and both null and empty mean an update is due.
        File[] files = context.getDir("hw", Context.MODE_PRIVATE).listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // With UPDATE_INTERVAL_MILLIS at 86,400,000 ms, a file modified 25 hours ago is
            // 90,000,000 ms old and forces an update; one stale file among fresh ones is enough.
            if (now - file.lastModified() >= UPDATE_INTERVAL_MILLIS) {
                return true;
            }
        }
        return false;
    }

    /** The page's requests for JSON files are the ones kept locally. */
    public boolean isInterceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith(".json");
    }

    /** A file is downloaded under a plain name only (no directory part). */
    public boolean shouldDownload(String fileName) {
        // Rejects null, empty, any slash and any "..": "conf.json" passes, while "a/conf.json" and
        // "..conf" fail.
        return !TextUtils.isEmpty(fileName) && !fileName.contains("/") && !fileName.contains("..");
    }

    public void saveFile(String dir, String name, byte[] data) throws IOException {
        // An existing file of that name is overwritten, and an IOException reaches the caller.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
        }
    }

    /**
     * Unlike saveFile, a failure here is only logged, so the caller gets no signal whether the
     * copy happened.
     */
    public void copyFile(String oldPath, String newPath, String fileName) {
        File source = new File(oldPath, fileName);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(newPath, fileName))) {
            // Copies in 8 KB chunks, writing only the bytes each read returned, so the last,
            // shorter chunk adds no leftover bytes from the buffer.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            HwIdAuthLog.error(TAG, "copyFile IOException", true);
        }
    }
}
