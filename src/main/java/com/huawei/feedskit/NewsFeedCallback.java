/*
 * Hooks that a news feed host supplies. A subclass must handle news clicks and may override the
 * empty defaults for load, no-content and creation events. When built with an activity and a feed
 * view, the callback also owns a share menu. The menu is created on the first share click,
 * anchored to the feed view's parent, reused on later clicks, and closed through onHideShareMenu.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.share.ShareMenu;
import com.huawei.hicloud.base.log.Logger;

public abstract class NewsFeedCallback {
    private static final String TAG = "NewsFeedCallback";
    private Activity activity;
    private NewsFeedView newsFeedView;
    private ShareMenu shareMenu;

    public NewsFeedCallback() {
    }

    public NewsFeedCallback(@NonNull Activity activity, NewsFeedView newsFeedView) {
        this.activity = activity;
        this.newsFeedView = newsFeedView;
    }

    public abstract void onNewsClick(@NonNull NewsFeedInfo newsFeedInfo);

    public boolean onErrorPageShow() {
        return true;
    }

    public void onNoContentError() {
    }

    public void onNewsFeedLoad(boolean success) {
    }

    public void onCreateFinish() {
    }

    private void showShareMenu(View view) {
        // An instance built with the no-arg constructor has neither field set, so share clicks
        // silently do nothing.
        if (this.activity == null || this.newsFeedView == null) {
            return;
        }
        if (this.shareMenu == null) {
            // Created only once and then reused, so every later show call uses the same anchor
            // parent.
            this.shareMenu = new ShareMenu(this.activity, (View) this.newsFeedView.getParent());
        }
        this.shareMenu.show(view);
    }

    public void onShareClick(@Nullable View view) {
        if (view == null) {
            Logger.i(TAG, "shareMenu is null.");
        } else {
            showShareMenu(view);
        }
    }

    public void onHideShareMenu() {
        // Nothing happens if no share click ever created the menu.
        if (this.shareMenu != null) {
            this.shareMenu.dismiss();
        }
    }
}
