/*
 * PagerAdapter that inflates one data-binding view per page from a ViewPageItemBinder.
 * instantiateItem picks the layout and binds the item for a position, then adds the view to the
 * container. setData copies the given list and notifies the pager. getItemPosition returns
 * POSITION_NONE, so each notify makes the pager rebuild its pages, and the view itself is the page
 * key.
 */
package com.huawei.hicloud.databinding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 创建ViewPager.Adapter
 *
 */

class ViewPagerDataAdapter<T> extends PagerAdapter {
    private static final String TAG = "ViewPagerDataAdapter";
    /**
     * Created from the first container's context and reused for later pages.
     */
    private LayoutInflater layoutInflater;
    private final ViewPageItemBinder<T> binder;
    private List<T> data;

    public ViewPagerDataAdapter(ViewPageItemBinder<T> binder) {
        this.binder = binder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOfCollection(data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The item at the position, with null as the fallback, decides the layout id and is bound
        // into the inflated view.
        T t = CollectionUtils.getListItemOrDefault(data, position, null);
        layoutInflater = Optional.ofNullable(layoutInflater).orElseGet(() -> LayoutInflater.from(container.getContext()));
        ViewDataBinding viewDataBinding = DataBindingExUtils.inflate(layoutInflater, binder.getLayoutId(t),
            null, false);
        binder.executeBindings(viewDataBinding, t);
        View view = viewDataBinding.getRoot();
        container.addView(view);
        return view;
    }

    /**
     * The data is copied into this adapter's own list, so later changes to the caller's list show
     * only after another setData.
     */
    void setData(List<T> itemDataList) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(itemDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so after notifyDataSetChanged all pages are destroyed and
        // instantiated again with the new data.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity compares view and key.
        return view == object;
    }
}
