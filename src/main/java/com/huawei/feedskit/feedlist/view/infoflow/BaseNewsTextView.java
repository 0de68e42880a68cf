/*
 * A news card whose main content is text, adding a check that tells articles from ads.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text card (title, source; its picture is optional).
 */
public class BaseNewsTextView extends BaseNewsItemView {
    public BaseNewsTextView(@NonNull Context context) {
        super(context);
    }

    public BaseNewsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNewsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return whether the card is a news article (not an ad)
     */
    public boolean isNewsItem() {
        // True only when a record is bound and its card type is not "cpad".
        return newsItem != null && !isAdvertisement();
    }
}
