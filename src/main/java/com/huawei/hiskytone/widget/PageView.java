package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiViewPager;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab view, support:
 * 1. Paging.
 */

public abstract class PageView<U> extends EmuiViewPager {
    private static final String TAG = "PageView";

    /**
     * Default block view type.
     */
    public static final int DEFAULT_PAGE_TYPE = 1;

    private final List<U> data = new ArrayList<>();

    /**
     * Default constructor.
     *
     * @param context Context.
     */
    public PageView(@NonNull Context context) {
        super(context);
    }

    /**
     * General constructor.
     *
     * @param context Context.
     * @param attrs   AttributeSet
     */
    public PageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * get block data.
     *
     * @return data list
     */
    public List<U> getData() {
        return data;
    }

    /**
     * Get page count.
     *
     * @return int
     */
    public int getPageCount() {
        // An empty list still counts as one page. The data field is final and non-null, so the
        // null check never fires.
        return (data == null || data.size() == 0) ? 1 : data.size();
    }

    /**
     * This is the adapter's page count. Subclasses may override it to differ from the data size.
     */
    protected int getPageItemCount() {
        return getPageCount();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height mode is MeasureSpec.UNSPECIFIED or MeasureSpec.AT_MOST, measure every child
        // and use the greatest child height as the exact height.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // The first super call lets the pager create and attach its pages before they are
            // measured.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int h = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Children are measured with an unspecified height so each can report its natural
                // height, and the tallest wins.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int tempHeight = view.getMeasuredHeight();
                if (tempHeight > h) {
                    h = tempHeight;
                }
                Log.d(TAG, "onMeasure() child:" + view + " height: " + h);
            }
            // Passing h as an exact height makes the pager wrap its tallest page. With no
            // children, h stays 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clear adapter.
     */
    public void clearAdapter() {
        setAdapter(null);
    }

    /**
     * Fill adapter.
     *
     * @param dataArray data
     * @param itemType  item view type
     * @param blockType block view type
     */
    public void bindData(List<U> dataArray, int itemType, int blockType) {
        Logger2.info(TAG, "itemType:" + itemType + " ," + "blockType:" + blockType);
        // The list is copied, so later changes to dataArray do not affect the pager. A null
        // dataArray would throw here.
        data.clear();
        data.addAll(dataArray);
        // A fresh adapter on every bind makes the pager rebuild all pages from the new data.
        setAdapter(new HwPagerAdapter() {
            @Override
            public int getCount() {
                return getPageItemCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are keyed by their root view, matching what instantiatePage returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                /*lint -save -e* */
                return PageView.this.instantiatePage(container, position);
            }
            /*lint -save -e* */

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });
    }

    protected abstract Object instantiatePage(ViewGroup container, int position);
}
