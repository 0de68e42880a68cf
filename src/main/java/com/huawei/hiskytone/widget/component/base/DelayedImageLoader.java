/*
 * Runnable posted by ImageClickListener that, when run, loads the listener's url into the
 * listener's imageView.
 */
package com.huawei.hiskytone.widget.component.base;

import com.huawei.hms.network.networkkit.api.GlideImageLoader2;


/**
 * 延迟加载图片的延迟任务
 *
 */
class DelayedImageLoader implements Runnable {
    final ImageClickListener listener;

    DelayedImageLoader(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GlideImageLoader2.loadImage(listener.url, listener.imageView);
    }
}
