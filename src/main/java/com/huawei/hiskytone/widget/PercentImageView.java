/*
 * Square image view whose side is a ratio of the smaller of the screen width and half the screen
 * height. The ratio is read once, from the ratio_value attribute, in the constructor. onMeasure
 * ignores the specs the parent passes in.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.roundimageview.R;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Square image view sized by a ratio of the screen's short edge.
 */
public class PercentImageView extends HwImageView {
    private static final String TAG = "PercentImageView";
    /**
     * Defaults to 0 when the attribute is absent, which measures the view at 0 by 0.
     */
    private float ratio;

    public PercentImageView(Context context) {
        this(context, null);
    }

    public PercentImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readRatioAttributes(context, attrs, defStyleAttr);
    }

    private void readRatioAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentImageView, defStyleAttr, 0);

        try {
            this.ratio = ta.getFloat(R.styleable.PercentImageView_ratio_value, 0.0F);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Point size = ScreenUtils.getScreenSize();
        int shortEdge = Math.min(size.x, size.y / 2);
        Logger2.info(TAG, "onMeasure mRatio: " + this.ratio);
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a 1080 by 2340
        // screen gives min(1080, 1170) = 1080, and ratio 0.33 gives 356.4, which rounds to 356.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((float) shortEdge * this.ratio + 0.5F), View.MeasureSpec.EXACTLY);
        // Passing the same exact spec for both width and height makes the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
