/*
 * Completes an add-to-favorites request once the page script has answered a request for document
 * info. On a reply, the cpCooperationMode value is stored on the detail view's current feed info,
 * and the favorite for the captured title and url is written on the task executor. If the script
 * call fails, the favorite is still written, with the feed info's mode left as it was. Both tasks
 * read detailView.curNewsFeedInfo when they run, not when they are submitted, so a feed change in
 * between changes what is saved.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.jsapi.handler.JsDataCallback;
import com.huawei.feedskit.utils.FavoriteUtils;

import org.json.JSONObject;

/**
 * Reads the cooperation mode from the page script, then adds the favorite on a background task; on
 * error it adds the favorite without setting the mode.
 */
public class FavoriteDocInfoCallback implements JsDataCallback {
    /**
     * Read only for its curNewsFeedInfo field, which both paths tag or save.
     */
    final NewsFeedDetailView detailView;

    final String title;

    final String url;

    FavoriteDocInfoCallback(NewsFeedDetailView detailView, String title, String url) {
        this.detailView = detailView;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onDataHandler(@NonNull JSONObject jSONObject) {
        FeedsLogger.info("NewsFeedDetailView", "get docInfo.cpCooperationMode from Js");
        // A missing field reads as 0.
        int optInt = jSONObject.optInt("cpCooperationMode", 0);
        FeedsLogger.debug("NewsFeedDetailView", "get cpCooperationMode " + optInt);
        // With no current feed info there is nothing to tag, so no favorite is added on this path.
        if (this.detailView.curNewsFeedInfo == null) {
            FeedsLogger.error("NewsFeedDetailView", "updateFavoriteDataFromJs mCurNewsFeedInfo null");
            return;
        }
        this.detailView.curNewsFeedInfo.setCpCooperationMode(optInt);
        final String favoriteTitle = this.title;
        final String favoriteUrl = this.url;
        // Favorite writes run on the task executor, off the calling thread.
        TaskExecutor.getInstance().submit(() -> addFavoriteWithCooperation(favoriteTitle, favoriteUrl));
    }

    private void addFavoriteWithCooperation(String favoriteTitle, String url) {
        FavoriteUtils.addFavorite(url, favoriteTitle, this.detailView.curNewsFeedInfo);
    }

    private void addFavoriteWithoutCooperation(String favoriteTitle, String url) {
        FavoriteUtils.addFavorite(url, favoriteTitle, this.detailView.curNewsFeedInfo);
    }

    /**
     * Runs when the page gives no document info; the write is still submitted, with no mode set
     * and no null check on the feed info before submitting.
     */
    @Override
    public void onError() {
        FeedsLogger.info("NewsFeedDetailView", "can not get docInfo.cpCooperationMode");
        final String favoriteTitle = this.title;
        final String favoriteUrl = this.url;
        TaskExecutor.getInstance().submit(() -> addFavoriteWithoutCooperation(favoriteTitle, favoriteUrl));
    }
}
