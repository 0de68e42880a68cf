/*
 * Declares the views of a load-failure layout (an EmuiButton, two TextViews and a warning
 * ImageView) and the bindable event handler, view model and int errorCode that an implementation
 * binds to them. The constructor only stores the views; the three abstract setters are where
 * implementations record a value and schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class LoadDataFailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton loadDetailFail;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView overSeaTitle;

  @NonNull
  public final ImageView warningLogo;

  @Bindable
  protected ErrorEventHandler eventHandler;

  @Bindable
  protected ErrorViewModel viewModel;

  /**
   * Held as a plain int; LoadDataFailLayoutBindingImpl applies it as the root container's
   * visibility.
   */
  @Bindable
  protected int errorCode;

  protected LoadDataFailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton loadDetailFail, TextView messageText, TextView overSeaTitle,
      ImageView warningLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadDetailFail = loadDetailFail;
    this.messageText = messageText;
    this.overSeaTitle = overSeaTitle;
    this.warningLogo = warningLogo;
  }

  public abstract void setEventHandler(@Nullable ErrorEventHandler eventHandler);

  public abstract void setViewModel(@Nullable ErrorViewModel viewModel);

  public abstract void setErrorCode(int errorCode);
}
