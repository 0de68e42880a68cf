/*
 * Immutable description of one feedback attachment, set once in the constructor and read through
 * getters. getUri picks the address to open: the stored content uri when there is one, otherwise a
 * file uri built from the local path.
 */
package com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity;

import android.net.Uri;
import android.text.TextUtils;

/**
 * One attachment (image or video) of a feedback: its type, local file, size, duration, the
 * attachment id the server gave it and its content uri.
 */
public class MediaItem {
    private final String type;

    private final String filePath;

    private final long size;

    private final long duration;

    private final String attachId;

    private final String strUri;

    /**
     * An attachment
     *
     * @param type type (file suffix)
     * @param filePath local file
     * @param size size in bytes
     * @param duration duration of a video, 0 for images
     * @param attachId attachment id given by the server
     * @param strUri content uri
     */
    public MediaItem(String type, String filePath, long size, long duration, String attachId, String strUri) {
        this.type = type;
        this.filePath = filePath;
        this.size = size;
        this.duration = duration;
        this.attachId = attachId;
        this.strUri = strUri;
    }

    public String getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The content uri, or the file's uri when no content uri is known
     *
     * @return uri
     */
    public Uri getUri() {
        // TextUtils.isEmpty treats null and an empty string alike, so both fall through to the
        // file path.
        if (!TextUtils.isEmpty(strUri)) {
            return Uri.parse(strUri);
        }
        return TextUtils.isEmpty(filePath) ? Uri.EMPTY : Uri.parse("file://" + filePath);
    }
}
