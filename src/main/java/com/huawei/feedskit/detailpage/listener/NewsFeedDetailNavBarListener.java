/*
 * Callback for a go-back request from the news detail page.
 */
package com.huawei.feedskit.detailpage.listener;

public interface NewsFeedDetailNavBarListener {
    void newsFeedDetailGoBack(boolean isNavBack);
}
