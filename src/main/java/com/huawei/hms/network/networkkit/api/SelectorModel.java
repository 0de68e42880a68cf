/*
 * Implemented by SelectorModelImpl, which owns the page list, treats its first page as the current
 * one and sums the per-page selections.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * The media picker's albums, the one shown, and the number of items selected across them.
 */
public interface SelectorModel {
    List<MediaPage> getPages();

    void setPages(List<MediaPage> pages);

    MediaPage getCurrentPage();

    int getSelectedCount();

    /**
     * Whether the album shown has had its first page loaded.
     */
    boolean isLoaded();
}
