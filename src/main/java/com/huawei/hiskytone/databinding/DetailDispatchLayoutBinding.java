/*
 * Abstract base for the detail-dispatch page binding. It exposes the included title-bar binding
 * and declares the bindable model, event handler and title, whose setters the implementation
 * supplies.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;

public abstract class DetailDispatchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UiTitleAppbarBinding uiTitleAppbar;

  protected DetailDispatchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiTitleAppbarBinding uiTitleAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uiTitleAppbar = uiTitleAppbar;
    // The included title bar is registered as a contained binding of this one, which lets the
    // implementation drive its rebinds and lifecycle together with the parent.
    setContainedBinding(this.uiTitleAppbar);
  }

  @Bindable
  protected DetailDispatchModel mModel;

  @Bindable
  protected DetailDispatchEventHandler mHandler;

  @Bindable
  protected String mTitle;

  public abstract void setModel(@Nullable DetailDispatchModel Model);

  public abstract void setHandler(@Nullable DetailDispatchEventHandler Handler);

  public abstract void setTitle(@Nullable String title);
}
