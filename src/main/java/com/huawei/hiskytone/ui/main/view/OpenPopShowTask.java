/*
 * Shows the pop-up ad on the UI thread after its image has downloaded, but only while the main
 * page is visible. After showing, it invalidates the policy cache and re-caches its pictures.
 */
package com.huawei.hiskytone.ui.main.view;

import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;

/**
 * 图片异步下载完成后，在主线程执行Runnable的实现
 *
 */
class OpenPopShowTask implements Runnable {
    final OpenPopDownloadCallback callback;

    OpenPopShowTask(OpenPopDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.isActivityVisible()) {
            OpenPopUtil.showDialogDirect(callback.adId, callback.activity, callback.behavior);
            OpenPopPolicyCache.getInstance().invalidate();
            OpenPopPolicyCache.getInstance().cachePictures();
        }
    }
}
