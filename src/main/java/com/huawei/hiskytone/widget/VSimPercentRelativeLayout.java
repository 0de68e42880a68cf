/*
 * A RelativeLayout whose children can take percentage sizes and margins through
 * PercentLayoutHelper, with percentages resolved against the display size instead of the parent's
 * measure spec. onMeasure builds specs from the screen size, lets the helper rewrite child params,
 * and then measures with the real specs. onLayout restores the original params, so each measure
 * pass starts again from the XML values. The nested LayoutParams carry the percent info that the
 * helper reads.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;

import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * 支持百分比的相对布局，百分比按屏幕尺寸计算。
 *
 */

public class VSimPercentRelativeLayout extends RelativeLayout {
    /**
     * Rewrites children's LayoutParams before measuring and restores them after layout, so the two
     * calls must stay paired.
     */
    private PercentLayoutHelper percentHelper;
    /**
     * 当前设置的MeasureSpec尺寸
     */
    private Point measureSize;

    public VSimPercentRelativeLayout(Context context) {
        super(context);
        percentHelper = new PercentLayoutHelper(this);
        initMeasureSize();
    }

    public VSimPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        percentHelper = new PercentLayoutHelper(this);
        initMeasureSize();
    }

    public VSimPercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        percentHelper = new PercentLayoutHelper(this);
        initMeasureSize();
    }

    /**
     * Held in a field and refilled on each measure instead of allocating a Point per pass; x and y
     * hold measure specs, not pixel sizes.
     */
    private void initMeasureSize(){
        measureSize = new Point();
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning the nested LayoutParams makes percent attributes in XML get parsed for each
        // child.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Point point = getScreenDisplay();
        if(point != null){
            // Both specs take the width's mode, so the height spec's own mode is ignored; with
            // EXACTLY and a 1080-wide screen, a 50% width child is sized to 540.
            int viewMode = MeasureSpec.getMode(widthMeasureSpec);
            measureSize.x = MeasureSpec.makeMeasureSpec(point.x, viewMode);
            measureSize.y = MeasureSpec.makeMeasureSpec(point.y, viewMode);
            percentHelper.adjustChildren(measureSize.x, measureSize.y);
        }else {
            // Without an application context the percentages fall back to the parent's specs.
            percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        }

        // Real measuring still uses the parent's specs; only the percentage values came from the
        // screen size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns true when it enlarged a child whose content did not fit, so a second
        // measure applies that change.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 获取屏幕尺寸
     * @return 屏幕尺寸，无法获取上下文时返回null
     */
    private Point getScreenDisplay(){
        // The application context is used, so the size is that of the default display, not of this
        // view's window.
        Context context = ContextUtils.getApplicationContext2();
        if(context != null){
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            return point;
        }
        return null;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Puts back the XML sizes so the next measure recomputes the percentages rather than
        // compounding them.
        percentHelper.restoreOriginalParams();
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams
        implements PercentLayoutHelper.PercentLayoutParams {
        /**
         * Null when the params came from the width/height constructor; getPercentLayoutInfo then
         * creates an empty one on demand.
         */
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            if (percentInfo == null) {
                percentInfo = new PercentLayoutHelper.PercentLayoutInfo();
            }
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Reading width and height through the helper lets XML omit layout_width or
            // layout_height when percentages supply them.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
