/*
 * Stand-in for DownloadThread of the self-update SDK (com.huawei.android.selfupdate.thread), outside code
 * that no Maven registry serves: downloads the new version named by the stored ApplicationInfo
 * (DOWNLOADURL) to its STORAGEPATH, and leaves the shared download state as DownloadService reads it
 * (1 ended, 3 retry). Guess: it reports a finished file as message 2 (obj: the path) and a file whose MD5
 * differs as message 4.
 */
package com.huawei.android.selfupdate.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.selfupdate.pojo.ApplicationInfo;
import com.huawei.android.selfupdate.util.HwSelfUpdateUtility;
import com.huawei.android.selfupdate.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadThread implements Runnable {
    private static volatile boolean cancelDownloadFlag;

    private final Context mContext;

    private final Handler mHandler;

    public DownloadThread(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public static void setCancelDownloadFlag(boolean cancel) {
        cancelDownloadFlag = cancel;
    }

    public static boolean isCancelDownloadFlag() {
        return cancelDownloadFlag;
    }

    @Override
    public void run() {
        ApplicationInfo info = HwSelfUpdateUtility.getApplicationInfo();
        try {
            if (!download(info.DOWNLOADURL, info.STORAGEPATH)) {
                Log.i("HwSelfUpdate", "DownloadThread canceled");
                HwSelfUpdateUtility.deleteFile(info.STORAGEPATH);
            } else if (info.MD5 != null && !info.MD5.equalsIgnoreCase(fileMd5(info.STORAGEPATH))) {
                Log.i("HwSelfUpdate", "DownloadThread md5 differs");
                HwSelfUpdateUtility.deleteFile(info.STORAGEPATH);
                sendMessage(null, 4);
            } else {
                sendMessage(info.STORAGEPATH, 2);
            }
            HwSelfUpdateUtility.setRetryNum(0);
            HwSelfUpdateUtility.setCurentDownloadingState(1);
        } catch (IOException e) {
            Log.e("HwSelfUpdate", "DownloadThread failed: " + e.getMessage(), e);
            HwSelfUpdateUtility.setCurentDownloadingState(3);
        } finally {
            HwSelfUpdateUtility.setDownloadThreadRunningFlag(false);
        }
    }

    // Returns false when the download was canceled.
    private boolean download(String url, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelDownloadFlag) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    private static String fileMd5(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void sendMessage(Object obj, int what) {
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = obj;
            msg.what = what;
            mHandler.sendMessage(msg);
        }
    }
}
