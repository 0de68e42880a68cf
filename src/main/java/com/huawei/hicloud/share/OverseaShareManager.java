/*
 * Hands a ShareEntity to the Android system chooser. share stores the context, reports MORE_SYSTEM
 * to the callback before anything is launched, and then launchSystemShare wraps the entity's own
 * intent in a chooser titled with its share text. No view is built, so share and initShareView
 * both return null.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.hicloud.base.log.Logger;

public class OverseaShareManager extends BaseShareManager {

    private static final String TAG = "OverseaShareManager";

    @Override
    public View share(Context context, ShareEntity entity, ShareEntity.ShareCallBack callBack) {
        if (context == null || entity == null) {
            Logger.e(TAG, "share parameters have null");
            return null;
        }
        // Stored in the field because launchSystemShare reads mContext, not a parameter.
        mContext = context;
        if (callBack != null) {
            callBack.call(ShareEntity.AppShared.MORE_SYSTEM);
        }
        launchSystemShare(entity);
        return null;
    }

    @Override
    public View[] initShareView(View view, ShareEntity entity) {
        return null;
    }

    private void launchSystemShare(ShareEntity shareInfo) {
        if (shareInfo == null || mContext == null) {
            Logger.e(TAG, "shareEntity or mContext is null");
            return;
        }
        String title = shareInfo.getShareText();
        Intent intent = Intent.createChooser(shareInfo.buildShareIntent(mContext), title);
        // A failure to start is only logged, and by then the callback has already been told
        // MORE_SYSTEM.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "Share failed, share exception.");
        }
    }
}
