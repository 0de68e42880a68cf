/*
 * Describes one media-store row. Id, album id, MIME type and size are fixed at construction, while
 * path and uri can still be set. uri starts null and is filled only through setUri. MediaAdapter
 * loads from uri when it is set, otherwise from path, and MediaItem equality uses only the id.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * A picture or video of the device's media store, as the feedback media picker lists and returns it.
 */
public class MediaFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;

    private final long albumId;

    private final String mimeType;

    private final long size;

    private String path;

    /**
     * Stays null until setUri is called; MediaAdapter then falls back to path.
     */
    private String uri;

    public MediaFile(long id, long albumId, String mimeType, long size, String path) {
        this.id = id;
        this.albumId = albumId;
        this.mimeType = mimeType;
        this.size = size;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
