/*
 * Builds a WEBPAGE ShareEntity from the NewsFeedInfo stored as the pressed view's tag and passes
 * it to a ShareMenuController made for the same activity; dismiss also goes through that
 * controller.
 */
package com.huawei.feedskit.detailpage.share;

import android.app.Activity;
import android.view.View;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.hicloud.share.ShareEntity;
import com.huawei.hicloud.share.ShareType;

/**
 * Share menu of a feed card: shares the article the pressed share button is tagged with
 * (a {@link NewsFeedInfo}) through the detail page's share controller (the system share sheet).
 */
public class ShareMenu {
    private static final String TAG = "ShareMenu";

    private final ShareMenuController controller;
    private final View root;

    public ShareMenu(Activity activity, View root) {
        this.controller = new ShareMenuController(activity, null, null);
        this.root = root;
    }

    /**
     * The anchor's tag must hold the card's NewsFeedInfo before show is called, and any other tag,
     * null included, only logs. The original url from getOrgUrl is shared, and an empty one is
     * dropped by the controller's own check.
     */
    public void show(View anchor) {
        Object tag = anchor.getTag();
        if (!(tag instanceof NewsFeedInfo)) {
            FeedsLogger.warn(TAG, "no article on the share button");
            return;
        }
        NewsFeedInfo info = (NewsFeedInfo) tag;
        ShareEntity entity = new ShareEntity(ShareType.WEBPAGE);
        entity.setTitle(info.getTitle());
        entity.setUrl(info.getOrgUrl());
        controller.share(entity);
    }

    public void dismiss() {
        controller.hideIfShowing();
    }
}
