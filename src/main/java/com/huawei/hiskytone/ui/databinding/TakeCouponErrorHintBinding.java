/*
 * Binds the take_coupon_error_hint layout to a PresentCardClaimViewModel and an item position, the
 * same pair of bindable values that ClaimRetryBinding carries. It keeps seven final view
 * references: title, message and detail text views, an action button, an icon, a frame container
 * and a linear root layout. Inflate overloads build the views from the layout resource, and bind
 * overloads wrap a view already inflated from it. The forms without a component supply
 * DataBindingUtil's default component. Values are read through the getters and written by abstract
 * setters that a concrete subclass implements.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TakeCouponErrorHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until setViewModel is called, because the constructor leaves it unassigned.
   */
  @Bindable
  protected PresentCardClaimViewModel viewModel;

  /**
   * Reads 0 before setPosition is called, and getPosition cannot tell that default apart from a
   * real item at index 0.
   */
  @Bindable
  protected int position;

  protected TakeCouponErrorHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, EmuiButton actionButton, ImageView iconView, FrameLayout container,
      TextView messageView, TextView detailView, LinearLayout rootLayout) {
    // The base constructor must run before any view is assigned; each view field is final and is
    // never reassigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.container = container;
    this.messageView = messageView;
    this.detailView = detailView;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

  @Nullable
  public PresentCardClaimViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @NonNull
  public static TakeCouponErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, Object) overload, which gives a detached view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TakeCouponErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeCouponErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TakeCouponErrorHintBinding>inflateInternal(inflater, R.layout.take_coupon_error_hint, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TakeCouponErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false means the returned root view gets no layout parameters from any
    // parent.
    return ViewDataBinding.<TakeCouponErrorHintBinding>inflateInternal(inflater, R.layout.take_coupon_error_hint, null, false, bindingComponent);
  }

  public static TakeCouponErrorHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeCouponErrorHintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from take_coupon_error_hint for this cast to succeed.
    return (TakeCouponErrorHintBinding)bind(bindingComponent, view, R.layout.take_coupon_error_hint);
  }
}
