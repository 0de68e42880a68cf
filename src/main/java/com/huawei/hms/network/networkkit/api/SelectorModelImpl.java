/*
 * Holds the album pages in its own list, always treats the first page as the one shown, and sums
 * selections over every page.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker's model: it shows the first album (all media).
 */
public class SelectorModelImpl implements SelectorModel {
    private final List<MediaPage> pages = new ArrayList<>();

    @Override
    public List<MediaPage> getPages() {
        return pages;
    }

    @Override
    public void setPages(List<MediaPage> newPages) {
        // The list is cleared before the copy, so passing in the list returned by getPages leaves
        // it empty.
        pages.clear();
        pages.addAll(newPages);
    }

    @Override
    public MediaPage getCurrentPage() {
        return pages.isEmpty() ? null : pages.get(0);
    }

    @Override
    public int getSelectedCount() {
        int count = 0;
        for (MediaPage page : pages) {
            count += page.getSelectedCount();
        }
        return count;
    }

    @Override
    public boolean isLoaded() {
        MediaPage page = getCurrentPage();
        // No page gives false; otherwise the page counts as loaded once its info no longer reports
        // a first page.
        return page != null && !page.getInfo().isFirstPage();
    }
}
