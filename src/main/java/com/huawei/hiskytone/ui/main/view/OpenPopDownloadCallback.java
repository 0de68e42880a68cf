/*
 * Receives the result of ImageLoader.preload for a pop-up ad image and keeps what is needed to
 * show the ad once the image is ready. OpenPopShowTask reads the package-private fields directly.
 */
package com.huawei.hiskytone.ui.main.view;

import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyBehavior;
import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.imageloader.ImageLoader;

/**
 * 下载图片回调
 *
 */
class OpenPopDownloadCallback implements ImageLoader.LoadCallback {
    final String url;
    final UIMainActivity activity;
    final String adId;
    final OpenPopPolicyBehavior behavior;

    OpenPopDownloadCallback(String url,
            UIMainActivity activity, String adId, OpenPopPolicyBehavior behavior) {
        this.url = url;
        this.activity = activity;
        this.adId = adId;
        this.behavior = behavior;
    }

    @Override
    public void onSuccess(boolean success) {
        // On success the URL is moved from the not-cached record to the cached one, and the dialog
        // is shown through runOnUiThread.
        if (success) {
            OpenPopSpManager.getInstance().addCache(url, true);
            OpenPopSpManager.getInstance().removeNoCache(url);
            activity.runOnUiThread(new OpenPopShowTask(this));
        }
    }

    @Override
    public void onFailure(boolean success) {
        // When the flag is true, the policy cache is invalidated and its pictures are re-cached.
        if (success) {
            OpenPopPolicyCache.getInstance().invalidate();
            OpenPopPolicyCache.getInstance().cachePictures();
        }
    }
}
