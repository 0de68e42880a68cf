/*
 * Declares the binding contract for a layout with a title text view and a limit text view. It
 * holds bindable visibility, page view model and event handler inputs. Subclasses implement the
 * three setters and decide which inputs reach the views.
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

public abstract class VsimBusinessStatePayCheckLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView limitText;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  /**
   * Both text views come in already located by the subclass. The local field count sizes the base
   * class's table of observed inputs.
   */
  protected VsimBusinessStatePayCheckLimitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView limitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.limitText = limitText;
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
