/*
 * Holds one album's state for the picker. It keeps the album id and display name (null for the
 * all-media album) and its own PageInfo built from the page size. It also keeps the items loaded
 * so far and a count of selected items. getItems returns the live list, so callers append loaded
 * items to it directly.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An album of the media picker (id -1: all pictures and videos), with the items loaded so far,
 * its paging and how many of its items are selected.
 */
public class MediaPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long albumId;

    private final String name;

    private final PageInfo info;

    private final List<MediaItem> items = new ArrayList<>();

    /**
     * Not derived from items, so whoever toggles selection must keep this count in step through
     * setSelectedCount.
     */
    private int selectedCount;

    public MediaPage(long albumId, String name, int pageSize) {
        this.albumId = albumId;
        this.name = name;
        this.info = new PageInfo(pageSize);
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public PageInfo getInfo() {
        return info;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
