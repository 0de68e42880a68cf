/*
 * FrameLayout that sizes itself by a fixed ratio. With matchWidth the height is width × ratio;
 * otherwise the width is height × ratio. The mode flag, the ratio string and allowOnSquareScreen
 * come from the Proportion styleable when inflated from XML; construction without attributes keeps
 * the defaults (match width, ratio 1, allowed). Children added with layout params are forced to
 * MATCH_PARENT so they fill the computed box. When ScreenUtils.isFlatScreen() is true and
 * allowOnSquareScreen is false, plain FrameLayout measuring is used instead.
 */
package com.huawei.hiskytone.widget.shopview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * 自定义等比例布局.
 *
 */
public class ProportionLayout extends FrameLayout {


    /**
     * 是否是等宽，或等高.
     */
    private boolean matchWidth = true;
    /**
     * Multiplier applied to the known side; 1.0 gives a square, and it changes only when
     * parseRatio succeeds.
     */
    private float ratio = 1.0f;
    /**
     * When false, ratio sizing is turned off on screens that ScreenUtils.isFlatScreen() reports.
     */
    private boolean allowOnSquareScreen = true;

    /**
     * Instantiates a new Proportion layout
     *
     * @param context 资源
     */
    public ProportionLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Instantiates a new Proportion layout.
     *
     * @param context 资源
     * @param attrs   自定义属性
     */
    public ProportionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Instantiates a new Proportion layout.
     *
     * @param context  资源
     * @param attrs    自定义属性
     * @param defStyle style
     */
    public ProportionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Null attrs, as from the one-argument constructor, leave every field at its default.
        if (attrs == null || context == null) {
            return;
        }
        // Values are read by styleable index: 0 is matchWidth, 1 is allowOnSquareScreen and 2 is
        // the ratio string, so these indices must follow the styleable's declared order.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Proportion);
        if (null != attributes) {
            matchWidth = attributes.getBoolean(0, true);
            String strRatio = attributes.getString(2);
            allowOnSquareScreen = attributes.getBoolean(1, true);
            if (null != strRatio) {
                parseRatio(strRatio);
            }
            // Recycling must come after all reads, since the TypedArray may not be used
            // afterwards.
            attributes.recycle();
        }
    }

    /**
     * "a:b" with two positive integers gives a/b, e.g. "4:3" gives about 1.333; text without a
     * colon is parsed as a float, e.g. "0.5". Malformed input logs or is ignored and keeps the
     * current ratio.
     */
    private void parseRatio(String strRatio) {
        // 格式"1:1"
        if (strRatio.contains(":")) {
            String[] split = strRatio.split(":");
            if (split.length == 2) {
                split[0] = split[0].trim();
                split[1] = split[1].trim();
                // Signs and decimals fail this check, so "1.5:1" leaves the ratio unchanged.
                if (TextUtils.isDigitsOnly(split[0]) && TextUtils.isDigitsOnly(split[1])) {
                    // Still needed: an empty part, as in ":3", passes isDigitsOnly but parseInt
                    // rejects it, and digit strings beyond int range overflow.
                    try {
                        int numerator = Integer.parseInt(split[0]);
                        int denominator = Integer.parseInt(split[1]);
                        // Zero parts are skipped, which also prevents division by zero.
                        if (numerator > 0 && denominator > 0) {
                            ratio = 1.0f * numerator / denominator;
                        }
                    } catch (NumberFormatException e) {
                        Logger.error("ProportionLayout", "NumberFormatException: " + e.getMessage());
                    }
                }
            }
        } else {
            try {
                // 格式"1", "0.5"
                ratio = Float.parseFloat(strRatio);
            } catch (NumberFormatException e) {
                Logger.error("ProportionLayout", "NumberFormatException: " + e.getMessage());
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Overrides whatever size the child or XML requested, so each child fills the
        // ratio-derived box.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ratio is ignored here and the parent's specs are used unchanged.
        if (ScreenUtils.isFlatScreen() && !allowOnSquareScreen) {
            Logger.info("ProportionLayout", "onMeasure square screen");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 等高
        if (matchWidth) {
            // Example: width 1080 at ratio 0.5 gives height 540; the cast truncates, so 101 at 0.5
            // gives 50.
            measureHeight = (int) (measureWidth * ratio);
            // Only the derived side becomes EXACTLY; the other side keeps the parent's mode.
            measureModeHeight = MeasureSpec.EXACTLY;
        } else {
            // 等宽
            measureWidth = (int) (measureHeight * ratio);
            measureModeWidth = MeasureSpec.EXACTLY;
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measureWidth, measureModeWidth),
                MeasureSpec.makeMeasureSpec(measureHeight, measureModeHeight));
        // Children are measured against the adjusted specs, so MATCH_PARENT children take the
        // ratio box; FrameLayout also records the frame's final measured size here.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, measureModeWidth),
                MeasureSpec.makeMeasureSpec(measureHeight, measureModeHeight));
    }

}
