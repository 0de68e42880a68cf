/*
 * Declares the binding type for a destination recommendation screen. It holds final references to
 * the tab strip, view pager, search view, image view, two linear layouts and three refresh
 * layouts, plus the bindable mode and event handler that an implementing subclass binds to them.
 * The constructor stores the views after the base class records the binding component, root and
 * observable field count. Setting the two variables is left to the abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class DestinationRecommendLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.huawei.hiskytone.widget.waterfall.SlidingTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout recommendRefreshLayout;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout otherRefreshLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiSearchView searchView;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout listRefreshLayout;
    @NonNull
    public final LinearLayout bottomLinearLayout;

    @Bindable
    protected com.huawei.hiskytone.viewmodel.DestinationRecommendMode mMode;
    @Bindable
    protected com.huawei.hiskytone.ui.DestinationRecommendFragmentEventHandler mEventHandler;

    /**
     * localFieldCount is the number of observable objects the subclass may register with the base
     * class; the view arguments are stored as given.
     */
    protected DestinationRecommendLayoutBinding(Object bindingComponent, View root,
            int localFieldCount, com.huawei.hiskytone.widget.waterfall.SlidingTabLayout tabLayout,
            ViewPager viewPager, com.huawei.skytone.widget.column.RefreshLinearLayout recommendRefreshLayout,
            com.huawei.skytone.widget.column.RefreshLinearLayout otherRefreshLayout,
            ImageView imageView, LinearLayout linearLayout, com.huawei.skytone.widget.emui.EmuiSearchView searchView,
            com.huawei.skytone.widget.column.RefreshLinearLayout listRefreshLayout, LinearLayout bottomLinearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.recommendRefreshLayout = recommendRefreshLayout;
        this.otherRefreshLayout = otherRefreshLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.searchView = searchView;
        this.listRefreshLayout = listRefreshLayout;
        this.bottomLinearLayout = bottomLinearLayout;
    }

    /**
     * Set DestinationRecommendMode.
     *
     * @param mode The view mode.
     */
    public abstract void setMode(@Nullable com.huawei.hiskytone.viewmodel.DestinationRecommendMode mode);

    /**
     * Set DestinationRecommendFragmentEventHandler.
     *
     * @param eventHandler The event handler.
     */
    public abstract void setEventHandler(
            @Nullable com.huawei.hiskytone.ui.DestinationRecommendFragmentEventHandler eventHandler);
}
