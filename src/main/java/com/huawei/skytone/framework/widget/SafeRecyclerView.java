/*
 * RecyclerView whose layout pass catches IllegalArgumentException and logs it instead of letting
 * it crash the app. The notify tasks in this package fetch their adapter from it. Apart from
 * onLayout, it behaves as a plain RecyclerView.
 */
package com.huawei.skytone.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 安全的RecyclerView
 */
public class SafeRecyclerView extends RecyclerView {

    /**
     * 构造
     *
     * @param context 上下文
     */
    public SafeRecyclerView(Context context) {
        super(context);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs  attrs
     */
    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs   attrs
     * @param defStyle defStyle
     */
    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only IllegalArgumentException is swallowed; any other exception from the layout pass
        // still propagates.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            Logger.error("SafeRecyclerView", "onLayout IllegalArgumentException:. (" + this + ")");
        }
    }
}
