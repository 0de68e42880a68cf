/*
 * Holds the views of travel_layout_china, including a nested binding for an included layout, and
 * one bindable TravelBaseViewModel. Every bind and inflate overload resolves to that layout
 * resource, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * constructor fixes the three ErrorView fields, the pager, the indicator, the tip bar and the
 * layouts once. The view model is stored in mViewModel and changed only through the abstract
 * setViewModel of a concrete subclass.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SkytoneTipBarView;
import com.huawei.hiskytone.widget.TravelViewPager;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.skytone.widget.error.ErrorView;

public abstract class TravelLayoutChinaBinding extends ViewDataBinding {
    @NonNull
    public final ErrorView guideErrorView;

    @NonNull
    public final ErrorView loadingErrorView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final EmuiDotsPageIndicator pageIndicator;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ErrorView netErrorView;

    @NonNull
    public final SkytoneTipBarView tipBar;

    /**
     * An included layout is exposed as its own binding, not a View; its views are reached through
     * travelStateLayout.
     */
    @NonNull
    public final TravelStateUndredgeBinding travelStateLayout;

    @NonNull
    public final TravelViewPager travelViewPager;

    @Bindable
    protected TravelBaseViewModel mViewModel;


    /**
     * The included layout arrives already bound as a TravelStateUndredgeBinding. The other eight
     * arguments are plain views, and each is stored unchanged.
     */
    protected TravelLayoutChinaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ErrorView guideErrorView, ErrorView loadingErrorView, RelativeLayout rootLayout,
            EmuiDotsPageIndicator pageIndicator, LinearLayout emptyLayout,
            ErrorView netErrorView, SkytoneTipBarView tipBar, TravelStateUndredgeBinding travelStateLayout,
            TravelViewPager travelViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideErrorView = guideErrorView;
        this.loadingErrorView = loadingErrorView;
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.emptyLayout = emptyLayout;
        this.netErrorView = netErrorView;
        this.tipBar = tipBar;
        this.travelStateLayout = travelStateLayout;
        this.travelViewPager = travelViewPager;
    }

    public static TravelLayoutChinaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelLayoutChinaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of travel_layout_china.
        return (TravelLayoutChinaBinding)bind(component, view, R.layout.travel_layout_china);
    }

    @NonNull
    public static TravelLayoutChinaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TravelLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToRoot) {
        // With attachToRoot true, the root is added to group. With false, group only supplies
        // layout params.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TravelLayoutChinaBinding>inflateInternal(
                inflater, R.layout.travel_layout_china, group, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TravelLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and the root is not attached, so the caller must place the returned
        // root.
        return ViewDataBinding.<TravelLayoutChinaBinding>inflateInternal(
                inflater, R.layout.travel_layout_china, null, false, component);
    }

    @Nullable
    public TravelBaseViewModel getViewModel() {
        // Returns null until a view model is stored.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TravelBaseViewModel viewModel);

}
