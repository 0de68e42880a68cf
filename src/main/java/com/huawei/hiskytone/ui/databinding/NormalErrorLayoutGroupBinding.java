/*
 * Binds R.layout.normal_error_layout_group to an EnterprisePayViewModel. It declares no view
 * fields, so callers reach its views only through the root view ViewDataBinding holds. The inflate
 * overloads build the layout and bind wraps an existing view; the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. setViewModel is
 * abstract, so getViewModel returns null until an implementing subclass stores a model.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;

public abstract class NormalErrorLayoutGroupBinding extends ViewDataBinding {
  @Bindable
  protected EnterprisePayViewModel viewModel;

  /**
   * Takes no view arguments, because the class has no view fields; only the component, root view
   * and local field count go to ViewDataBinding.
   */
  protected NormalErrorLayoutGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EnterprisePayViewModel viewModel);

  @Nullable
  public EnterprisePayViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NormalErrorLayoutGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalErrorLayoutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalErrorLayoutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NormalErrorLayoutGroupBinding>inflateInternal(inflater, R.layout.normal_error_layout_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NormalErrorLayoutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view comes back detached and
    // the caller must add it to a container.
    return ViewDataBinding.<NormalErrorLayoutGroupBinding>inflateInternal(inflater, R.layout.normal_error_layout_group, null, false, component);
  }

  public static NormalErrorLayoutGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalErrorLayoutGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (NormalErrorLayoutGroupBinding)bind(component, view, R.layout.normal_error_layout_group);
  }
}
