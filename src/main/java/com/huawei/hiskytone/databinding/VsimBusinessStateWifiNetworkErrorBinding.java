/*
 * Declares the Wi-Fi network error layout's text view as a final field, plus its visibility, view
 * model and event handler variables, which the subclass sets through the setters.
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

public abstract class VsimBusinessStateWifiNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected int visibility;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  /**
   * Stores the TextView that the subclass maps by id; _localFieldCount is passed on so the base
   * class can reserve observer slots.
   */
  protected VsimBusinessStateWifiNetworkErrorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
