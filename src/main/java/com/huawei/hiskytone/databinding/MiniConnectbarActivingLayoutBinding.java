/*
 * Declares the mini connect bar's activating layout binding: a button and a text view, plus an int
 * visibility variable and a view model variable. The concrete subclass implements both setters to
 * store the value and schedule a rebind.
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

public abstract class MiniConnectbarActivingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final TextView textView;

  /**
   * Plain int, so it is 0 (equal to View.VISIBLE) until set.
   */
  @Bindable
  protected int visibility;

  @Bindable
  protected MiniVSimConnectBarViewModel viewModel;

  protected MiniConnectbarActivingLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmuiButton button, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);
}
