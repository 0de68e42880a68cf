/*
 * Declares the binding surface for a settings list layout. It exposes the setting text view and
 * holds a MyViewModel and a MyFragmentEventHandler, which subclasses set through the two abstract
 * setters and turn into visibility and click wiring.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;

public abstract class MyDetailsBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingText;

  @Bindable
  protected MyViewModel myViewModel;

  @Bindable
  protected MyFragmentEventHandler eventHandler;

  protected MyDetailsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingText = settingText;
  }

  public abstract void setMyViewModel(@Nullable MyViewModel myViewModel);

  public abstract void setEventHandler(@Nullable MyFragmentEventHandler eventHandler);
}
