/*
 * Declares the exchange-rate screen's views that callers reach directly: source and target amount
 * inputs, their two layouts and six text views. It also declares two bindable values, an event
 * handler and an ExchangeRateViewModel. Subclasses supply every view instance through the
 * constructor and implement setExchangeRateViewModel.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.widget.LastInputEditText;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class FragmentExchangeRateBinding extends ViewDataBinding {

  @NonNull
  public final LastInputEditText sourceAmountInput;
  @NonNull
  public final LastInputEditText targetAmountInput;
  @NonNull
  public final LinearLayout sourceLayout;
  @NonNull
  public final LinearLayout targetLayout;
  @NonNull
  public final EmuiTextView textView1;
  @NonNull
  public final EmuiTextView textView2;
  @NonNull
  public final EmuiTextView textView3;
  @NonNull
  public final EmuiTextView textView4;
  @NonNull
  public final EmuiTextView textView5;
  @NonNull
  public final EmuiTextView textView6;
  @Bindable
  protected BaseEventHandler eventHandler;
  @Bindable
  protected ExchangeRateViewModel viewModel;

  protected FragmentExchangeRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LastInputEditText sourceAmountInput, LastInputEditText targetAmountInput,
      LinearLayout sourceLayout, LinearLayout targetLayout, EmuiTextView textView1,
      EmuiTextView textView2, EmuiTextView textView3, EmuiTextView textView4,
      EmuiTextView textView5, EmuiTextView textView6) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will use; the
    // views passed in are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceAmountInput = sourceAmountInput;
    this.targetAmountInput = targetAmountInput;
    this.sourceLayout = sourceLayout;
    this.targetLayout = targetLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Abstract, so each subclass decides how a newly set model marks its bindings dirty and triggers
   * a rebind.
   */
  public abstract void setExchangeRateViewModel(@Nullable ExchangeRateViewModel viewModel);

}
