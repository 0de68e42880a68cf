/*
 * Declares the high-speed mini connect bar binding's three text views, signalText, speedText and
 * unitText, and its two @Bindable inputs, an int visibility and a MiniVSimConnectBarViewModel. A
 * subclass implements the abstract setters that change those inputs.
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

public abstract class MiniConnectbarHighSpeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView signalText;
  @NonNull
  public final TextView speedText;
  @NonNull
  public final TextView unitText;
  @Bindable
  protected int visibility;
  @Bindable
  protected MiniVSimConnectBarViewModel viewModel;

  /**
   * A subclass must pass the three TextViews in the order signal, speed, unit.
   */
  protected MiniConnectbarHighSpeedLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView signalText, TextView speedText,
      TextView unitText) {
    // _localFieldCount sets how many observable objects ViewDataBinding lets the subclass
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.signalText = signalText;
    this.speedText = speedText;
    this.unitText = unitText;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

}
