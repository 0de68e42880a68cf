/*
 * Receives either the confirmed MediaFile list or a MediaException carrying the failure code.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * Told what the feedback media picker's user confirmed, or why it failed.
 */
public interface MediaResultCallback {
    void onResult(List<MediaFile> files);

    void onError(MediaException e);
}
