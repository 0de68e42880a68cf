/*
 * A LinearLayout that switches to another orientation, padding and child layout params when the
 * font scale reaches a threshold given by the fontWrapScale attribute, and switches back when it
 * falls below. Normal values are read from the view as built, and the setOrientation and
 * setPadding overrides keep them current; the large-font values come from styled attributes, where
 * Integer.MIN_VALUE (or -1 for orientation) means not set. applyFontScale runs once after
 * inflation and again when onConfigurationChanged reports a different scale, updating orientation,
 * then padding, then each child whose params are FontWrapLinearLayoutParams. Without a valid
 * threshold attribute nothing is switched.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.skytone.easy.widget.fontscalelayout.R;

import java.util.Optional;

/**
 * 字体适配布局，当用户设置特大字体时，在xml中定义属性修改布局方向、或者子view的布局参数和内边距
 */
public class FontWrapLinearLayout extends LinearLayout {
    private static final String TAG = "SkyTone-FontWrapLinearLayout";

    /**
     * Threshold taken from FontScale.values() by the attribute's integer; null when the attribute
     * is missing or out of range, which turns every switch off.
     */
    private FontScale fontScale;

    /**
     * Orientation for large fonts, or -1 when unset, in which case large fonts flip the normal
     * orientation.
     */
    private int attrOrientation;

    /**
     * Kept in step by the setOrientation override; the large-font orientation is applied without
     * being saved here.
     */
    private int orientation;

    /**
     * These four hold the normal padding restored when the font gets smaller; the setPadding
     * override keeps them current.
     */
    public int paddingStart;

    public int paddingTop;

    public int paddingEnd;

    public int paddingBottom;

    /**
     * Large-font padding per side; Integer.MIN_VALUE means unset, and that side keeps its normal
     * padding.
     */
    public int attrPaddingStart;

    public int attrPaddingTop;

    public int attrPaddingEnd;

    public int attrPaddingBottom;

    /**
     * Scale last applied; 0 until onFinishInflate seeds it, used to skip configuration changes
     * that keep the same scale.
     */
    private float lastFontScale;

    public FontWrapLinearLayout(Context context) {
        this(context, null);
    }

