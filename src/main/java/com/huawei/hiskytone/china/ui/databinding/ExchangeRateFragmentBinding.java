/*
 * Declares the data-binding type for exchange_rate_fragment_layout and exposes its views as final
 * non-null fields: the two amount inputs, the country, swap and rate rows, and the currency, rate,
 * update-time, tip and notice texts. It also holds an ExchangeRateViewModel variable that a
 * generated subclass sets. Inflate overloads route to ViewDataBinding.inflateInternal with that
 * layout id, and bind overloads route to ViewDataBinding.bind. Both fill in DataBindingUtil's
 * default component when none is passed.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.LastInputEditText;

/**
 * ExchangeRateFragmentBinding
 *
 */
public abstract class ExchangeRateFragmentBinding extends ViewDataBinding {
  /**
   * This field is assigned only by the subclass's setViewModel, and getViewModel returns null
   * until then.
   */
  @Bindable
  protected ExchangeRateViewModel viewModel;

  /**
   * The source and target amounts are separate LastInputEditText views.
   */
  @NonNull
  public final LastInputEditText fromAmountEdit;

  @NonNull
  public final LastInputEditText toAmountEdit;

  /**
   * These are row containers taken from the layout, and this class only stores them.
   */
  @NonNull
  public final LinearLayout fromCountryLayout;

  @NonNull
  public final LinearLayout toCountryLayout;

  @NonNull
  public final LinearLayout swapLayout;

  @NonNull
  public final LinearLayout rateLayout;

  /**
   * These are text views taken from the layout, and this class sets no content on them.
   */
  @NonNull
  public final EmuiTextView fromCurrencyText;

  @NonNull
  public final EmuiTextView toCurrencyText;

  @NonNull
  public final EmuiTextView rateText;

  @NonNull
  public final EmuiTextView updateTimeText;

  @NonNull
  public final EmuiTextView tipText;

  @NonNull
  public final EmuiTextView noticeText;

  /**
   * The subclass must pass its located views in this parameter order, and each one is stored
   * unchanged in the field of the same name.
   */
  protected ExchangeRateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LastInputEditText fromAmountEdit, LastInputEditText toAmountEdit,
      LinearLayout fromCountryLayout, LinearLayout toCountryLayout, LinearLayout swapLayout,
      LinearLayout rateLayout, EmuiTextView fromCurrencyText, EmuiTextView toCurrencyText,
      EmuiTextView rateText, EmuiTextView updateTimeText, EmuiTextView tipText,
      EmuiTextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromAmountEdit = fromAmountEdit;
    this.toAmountEdit = toAmountEdit;
    this.fromCountryLayout = fromCountryLayout;
    this.toCountryLayout = toCountryLayout;
    this.swapLayout = swapLayout;
    this.rateLayout = rateLayout;
    this.fromCurrencyText = fromCurrencyText;
    this.toCurrencyText = toCurrencyText;
    this.rateText = rateText;
    this.updateTimeText = updateTimeText;
    this.tipText = tipText;
    this.noticeText = noticeText;
  }

  public abstract void setViewModel(@Nullable ExchangeRateViewModel viewModel);

  @Nullable
  public ExchangeRateViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ExchangeRateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent by going through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and with attachToRoot true the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExchangeRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExchangeRateFragmentBinding>inflateInternal(inflater, R.layout.exchange_rate_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExchangeRateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ExchangeRateFragmentBinding>inflateInternal(inflater, R.layout.exchange_rate_fragment_layout, null, false, component);
  }

  public static ExchangeRateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeRateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from exchange_rate_fragment_layout.
    return (ExchangeRateFragmentBinding)bind(component, view, R.layout.exchange_rate_fragment_layout);
  }
}
