/*
 * Sizes a FrameLayout to a fixed ratio: one side is taken from the incoming measure spec, and the
 * other is derived from proportion and made EXACTLY. The ratio and which side is fixed come from
 * the Proportion styleable attributes read by every constructor, or later from setProportionValue.
 * parseProportion accepts "W:H" or a plain number and keeps the previous ratio when the text is
 * rejected. Each child added with layout params is forced to MATCH_PARENT so it fills the ratio
 * box.
 */
package com.huawei.skytone.widget.proportion;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 按设置的比例显示布局。
 * 示例：\<com.huawei.skytone.widget.proportion.ProportionLayout
 *           xmlns:app="http://schemas.android.com/apk/res-auto"
 *           android:layout_width="match_parent"
 *           android:layout_height="match_parent"
 *           app:isBaseWidth="true"
 *           app:proportion="16:9"
 *           /\>
 */
public class ProportionLayout extends FrameLayout {
    private static final String TAG = "ProportionLayout";

    // 所占的比例，height = width * proportion; 或 width = height * proportion.
    private float proportion = 1;
    // true表示width确定，false表示height确定。
    private boolean baseWidth = true;

    public ProportionLayout(@NonNull Context context) {
        super(context);
        // With no attributes, readAttributes returns at once, leaving ratio 1 and a fixed width.
        readAttributes(context, null);
    }

    public ProportionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ProportionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void parseProportion(String proportionStr) {
        // format: 16:9
        if (proportionStr.contains(":")) {
            String[] proportions = proportionStr.split(":");
            // Split drops trailing empty strings, so "16:" gives one part and "16:9:1" gives
            // three; both are ignored without logging.
            if (proportions.length == 2) {
                proportions[0] = proportions[0].trim();
                proportions[1] = proportions[1].trim();
                // Signs and decimal points fail this check, so "-16:9" or "1.5:1" leave the ratio
                // unchanged.
                if (TextUtils.isDigitsOnly(proportions[0]) && TextUtils.isDigitsOnly(proportions[1])) {
                    try {
                        int width = Integer.parseInt(proportions[0]);
                        int height = Integer.parseInt(proportions[1]);
                        // A zero part is skipped, which also avoids dividing by zero; overlong
                        // digit strings throw from parseInt and are logged below.
                        if (width > 0 && height > 0) {
                            // "16:9" gives 16 / 9 ≈ 1.778, so a fixed width of 900px measures a
                            // height of 1600px.
                            proportion = width * 1.0f / height;
                        }
                    } catch (NumberFormatException e) {
                        Logger2.error(TAG,"ProportionLayout NumberFormatException: " );
                    }
                }
            }
        } else {
            // format: 1
            try {
                // Plain form: "0.5" makes the derived side half the fixed side.
                proportion = Float.parseFloat(proportionStr);
            } catch (NumberFormatException e) {
                Logger2.error(TAG,"ProportionLayout NumberFormatException: " );
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null || context == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Proportion);
        if (ta == null) {
            return;
        }

        // Falls back to the current value when the attribute is absent.
        baseWidth = ta.getBoolean(R.styleable.Proportion_isBaseWidth, baseWidth);
        String proportionStr = ta.getString(R.styleable.Proportion_proportion);
        if (proportionStr != null) {
            parseProportion(proportionStr);
        }
        ta.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Overwrites the caller's params; a null params is passed to super unchanged.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (baseWidth) {
            // The cast truncates: width 1000 with ratio 0.3333 gives 333. The fixed side keeps its
            // original mode, so only the derived side is forced to EXACTLY.
            height = (int) (width * proportion);
            heightSpecMode = MeasureSpec.EXACTLY;
        } else {
            width = (int) (height * proportion);
            widthSpecMode = MeasureSpec.EXACTLY;
        }
        // 每次都重新计算大小
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, widthSpecMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // FrameLayout measures the children against the adjusted specs and sets the final measured
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 设置proportion的值
     * @param proportionValue 可以直接为数值字符串，也可以为带冒号的，如"16:9"
     */
    public void setProportionValue(String proportionValue) {
        // A null argument throws NullPointerException at contains(). The new ratio is first used
        // at the next measure pass, since nothing here requests a layout.
        parseProportion(proportionValue);
    }
}
