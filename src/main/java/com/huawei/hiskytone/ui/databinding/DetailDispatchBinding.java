/*
 * Wraps R.layout.detail_dispatch_layout, exposing its EmuiAppbar and three bindable values: a
 * title string, a DetailDispatchModel and a DetailDispatchEventHandler. Instances come from
 * inflate, which builds the view tree, or from bind, which wraps a view that already exists. The
 * short overloads substitute DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which alone call into ViewDataBinding. Each setter is abstract, so a getter returns a
 * value only after an implementing subclass has stored it, and null before that.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public abstract class DetailDispatchBinding extends ViewDataBinding {
  @NonNull
  public final EmuiAppbar appBar;

  @Bindable
  protected String title;

  @Bindable
  protected DetailDispatchModel dispatchViewModel;

  /**
   * Typed as DetailDispatchEventHandler, and setDetailState and getDetailState pass that handler,
   * so code reading this value gets a handler object rather than a plain state value.
   */
  @Bindable
  protected DetailDispatchEventHandler detailState;

  protected DetailDispatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiAppbar appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setDispatchViewModel(@Nullable DetailDispatchModel dispatchViewModel);

  @Nullable
  public DetailDispatchModel getDispatchViewModel() {
    return dispatchViewModel;
  }

  public abstract void setDetailState(@Nullable DetailDispatchEventHandler detailState);

  @Nullable
  public DetailDispatchEventHandler getDetailState() {
    return detailState;
  }

  /**
   * Calls the two-argument overload, which uses inflateInternal with a null parent and
   * attachToRoot false, so the layout's root gets no layout params from a parent.
   */
  @NonNull
  public static DetailDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailDispatchBinding>inflateInternal(inflater, R.layout.detail_dispatch_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DetailDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailDispatchBinding>inflateInternal(inflater, R.layout.detail_dispatch_layout, null, false, component);
  }

  public static DetailDispatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDispatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailDispatchBinding)bind(component, view, R.layout.detail_dispatch_layout);
  }
}
