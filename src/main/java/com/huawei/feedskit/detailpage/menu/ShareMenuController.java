/*
 * Turns a ShareEntity into a plain-text ACTION_SEND intent and opens it through the system
 * chooser. ShareMenu and shareWithPageInfo both end in share. The only state kept is the activity
 * that starts the chooser and a gallery-mode flag.
 */
package com.huawei.feedskit.detailpage.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.hicloud.share.ShareEntity;

/**
 * Shares the detail page: the title and link go to the system's share sheet.
 */
public class ShareMenuController {
    private static final String TAG = "ShareMenuController";

    private final Activity activity;
    private boolean pictureGalleryMode;

    public ShareMenuController(Activity activity, FrameLayout root, NewsFeedDetailMenuListener listener) {
        this.activity = activity;
    }

    public void setPictureGalleryMode(boolean isPictureGalleryMode) {
        pictureGalleryMode = isPictureGalleryMode;
    }

    public boolean isShowing() {
        return false;
    }

    public boolean hideIfShowing() {
        return false;
    }

    /**
     * Hands the entity to share whatever withPageInfo is, so both entry points build the same
     * intent.
     */
    public void shareWithPageInfo(ShareEntity entity, boolean withPageInfo) {
        share(entity);
    }

    public void share(ShareEntity entity) {
        // A null entity or an empty url ends here with only a log line, so a title is never shared
        // on its own.
        if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
            FeedsLogger.warn(TAG, "nothing to share");
            return;
        }
        String title = entity.getTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Title and url are joined with one space, so title "Storm warning" and url u give "Storm
        // warning u"; a null or empty title leaves just the url.
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? entity.getUrl() : title + " " + entity.getUrl());
        try {
            // The chooser is titled with the article title. When no installed app handles
            // text/plain, the exception is caught and logged instead of reaching the caller.
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            FeedsLogger.warn(TAG, "no app shares text");
        }
    }
}
