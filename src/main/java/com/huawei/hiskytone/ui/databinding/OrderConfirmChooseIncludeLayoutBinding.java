/*
 * Binding for orderconfirm_choose_include_layout with no view fields of its own. Its only state is
 * a bindable CardInfoViewModel named chooseData, written through an abstract setter and read back
 * through getChooseData. Instances come from the inflate overloads or from bind, each passing
 * R.layout.orderconfirm_choose_include_layout to ViewDataBinding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CardInfoViewModel;

public abstract class OrderConfirmChooseIncludeLayoutBinding extends ViewDataBinding {
  @Bindable
  protected CardInfoViewModel chooseData;

  /**
   * With no views to capture, the constructor only forwards the component, root and observed-field
   * count. Views inside the layout are reached through getRoot().
   */
  protected OrderConfirmChooseIncludeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChooseData(@Nullable CardInfoViewModel chooseData);

  /**
   * Returns null until setChooseData stores a value, and the setter itself accepts null.
   */
  @Nullable
  public CardInfoViewModel getChooseData() {
    return chooseData;
  }

  @NonNull
  public static OrderConfirmChooseIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderConfirmChooseIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderConfirmChooseIncludeLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_choose_include_layout, null, false, component);
  }

  @NonNull
  public static OrderConfirmChooseIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderConfirmChooseIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OrderConfirmChooseIncludeLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_choose_include_layout, root, attachToRoot, component);
  }

  public static OrderConfirmChooseIncludeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmChooseIncludeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from orderconfirm_choose_include_layout, or the cast to this type fails.
    return (OrderConfirmChooseIncludeLayoutBinding)bind(component, view, R.layout.orderconfirm_choose_include_layout);
  }
}
