/*
 * Abstract base for bindings of the traffic_select_net_error_include_layout layout, exposing its
 * error image, info column, try column, try button and description text as public final fields. It
 * also holds a bindable GlobalTrafficSelectViewModel and an int visibility, read through the
 * getters and written only by a subclass's setViewModel and setVisibility. The inflate and bind
 * overloads all resolve to that one layout, and the short forms use DataBindingUtil's default
 * component.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class TrafficSelectNetErrorIncludeBinding extends ViewDataBinding {
  @NonNull
  public final EmuiImageView errorImage;

  @NonNull
  public final ColumnLinearLayout errorInfo;

  @NonNull
  public final ColumnLinearLayout tryItColumn;

  @NonNull
  public final EmuiButton tryButton;

  @NonNull
  public final EmuiTextView slaveDesc;

  @Bindable
  protected GlobalTrafficSelectViewModel viewModel;

  @Bindable
  protected int visibility;

  /**
   * A subclass supplies these views from its mapped binding slots, and they stay fixed for the
   * life of the binding.
   */
  protected TrafficSelectNetErrorIncludeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiImageView errorImage, ColumnLinearLayout errorInfo,
      ColumnLinearLayout tryItColumn, EmuiButton tryButton, EmuiTextView slaveDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorInfo = errorInfo;
    this.tryItColumn = tryItColumn;
    this.tryButton = tryButton;
    this.slaveDesc = slaveDesc;
  }

  @NonNull
  public static TrafficSelectNetErrorIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrafficSelectNetErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrafficSelectNetErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to the given parent only when attachToRoot is true; otherwise the parent only
    // supplies layout parameters.
    return ViewDataBinding.<TrafficSelectNetErrorIncludeBinding>inflateInternal(inflater, R.layout.traffic_select_net_error_include_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrafficSelectNetErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrafficSelectNetErrorIncludeBinding>inflateInternal(inflater, R.layout.traffic_select_net_error_include_layout, null, false, component);
  }

  public static TrafficSelectNetErrorIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrafficSelectNetErrorIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (TrafficSelectNetErrorIncludeBinding)bind(component, view, R.layout.traffic_select_net_error_include_layout);
  }

  @Nullable
  public GlobalTrafficSelectViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable GlobalTrafficSelectViewModel viewModel);

  /**
   * Returns the last value stored by a subclass's setVisibility, or 0 before any such call.
   */
  public int getVisibility() {
    return visibility;
  }

  public abstract void setVisibility(int visibility);
}
