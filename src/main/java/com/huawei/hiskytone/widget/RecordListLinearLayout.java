/*
 * A LinearLayout whose measured width can be capped through setMaxWidth; until that is called,
 * measuring is left entirely to LinearLayout.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class RecordListLinearLayout extends LinearLayout {
    public static final String TAG = "RecordListLinearLayout";
    private int maxWidth;
    private boolean maxWidthSet;

    public RecordListLinearLayout(Context context) {
        super(context);
    }

    public RecordListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordListLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecordListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // When a cap is set and the offered size is larger, the spec becomes AT_MOST the cap
        // whatever its original mode. With a cap of 300 and an offered 500, children are measured
        // against at most 300. Offers at or below the cap pass through unchanged.
        if (maxWidthSet && width > maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        maxWidthSet = true;
        // Forces a new measure pass so the new cap applies right away.
        requestLayout();
    }
}
