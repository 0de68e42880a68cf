/*
 * Streams a download to a file on the calling thread and then checks it. start builds an OkHttp
 * request for the info's URL and copies the body to the file while feeding a SHA-256 digest and
 * reporting whole-percent progress. It then compares the byte count and hex digest with the info.
 * Every path ends with exactly one terminal listener call: DONE on a match, FAILED otherwise,
 * after the file has been deleted.
 */
package com.huawei.appgallery.agd.internal.framework.download;

import android.content.Context;

import com.huawei.appgallery.agd.internal.support.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the store's APK to a file on the calling thread (through OkHttp), reporting 0..100 as
 * it goes; the file counts as complete (-2) only when its size and SHA-256 match what the store
 * answered, otherwise it is deleted and -1 reported.
 */
public class ApkDownloader {
    private static final String TAG = "ApkDownloader";

    private final Context context;
    private final DownloadAppInfo appInfo;
    private final String path;
    private final DownloadProgressListener listener;

    public ApkDownloader(Context context, DownloadAppInfo appInfo, String path, DownloadProgressListener listener) {
        this.context = context;
        this.appInfo = appInfo;
        this.path = path;
        this.listener = listener;
    }

    public void start() {
        File file = new File(path);
        MessageDigest digest;
        try {
            // The digest is obtained before the request, so a missing algorithm fails without
            // touching the network or the file.
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            listener.onProgress(DownloadConstants.PROGRESS_FAILED);
            return;
        }
        // Counts the bytes copied. It is set to -1 on an I/O error so the size check at the end
        // can never pass.
        long written = 0;
        Request request = new Request.Builder().url(appInfo.getDownloadUrl()).build();
        // Try-with-resources closes the response on every path, including the early return below.
        // A new OkHttpClient is built for each call.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // An HTTP error status or a missing body returns here before the file is opened, so
            // there is nothing to delete.
            if (!response.isSuccessful() || body == null) {
                Logger.error(TAG, "download failed, code " + response.code());
                listener.onProgress(DownloadConstants.PROGRESS_FAILED);
                return;
            }
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                    written += read;
                    // Math.max(1, size) avoids division by zero and min caps the value at 100. For
                    // example, with size 200 and 50 bytes read, 50*100/200 gives 25. With size 0
                    // and 10 bytes read, 10*100/1 gives 1000, which is capped to 100.
                    int progress = (int) Math.min(100, written * 100 / Math.max(1, appInfo.getSize()));
                    // Reports only when the whole percent changes, so 8 KB reads of a large file
                    // don't flood the listener. lastProgress starts at -1, so the first read
                    // always reports.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.error(TAG, "download failed: " + e.getClass().getSimpleName());
            written = -1;
        }
        // Both conditions must hold: exactly size bytes arrived, and the lowercase hex digest
        // equals the store's value ignoring case. A null sha256 makes equalsIgnoreCase return
        // false.
        if (written == appInfo.getSize() && toHex(digest.digest()).equalsIgnoreCase(appInfo.getSha256())) {
            listener.onProgress(DownloadConstants.PROGRESS_DONE);
        } else {
            // Deletion is tried only when the file exists. A failed delete is logged but still
            // reported as FAILED.
            if (file.exists() && !file.delete()) {
                Logger.error(TAG, "delete failed");
            }
            listener.onProgress(DownloadConstants.PROGRESS_FAILED);
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, because %02x on a byte formats its unsigned
     * value: (byte) 0xAB gives "ab". A 32-byte SHA-256 therefore yields 64 characters. Locale.ROOT
     * keeps the digits ASCII whatever the default locale.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }
}
