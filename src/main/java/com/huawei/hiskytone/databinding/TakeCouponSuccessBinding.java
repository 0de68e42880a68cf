/*
 * Declares the coupon success layout's two buttons, its button row, and the bindable viewModel and
 * errorType variables. The subclass supplies the views through the constructor and implements both
 * setters, which store the values that its rebind reads.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TakeCouponSuccessBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton primaryButton;

  @NonNull
  public final RefreshLinearLayout buttonLayout;

  @NonNull
  public final EmuiButton secondaryButton;

  @Bindable
  protected ClaimViewModel viewModel;

  @Bindable
  protected int errorType;

  protected TakeCouponSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton primaryButton, RefreshLinearLayout buttonLayout, EmuiButton secondaryButton) {
    // All three view references are final, so they are set once here from the slots the subclass
    // passes in.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.buttonLayout = buttonLayout;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable ClaimViewModel viewModel);

  public abstract void setErrorType(int errorType);
}
