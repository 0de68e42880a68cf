/*
 * Runs two start-up steps in order on the calling thread: FavoriteManager's init first, then
 * NewsFeedUiSDK's refresh of installing app ads.
 */
package com.huawei.feedskit.task;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.favorite.FavoriteManager;

/**
 * The SDK's start-up work on its executor: the favourites' root folder, and the install state of
 * app ads installed while the app was away. Guess: which tasks run here.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
        FavoriteManager.getInstance().init();
        NewsFeedUiSDK.refreshInstallingAppAd();
    }
}
