/*
 * Process-wide singleton that holds the callback of the pick in progress. clearSelection drops it,
 * so a later pick cannot reach an earlier caller.
 */
package com.huawei.phoneservice.feedback.media.impl;

import com.huawei.hms.network.networkkit.api.MediaResultCallback;

/**
 * The pending pick of the media picker: the callback that gets the confirmed files. A pick ends
 * (confirmed, failed or left) with clearSelection, so each callback gets one result at most.
 */
public final class MediaSelectionManager {
    private static final MediaSelectionManager INSTANCE = new MediaSelectionManager();

    /**
     * Volatile, so a callback set on one thread is seen by the thread that delivers the result;
     * null means no pick is pending.
     */
    private volatile MediaResultCallback resultCallback;

    private MediaSelectionManager() {
    }

    public static MediaSelectionManager getInstance() {
        return INSTANCE;
    }

    public MediaResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(MediaResultCallback callback) {
        resultCallback = callback;
    }

    public void clearSelection() {
        resultCallback = null;
    }
}
