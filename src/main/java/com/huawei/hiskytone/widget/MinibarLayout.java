/*
 * Forces this bar's height to a fixed value built from dimension resources, while keeping whatever
 * width the layout pass gave it. updateHeight adds the mini connect bar height to the bottom
 * navigation item's minimum height. It takes the land value when ScreenUtils.isFoldableOrSquare()
 * is true and the port value otherwise. It runs after inflation, after each configuration change,
 * and at the end of every onMeasure.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 校正Minibar高度
 */
public class MinibarLayout extends LinearLayout {
    private static final String TAG = "MinibarLayout";

    public MinibarLayout(Context context) {
        super(context);
    }

    public MinibarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinibarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinibarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void updateHeight() {
        boolean landScreen = ScreenUtils.isFoldableOrSquare();
        int width = getMeasuredWidth();
        // For example, with a bar height of 20 and a land minimum height of 56, a foldable or
        // square screen gives 76.
        int height = ResourceUtils.getDimensionPixelSize(R.dimen.ui_mini_connect_bar_height)
                + (landScreen ? ResourceUtils.getDimensionPixelSize(R.dimen.hwbottomnavigationview_item_land_minheight) :
                ResourceUtils.getDimensionPixelSize(R.dimen.hwbottomnavigationview_item_port_minheight));

        // Overwrites the measured height. The width is left as already measured, which is 0 before
        // the first measure pass.
        setMeasuredDimension(width, height);
        Logger2.debug(TAG, "updateHeight: landScreen = " + landScreen + " ,width=" + width + ",MeasuredWidth="
                + getMeasuredWidth() + ",height=" + height + ",MeasuredHeight=" + getMeasuredHeight());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.debug(TAG, "onConfigurationChanged");
        updateHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger2.debug(TAG, "onFinishInflate");
        updateHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that the children are measured and the width is set; the
        // height it computes is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger2.debug(TAG, "onMeasure");
        updateHeight();
    }

}
