/*
 * Data binding adapters that let layout XML give a ViewPager its data, a ViewPageItemBinder and a
 * current page. On the first binding a ViewPagerDataAdapter is created and the binder's page
 * listener is added. Each binding posts the new data to the adapter and stores the pager's current
 * page in the binder. The current page is also set through a post.
 */
package com.huawei.hicloud.databinding.item;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * DataBinding ViewPager 数据绑定识别XML的BindingAdapter
 *
 */

public class ViewPagerDataBindingAdapter {
    private static final String TAG = "ViewPagerDataBindingAdapters";

    /**
     * ViewPager 数据绑定识别XML的BindingAdapter
     *
     * @param viewPage      ViewPager
     * @param itemData      Bean 数据
     * @param viewPageItemBinder {@link ViewPageItemBinder}
     * @param <T>           Bean泛型
     */
    @BindingAdapter(value = { "itemData", "itemBinder" })
    public static <T> void setViewPageBindData(ViewPager viewPage, List<T> itemData,
                                               ViewPageItemBinder<T> viewPageItemBinder) {
        if (viewPageItemBinder == null) {
            Logger2.warn(TAG, "setViewPageBindData: ViewPageItemBinder null. when happen[" + viewPage + "]");
            return;
        }
        // The cast yields null when no ViewPagerDataAdapter is set; only then is an adapter made
        // and the listener added, so listeners do not pile up across bindings.
        ViewPagerDataAdapter<T> viewPagerAdapter = ClassCastUtils.cast(viewPage.getAdapter(), ViewPagerDataAdapter.class);
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerDataAdapter<>(viewPageItemBinder);
            viewPage.setAdapter(viewPagerAdapter);
            viewPage.addOnPageChangeListener(viewPageItemBinder.getAndroidxPageChangeListener());
        }
        // Copied into a final local so the posted lambda can capture it.
        ViewPagerDataAdapter<T> adapter = viewPagerAdapter;
        // Data is applied on the view's queue rather than within this binding call.
        viewPage.post(() -> adapter.setData(itemData));
        // Records the page shown now, before the posted data arrives.
        viewPageItemBinder.setCurrentItem(viewPage.getCurrentItem());
    }

    /**
     * ViewPager 设置当前的Item
     *
     * @param viewPage      ViewPager
     * @param currentItem   Item的位置
     */
    @BindingAdapter(value = { "currentItem" })
    public static void setViewPageCurrentItem(ViewPager viewPage, int currentItem) {
        // Posted, so it runs after tasks already queued on the view, such as a setData posted
        // earlier.
        viewPage.post(() -> viewPage.setCurrentItem(currentItem));
    }
}
