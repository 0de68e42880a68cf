/*
 * Declares the data-binding contract for a discovery screen. It holds final references to its
 * views, two included layouts (a loading progress binding and a guide binding) and four bindable
 * variables. Both included bindings are registered as contained bindings so that they are tied to
 * this parent binding. A subclass supplies the views in constructor order and implements the
 * setters for the event handler and the view model.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.DiscoveryViewModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;

public abstract class DiscoveryLayoutBinding extends ViewDataBinding {
    /**
     * progressBinding and guideBinding are bindings of included layouts rather than plain views,
     * and their own views are reached through them.
     */
    @NonNull
    public final LoadDataProgressBinding progressBinding;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final GuideVsimToUseLayoutBinding guideBinding;

    @NonNull
    public final RefreshLinearLayout firstRefreshLayout;

    @NonNull
    public final RefreshLinearLayout secondRefreshLayout;

    @NonNull
    public final EmuiSearchView searchView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TwinklingRefreshLayout twinklingLayout;

    @NonNull
    public final WaterComponetView waterView;

    /**
     * These variables are protected so the implementing subclass can read and write them when it
     * binds the views.
     */
    @Bindable
    protected int tabIndex;

    @Bindable
    protected DiscoveryFragmentEventHandler eventHandler;

    @Bindable
    protected DiscoveryViewModel viewModel;

    @Bindable
    protected boolean refreshEnabled;

    /**
     * waterView is the fourth view argument but is declared after the other views among the
     * fields, so a subclass must follow this parameter order, not the field order.
     */
    protected DiscoveryLayoutBinding(final Object _bindingComponent,
                                     final View _root, final int _localFieldCount,
                                     final LoadDataProgressBinding progressBinding,
                                     final FrameLayout contentFrame,
                                     final GuideVsimToUseLayoutBinding guideBinding,
                                     final WaterComponetView waterView,
                                     final RefreshLinearLayout firstRefreshLayout,
                                     final RefreshLinearLayout secondRefreshLayout,
                                     final TwinklingRefreshLayout twinklingLayout,
                                     final EmuiSearchView searchView,
                                     final LinearLayout listLayout,
                                     final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBinding = progressBinding;
        // setContainedBinding ties the included binding to this parent, so executing this
        // binding's pending bindings also executes the included one's. It is called right after
        // each assignment, so the field is already set when it is registered.
        setContainedBinding(this.progressBinding);
        this.contentFrame = contentFrame;
        this.guideBinding = guideBinding;
        setContainedBinding(this.guideBinding);
        this.waterView = waterView;
        this.firstRefreshLayout = firstRefreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.twinklingLayout = twinklingLayout;
        this.searchView = searchView;
        this.listLayout = listLayout;
        this.divider = divider;
    }

    /**
     *  Sets the discoveryFragmentEventHandler variable.
     *
     *  @param fragmentEventHandler the variable value
     */
    public abstract void setEventHandler(@Nullable DiscoveryFragmentEventHandler fragmentEventHandler);

    /**
     *  Sets the discoveryViewModel variable.
     *
     *  @param viewModel the variable value
     */
    public abstract void setViewModel(@Nullable DiscoveryViewModel viewModel);
}
