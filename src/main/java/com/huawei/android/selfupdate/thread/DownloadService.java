/*
 * Downloads the file named by the stored ApplicationInfo's SPATH into the internal download root
 * by supervising DownloadThread through a downloading-state value and retry count kept in
 * HwSelfUpdateUtility. After short startup delays it clears the cancel flag, sets the state to -1,
 * checks and records the storage path, and deletes any old file. It then loops: state 1 ends,
 * state 0 waits 2 seconds, state 3 waits 50 seconds and retries up to three times, and otherwise a
 * DownloadThread is started when the network is available and none is running. Running out of
 * retries posts what 3 to the Handler.
 */
package com.huawei.android.selfupdate.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.selfupdate.util.HwSelfUpdateUtility;
import com.huawei.android.selfupdate.util.Log;

import java.io.File;
import java.io.IOException;

public class DownloadService implements Runnable {
    private Context mContext;

    private Handler mHandler;

    public DownloadService(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so base "/d" with path "/d/../x" gives "/x"
     * and returns false. Adding the separator stops a sibling such as "/d2/f" from matching base
     * "/d".
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Does nothing when no Handler was given.
     */
    private void sendMessage(Object obj, int what) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.obj = obj;
            msg.what = what;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        Log.d("HwSelfUpdate", "DownloadService run");

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Log.d("HwSelfUpdate", "Exception is " + e.getMessage(), e);
        }

        Log.d("HwSelfUpdate", "DownloadService set cancel download flag");
        // Clears any earlier cancel request so it cannot stop this run's retry wait.
        DownloadThread.setCancelDownloadFlag(false);

        try {
            Thread.sleep(2200);
        } catch (InterruptedException e) {
            Log.d("HwSelfUpdate", "Exception is " + e.getMessage(), e);
        }

        Log.d("HwSelfUpdate", "DownloadService init download state");
        // -1 matches none of the loop's handled states, so the first pass goes straight to the
        // network check and starts a download.
        HwSelfUpdateUtility.setCurentDownloadingState(-1);

        try {
            String name = HwSelfUpdateUtility.getApplicationInfo().SPATH;

            String internalDownloadRootPath = HwSelfUpdateUtility.getInternalDownloadRootPath(mContext);
            String storagePath = internalDownloadRootPath + File.separator + name;
            // SPATH comes from the server's file list; a name that resolves outside the download
            // root throws before anything is deleted or written.
            if (!isInsideDirectory(internalDownloadRootPath, storagePath)) {
                throw new IOException("invalid file path: " + name);
            }
            HwSelfUpdateUtility.getApplicationInfo().STORAGEPATH = storagePath;
            Log.d("HwSelfUpdate", "apk storage path=" + HwSelfUpdateUtility.getApplicationInfo().STORAGEPATH);

            HwSelfUpdateUtility.deleteFile(HwSelfUpdateUtility.getApplicationInfo().STORAGEPATH);

            HwSelfUpdateUtility.setRetryNum(0);
            // Leaves only on state 1, on exhausted retries, by returning on cancel during a retry
            // wait, or through the outer catch.
            while(true) {
                if (HwSelfUpdateUtility.getCurentDownloadingState() == 1) {
                    Log.d("HwSelfUpdate", "DownloadService DOWNLOADING_STATE_END");
                    break;
                } else if (HwSelfUpdateUtility.getCurentDownloadingState() == 0) {
                    try {
                        Log.d("HwSelfUpdate", "DOWNLOADING_STATE_START");
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                } else if (HwSelfUpdateUtility.getCurentDownloadingState() == 3) {
                    int retryNum = HwSelfUpdateUtility.getRetryNum();
                    Log.d("HwSelfUpdate", "retryNum is " + retryNum);
                    // retryNum counts finished 50-second waits: values 0, 1 and 2 each wait and
                    // then try again, and the fourth entry with 3 gives up.
                    if (retryNum >= 3) {
                        Log.d("HwSelfUpdate", "DOWNLOADING_STATE_RETRY, retryOver,so stop send message DOWNLOAD_FAILED_CONNECT_ERROR");
                        sendMessage(null, 3);
                        break;
                    }
                    try {
                        Log.d("HwSelfUpdate", "DOWNLOADING_STATE_RETRY, retry in 50S,current retryNum is " + retryNum);
                        // 100 sleeps of 500 ms make the 50-second wait while checking for a cancel
                        // every half second.
                        int count = 100;
                        while(count > 0) {
                            Thread.sleep(500);
                            if (DownloadThread.isCancelDownloadFlag()) {
                                Log.i("HwSelfUpdate", "DOWNLOADING_STATE_RETRY, Download Canceled, stop download");
                                HwSelfUpdateUtility.setRetryNum(0);
                                // Setting state 1 before returning marks the download as ended for
                                // other readers of the state.
                                HwSelfUpdateUtility.setCurentDownloadingState(1);
                                return;
                            }
                            count--;
                        }
                        HwSelfUpdateUtility.setRetryNum(retryNum + 1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if(HwSelfUpdateUtility.isNetworkAvailable(mContext)) {
                    Log.d("HwSelfUpdate", "DonwloadService NetworkAvailable");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.d("HwSelfUpdate", "Exception is " + e.getMessage(), e);
                    }
                    // Checking the running flag, setting state 0 and setting the flag happen under
                    // one class lock so two passes cannot both start a DownloadThread; state 0
                    // makes the next pass wait instead of starting another.
                    synchronized (DownloadService.class) {
                        if (HwSelfUpdateUtility.getDownloadThreadRunningFlag()) {
                            Log.d("HwSelfUpdate", "DonwloadService downloadThread already running,do not start new download");
                        } else {
                            Log.d("HwSelfUpdate", "DonwloadService start downloadThread");
                            HwSelfUpdateUtility.setCurentDownloadingState(0);
                            DownloadThread dt = new DownloadThread(mContext, mHandler);
                            new Thread(dt).start();
                            HwSelfUpdateUtility.setDownloadThreadRunningFlag(true);
                        }
                    }
                }
            }
            Log.d("HwSelfUpdate", "download end");
        } catch (Exception e) {
            Log.e("HwSelfUpdate", "DownloadService --- Exception is " + e.getMessage(), e);
        }
    }
}
