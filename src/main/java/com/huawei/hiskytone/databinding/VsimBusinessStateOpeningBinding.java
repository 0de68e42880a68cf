/*
 * Declares the binding contract for a layout with a title text view and a description text view.
 * It exposes bindable visibility, page view model and event handler inputs. Each subclass
 * implements the setters and chooses which of these inputs feed its views.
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

public abstract class VsimBusinessStateOpeningBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  /**
   * The title and description views are passed in already located by the subclass. The local field
   * count tells the base class how many observable inputs will be registered.
   */
  protected VsimBusinessStateOpeningBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.titleText = titleText;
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
