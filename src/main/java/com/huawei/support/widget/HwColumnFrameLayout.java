/*
 * Frame layout that narrows its measured width according to a column type, read from the
 * hwColumnType attribute or set in code. In onMeasure, types 0, 2, 3 and 4 shrink the width spec
 * to the column minimum. Type 1 derives a width from the child count and the single child's
 * measured size. Any other value measures as a plain frame layout. Widths come from a
 * HwColumnSystem object: the type is set on it, then default or ratio metrics, and the min and max
 * widths are copied into fields that the measure code reads.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.support.hwcolumnsystem.HwColumnSystem;
import com.huawei.support.widget.hwcolumnlayout.R;

/**
 * 响应式布局FrameLayout类
 */
public class HwColumnFrameLayout extends FrameLayout implements HwColumnLayoutable {
    /**
     * Created once in the constructor and reconfigured on every metrics refresh.
     */
    private HwColumnSystem mHwColumnSystem;
    
    // 默认的栅栏类型
    private int mColumnType = Integer.MIN_VALUE;
    
    // 当前栅栏类型的最小宽度
    private int mMinWidth = Integer.MIN_VALUE;
    
    // 当前栅栏类型的最大宽度
    private int mMaxWidth = Integer.MIN_VALUE;
    
    // 窗口宽度
    private int mWindowWidth;
    
    // 栅栏宽度和栅栏间隙的比值
    private float mRatio;
    
    // 栅栏间隙宽度
    private int mSpace;

    // 是否使用比例属性
    private boolean mIsRatio = false;
    
    public HwColumnFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHwColumnSystem = new HwColumnSystem(context);
        
        TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.HwColumnFrameLayout);
        // Without the attribute the type stays Integer.MIN_VALUE, so onMeasure takes the plain
        // FrameLayout path.
        mColumnType = a.getInteger(R.styleable.HwColumnFrameLayout_hwColumnType,
            Integer.MIN_VALUE);
        a.recycle();
    }
    
    public HwColumnFrameLayout(Context context) {
        this(context, null);
    }
    
    public HwColumnFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * 设置栅栏类型，并重新刷新子view的布局
     * 
     * @param columnType {@link HwColumnSystem#setColumnType(int)}
     */
    public void setColumnType(int columnType) {
        // Only stores the type; metrics are recomputed on the next measure pass, which the tree
        // walk below triggers.
        mColumnType = columnType;
        relayoutChildren(this);
    }
    
    /**
     * 获取栅栏类型
     * 
     * @return 栅栏类型
     */
    public int getColumnType() {
        // 类型2对外按类型1返回
        return mColumnType == 2 ? 1 : mColumnType;
    }
    
    /**
     * Recurses into nested groups and requests layout and redraw on every leaf view; an empty
     * group gets the request itself. Because requestLayout propagates to ancestors, this layout is
     * remeasured with the new type.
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
     * Ratio metrics when mIsRatio is true, default metrics otherwise; either path refreshes
     * mMinWidth and mMaxWidth.
     */
    private void refreshColumnMetrics(Context context) {
        if (!mIsRatio) {
            applyDefaultMetrics(getContext());
        } else {
            applyRatioMetrics(getContext());
        }
    }

    /**
     * 按比例配置栅栏参数
     */
    private void applyRatioMetrics(Context context) {
        mHwColumnSystem.setColumnType(mColumnType);
        // Window width, gap width and ratio come from fields that are read only here.
        mHwColumnSystem.setRatioMetrics(context, mWindowWidth, mSpace, mRatio);
        mMinWidth = mHwColumnSystem.getMinWidth();
        mMaxWidth = mHwColumnSystem.getMaxWidth();
    }

    /**
     * 使用缺省配置各项栅栏参数
     */
    private void applyDefaultMetrics(Context context) {
        mHwColumnSystem.setColumnType(mColumnType);
        mHwColumnSystem.setDefaultMetrics(context);
        mMinWidth = mHwColumnSystem.getMinWidth();
        mMaxWidth = mHwColumnSystem.getMaxWidth();
    }
    
    /**
     * Returns the width to measure this layout at for type 1, or 0 to keep the incoming spec. With
     * one child, the child's measured width is clamped into the column range. With two children,
     * the column minimum is used. Any other count returns 0.
     */
    private int measureColumnWidth(int widthMeasureSpec, int heightMeasureSpec,
        int widthSize) {
        
        int childCount = getChildCount();
        int measuredChildWidth = 0;
        if (childCount == 1) {
            refreshColumnMetrics(getContext());
            
            View childView = getChildAt(0);
            // Applied before measuring, so the child's measured width already reflects the column
            // minimum.
            childView.setMinimumWidth(mMinWidth);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            measuredChildWidth = childView.getMeasuredWidth();
            
            // 处理只有一个子view的情况
            if ((measuredChildWidth < mMinWidth) && (mMinWidth < widthSize)) {
                // Example: child 300, min 500, available 1080 gives 500; the min applies only when
                // it is narrower than the available width.
                measuredChildWidth = mMinWidth;
            } else if ((measuredChildWidth > mMaxWidth)
                && (mMaxWidth < widthSize)) {
                // Example: child 900, min 500, max 800, available 1080 gives 800.
                measuredChildWidth = mMaxWidth;
            } else if (measuredChildWidth >= widthSize) {
                // A child at least as wide as the available space (e.g. 1200 of 1080), with no
                // clamp applying, gives 0, so onMeasure keeps the original spec.
                measuredChildWidth = 0;
            }
        }
        
        // 处理2个子view
        if ((childCount == 2)) {
            // The type stays 2 on later passes, which then take the 0/2/3/4 branch of onMeasure;
            // getColumnType still reports 1.
            mColumnType = 2;
            refreshColumnMetrics(getContext());
            // If the minimum does not fit, 0 is returned and the original spec stands.
            if (mMinWidth < widthSize) {
                measuredChildWidth = mMinWidth;
            }
        }
        
        return measuredChildWidth;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int newWidthMeasureSpec = widthMeasureSpec;
        // Integer.MIN_VALUE and any unlisted value fall through to the default branch.
        switch (mColumnType) {
        case 0:
        case 2:
        case 3:
        case 4:
            refreshColumnMetrics(getContext());
            
            // 判断WidthMeasureSpec需要重新设置
            // 场景1：设置的最小宽度比可用的宽度小时，直接应用最小宽度
            if ((mMinWidth < widthSize) && (mMinWidth > 0)) {
                // Example: available 1080, min 600 gives a 600 spec with the original mode. A
                // non-positive min, or one of at least 1080, leaves the spec unchanged.
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mMinWidth, widthMode);
            }
            
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
            break;

        case 1:
            // With two children this call rewrites mColumnType to 2.
            int measuredChildWidth = measureColumnWidth(widthMeasureSpec,
                heightMeasureSpec, widthSize);
            // 如果子view宽度大于0就重新构造合适的widthMeasureSpec
            if (measuredChildWidth > 0) {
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
