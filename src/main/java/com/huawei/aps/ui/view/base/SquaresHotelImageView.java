/*
 * Image view that is always measured as a square. onMeasure passes the width spec as the height
 * spec too, so the height follows the width; the constructors only pass their arguments to
 * HotelImageView.
 */
package com.huawei.aps.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.skytone.framework.widget.HotelImageView;

public class SquaresHotelImageView extends HotelImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a parent offering 300 wide by 500 tall gives both dimensions the 300 spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
    public SquaresHotelImageView(Context context) {
        super(context);
    }

    public SquaresHotelImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaresHotelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
