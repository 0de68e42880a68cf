/*
 * Base class whose callback methods for detail-page loading, title, icon and init events are all
 * empty, so a subclass overrides only the ones it needs. Separately, it holds one process-wide
 * font-size callback in a static field that any thread can set or read.
 */
package com.huawei.feedskit.detailpage;

import android.graphics.Bitmap;

import com.huawei.feedskit.data.model.NewsFeedDetailInfo;

public class NewsFeedDetailCallback {
    /**
     * Volatile so a callback set on one thread is seen by readers on other threads. It stays null
     * until setFontSizeCallback is called.
     */
    private static volatile FontSizeCallback fontSizeCallback = null;

    public void onFeedDetailStartLoading() {}

    public void onFeedDetailLoadFinished(NewsFeedDetailInfo newsFeedDetailInfo) {}

    public void onNavigationEntryCommitted() {}

    public void onReceivedTitle(String title) {}

    public void onReceivedIcon(Bitmap icon) {}

    public void onInit(boolean isSuccess) {}

    public static void setFontSizeCallback(FontSizeCallback callback) {
        fontSizeCallback = callback;
    }

    public static FontSizeCallback getFontSizeCallback() {
        return fontSizeCallback;
    }

    public interface FontSizeCallback {
        void onFontSizeChanged(float fontSize);
    }
}
