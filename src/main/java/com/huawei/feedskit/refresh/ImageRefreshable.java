/*
 * Single-method contract; each implementor decides what refresh reloads, and callers invoke it
 * without arguments.
 */
package com.huawei.feedskit.refresh;

/**
 * A view that redraws itself when the theme or the image mode changes.
 */
public interface ImageRefreshable {
    void refresh();
}
