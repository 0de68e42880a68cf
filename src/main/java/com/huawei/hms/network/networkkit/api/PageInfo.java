/*
 * Counter that starts on page 1 with more rows assumed. The loader reads the page and size, calls
 * markLoaded after a page arrives, and sets hasMore from what it found.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * Paging of one album in the media picker: the 1-based page to load next, its size, and whether
 * the store holds more rows than loaded so far.
 */
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int pageSize;

    private int page = 1;

    private boolean more = true;

    public PageInfo(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isFirstPage() {
        return page == 1;
    }

    public boolean hasMore() {
        return more;
    }

    public void setHasMore(boolean more) {
        this.more = more;
    }

    /**
     * The page asked for was loaded: the next request asks for the page after it.
     */
    public void markLoaded() {
        // Example: after the first load the page goes from 1 to 2, so isFirstPage turns false;
        // nothing here ever resets it.
        page++;
    }
}
