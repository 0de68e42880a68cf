/*
 * No-op implementation of every menu listener callback. Code can hold this object instead of null
 * and call any method without a check.
 */
package com.huawei.feedskit.detailpage.listener;

public class NewsFeedDetailMenuListenerEmpty implements NewsFeedDetailMenuListener {

    @Override
    public void updateFontSize(float fontSize) {

    }

    @Override
    public void updateInNightMode(boolean inNightMode) {

    }

    @Override
    public void updateSmartNoPicture(boolean smartNoPicture) {

    }

    @Override
    public void onNewsFeedDetailMenuShown(int menuType) {

    }

    @Override
    public void onNewsFeedDetailMenuHidden(int menuType) {

    }
}
