/*
 * Pager for horizontal scrolling that keeps its own copy of the items and leaves view creation and
 * binding to a HorizontalScrollAdapter, through an inner PagerAdapter. bindItems must run first:
 * it stores the adapter and sizing, installs the inner adapter once, then copies the data and
 * notifies. Every notify rebuilds all pages, because getItemPosition always reports POSITION_NONE.
 * Page width comes from the fixed item width once the pager has been measured, and otherwise from
 * the number of items per screen.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.HorizontalScrollAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滑动组件的ViewPager，页面由所属的HorizontalScrollAdapter创建并绑定
 */
public class EmuiHwViewPager extends HwViewPager {
    private static final String TAG = "EmuiHwViewPager";

    /**
     * The pager's own copy; changes to the caller's list appear only after setDataAndNotify.
     */
    private final List<Object> items = new ArrayList<>();

    private HorizontalScrollAdapter scrollAdapter;

    private float itemWidth;

    private float viewCountOneScreen = 1;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Reports no pages until an adapter is bound, so instantiateItem is never reached with
            // a null scrollAdapter.
            return scrollAdapter == null ? 0 : items.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int viewType = scrollAdapter.getItemViewType(position);
            // Creates a new holder for every page; destroyItem only removes the root view and
            // nothing reuses the holder.
            BaseViewHolder holder = scrollAdapter.createItemHolder(container, viewType);
            scrollAdapter.bindItem(holder, items.get(position), viewType, position);
            View view = holder.getRootView();
            container.addView(view);
            // The root view doubles as the page key, which isViewFromObject matches by identity.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every data change, so the bound views always show the new list.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Example: measured width 1080 and itemWidth 540 give 0.5, two pages per screen;
            // itemWidth 1200 is clamped to 1. Before measurement the fallback applies, so 2.5
            // items per screen gives 0.4.
            int width = getMeasuredWidth();
            if (width > 0 && itemWidth > 0) {
                return Math.min(1f, itemWidth / width);
            }
            return 1f / viewCountOneScreen;
        }
    };

    public EmuiHwViewPager(Context context) {
        super(context);
    }

    public EmuiHwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定横向滑动的子项
     *
     * @param data 子项数据
     * @param itemWidth 子项宽度
     * @param viewCountOneScreen 一屏显示的子项个数
     * @param adapter 创建并绑定子项的适配器
     */
    public void bindItems(List<?> data, float itemWidth, float viewCountOneScreen, HorizontalScrollAdapter adapter) {
        this.scrollAdapter = adapter;
        this.itemWidth = itemWidth;
        // Non-positive counts become 1, so getPageWidth never divides by zero or returns a
        // negative width.
        this.viewCountOneScreen = viewCountOneScreen > 0 ? viewCountOneScreen : 1;
        // Installs the inner adapter only on the first bind; later binds go through
        // notifyDataSetChanged.
        if (getAdapter() != pagerAdapter) {
            setAdapter(pagerAdapter);
        }
        setDataAndNotify(data);
    }

    /**
     * 更新子项数据并刷新页面
     *
     * @param data 子项数据
     */
    public void setDataAndNotify(List<?> data) {
        items.clear();
        // Null data clears every page.
        if (data != null) {
            items.addAll(data);
        }
        Logger2.debug(TAG, "setDataAndNotify size:" + items.size());
        pagerAdapter.notifyDataSetChanged();
    }
}
