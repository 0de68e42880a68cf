/*
 * Ties the detail_dispatch_network_error_layout view tree to three bindable values: an event
 * handler, a DetailDispatchModel and an int error code. A caller gets an instance from one of the
 * static inflate or bind entry points, each of which passes this class's layout id to
 * ViewDataBinding. The caller then pushes data in through the abstract setters, whose concrete
 * implementation decides how a value reaches columnLayout, messageText and errorImage. The getters
 * only read back the protected fields.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class DetailDispatchNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final ColumnLinearLayout columnLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView errorImage;

  @Bindable
  protected DetailDispatchEventHandler mUiModel;

  @Bindable
  protected DetailDispatchModel mViewModel;

  /**
   * Being an int, this field reads 0, so getErrorCode returns 0, until a subclass's setErrorCode
   * assigns it.
   */
  @Bindable
  protected int mErrorCode;

  /**
   * The views arrive already resolved from the inflated tree and are kept in final fields, so they
   * stay the same for the life of the binding; _localFieldCount goes straight to the superclass.
   */
  protected DetailDispatchNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColumnLinearLayout columnLayout, TextView messageText, ImageView errorImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnLayout = columnLayout;
    this.messageText = messageText;
    this.errorImage = errorImage;
  }

  public abstract void setUiModel(@Nullable DetailDispatchEventHandler uiModel);

  @Nullable
  public DetailDispatchEventHandler getUiModel() {
    return mUiModel;
  }

  public abstract void setViewModel(@Nullable DetailDispatchModel viewModel);

  @Nullable
  public DetailDispatchModel getViewModel() {
    return mViewModel;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return mErrorCode;
  }

  @NonNull
  public static DetailDispatchNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDispatchNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When root is given and attachToRoot is true, LayoutInflater adds the
    // inflated tree to it; otherwise root only supplies layout parameters.
    return ViewDataBinding.<DetailDispatchNetworkErrorBinding>inflateInternal(inflater, R.layout.detail_dispatch_network_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailDispatchNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDispatchNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailDispatchNetworkErrorBinding>inflateInternal(inflater, R.layout.detail_dispatch_network_error_layout, null, false, component);
  }

  public static DetailDispatchNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDispatchNetworkErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout, using the given component, rather
    // than inflating a new one.
    return (DetailDispatchNetworkErrorBinding)bind(component, view, R.layout.detail_dispatch_network_error_layout);
  }
}
