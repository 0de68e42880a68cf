/*
 * Binds the my_details_bottom layout to a MyViewModel and keeps references to its title and
 * subtitle text views. Static inflate methods build the layout, and bind methods wrap a view that
 * already exists. The shorter overloads supply DataBindingUtil's default component. The view model
 * sits in a bindable field that getViewModel reads and that the abstract setter, supplied by a
 * subclass, writes.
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

public abstract class MyDetailsBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The constructor does not assign this, so getViewModel returns null before setViewModel is
   * called.
   */
  @Bindable
  protected MyViewModel viewModel;

  protected MyDetailsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MyDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Lands on the (inflater, Object) overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MyDetailsBottomBinding>inflateInternal(inflater, R.layout.my_details_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MyDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<MyDetailsBottomBinding>inflateInternal(inflater, R.layout.my_details_bottom, null, false, bindingComponent);
  }

  public static MyDetailsBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDetailsBottomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from my_details_bottom, because the result is cast to this class.
    return (MyDetailsBottomBinding)bind(bindingComponent, view, R.layout.my_details_bottom);
  }
}
