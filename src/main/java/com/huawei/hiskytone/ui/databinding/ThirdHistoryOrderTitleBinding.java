/*
 * Binds the third_history_order_title_layout layout to two independent variables, a
 * ThirdOrderViewModel and a CardOrderState. The class declares no view fields, so callers work
 * only through these bound variables. Each variable has an abstract setter and a getter whose name
 * differs from that setter. The inflate and bind factories all delegate to ViewDataBinding with
 * the same layout id.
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
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;

public abstract class ThirdHistoryOrderTitleBinding extends ViewDataBinding {
  /**
   * This field is null until setViewModel is called.
   */
  @Bindable
  protected ThirdOrderViewModel viewModel;

  /**
   * Its own setter updates it independently of viewModel.
   */
  @Bindable
  protected CardOrderState data;

  /**
   * Only the component, the root and the observed-field count are passed, since the class keeps no
   * references to child views.
   */
  protected ThirdHistoryOrderTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This setter pairs with getThirdOrderViewModel, and setData pairs with getCardOrderState,
   * because the getters do not follow the setter names.
   */
  public abstract void setViewModel(@Nullable ThirdOrderViewModel thirdOrderViewModel);

  @Nullable
  public ThirdOrderViewModel getThirdOrderViewModel() {
    return viewModel;
  }

  public abstract void setData(@Nullable CardOrderState data);

  @Nullable
  public CardOrderState getCardOrderState() {
    return data;
  }

  /**
   * This resolves to inflateInternal with a null root and attachToRoot false, by way of the
   * single-component overload.
   */
  @NonNull
  public static ThirdHistoryOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdHistoryOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThirdHistoryOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ThirdHistoryOrderTitleBinding>inflateInternal(inflater, R.layout.third_history_order_title_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ThirdHistoryOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ThirdHistoryOrderTitleBinding>inflateInternal(inflater, R.layout.third_history_order_title_layout, null, false, bindingComponent);
  }

  /**
   * This binds a view already inflated from third_history_order_title_layout, using the default
   * component.
   */
  public static ThirdHistoryOrderTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdHistoryOrderTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The generic binding that ViewDataBinding returns is cast to this class.
    return (ThirdHistoryOrderTitleBinding)bind(bindingComponent, view, R.layout.third_history_order_title_layout);
  }
}
