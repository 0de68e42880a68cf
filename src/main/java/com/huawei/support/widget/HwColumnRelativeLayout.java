/*
 * Relative layout that narrows its measured width by a column type, read from an attribute or set
 * in code. In onMeasure, types 0, 2, 3 and 4 reduce the width spec to the column minimum. Type 1
 * derives a width from the child count and the single child's measured size. Other values measure
 * as a plain relative layout. Limits come from HwColumnSystem: the type is set, default or ratio
 * metrics are computed, and min and max widths are copied into fields read during measuring.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.support.hwcolumnsystem.HwColumnSystem;
import com.huawei.support.widget.hwcolumnlayout.R;

public class HwColumnRelativeLayout extends RelativeLayout implements HwColumnLayoutable {
    private HwColumnSystem columnSystem;

    /**
     * Integer.MIN_VALUE means no type, and onMeasure then falls to the plain RelativeLayout
     * measure.
     */
    private int columnType = Integer.MIN_VALUE;

    /**
     * minWidth and maxWidth hold Integer.MIN_VALUE until the first metrics refresh copies values
     * from columnSystem.
     */
    private int minWidth = Integer.MIN_VALUE;

    private int maxWidth = Integer.MIN_VALUE;

    /**
     * totalWidth, gutterWidth and widthRatio are read only on the ratio metrics path.
     */
    private int totalWidth;

    private int gutterWidth;

    private float widthRatio;

    /**
     * False selects default metrics in refreshColumnMetrics.
     */
    private boolean useRatioLayout = false;

    public HwColumnRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.columnSystem = new HwColumnSystem(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HwColumnRelativeLayout);
        columnType = a.getInteger(R.styleable.HwColumnFrameLayout_hwColumnType, Integer.MIN_VALUE);
        a.recycle();
    }

    public HwColumnRelativeLayout(Context context) {
        this(context, null);
    }

    public HwColumnRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置栅栏类型，并重新刷新子view的布局
     * 
     * @param columnType {@link HwColumnSystem#setColumnType(int)}
     */
    public void setColumnType(int columnType) {
        // Stored only; the next measure pass, triggered by the tree walk, recomputes metrics.
        this.columnType = columnType;
        relayoutChildren(this);
    }

    /**
     * 获取栅栏类型
     * 
     * @return 栅栏类型
     */
    public int getColumnType() {
        // 类型2对外按类型1返回
        return columnType == 2 ? 1
            : columnType;
    }

    /**
     * Recurses into nested groups and requests layout and redraw on each leaf; an empty group gets
     * the request itself, and requestLayout propagates up to this layout.
     */
    private void relayoutChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        if (childCount == 0) {
            viewGroup.requestLayout();
            viewGroup.invalidate();
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                relayoutChildren((ViewGroup) childView);
            } else {
                if (childView != null) {
                    childView.requestLayout();
                    childView.invalidate();
                }
            }
        }
    }

    private void refreshColumnMetrics(Context context) {
        if (!useRatioLayout) {
            applyDefaultMetrics(getContext());
        } else {
            applyRatioMetrics(getContext());
        }
    }

    /**
     * 按比例配置栅栏参数
     */
    private void applyRatioMetrics(Context context) {
        columnSystem.setColumnType(columnType);
        columnSystem.setRatioMetrics(context, gutterWidth, totalWidth, widthRatio);
        minWidth = columnSystem.getMinWidth();
        maxWidth = columnSystem.getMaxWidth();
    }

    /**
     * 使用缺省配置各项栅栏参数
     */
    private void applyDefaultMetrics(Context context) {
        columnSystem.setColumnType(columnType);
        columnSystem.setDefaultMetrics(context);
        minWidth = columnSystem.getMinWidth();
        maxWidth = columnSystem.getMaxWidth();
    }

    /**
     * Type 1 width. One child is measured with the column minimum as its minimum width, then
     * clamped into the column range. Two children take the column minimum. Any other count returns
     * 0, which means keep the incoming spec.
     */
    private int measureColumnWidth(int widthMeasureSpec, int heightMeasureSpec, int widthSize) {

        int childCount = getChildCount();
        int measuredChildWidth = 0;
        if (childCount == 1) {
            refreshColumnMetrics(getContext());

            View childView = getChildAt(0);
            childView.setMinimumWidth(minWidth);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            measuredChildWidth = childView.getMeasuredWidth();

            // 处理只有一个子view的情况
            if ((measuredChildWidth < minWidth) && (minWidth < widthSize)) {
                // Example: child 300, min 500, available 1080 gives 500; the min applies only when
                // it is narrower than the available width.
                measuredChildWidth = minWidth;
            } else if ((measuredChildWidth > maxWidth) && (maxWidth < widthSize)) {
                // Example: child 900, min 500, max 800, available 1080 gives 800.
                measuredChildWidth = maxWidth;
            } else if (measuredChildWidth >= widthSize) {
                // A child at least as wide as the available space, with no clamp applying, gives
                // 0, so the original spec is kept.
                measuredChildWidth = 0;
            }
        }

        // 处理2个子view
        if ((childCount == 2)) {
            // The type stays 2 on later passes, which then take the 0/2/3/4 branch; getColumnType
            // still reports 1.
            columnType = 2;
            refreshColumnMetrics(getContext());
            if (minWidth < widthSize) {
                measuredChildWidth = minWidth;
            }
        }

        return measuredChildWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int newWidthMeasureSpec = widthMeasureSpec;

        switch (columnType) {
            case 0:
            case 2:
            case 3:
            case 4:
                refreshColumnMetrics(getContext());
                // 判断WidthMeasureSpec需要重新设置
                // 场景1：设置的最小宽度比可用的宽度小时，直接应用最小宽度
                if ((minWidth < widthSize) && (minWidth > 0)) {
                    // Example: available 1080, min 600 gives a 600 spec with the original mode. A
                    // min of 0 or below, or of at least 1080, leaves the spec as is.
                    newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, widthMode);
                }
                super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
                break;

            case 1:
                int measuredChildWidth = measureColumnWidth(widthMeasureSpec, heightMeasureSpec, widthSize);
                // 如果子view宽度大于0就重新构造合适的widthMeasureSpec
                if (measuredChildWidth > 0) {
                    // A non-positive width from measureColumnWidth keeps the original spec.
                    newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredChildWidth, widthMode);
                }
                super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
                break;

            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

}
