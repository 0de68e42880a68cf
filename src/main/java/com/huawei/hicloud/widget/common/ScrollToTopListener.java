/*
 * Callback with one method, onScrollToTop, that implementers provide to react to a scroll-to-top
 * event.
 */
package com.huawei.hicloud.widget.common;

public interface ScrollToTopListener {
    void onScrollToTop();
}
