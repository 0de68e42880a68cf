/*
 * Wraps the system DownloadManager for the SDK's app-ad downloads. removeAll picks downloads by
 * matching their local file against DownloadPathUtil's folder.
 */
package com.huawei.feedskit.download.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.download.storage.DownloadPathUtil;

import java.io.File;

/**
 * The SDK's download delegate: app-ad downloads run through the system download manager into
 * DownloadPathUtil's folder.
 */
public class DownloadDelegateImpl {
    private static final String TAG = "DownloadDelegateImpl";

    private final Context context;

    public DownloadDelegateImpl(Context context) {
        // Only the application context is kept, so holding this delegate does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Removes the system downloads whose file lies in the SDK's download folder.
     *
     * @return how many were removed
     */
    public int removeAll() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = DownloadPathUtil.getDownloadDir(context);
        // With no download service or no external storage there is nothing to match, so 0 is
        // returned.
        if (manager == null || dir == null) {
            return 0;
        }
        int removed = 0;
        // An empty Query lists every download visible to this app. Try-with-resources closes the
        // cursor even when a column lookup throws.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor != null && cursor.moveToNext()) {
                String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                String path = local == null ? null : Uri.parse(local).getPath();
                // A download counts when its local file path begins with the folder's path;
                // entries with no local uri yet are skipped.
                if (path != null && path.startsWith(dir.getPath())) {
                    // remove returns how many rows it removed, and that number is added to the
                    // total.
                    removed += manager.remove(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
                }
            }
        }
        FeedsLogger.info(TAG, "removed downloads: " + removed);
        return removed;
    }
}
