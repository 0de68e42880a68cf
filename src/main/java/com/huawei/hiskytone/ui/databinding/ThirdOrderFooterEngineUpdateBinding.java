/*
 * Abstract base binding for the third_order_footer_engine_update layout. It exposes the layout's
 * two TextViews and two bindable variables, a CardOrderState and a ThirdOrderViewModel, whose
 * setters a subclass implements. The static inflate and bind overloads resolve to inflateInternal
 * or bind with that layout id, using DataBindingUtil's default component when none is given.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;

public abstract class ThirdOrderFooterEngineUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CardOrderState updateInfo;

  @Bindable
  protected ThirdOrderViewModel viewModel;

  /**
   * Stores the view references only; applying the variables to the views is left to the subclass.
   */
  protected ThirdOrderFooterEngineUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setUpdateInfo(@Nullable CardOrderState updateInfo);

  @Nullable
  public CardOrderState getUpdateInfo() {
    return updateInfo;
  }

  public abstract void setViewModel(@Nullable ThirdOrderViewModel viewModel);

  @Nullable
  public ThirdOrderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ThirdOrderFooterEngineUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdOrderFooterEngineUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a root the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ThirdOrderFooterEngineUpdateBinding>inflateInternal(inflater, R.layout.third_order_footer_engine_update, null, false, component);
  }

  @NonNull
  public static ThirdOrderFooterEngineUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdOrderFooterEngineUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThirdOrderFooterEngineUpdateBinding>inflateInternal(inflater, R.layout.third_order_footer_engine_update, root, attachToRoot, component);
  }

  public static ThirdOrderFooterEngineUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdOrderFooterEngineUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects which binding class bind builds for the view.
    return (ThirdOrderFooterEngineUpdateBinding)bind(component, view, R.layout.third_order_footer_engine_update);
  }
}
