/*
 * Supplies pages to a pager container, one page per element of the data list. View creation and
 * binding are handed to a BaseHorizontalScrollAdapter. The constructor stores the list, the
 * delegate and a fixed page width. instantiateItem asks the delegate for a view type, creates a
 * holder, binds the element at that position, adds the holder's view to the container and returns
 * that view as the page key. destroyItem removes that same view, and isViewFromObject matches by
 * identity, so the key and the page view are one object.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.widget.component.base.BaseHorizontalScrollAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.List;

/**
 * 包含ViewPager的适配器，将给ViewPager提供View实例
 */
public class PageSlideAdapter<U, T, V> extends PagerAdapter {
    // 数据列表
    private List<T> mDataList;
    // 适配器
    private BaseHorizontalScrollAdapter<U, T, V> mScrollRvAdapter;
    /**
     * Width of each page as a fraction of the container, the same for every position; for example
     * 0.5 makes each page half the container width.
     */
    private float pageWidth;

    /**
     * 构造函数
     *
     * @param viewGroup
     *            父容器
     * @param dataList
     *            数据集
     * @param pageWidth
     *            pageWith 横向item的宽度
     */
    public PageSlideAdapter(final ViewGroup viewGroup, final List<T> dataList, final float pageWidth,
            final BaseHorizontalScrollAdapter<U, T, V> rvAdapter) {
        // On an empty list the constructor returns early and leaves every field unset, so
        // instantiateItem takes its null-delegate branch.
        if (ArrayUtils.isEmpty(dataList)) {
            Logger.error("PageSlideAdapter", "PageSlideAdapter mDataList is empty.");
            return;
        }

        mDataList = dataList;
        mScrollRvAdapter = rvAdapter;
        this.pageWidth = pageWidth;
        Logger.debug("PageSlideAdapter", "PageSlideAdapter create view size " + ArrayUtils.size(dataList));
    }

    /**
     * 返回显示的元素数量
     *
     * @return 数量
     */
    @Override
    public int getCount() {
        return ArrayUtils.size(mDataList);
    }

    /**
     * 根据position填充视图层
     *
     * @param container ViewPager 容器
     * @param position  数据索引
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        Logger.debug("PageSlideAdapter", "instantiateItem position " + position);
        // Without a delegate, a blank View is returned but is not added to the container.
        if (mScrollRvAdapter == null) {
            Logger.error("PageSlideAdapter", "mScrollRvAdapter is null" + position);
            return new View(container.getContext());
        }

        // The delegate picks the layout for this position, and bindItem receives the element, its
        // position and the list size as the total.
        int viewType = mScrollRvAdapter.getItemViewType(position);
        BaseViewHolder baseViewHolder = mScrollRvAdapter.createItemViewHolder(container, viewType);
        mScrollRvAdapter.bindItem(baseViewHolder, mDataList.get(position), position, ArrayUtils.size(mDataList));

        final View view = baseViewHolder.getItemView();
        AccessibilityUtils.requestFocus(view);
        // The view has to be attached here, because the pager only gets back the returned key;
        // destroyItem undoes this add.
        container.addView(view);

        return view;
    }

    @Override
    public float getPageWidth(final int position) {
        return pageWidth;
    }

    /**
     * 自由地销毁视图
     *
     * @param container ViewPager 容器
     * @param position  数据索引
     * @param object    返回时的view对象
     */
    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        Logger.debug("PageSlideAdapter", "destroyItem position " + position);
        container.removeView((View) object);
    }

    /**
     * 判断创建的对象实例，与视图是否相同
     *
     * @param view   视图对象
     * @param object 返回时的view对象
     * @return true or not
     */
    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // Reporting every page as no longer present makes the pager rebuild all pages on a data
        // change instead of keeping the existing views.
        return POSITION_NONE;
    }
}
