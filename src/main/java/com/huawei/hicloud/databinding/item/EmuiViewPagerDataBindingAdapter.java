/*
 * Data-binding setters for EmuiViewPager: itemData together with itemBinder feed a list into an
 * EmuiViewPagerDataAdapter that is created on first use, and currentItem moves the pager to a page
 * index.
 */
package com.huawei.hicloud.databinding.item;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiViewPager;

import java.util.List;

/**
 * {@link EmuiViewPager}的扩展属性：<br/>
 * 1. List<T> data ---> T.class: 显示页数据来源<br/>
 * 2. {@link ViewPageItemBinder} 实现[数据绑定类]的接入与显示.<br/>
 * 3. int currentItem: 当前显示页的下标
 */
public class EmuiViewPagerDataBindingAdapter {
    private static final String TAG = "EmuiViewPagerDataBindingAdapter";

    /**
     * 为new EmuiViewPager(context)提供的绑定方法
     */
    @BindingAdapter(value = {"itemData", "itemBinder"})
    public static <T> void setViewPageBindData(EmuiViewPager viewPager, List<T> data,
                                               ViewPageItemBinder<T> itemBinder) {
        // Without a binder there is no way to pick layouts, so the data is dropped and the pager
        // is left unchanged.
        if (itemBinder == null) {
            Logger2.warn(TAG, "setViewPageBindData: ViewPageItemBinder null. when happen[" + viewPager + "]");
            return;
        }

        EmuiViewPagerDataAdapter<T> viewPagerDataAdapter =
                ClassCastUtils.cast(viewPager.getAdapter(), EmuiViewPagerDataAdapter.class);
        // A null cast result means the pager has no adapter of this type yet. The adapter built
        // here keeps this first binder, and later calls only reuse it to push new data.
        if (viewPagerDataAdapter == null) {
            viewPagerDataAdapter = new EmuiViewPagerDataAdapter<>(itemBinder);
            viewPager.setAdapter(viewPagerDataAdapter);
            // The page-change listener is added only together with a new adapter, so it is
            // registered once per pager, not on every data update.
            viewPager.addOnPageChangeListener(itemBinder.getOnPageChangeListener());
        }
        viewPagerDataAdapter.setData(data);
        // Runs after the data swap, telling the binder which page index the pager currently shows.
        itemBinder.setCurrentItem(viewPager.getCurrentItem());
    }

    @BindingAdapter("currentItem")
    public static void setViewPageCurrentItem(EmuiViewPager viewPager, int cur) {
        viewPager.setCurrentItem(cur);
    }
}
