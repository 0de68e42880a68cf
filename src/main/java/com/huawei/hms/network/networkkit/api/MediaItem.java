/*
 * Wraps a MediaFile with the grid state the picker changes: selected, enabled (true by default)
 * and position. Instances come only from fromFile. Equality and hashing use only the media id, so
 * list and set lookups find an item whatever its selection state.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * One cell of the media picker's grid: a media file with its selection state and grid position.
 * Two items are equal when they show the same media-store row.
 */
public class MediaItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final MediaFile media;

    private boolean selected;

    private boolean enabled = true;

    /**
     * The constructor does not set this field, so it stays 0 until setPosition is called.
     */
    private int position;

    private MediaItem(MediaFile media) {
        this.media = media;
    }

    public static MediaItem fromFile(MediaFile file) {
        return new MediaItem(file);
    }

    public MediaFile getMedia() {
        return media;
    }

    public long getAlbumId() {
        return media.getAlbumId();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Two wrappers of the same media-store row are equal even when one is selected and the other
     * is not.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && ((MediaItem) o).media.getId() == media.getId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(media.getId());
    }
}
