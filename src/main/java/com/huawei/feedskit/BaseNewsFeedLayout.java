/*
 * Adds no behavior to FrameLayout and offers only the three-argument constructor, so code creating
 * it must pass a style attribute, 0 for none.
 */
package com.huawei.feedskit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The frame the host puts the news feed view in.
 */
public class BaseNewsFeedLayout extends FrameLayout {
    public BaseNewsFeedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
