/*
 * Declares the closing mini connect bar binding's three view references, fixed at construction,
 * and its two @Bindable inputs, an int visibility and a MiniVSimConnectBarViewModel. A subclass
 * implements the abstract setters to record changes and request a rebind.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarClosingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton closeButton;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected int visibility;
  @Bindable
  protected MiniVSimConnectBarViewModel viewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding and sets how many observable objects a subclass
   * can register.
   */
  protected MiniConnectbarClosingLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, EmuiButton closeButton, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

}
