/*
 * Linear layout that caps its measured width at a column maximum chosen by a column type. The type
 * is read from the hwColumnType attribute or set through setColumnType. Before each measure, type
 * 1 is resolved by child count. For any set type, the HwColumnSystem object is configured with the
 * type and with default or ratio metrics. A single-child type 1 layout then gives that child the
 * column's child minimum width, and the width spec is clamped to the system's maximum.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.support.hwcolumnsystem.HwColumnSystem;
import com.huawei.support.widget.hwcolumnlayout.R;

/**
 * 响应式布局LinearLayout类。
 */
public class HwColumnLinearLayout extends LinearLayout implements HwColumnLayoutable {
    /**
     * Min and max widths are read from this object directly rather than cached in fields.
     */
    private HwColumnSystem columnSystem;
    private int columnType = Integer.MIN_VALUE;
    /**
     * totalWidth, widthRatio and gutterWidth feed only the ratio metrics, which are used only when
     * useRatioLayout is true.
     */
    private int totalWidth;
    private float widthRatio;
    private int gutterWidth;
    private boolean useRatioLayout = false;

    public HwColumnLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        columnSystem = new HwColumnSystem(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwColumnLinearLayout);
        // Without the attribute the type stays Integer.MIN_VALUE and LinearLayout measures
        // unchanged.
        columnType = typedArray.getInt(R.styleable.HwColumnLinearLayout_hwColumnType, Integer.MIN_VALUE);
        typedArray.recycle();
    }

    public HwColumnLinearLayout(Context context) {
        this(context, null);
    }

    public HwColumnLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the type checks below see the type resolved for the current child count.
        resetColumnTypeByChildCount();
        if (columnType == Integer.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            refreshColumnMetrics(getContext());
            if (columnType == 1) {
                // After the reset, type 1 means exactly one child, so getChildAt(0) is that child.
                applyMinimumWidthToChild();
            }
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int clampedWidth = clampToColumnWidth(parentWidth);
            int newWidthMSpec = MeasureSpec.makeMeasureSpec(clampedWidth, parentWidthMode);
            super.onMeasure(newWidthMSpec, heightMeasureSpec);
        }
    }

    private void refreshColumnMetrics(Context context) {
        if (!useRatioLayout) {
            applyDefaultMetrics(getContext());
        } else {
            applyRatioMetrics(getContext());
        }
    }

    private void applyRatioMetrics(Context context) {
        columnSystem.setColumnType(columnType);
        columnSystem.setRatioMetrics(context, totalWidth, gutterWidth, widthRatio);
    }

    private void applyDefaultMetrics(Context context) {
        columnSystem.setColumnType(columnType);
        columnSystem.setDefaultMetrics(context);
    }

    /**
     * Only type 1 is rewritten. Once the type becomes 2 or Integer.MIN_VALUE it is not rechecked,
     * so later child-count changes keep it until setColumnType sets 1 again.
     */
    private void resetColumnTypeByChildCount() {
        if (columnType == 1) {
            int childCount = getChildCount();
            if (childCount > 1) {
                // 多于一个子view时改用类型2
                columnType = 2;
            } else if (childCount == 1) {
                columnType = 1;
            } else {
                columnType = Integer.MIN_VALUE;
            }
        }
    }

    private void applyMinimumWidthToChild() {
        View child = getChildAt(0);
        if (child != null) {
            child.setMinimumWidth(columnSystem.getChildMinWidth());
        }
    }

    /**
     * Example: max 720, parent 1080 gives 720; a max of 1200, or a negative max, leaves 1080.
     */
    private int clampToColumnWidth(int parentWidth) {
        int maxValue = columnSystem.getMaxWidth();
        
        if (maxValue >= 0 && maxValue <= parentWidth) {
            parentWidth = maxValue;
        }
        return parentWidth;
    }

    /**
     * 设置栅栏类型，并重新刷新子view的布局
     * 
     * @param columnType {@link HwColumnSystem#setColumnType(int)}
     */
    public void setColumnType(int columnType) {
        this.columnType = columnType;
        relayoutChildren(this);
    }

    /**
     * Requests layout and redraw on each leaf, recursing into nested groups; an empty group gets
     * the request itself.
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

    /**
     * 获取栅栏类型
     * 
     * @return 栅栏类型
     */
    public int getColumnType() {
        // 类型2对外按类型1返回
        return columnType == 2 ? 1 : columnType;
    }
}
