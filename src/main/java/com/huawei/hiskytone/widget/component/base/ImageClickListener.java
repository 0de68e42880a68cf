/*
 * Handles a click by recording the cache key the first time, scheduling the image at url to load
 * into imageView 500 ms later on the main thread, and then always calling the callback with value.
 */
package com.huawei.hiskytone.widget.component.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hiskytone.controller.utils.GifRecordUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * 图片点击监听器，用于处理图片刷新和点击事件
 *
 */
class ImageClickListener implements View.OnClickListener {
    final String cacheKey;
    final String url;
    final ImageView imageView;
    final ResultCallback10 callback;
    final Object value;

    ImageClickListener(String cacheKey, String url, ImageView imageView, ResultCallback10 callback, Object value) {
        this.cacheKey = cacheKey;
        this.url = url;
        this.imageView = imageView;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // 检查是否已经点击过，如果没有则记录并延时加载大图
        boolean clickTodayRecord = GifRecordUtils.checkRecord(cacheKey);
        // Once the key is recorded, later clicks skip the delayed load and only run the callback.
        if (!clickTodayRecord) {
            GifRecordUtils.saveRecord(cacheKey);
            // The main looper makes the delayed load run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // 大图地址延时500毫秒后刷新图片
            handler.postDelayed(new DelayedImageLoader(this), 500);
        }
        // 执行业务回调
        callback.call(value);
    }
}
