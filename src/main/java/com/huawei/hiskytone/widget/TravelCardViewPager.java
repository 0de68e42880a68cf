/*
 * Lets a view pager take its height from one of its pages. When the isHeightVariable attribute is
 * set, onMeasure measures the child at baseHeightIndex against the parent's height spec. It then
 * raises that height to a minimum dimension and measures again with that exact height. Both
 * attributes are read once, at construction.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TravelOrderPageAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiViewPager;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

public class TravelCardViewPager extends EmuiViewPager {

    private static final String TAG = "TravelCardViewPager";

    /**
     * Index of the child whose height sets the pager height. The default of -1, or an index not
     * below the child count, leaves only the minimum dimension.
     */
    private int baseHeightIndex;

    private boolean heightVariable;

    private TravelOrderPageAdapter adapter;

    // Last listener passed to addOnPageChangeListener()
    private HwViewPager.OnPageChangeListener pageChangeListener;

    public TravelCardViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TravelCardViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public TravelCardViewPager(@NonNull Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    /**
     * Every constructor calls this. The TypedArray is recycled in finally, so it is released even
     * if a read throws; missing attributes give -1 and false.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TravelCardViewPager,
                defStyleAttr, 0);
        try {
            baseHeightIndex = a.getInteger(R.styleable.TravelCardViewPager_baseHeightIndex, -1);
            heightVariable = a.getBoolean(R.styleable.TravelCardViewPager_isHeightVariable, false);
            Logger2.debug(TAG, "mBaseHeightIndex: " + baseHeightIndex
                    + " isHeightVariable:" + heightVariable);
        } finally {
            a.recycle();
        }
    }

    /**
     * Fits the child's height into the spec. AT_MOST caps it: a 900px child in an 800px AT_MOST
     * spec gives 800, while a 500px child gives 500. EXACTLY ignores the child, and UNSPECIFIED
     * takes the child's height; a null child counts as 0.
     */
    private int resolveChildHeight(int measureSpec, View child) {
        int result = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result =
                        Math.min(child != null ? child.getMeasuredHeight() : result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = child != null ? child.getMeasuredHeight() : result;
                break;
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    public void addOnPageChangeListener(@NonNull HwViewPager.OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        pageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightVariable) {
            int childCount = getChildCount();
            Logger2.debug(TAG, "childCount: " + childCount
                    + " mBaseHeightIndex: " + baseHeightIndex);
            int measureHeight = 0;
            // Both bounds are checked so getChildAt gets a valid index; index 2, for example,
            // needs at least three children.
            if (childCount > baseHeightIndex && baseHeightIndex >= 0) {
                View child = getChildAt(baseHeightIndex);
                Logger2.debug(TAG, "onMeasure: child = " + child);
                if (child != null) {
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    measureHeight = resolveChildHeight(heightMeasureSpec, child);
                    Logger2.debug(TAG, "onMeasure: measureHeight=" + measureHeight);
                }
            }
            // Floors the height at the dimension resource, so a 150px child with a 300px dimension
            // gives 300. The dimension alone is used when no child was measured.
            measureHeight = Math.max(measureHeight,
                    ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_204_dp));
            Logger2.debug(TAG, "onMeasure: result measureHeight=" + measureHeight);

            // The final pass uses EXACTLY, so the pager and its pages take the chosen height
            // whatever the parent's mode.
            int resultHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight,
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, resultHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Overloads the base setAdapter with a narrower parameter type rather than overriding it.
     * getAdapter returns only what this stores.
     */
    public void setAdapter(@Nullable TravelOrderPageAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Nullable
    @Override
    public TravelOrderPageAdapter getAdapter() {
        Logger2.debug(TAG, "getAdapter: " + super.getAdapter());
        // Returns the adapter kept by setAdapter(TravelOrderPageAdapter)
        return adapter;
    }
}
