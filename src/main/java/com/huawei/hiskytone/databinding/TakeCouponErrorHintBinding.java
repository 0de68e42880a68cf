/*
 * Declares the typed view references and bindable variables for the coupon error hint layout. A
 * subclass fills the seven final view fields through the protected constructor and implements
 * setViewModel. The bindable viewModel and errorType fields hold the variable values that the
 * subclass reads when it rebinds.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TakeCouponErrorHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView singleLineText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout twoLineLayout;

  @Bindable
  protected ClaimViewModel viewModel;

  /**
   * Marked bindable, but this class declares no abstract setter for it, so it is set through the
   * subclass's own method or through setVariable.
   */
  @Bindable
  protected int errorType;

  protected TakeCouponErrorHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText, EmuiButton actionButton, ImageView hintImage, FrameLayout rootLayout,
      TextView singleLineText, TextView titleText, LinearLayout twoLineLayout) {
    // Hands the local field count to the superclass, which then tracks that many observable
    // variables for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.actionButton = actionButton;
    this.hintImage = hintImage;
    this.rootLayout = rootLayout;
    this.singleLineText = singleLineText;
    this.titleText = titleText;
    this.twoLineLayout = twoLineLayout;
  }

  public abstract void setViewModel(@Nullable ClaimViewModel viewModel);
}
