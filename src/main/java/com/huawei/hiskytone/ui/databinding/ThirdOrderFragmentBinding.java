/*
 * Exposes the views of R.layout.third_order_fragment_layout and carries a single bindable
 * ThirdOrderViewModelImpl. The views are the root, content and error views, two refresh layouts, a
 * recycler view, and a header and footer held as their own binding types. An instance is made by
 * inflate, which creates the views, or by bind, which wraps an existing view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding. setViewModel is abstract, so getViewModel returns null until an implementing
 * subclass stores the model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.error.ErrorView;

public abstract class ThirdOrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * One of two TwinklingRefreshLayout fields; listRefreshLayout is set from a separate constructor
   * argument, so the two may be different widgets.
   */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * Typed LoadDataProgressBinding rather than View, so the header's widgets are reached through
   * that object's fields.
   */
  @NonNull
  public final LoadDataProgressBinding headerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RefreshLinearLayout refreshContainer;

  @NonNull
  public final TwinklingRefreshLayout listRefreshLayout;

  @NonNull
  public final EmuiRecyclerView recyclerView;

  @NonNull
  public final ThirdOrderFooterSelfQueryBinding footerView;

  @Bindable
  protected ThirdOrderViewModelImpl viewModel;

  /**
   * refreshLayout and listRefreshLayout are the only two arguments that share a type, so swapping
   * them compiles and silently exchanges which widget each field names. _localFieldCount goes
   * straight to ViewDataBinding for its observer slots.
   */
  protected ThirdOrderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout, TwinklingRefreshLayout refreshLayout,
      LoadDataProgressBinding headerView, LinearLayout contentLayout, ErrorView errorView,
      RefreshLinearLayout refreshContainer, TwinklingRefreshLayout listRefreshLayout,
      EmuiRecyclerView recyclerView, ThirdOrderFooterSelfQueryBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.refreshContainer = refreshContainer;
    this.listRefreshLayout = listRefreshLayout;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable ThirdOrderViewModelImpl viewModel);

  @Nullable
  public ThirdOrderViewModelImpl getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ThirdOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThirdOrderFragmentBinding>inflateInternal(inflater, R.layout.third_order_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ThirdOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThirdOrderFragmentBinding>inflateInternal(inflater, R.layout.third_order_fragment_layout, null, false, component);
  }

  /**
   * Wraps an existing view from third_order_fragment_layout and uses the default component.
   */
  public static ThirdOrderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdOrderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ThirdOrderFragmentBinding)bind(component, view, R.layout.third_order_fragment_layout);
  }
}
