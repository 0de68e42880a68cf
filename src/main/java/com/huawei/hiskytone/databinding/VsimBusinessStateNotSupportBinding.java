/*
 * Declares the binding contract for a layout with two text views, countyText and
 * registeringCountText. It holds a bindable int visibility, a page view model and an event
 * handler. Subclasses implement the three setters and decide which of these inputs actually reach
 * the views.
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

public abstract class VsimBusinessStateNotSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView countyText;

  @NonNull
  public final TextView registeringCountText;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  /**
   * Both text views are handed in already located by the subclass. The local field count sizes the
   * base class's table of observed inputs.
   */
  protected VsimBusinessStateNotSupportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView countyText, TextView registeringCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countyText = countyText;
    this.registeringCountText = registeringCountText;
  }

  /**
   * Sets the visibility.
   */
  public abstract void setVisibility(int visibility);

  /**
   * Sets the viewModel.
   */
  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);

  /**
   * Sets the eventHandler.
   */
  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
