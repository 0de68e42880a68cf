/*
 * Turns the web view's share action on a text selection into a text share and hands it to the
 * share menu controller. The selected text becomes the share title, and the page's current address
 * becomes its link.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.hicloud.share.ShareEntity;
import com.huawei.hicloud.share.ShareType;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * The detail page's browser extension callbacks: sharing a text selection goes to the share menu.
 */
class DetailWebChromeClientExtension extends WebChromeClientExtension {
    private final ShareMenuController shareMenuController;

    DetailWebChromeClientExtension(Activity activity, ShareMenuController shareMenuController) {
        this.shareMenuController = shareMenuController;
    }

    @Override
    public boolean onActionItemClickShare(WebView webView, String data) {
        // A null or empty selection returns false at once, reporting the share as not handled, and
        // nothing reaches the share menu.
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        ShareEntity entity = new ShareEntity(ShareType.TEXT);
        entity.setTitle(data);
        entity.setUrl(webView.getUrl());
        shareMenuController.share(entity);
        return true;
    }
}
