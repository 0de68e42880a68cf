/*
 * Turns incoming broadcasts into download manager calls. It reads the action and the request id
 * extra, drops the intent when either is missing, then matches the action by its suffix to pause,
 * remove or resume that request.
 */
package com.huawei.hicloud.download.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * Takes the pause, cancel and resume actions that DownloadManagerImpl registers it for and passes
 * them to the download manager for the request named in the intent.
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadBroadcastReceiver";

    /** Extra holding the request id (guess: nothing in the tree sends these actions). */
    public static final String EXTRA_REQUEST_ID = "requestId";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is handled like one with no action or extra, not by throwing.
        String action = intent == null ? null : intent.getAction();
        String requestId = intent == null ? null : intent.getStringExtra(EXTRA_REQUEST_ID);
        // Empty ids are rejected too, so the manager is never called with an empty id.
        if (action == null || TextUtils.isEmpty(requestId)) {
            Logger.w(TAG, "no action or request id");
            return;
        }
        DownloadManager manager = DownloadManager.getInstance(context);
        // Only the suffix is compared, so whatever prefix comes before .DOWNLOAD_PAUSE and the
        // others is accepted. Actions with any other suffix fall through and are ignored silently.
        if (action.endsWith(".DOWNLOAD_PAUSE")) {
            manager.pause(requestId);
        } else if (action.endsWith(".DOWNLOAD_CANCEL")) {
            // Cancel calls remove, not pause, so the task is taken out of the manager.
            manager.remove(requestId);
        } else if (action.endsWith(".DOWNLOAD_RESUME")) {
            // Resume uses the guid-and-code overload, passing DownloadRequest.NETWORK_WIFI as the
            // int argument.
            manager.resume(requestId, DownloadRequest.NETWORK_WIFI);
        }
    }
}
