/*
 * Abstract data-binding holder for a layout of eight button-and-label pairs plus a description
 * label, whose enabled state is driven by an OperatorNetworkQualityViewModel. The constructor
 * receives every view already resolved by a subclass and keeps them in final fields. Callers reach
 * the views directly through those fields, while the subclass pushes view-model values into them.
 * The view model sits in a protected bindable field and is set only through the abstract
 * setViewModel, which subclasses implement to record the change and schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

public abstract class NetworkQualitySignalStatusLayoutBinding extends ViewDataBinding {

  /**
   * Buttons 1 to 8 pair with labels signalText1 to signalText8 of the same number, and the enabled
   * state of each pair is set together.
   */
  @NonNull
  public final Button signalButton1;

  @NonNull
  public final Button signalButton2;

  @NonNull
  public final Button signalButton3;

  @NonNull
  public final Button signalButton4;

  @NonNull
  public final Button signalButton5;

  @NonNull
  public final Button signalButton6;

  @NonNull
  public final Button signalButton7;

  @NonNull
  public final Button signalButton8;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView signalText1;

  @NonNull
  public final TextView signalText2;

  @NonNull
  public final TextView signalText3;

  @NonNull
  public final TextView signalText4;

  @NonNull
  public final TextView signalText5;

  @NonNull
  public final TextView signalText6;

  @NonNull
  public final TextView signalText7;

  @NonNull
  public final TextView signalText8;

  /**
   * Written by the subclass's setViewModel and read during binding; null is accepted.
   */
  @Bindable
  protected OperatorNetworkQualityViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The views are stored exactly as passed, so callers must supply them in this parameter order,
   * not in layout order.
   */
  protected NetworkQualitySignalStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button signalButton1, Button signalButton2, Button signalButton3,
      Button signalButton4, Button signalButton5, Button signalButton6, Button signalButton7,
      Button signalButton8, TextView descriptionText, TextView signalText1, TextView signalText2,
      TextView signalText3, TextView signalText4, TextView signalText5, TextView signalText6,
      TextView signalText7, TextView signalText8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signalButton1 = signalButton1;
    this.signalButton2 = signalButton2;
    this.signalButton3 = signalButton3;
    this.signalButton4 = signalButton4;
    this.signalButton5 = signalButton5;
    this.signalButton6 = signalButton6;
    this.signalButton7 = signalButton7;
    this.signalButton8 = signalButton8;
    this.descriptionText = descriptionText;
    this.signalText1 = signalText1;
    this.signalText2 = signalText2;
    this.signalText3 = signalText3;
    this.signalText4 = signalText4;
    this.signalText5 = signalText5;
    this.signalText6 = signalText6;
    this.signalText7 = signalText7;
    this.signalText8 = signalText8;
  }

  public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);
}
