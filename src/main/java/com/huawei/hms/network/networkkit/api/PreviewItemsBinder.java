/*
 * Binder holding a MediaItem list; getItems never returns null.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Binder;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the media picker's items to its preview inside the process as a binder extra, so that a
 * long list does not go through the intent's parcel size limit.
 */
public class PreviewItemsBinder extends Binder {
    private final List<MediaItem> items;

    public PreviewItemsBinder(List<MediaItem> items) {
        // A non-null list is stored as is, not copied, so later changes by the caller show
        // through.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
