/*
 * Declares the view handles and bindable state for a layout with a hint text and a login button.
 * Subclasses receive the two views through the constructor and must implement setters for an int
 * visibility and a ClaimViewModel.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class LoginHwAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final EmuiButton loginButton;

  /**
   * Zero until a setter runs, which equals View.VISIBLE.
   */
  @Bindable
  protected int visibility;

  @Bindable
  protected ClaimViewModel claimViewModel;

  protected LoginHwAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, EmuiButton loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.loginButton = loginButton;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setClaimViewModel(@Nullable ClaimViewModel claimViewModel);
}
