/*
 * Declares the views and bindable variables of the undredge state layout. The button, text view,
 * container and progress bar are final fields set once in the constructor. The view model,
 * visibility, event handler and view status variables are filled by a subclass through the setters
 * and read when it binds.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class VsimBusinessStateUndredgeBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EmuiProgressBar progressBar;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  @Bindable
  protected int visibility;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  /**
   * The abstract setters here do not include one for this variable; the implementing class adds
   * its own setViewStatus.
   */
  @Bindable
  protected ViewStatus viewStatus;

  /**
   * _localFieldCount is passed on so the base class can reserve slots for change observers.
   */
  protected VsimBusinessStateUndredgeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EmuiButton button, TextView textView, LinearLayout container, EmuiProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
    this.container = container;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);

  public abstract void setVisibility(int visibility);

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
