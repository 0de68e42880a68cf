/*
 * Abstract base for bindings of the destselect_tabcontainter_activity_layout layout, holding the
 * bindable DestSelectTabItem that a subclass such as DestSelectDetailBinding pushes into its
 * views. Every inflate and bind overload ends in a ViewDataBinding call for that one layout, and
 * the short overloads fill in DataBindingUtil's default component.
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
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

public abstract class DestSelectTabContainerBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setData before it marks its dirty bit, and read back through
   * getBindingData.
   */
  @Bindable
  protected DestSelectTabItem mBindingData;

  protected DestSelectTabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public DestSelectTabItem getBindingData() {
    return mBindingData;
  }

  /**
   * DestSelectDetailBinding's version stores the item, marks it dirty and requests a rebind, so
   * the view changes only on the next executeBindings.
   */
  public abstract void setData(@Nullable DestSelectTabItem bindingData);

  @NonNull
  public static DestSelectTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DestSelectTabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DestSelectTabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DestSelectTabContainerBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DestSelectTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DestSelectTabContainerBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_activity_layout, null, false, component);
  }

  public static DestSelectTabContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestSelectTabContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DestSelectTabContainerBinding)bind(component, view, R.layout.destselect_tabcontainter_activity_layout);
  }
}
