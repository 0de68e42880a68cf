/*
 * Gives typed access to the views of the claim_error_hint layout and holds two bindable values: an
 * int hint type and a PresentCardClaimViewModel. A subclass supplies both setters. Callers get an
 * instance in one of two ways. The static inflate overloads inflate R.layout.claim_error_hint, and
 * bind attaches to a view already inflated from it. Both paths end in ViewDataBinding, and the
 * shorter overloads fill in DataBindingUtil's default component.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class ClaimErrorHintBinding extends ViewDataBinding {
  @Bindable
  protected int hintType;

  @Bindable
  protected PresentCardClaimViewModel mViewModel;

  @NonNull
  public final ColumnLinearLayout container;

  @NonNull
  public final EmuiButton emuiButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tips;

  /**
   * Arguments arrive in a different order from the field declarations, with tips before
   * relativeLayout. Each view is stored once in a final field and cannot be swapped later.
   */
  protected ClaimErrorHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColumnLinearLayout container, EmuiButton emuiButton, ImageView icon,
      TextView tips, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emuiButton = emuiButton;
    this.icon = icon;
    this.tips = tips;
    this.relativeLayout = relativeLayout;
  }

  /**
   * getHintType returns the field as last written. It is 0 before any write, since an int field
   * starts at 0.
   */
  public abstract void setHintType(int hintType);

  public int getHintType() {
    return hintType;
  }

  /**
   * Accepts null, so getViewModel can return null both before and after a call to this setter.
   */
  public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

  @Nullable
  public PresentCardClaimViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClaimErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated with a null root and attachToRoot false. The root
    // element's layout params are not applied until the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClaimErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClaimErrorHintBinding>inflateInternal(inflater, R.layout.claim_error_hint, null, false, component);
  }

  @NonNull
  public static ClaimErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClaimErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClaimErrorHintBinding>inflateInternal(inflater, R.layout.claim_error_hint, root, attachToRoot, component);
  }

  public static ClaimErrorHintBinding bind(@NonNull View view) {
    // The view must have been inflated from claim_error_hint. The result is cast to this type, so
    // a binding of another layout fails the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimErrorHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClaimErrorHintBinding)bind(component, view, R.layout.claim_error_hint);
  }
}
