/*
 * Calls that a script bridge can make into the detail page: the loading view, the share window and
 * the page url.
 */
package com.huawei.feedskit.detailpage.bridge;

/**
 * What the detail page's scripts may ask of the page.
 */
public interface DetailPageBridge {
    void hideLoadingView();

    void showShareWindow();

    void setIsHideLoadingViewByJs(boolean value);

    String getWebViewUrl();
}
