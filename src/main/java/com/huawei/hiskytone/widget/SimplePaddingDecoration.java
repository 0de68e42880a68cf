/*
 * Gives every RecyclerView item the same bottom offset, which is resolved once from the
 * h_margin_8_dp dimension when the decoration is built.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.ui.R;

/**
 * 为RecyclerView中每个item设置底部间距
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int bottomPadding;

    public SimplePaddingDecoration(final Context context) {
        bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.h_margin_8_dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears the rect, so only the bottom offset is non-zero, and the last item
        // gets it as well.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomPadding;
    }

}
