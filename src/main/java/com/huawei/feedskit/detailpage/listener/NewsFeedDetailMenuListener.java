/*
 * Callbacks for menus shown or hidden on the news detail page, and for font size, night mode and
 * no-picture settings changes.
 */
package com.huawei.feedskit.detailpage.listener;

public interface NewsFeedDetailMenuListener {
    /**
     * Values passed as menuType to the shown and hidden callbacks.
     */
    int MENU_TYPE_MORE = 2;

    int MENU_TYPE_SHARE = 1;

    void onNewsFeedDetailMenuHidden(int menuType);

    void onNewsFeedDetailMenuShown(int menuType);

    void updateFontSize(float fontSize);

    void updateInNightMode(boolean inNightMode);

    void updateSmartNoPicture(boolean smartNoPicture);
}
