/*
 * Lets a caller inflate or bind the load-failure layout and then read its retry button, texts,
 * icon and ColumnLinearLayout container directly from final fields. State comes in through three
 * abstract setters, one per bindable field. The matching getters return whatever an implementing
 * subclass stored: null for the two object fields and 0 for errorCode until then. Each inflate and
 * bind overload that lacks a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates, so the deprecated overloads are the only ones that call ViewDataBinding directly.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.hms.network.networkkit.api.ObservableState;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * Binding for R.layout.load_data_fail_layout. It holds five views and three bindable values, two
 * of them typed ViewStateListener and ObservableState.
 */
public abstract class LoadDataFailBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton retryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ColumnLinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @Bindable
  protected ViewStateListener networkState;

  @Bindable
  protected ObservableState connectionState;

  @Bindable
  protected int errorCode;

  /**
   * messageText is the second view argument and titleText the fourth; both are TextView, so a
   * swapped call compiles and silently puts each text in the other's widget.
   */
  protected LoadDataFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton retryButton, TextView messageText, ColumnLinearLayout container,
      TextView titleText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.container = container;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  public abstract void setNetworkState(@Nullable ViewStateListener networkState);

  @Nullable
  public ViewStateListener getNetworkState() {
    return networkState;
  }

  public abstract void setConnectionState(@Nullable ObservableState connectionState);

  @Nullable
  public ObservableState getConnectionState() {
    return connectionState;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return errorCode;
  }

  @NonNull
  public static LoadDataFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadDataFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadDataFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // wraps the layout's own root view, not the parent.
    return ViewDataBinding.<LoadDataFailBinding>inflateInternal(inflater, R.layout.load_data_fail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadDataFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadDataFailBinding>inflateInternal(inflater, R.layout.load_data_fail_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from load_data_fail_layout instead of creating new views.
   */
  public static LoadDataFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadDataFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadDataFailBinding)bind(component, view, R.layout.load_data_fail_layout);
  }
}
