/*
 * Binds the my_details_auth_layout layout: it exposes one TextView, cardTitle, and holds a
 * bindable MyViewModel whose setter a subclass supplies. SettingLayoutBinding in this package
 * holds an instance of it as authInclude. Standalone instances come from the inflate overloads, or
 * from bind on an already inflated view, and overloads lacking a component argument use
 * DataBindingUtil's default component.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;

public abstract class MyDetailsAuthLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardTitle;

  @Bindable
  protected MyViewModel mViewModel;

  /**
   * cardTitle is final, so the view stays fixed for the binding's lifetime; only the view model
   * can change.
   */
  protected MyDetailsAuthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitle = cardTitle;
  }

  /**
   * Accepts null. getViewModel returns the last value stored in mViewModel, which is null until
   * set.
   */
  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyDetailsAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDetailsAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent view the result is detached, and its root layout params are not applied.
    return ViewDataBinding.<MyDetailsAuthLayoutBinding>inflateInternal(inflater, R.layout.my_details_auth_layout, null, false, component);
  }

  @NonNull
  public static MyDetailsAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDetailsAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDetailsAuthLayoutBinding>inflateInternal(inflater, R.layout.my_details_auth_layout, root, attachToRoot, component);
  }

  public static MyDetailsAuthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDetailsAuthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from my_details_auth_layout.
    return (MyDetailsAuthLayoutBinding)bind(component, view, R.layout.my_details_auth_layout);
  }
}
