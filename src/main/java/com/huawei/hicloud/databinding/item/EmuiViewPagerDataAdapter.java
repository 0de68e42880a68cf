/*
 * Pager adapter that turns each element of a list into one page. instantiateItem looks up the
 * element, asks the ViewPageItemBinder for its layout, inflates a data binding, lets the binder
 * fill it, and adds the root view to the container. setData swaps the list and forces every page
 * to be rebuilt, and destroyItem removes the page view again.
 */
package com.huawei.hicloud.databinding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.List;
import java.util.Optional;

/**
 * 负责为EmuiViewPager绑定ViewModel及对应的View：{@link EmuiViewPagerDataAdapter#instantiateItem(ViewGroup, int)}
 */
class EmuiViewPagerDataAdapter<T> extends HwPagerAdapter {
    private static final String TAG = "EmuiViewPagerDataAdapter";
    private final ViewPageItemBinder<T> binder;
    private List<T> data;

    /**
     * Created from the first container's context and reused for every later page.
     */
    private LayoutInflater layoutInflater;

    public EmuiViewPagerDataAdapter(ViewPageItemBinder<T> binder) {
        this.binder = binder;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after setData calls notifyDataSetChanged the pager
     * destroys and re-creates every page instead of keeping any old view.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 每次刷新都重新创建页面
        return -2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem 返回的就是页面的根View
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOfCollection(data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // An index outside the list, or a null list, yields a null element, and that null is
        // passed on to the binder for both the layout lookup and the binding.
        T itemData = CollectionUtils.getListItemOrDefault(data, position, null);
        layoutInflater = Optional.ofNullable(layoutInflater)
                .orElseGet(() -> LayoutInflater.from(container.getContext()));
        // The view is inflated without a parent and without attaching, so the explicit addView
        // below is the only place it joins the container.
        ViewDataBinding binding = DataBindingExUtils.inflate(layoutInflater, binder.getLayoutId(itemData), null, false);
        binder.executeBindings(binding, itemData);
        View view = binding.getRoot();
        container.addView(view);
        // The returned view is the page key, which is why isViewFromObject compares by identity
        // and destroyItem can cast it back to View.
        return view;
    }

    void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
