/*
 * Adds a duration to the MediaFile fields, set once in the constructor and final afterwards; its
 * unit is whatever the caller passes.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * A video of the media store; the picker counts these against the video limit.
 */
public class VideoMedia extends MediaFile {
    private static final long serialVersionUID = 1L;

    private final long duration;

    public VideoMedia(long id, long albumId, String mimeType, long size, String path, long duration) {
        super(id, albumId, mimeType, size, path);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
