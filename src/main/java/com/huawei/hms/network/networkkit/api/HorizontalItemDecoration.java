/*
 * Item decoration that keeps the offsets the base class gives and only fixes views whose layout
 * params are not RecyclerView params. For such a view it builds wrap-content params and sets the
 * width so items share the screen in equal columns. It uses four columns on foldable or square
 * screens and two otherwise.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 间隔
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "HorizontalItemDecoration";
    private static final int SPAN_COUNT_LARGE = 4;
    private static final int SPAN_COUNT_SMALL = 2;
    private static final int PADDING_SIDES = 2;
    private static final int MIN_SPAN = 1;
    private static final int MAX_SPAN = 3;
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) CastUtils.cast(view.getLayoutParams(), RecyclerView.LayoutParams.class);
        // Views that already carry RecyclerView params are left with their own width.
        if (layoutParams == null) {
            Logger2.info(TAG, "getItemOffsets() : layoutParams is null");
            // -2 is WRAP_CONTENT for both dimensions; the width is replaced just below.
            layoutParams = new RecyclerView.LayoutParams(-2, -2);
            int screenWidth = ScreenUtils.getScreenWidth(false);
            // span is the number of gaps between columns: 1 gap for two columns, 3 gaps for four
            // columns.
            int span = MIN_SPAN;
            if (ScreenUtils.isFoldableOrSquare()) {
                span = MAX_SPAN;
            }
            // 屏宽去掉两侧内边距和列间距后按列数平分
            layoutParams.width = (screenWidth
                    - (ResourceUtils.getDimensionPixelSize(R.dimen.h_maxPaddingStart) * PADDING_SIDES)
                    - (ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM) * span))
                    / (ScreenUtils.isFoldableOrSquare() ? SPAN_COUNT_LARGE : SPAN_COUNT_SMALL);
            // Example with a 1080 px screen, 24 px side padding, a 12 px gap and two columns:
            // (1080 - 48 - 12) / 2 = 510 px per item.
            view.setLayoutParams(layoutParams);
        }
    }
}