    public FontWrapLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fontWrapLinearLayoutStyle);
    }

    public FontWrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.DeFaultFontWrapLinearLayoutStyle);
    }

    public FontWrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a boxed Float so it fits Optional.map in onConfigurationChanged.
     */
    private static Float getFontScale(Configuration newConfig) {
        return newConfig.fontScale;
    }

    /**
     * Pushes params back only once something was replaced; changed is never reset, so after the
     * first large-font switch the restore path also reapplies the params.
     */
    private static void applyChildParams(boolean largerFont, View child, FontWrapLinearLayoutParams params) {
        params.applyScale(largerFont);
        if (params.changed) {
            child.setLayoutParams(params);
        }
    }

    /**
     * Normal orientation and padding are read from the view after the super constructor has
     * applied the XML values, so they reflect the layout's own attributes.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        orientation = getOrientation();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingStart = getPaddingStart();
        paddingEnd = getPaddingEnd();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontWrapLinearLayout, defStyleAttr, defStyleRes);
        // For example a value of 1 picks FontScale.values()[1]; the -1 default yields null.
        fontScale = WidgetUtils.getOrNull(FontScale.values(), array.getInt(R.styleable.FontWrapLinearLayout_fontWrapScale, -1));
        attrOrientation = array.getInt(R.styleable.FontWrapLinearLayout_fontWrapOrientation, -1);
        attrPaddingTop = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_paddingTop, Integer.MIN_VALUE);
        attrPaddingBottom = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_paddingBottom, Integer.MIN_VALUE);
        attrPaddingStart = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_paddingStart, Integer.MIN_VALUE);
        attrPaddingEnd = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_paddingEnd, Integer.MIN_VALUE);
        array.recycle();
    }

    private void updateChildren(boolean largerFont) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child == null) {
                continue;
            }
            FontWrapLinearLayoutParams castOrNull = WidgetUtils.castOrNull(child.getLayoutParams(), FontWrapLinearLayoutParams.class);
            Optional.ofNullable(castOrNull).ifPresent(params -> applyChildParams(largerFont, child, params));
        }
    }

    private void updatePadding(boolean largerFont) {
        int start = paddingStart;
        int top = paddingTop;
        int end = paddingEnd;
        int bottom = paddingBottom;
        if (largerFont) {
            // For example attrPaddingTop of 24 px replaces the top padding, while an unset side
            // keeps its normal value.
            top = attrPaddingTop > Integer.MIN_VALUE ? attrPaddingTop : paddingTop;
            bottom = attrPaddingBottom > Integer.MIN_VALUE ? attrPaddingBottom : paddingBottom;
            start = attrPaddingStart > Integer.MIN_VALUE ? attrPaddingStart : paddingStart;
            end = attrPaddingEnd > Integer.MIN_VALUE ? attrPaddingEnd : paddingEnd;
        }
        // Bypasses the override, so the saved padding is kept for the later restore.
        super.setPadding(start, top, end, bottom);
    }

    private void updateOrientation(boolean largerFont) {
        if (largerFont) {
            // An explicit orientation attribute wins over flipping.
            if (attrOrientation >= 0) {
                super.setOrientation(attrOrientation);
            } else {
                // Bypasses the override, so the saved orientation is kept for the later restore.
                super.setOrientation(orientation == HORIZONTAL ? VERTICAL : HORIZONTAL);
            }
        } else {
            // Restores through the override, which stores the same value again.
            setOrientation(orientation);
        }
    }

    private void applyFontScale() {
        if (fontScale == null) {
            return;
        }
        // Large-font mode is whatever FontScaleHelper reports for this threshold and context; the
        // same flag then drives all three updates below.
        boolean largerFont = FontScaleHelper.isFontScaleReached(fontScale, getContext());
        updateOrientation(largerFont);
        updatePadding(largerFont);
        updateChildren(largerFont);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A null configuration is treated as scale 1.0.
        Float fontScale = Optional.ofNullable(newConfig).map(FontWrapLinearLayout::getFontScale).orElse(1.0F);
        Log.d(TAG, "onConfigurationChanged: fontScale=" + fontScale);
        // Compared with a 1e-7 tolerance; the same scale is ignored.
        if (WidgetUtils.floatEquals(fontScale, lastFontScale)) {
            Log.d(TAG, "onConfigurationChanged: font No change");
            return;
        }
        // Stored before applying, so the next change is compared with this scale.
        lastFontScale = fontScale;
        applyFontScale();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated so updateChildren can reach them, and seeds
        // lastFontScale so a later configuration change with the same scale is ignored.
        lastFontScale = FontScaleHelper.getFontScale(getContext());
        applyFontScale();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params have every large-font value unset, so such children keep their size and
        // margins in either mode.
        LayoutParams base = super.generateDefaultLayoutParams();
        return new FontWrapLinearLayoutParams(base.width, base.height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children from XML get params that read the font_wrap_* layout attributes.
        return new FontWrapLinearLayoutParams(getContext(), attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Saves the requested orientation as the normal one that updateOrientation restores.
        super.setOrientation(orientation);
        this.orientation = orientation;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Saves left and right as the start and end values that updatePadding later passes back to
        // super.setPadding.
        super.setPadding(left, top, right, bottom);
        this.paddingStart = left;
        this.paddingTop = top;
        this.paddingEnd = right;
        this.paddingBottom = bottom;
    }

    /**
     * 子布局参数
     */
    public static class FontWrapLinearLayoutParams extends LayoutParams {
        /**
         * 当前宽度，高度，上外边距，下外边距，左外边距，右外边距，避免字体恢复时无法回复
         */
        public final int originalWidth;

        public final int originalHeight;

        public final int originalMarginTop;

        public final int originalMarginBottom;

        public final int originalMarginStart;

        public final int originalMarginEnd;

        /**
         * 字体大于某个倍率时新的宽度高度外边距左右上下
         */
        public int attrWidth;

        public int attrHeight;

        public int attrMarginStart;

        public int attrMarginEnd;

        public int attrMarginTop;

        public int attrMarginBottom;

        // 是否更新过布局参数
        public boolean changed;

        /**
         * The original values are taken after super has parsed the standard layout attributes, so
         * they are the XML size and margins.
         */
        public FontWrapLinearLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readAttributes(context, attrs);
            originalWidth = width;
            originalHeight = height;
            originalMarginTop = topMargin;
            originalMarginBottom = bottomMargin;
            originalMarginStart = getMarginStart();
            originalMarginEnd = getMarginEnd();
        }

        /**
         * Built in code: every large-font value is unset, so applyScale(true) changes nothing and
         * leaves changed false.
         */
        public FontWrapLinearLayoutParams(int width, int height) {
            super(width, height);
            attrWidth = Integer.MIN_VALUE;
            attrHeight = Integer.MIN_VALUE;
            attrMarginTop = Integer.MIN_VALUE;
            attrMarginBottom = Integer.MIN_VALUE;
            attrMarginStart = Integer.MIN_VALUE;
            attrMarginEnd = Integer.MIN_VALUE;
            originalWidth = width;
            originalHeight = height;
            originalMarginTop = topMargin;
            originalMarginBottom = bottomMargin;
            originalMarginStart = getMarginStart();
            originalMarginEnd = getMarginEnd();
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontWrapLinearLayout_Layout);
            // getLayoutDimension also accepts match_parent and wrap_content (-1 and -2), which are
            // above Integer.MIN_VALUE and are therefore applied.
            attrWidth = array.getLayoutDimension(R.styleable.FontWrapLinearLayout_Layout_font_wrap_layout_width, Integer.MIN_VALUE);
            attrHeight = array.getLayoutDimension(R.styleable.FontWrapLinearLayout_Layout_font_wrap_layout_height, Integer.MIN_VALUE);
            attrMarginTop = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_Layout_font_wrap_marginTop, Integer.MIN_VALUE);
            attrMarginBottom = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_Layout_font_wrap_marginBottom, Integer.MIN_VALUE);
            attrMarginStart = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_Layout_font_wrap_marginStart, Integer.MIN_VALUE);
            attrMarginEnd = array.getDimensionPixelSize(R.styleable.FontWrapLinearLayout_Layout_font_wrap_marginEnd, Integer.MIN_VALUE);
            array.recycle();
        }

        /**
         * 设置新参数，如果大字体模式重新设置布局参数，屏幕恢复时恢复原来的布局参数
         *
         * @param wrap 是否是大字体模式
         */
        public void applyScale(boolean wrap) {
            // In large-font mode only the values that were set replace the current ones; otherwise
            // all six originals are copied back and changed is left as it was.
            if (wrap) {
                if (attrHeight > Integer.MIN_VALUE) {
                    height = attrHeight;
                    changed = true;
                }
                if (attrWidth > Integer.MIN_VALUE) {
                    width = attrWidth;
                    changed = true;
                }
                if (attrMarginTop > Integer.MIN_VALUE) {
                    topMargin = attrMarginTop;
                    changed = true;
                }
                if (attrMarginBottom > Integer.MIN_VALUE) {
                    bottomMargin = attrMarginBottom;
                    changed = true;
                }
                if (attrMarginStart > Integer.MIN_VALUE) {
                    setMarginStart(attrMarginStart);
                    changed = true;
                }
                if (attrMarginEnd > Integer.MIN_VALUE) {
                    setMarginEnd(attrMarginEnd);
                    changed = true;
                }
            } else {
                height = originalHeight;
                width = originalWidth;
                topMargin = originalMarginTop;
                bottomMargin = originalMarginBottom;
                setMarginStart(originalMarginStart);
                setMarginEnd(originalMarginEnd);
            }
        }
    }
}
