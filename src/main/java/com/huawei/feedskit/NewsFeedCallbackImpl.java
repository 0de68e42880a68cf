/*
 * The feed list's default callback: every news click starts the default detail activity from the
 * activity given at construction, passing the clicked item unchanged.
 */
package com.huawei.feedskit;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.GeneralNewsFeeds;

/**
 * The feed list's own callback, used until the host sets one: a news click opens the article in
 * the default detail page.
 */
public class NewsFeedCallbackImpl extends NewsFeedCallback {
    /**
     * Kept for the callback's whole life, so this activity stays reachable as long as the feed
     * list holds the callback.
     */
    private final Activity activity;

    public NewsFeedCallbackImpl(@NonNull Activity activity, GeneralNewsFeeds newsFeeds) {
        this.activity = activity;
    }

    @Override
    public void onNewsClick(@NonNull NewsFeedInfo newsFeedInfo) {
        DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(activity, newsFeedInfo);
    }
}
