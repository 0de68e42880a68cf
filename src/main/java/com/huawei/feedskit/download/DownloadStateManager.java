/*
 * In-memory table from download id to progress, download state and install state. updateState and
 * updateInstallState fill it, and it is a lazily created, double-checked singleton.
 */
package com.huawei.feedskit.download;

import com.huawei.feedskit.data.log.FeedsLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Download and install state of the feed's app-ad downloads, by download id.
 */
public class DownloadStateManager {
    private static final String TAG = "DownloadStateManager";
    private static volatile DownloadStateManager instance;

    /**
     * Each value is a three-slot array: [0] is progress, [1] is download state and [2] is install
     * state.
     */
    private final Map<String, int[]> states = new ConcurrentHashMap<>();

    public static DownloadStateManager getInstance() {
        if (instance == null) {
            synchronized (DownloadStateManager.class) {
                if (instance == null) {
                    instance = new DownloadStateManager();
                }
            }
        }
        return instance;
    }

    /** Guess: the arguments are the download id, its progress and its download state. */
    public void updateState(String downloadId, int progress, int state) {
        FeedsLogger.info(TAG, "updateState " + downloadId + " progress:" + progress + " state:" + state);
        int[] entry = entry(downloadId);
        entry[0] = progress;
        entry[1] = state;
    }

    /** Install states are the values of install.model.InstallState. */
    public void updateInstallState(String downloadId, int installState) {
        FeedsLogger.info(TAG, "updateInstallState " + downloadId + " state:" + installState);
        entry(downloadId)[2] = installState;
    }

    private int[] entry(String downloadId) {
        // A null id is stored under "" because ConcurrentHashMap refuses null keys. A new entry
        // starts at progress 0 with both states at -1 until reported, and computeIfAbsent makes
        // concurrent first calls share one array.
        return states.computeIfAbsent(downloadId == null ? "" : downloadId, id -> new int[] {0, -1, -1});
    }
}
