/*
 * Exposes the column container, message text and icon of detail_dispatch_retrieve_failed_layout.
 * It also carries three bindable variables: a DetailDispatchEventHandler presenter, a
 * DetailDispatchModel and an int count. Each variable is set through an abstract setter that a
 * concrete subclass implements, and read back through a plain getter on the protected field. The
 * static inflate and bind factories all end in the base class with this layout's id.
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

public abstract class DetailDispatchRetrieveFailedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnLinearLayout column;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected DetailDispatchEventHandler presenter;

  @Bindable
  protected DetailDispatchModel viewModel;

  /**
   * Being a primitive, count reads as 0 before setCount is first called, while presenter and
   * viewModel read as null.
   */
  @Bindable
  protected int count;

  protected DetailDispatchRetrieveFailedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColumnLinearLayout column, TextView message, ImageView icon) {
    // Runs before the view fields are assigned. Those fields are final, so each keeps the view
    // passed here for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.column = column;
    this.message = message;
    this.icon = icon;
  }

  public abstract void setPresenter(@Nullable DetailDispatchEventHandler presenter);

  @Nullable
  public DetailDispatchEventHandler getPresenter() {
    return presenter;
  }

  public abstract void setViewModel(@Nullable DetailDispatchModel viewModel);

  @Nullable
  public DetailDispatchModel getViewModel() {
    return viewModel;
  }

  public abstract void setCount(int count);

  public int getCount() {
    return count;
  }

  @NonNull
  public static DetailDispatchRetrieveFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailDispatchRetrieveFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot true to add the inflated tree to root. With false, root only contributes
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDispatchRetrieveFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailDispatchRetrieveFailedLayoutBinding>inflateInternal(inflater, R.layout.detail_dispatch_retrieve_failed_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DetailDispatchRetrieveFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailDispatchRetrieveFailedLayoutBinding>inflateInternal(inflater, R.layout.detail_dispatch_retrieve_failed_layout, null, false, component);
  }

  public static DetailDispatchRetrieveFailedLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating a new tree. The default component may be
    // null when none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDispatchRetrieveFailedLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailDispatchRetrieveFailedLayoutBinding)bind(component, view, R.layout.detail_dispatch_retrieve_failed_layout);
  }
}
