/*
 * Declares the binding contract for a layout with a title text view and a description text view.
 * It holds three bindable inputs: an event handler, an int visibility and a page view model.
 * Subclasses implement the three setters and decide which of these inputs reach the views.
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

public abstract class VsimBusinessStateMasterRegistingBinding extends ViewDataBinding {
  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * The two text views arrive already located by the subclass. The local field count tells the
   * base class how many observable inputs the subclass will register.
   */
  protected VsimBusinessStateMasterRegistingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.titleText = titleText;
  }

  /**
   * Sets the eventHandler.
   */
  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  /**
   * Sets the visibility.
   */
  public abstract void setVisibility(int visibility);

  /**
   * Sets the viewModel.
   */
  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
