/*
 * Item decoration that keeps RecyclerView's default offsets. Only when a child's layout params do
 * not cast to RecyclerView.LayoutParams does it build a wrap-content set and compute a column
 * width from the screen width.
 */
package com.huawei.hiskytone.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 动态设置每一页最大宽度

        RecyclerView.LayoutParams layoutParams =
            ClassCastUtils.cast(view.getLayoutParams(), RecyclerView.LayoutParams.class);
        if (layoutParams == null) {
            Logger.info("HorizontalItemDecoration", "getItemOffsets() : layoutParams is null");
            layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int screenWidth = ScreenUtils.getScreenWidth(false);
            int elementsMarginHorizontal = ScreenUtils.isFlatScreen() ? 3 : 1;
            // The width is the screen width minus two start paddings and the gaps between items,
            // divided among the items. A flat screen uses four items with three gaps; any other
            // screen uses two items with one gap.
            layoutParams.width =
                (screenWidth
                    - 2 * ResUtils.getDimensionPixelSize(R.dimen.h_maxPaddingStart)
                    - ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM) * elementsMarginHorizontal)
                    / (ScreenUtils.isFlatScreen() ? 4 : 2);
        }
    }
}
