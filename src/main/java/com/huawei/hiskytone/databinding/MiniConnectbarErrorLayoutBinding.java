/*
 * Declares the error mini connect bar binding's three views and its three @Bindable inputs: an
 * event handler, an int visibility and a MiniVSimConnectBarViewModel. Each input is set through an
 * abstract setter that a subclass implements.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton actionButton;
  @NonNull
  public final TextView descText;
  @NonNull
  public final TextView titleText;
  /**
   * Protected so the implementing subclass can read it when it binds.
   */
  @Bindable
  protected MiniVSimConnectBarEventHandler eventHandler;
  @Bindable
  protected int visibility;
  @Bindable
  protected MiniVSimConnectBarViewModel viewModel;

  /**
   * The views are fixed at construction; _localFieldCount tells ViewDataBinding how many
   * observable objects the subclass may register.
   */
  protected MiniConnectbarErrorLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, EmuiButton actionButton, TextView descText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descText = descText;
    this.titleText = titleText;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

}
