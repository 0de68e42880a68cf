/*
 * Gives typed access to the views of R.layout.card_coupon_load_fail_layout (an icon, a retry
 * button and two text views) and holds two bindable values, a CommonStateViewModel and an int
 * error code. Callers get an instance from one of the inflate overloads, which inflate the layout,
 * or from bind, which wraps a view that is already inflated. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and hands off to the deprecated overload
 * that calls ViewDataBinding. The setters are abstract, so the getters only reflect what an
 * implementing subclass stores.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class CardCouponLoadFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EmuiButton retryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected CommonStateViewModel viewModel;

  /**
   * Holds 0 until setErrorCode stores a value, since an int field cannot be null.
   */
  @Bindable
  protected int errorCode;

  /**
   * Views are passed by position, and titleText and messageText are both TextView, so a subclass
   * that swaps them still compiles but fills the wrong widget. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its observer slots from it.
   */
  protected CardCouponLoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, EmuiButton retryButton, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable CommonStateViewModel viewModel);

  @Nullable
  public CommonStateViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return errorCode;
  }

  @NonNull
  public static CardCouponLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardCouponLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCouponLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCouponLoadFailBinding>inflateInternal(inflater, R.layout.card_coupon_load_fail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardCouponLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardCouponLoadFailBinding>inflateInternal(inflater, R.layout.card_coupon_load_fail_layout, null, false, component);
  }

  public static CardCouponLoadFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCouponLoadFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardCouponLoadFailBinding)bind(component, view, R.layout.card_coupon_load_fail_layout);
  }
}
