/*
 * Holds references to the views of a large history card details layout, made of a container, a
 * divider and seven text views, together with the HistoryPresentCardModel bound to them. The
 * constructor stores each view as passed. The model field starts null and changes only through the
 * abstract setPresentCardModel, whose body a subclass supplies.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.HistoryPresentCardModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class HistoryPrsentCardDetailsLargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EmuiTextView validityText;

  @NonNull
  public final EmuiTextView dataUsageText;

  @NonNull
  public final EmuiTextView priceText;

  @NonNull
  public final EmuiTextView startTimeText;

  @NonNull
  public final EmuiTextView endTimeText;

  @NonNull
  public final EmuiTextView statusText;

  @NonNull
  public final EmuiTextView amountText;

  /**
   * Starts null and can be set back to null, since the setter accepts null.
   */
  @Bindable
  protected HistoryPresentCardModel mPresentCardModel;

  /**
   * The views arrive already located, in the same order as the fields they fill.
   */
  protected HistoryPrsentCardDetailsLargeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailsLayout, View divider, EmuiTextView validityText,
      EmuiTextView dataUsageText, EmuiTextView priceText, EmuiTextView startTimeText,
      EmuiTextView endTimeText, EmuiTextView statusText, EmuiTextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLayout = detailsLayout;
    this.divider = divider;
    this.validityText = validityText;
    this.dataUsageText = dataUsageText;
    this.priceText = priceText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.statusText = statusText;
    this.amountText = amountText;
  }

  public abstract void setPresentCardModel(@Nullable HistoryPresentCardModel presentCardModel);
}
