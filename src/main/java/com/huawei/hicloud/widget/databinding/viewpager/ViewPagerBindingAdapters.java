/*
 * Data binding adapters for ViewPager. One creates or updates a BindingViewPagerAdapter from bound
 * items, one routes a night-mode flag to it, and one forwards page events to a handler. Night mode
 * can be bound before any adapter exists, so the flag is then kept in a view tag and applied the
 * next time setAdapter runs.
 */
package com.huawei.hicloud.widget.databinding.viewpager;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.widget.databinding.handler.PageTitleHandler;

import java.util.List;

public class ViewPagerBindingAdapters {
    private static final String TAG = "ViewPagerBindingAdapters";

    /**
     * Tag key for the stored night-mode flag. setViewPagerNightMode writes it and setAdapter
     * clears it.
     */
    private static final int KEY_VIEW_PAGER_NIGHT_MODE = -125;

    @BindingAdapter(value = {"items", "itemViewBinder", "pageTitleHandler", "defaultPosition"}, requireAll = false)
    public static <T> void setAdapter(ViewPager viewPager, @NonNull List<T> items, @NonNull ItemBinder<T> itemBinding,
        PageTitleHandler<T> pageTitleHandler, int defaultPosition) {
        // Both items and the binder must be bound; otherwise the pager is left as it is.
        if (items == null || itemBinding == null) {
            Logger.i(TAG, "items or itemViewMapper is null, the viewPager can be converted"
                + " to DataBinding implementation!");
            return;
        }

        Logger.i(TAG, "setAdapter: " + items.size());
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        if (adapter == null) {
            // A lifecycle owner is used only when the context itself implements LifecycleOwner;
            // otherwise pages bind without one.
            LifecycleOwner lifecycleOwner = viewPager.getContext() instanceof LifecycleOwner
                ? (LifecycleOwner) viewPager.getContext()
                : null;
            adapter = new BindingViewPagerAdapter<>(lifecycleOwner, items, itemBinding, pageTitleHandler);
        } else {
            // An existing adapter is updated in place and keeps its lifecycle owner and night-mode
            // flag.
            adapter.setItems(items);
            adapter.setItemBinding(itemBinding);
            adapter.setPageTitleHandler(pageTitleHandler);
        }
        Object viewPagerTag = viewPager.getTag(KEY_VIEW_PAGER_NIGHT_MODE);
        // A flag stored before the adapter existed is applied and then cleared, so it is used
        // once.
        if (viewPagerTag instanceof Boolean) {
            adapter.setNightMode(SafeUnbox.unbox((Boolean) viewPagerTag));
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, null);
        }

        // setAdapter is called only when the adapter changes, so an update does not reattach the
        // same adapter.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        // With 3 items, positions 0 to 2 are selected, while 3 or -1 are ignored.
        if (defaultPosition >= 0 && defaultPosition < adapter.getCount()) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    @BindingAdapter("viewPagerNightMode")
    public static void setViewPagerNightMode(ViewPager viewPager, Boolean nightMode) {
        Logger.i(TAG, "setViewPagerNightMode: " + nightMode);
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof BindingViewPagerAdapter) {
            ((BindingViewPagerAdapter<Object>) pagerAdapter).setNightMode(SafeUnbox.unbox(nightMode));
        } else {
            // With no BindingViewPagerAdapter yet, the flag is stored for setAdapter to pick up.
            viewPager.setTag(KEY_VIEW_PAGER_NIGHT_MODE, nightMode);
        }
    }

    @BindingAdapter("pageSelectedChangeHandler")
    public static void setViewPagerSelectedChangeHandler(ViewPager viewPager,
        final PageSelectedChangeHandler changedHandler) {
        if (changedHandler == null) {
            return;
        }
        // A new listener is added on every binding, and earlier listeners stay registered.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                changedHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                changedHandler.pageSelectedChange(position);
            }

            // Scroll state changes are not forwarded to the handler.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
