/*
 * Declares the binding contract for a layout with one title text view and bindable visibility,
 * event handler and view model inputs. Unlike the sibling layouts, these fields carry no m prefix.
 * Subclasses implement the three setters and decide which inputs reach the title.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimBusinessStateRegisterLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected int visibility;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  /**
   * The title view arrives already located by the subclass. The local field count tells the base
   * class how many observable inputs it tracks.
   */
  protected VsimBusinessStateRegisterLimitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Sets the visibility.
   */
  public abstract void setVisibility(int visibility);

  /**
   * Sets the eventHandler.
   */
  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  /**
   * Sets the viewModel.
   */
  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
