/*
 * Base type for the no-device-id screen binding: it wraps an included title app bar binding,
 * registered as contained in the constructor so it is attached to this parent binding, and holds a
 * bindable error view model, title and event handler. The three abstract setters leave it to the
 * subclass how each value reaches the views and whether it triggers a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.NoDeviceIdEventHandler;

public abstract class NoDeviceIdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UiTitleAppbarBinding titleAppbarBinding;

  @Bindable
  protected ErrorViewModel mViewModel;

  @Bindable
  protected String mTitle;

  @Bindable
  protected NoDeviceIdEventHandler mEventHandler;

  protected NoDeviceIdLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, UiTitleAppbarBinding titleAppbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleAppbarBinding = titleAppbarBinding;
    setContainedBinding(this.titleAppbarBinding);
  }

  public abstract void setViewModel(@Nullable ErrorViewModel viewModel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setEventHandler(@Nullable NoDeviceIdEventHandler eventHandler);
}
