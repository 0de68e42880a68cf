/*
 * Posts each result to onResult through a Handler on the main looper, so subclasses receive
 * results on the UI thread whatever thread calls postResult.
 */
package com.huawei.hiskytone.components.search;

import android.os.Handler;
import android.os.Looper;

/**
 * 结果回调
 *
 */
public abstract class SearchFilterCallback {
    /**
     * 查询结果转发
     *
     * @param data 查询结果
     */
    public abstract void onResult(SearchResultData data);

    /**
     * 将结果回调到主线程
     *
     * @param data 查询结果
     */
    public void postResult(final SearchResultData data) {
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        uiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(data);
            }
        });
    }
}
