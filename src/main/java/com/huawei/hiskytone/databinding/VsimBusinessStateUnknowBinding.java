/*
 * Declares the unknown state layout's single text view as a final field, plus its visibility,
 * event handler and view model variables, which the subclass sets through the setters and reads
 * when it binds.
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

public abstract class VsimBusinessStateUnknowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected int visibility;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  /**
   * Stores the TextView that the subclass maps by id; _localFieldCount lets the base class reserve
   * observer slots.
   */
  protected VsimBusinessStateUnknowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
