/*
 * Binding for travel_layout_oversea, a screen with a login view, a recycler list, a progress bar,
 * a tip bar, two error views, an action button and two nested bindings for included layouts. It
 * keeps a bindable TravelBaseViewModel: the setter is abstract and the getter returns the last
 * stored value. Instances are made by the inflate overloads or by bind, all of which pass
 * R.layout.travel_layout_oversea to ViewDataBinding. The overloads without a component argument
 * supply DataBindingUtil's default component.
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
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.SkytoneTipBarView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.error.ErrorView;

public abstract class TravelLayoutOverseaBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * errorView and networkErrorView are separate ErrorView instances, so their visibility is toggled
   * independently.
   */
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final AccountLoginView loginView;

  @NonNull
  public final ErrorView networkErrorView;

  @NonNull
  public final RelativeLayout overseasLayout;

  @NonNull
  public final EmuiProgressBar progressBar;

  @NonNull
  public final EmuiRecyclerView recyclerView;

  /**
   * A nested binding, so views of the included layout are reached as topInclude's own fields
   * rather than from this class.
   */
  @NonNull
  public final TravelOverseaItemEmptyServiceBinding topInclude;

  @NonNull
  public final SkytoneTipBarView tsbarLayout;

  /**
   * Also a nested binding; its own variables are separate from this binding's viewModel field.
   */
  @NonNull
  public final TravelStateUndredgeBinding bottomInclude;

  @Bindable
  protected TravelBaseViewModel viewModel;

  /**
   * errorView and networkErrorView are both ErrorView, with overseasLayout between them. Swapping
   * those two arguments compiles but wires each field to the other view.
   */
  protected TravelLayoutOverseaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountLoginView loginView, EmuiButton actionButton, LinearLayout contentLayout,
      ErrorView errorView, RelativeLayout overseasLayout, ErrorView networkErrorView,
      EmuiRecyclerView recyclerView, EmuiProgressBar progressBar, SkytoneTipBarView tsbarLayout,
      TravelOverseaItemEmptyServiceBinding topInclude, TravelStateUndredgeBinding bottomInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginView = loginView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.overseasLayout = overseasLayout;
    this.networkErrorView = networkErrorView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.tsbarLayout = tsbarLayout;
    this.topInclude = topInclude;
    this.bottomInclude = bottomInclude;
  }

  /**
   * Accepts null, in which case getViewModel returns null as well.
   */
  public abstract void setViewModel(@Nullable TravelBaseViewModel viewModel);

  @Nullable
  public TravelBaseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TravelLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravelLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and its layout params are not applied.
    return ViewDataBinding.<TravelLayoutOverseaBinding>inflateInternal(inflater, R.layout.travel_layout_oversea, null, false, component);
  }

  @NonNull
  public static TravelLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravelLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<TravelLayoutOverseaBinding>inflateInternal(inflater, R.layout.travel_layout_oversea, root, attachToRoot, component);
  }

  public static TravelLayoutOverseaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelLayoutOverseaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from travel_layout_oversea, or the cast to this type fails.
    return (TravelLayoutOverseaBinding)bind(component, view, R.layout.travel_layout_oversea);
  }
}
