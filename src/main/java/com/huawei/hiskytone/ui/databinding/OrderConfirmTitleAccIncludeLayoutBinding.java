/*
 * Binds the orderconfirm_title_acc_include_layout layout to an OrderConfirmProductViewModel held
 * in the data field. Besides a LinearLayout container, it holds accountTitle, a nested
 * DiscountLabelAndTextCommonLayoutBinding. Views of that inner layout are therefore reached
 * through accountTitle's own fields, not directly here. Inflate overloads create the layout and
 * bind overloads wrap an existing view, and the shorter forms pass DataBindingUtil's default
 * component to the longer ones. A subclass supplies the abstract data setter, while getData only
 * reads the field.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;

public abstract class OrderConfirmTitleAccIncludeLayoutBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a View, and the caller of the constructor passes it in already
   * built.
   */
  @NonNull
  public final DiscountLabelAndTextCommonLayoutBinding accountTitle;

  @NonNull
  public final LinearLayout container;

  /**
   * Null until setData is called, because the constructor does not assign it.
   */
  @Bindable
  protected OrderConfirmProductViewModel data;

  protected OrderConfirmTitleAccIncludeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiscountLabelAndTextCommonLayoutBinding accountTitle,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTitle = accountTitle;
    this.container = container;
  }

  public abstract void setData(@Nullable OrderConfirmProductViewModel data);

  @Nullable
  public OrderConfirmProductViewModel getData() {
    return data;
  }

  @NonNull
  public static OrderConfirmTitleAccIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the (inflater, Object) overload, so the new view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderConfirmTitleAccIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmTitleAccIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // If attachToRoot is false and root is non-null, root only provides layout parameters for the
    // new view.
    return ViewDataBinding.<OrderConfirmTitleAccIncludeLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_title_acc_include_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OrderConfirmTitleAccIncludeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<OrderConfirmTitleAccIncludeLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_title_acc_include_layout, null, false, bindingComponent);
  }

  public static OrderConfirmTitleAccIncludeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmTitleAccIncludeLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast requires the view to have come from orderconfirm_title_acc_include_layout.
    return (OrderConfirmTitleAccIncludeLayoutBinding)bind(bindingComponent, view, R.layout.orderconfirm_title_acc_include_layout);
  }
}
