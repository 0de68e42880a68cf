/*
 * Holds search_default_layout as a ComponentView plus three nested bindings for included layouts:
 * header, footer and toolbar, each a binding object of its own. A SearchDefaultModel is supplied
 * through the abstract setViewModel, which a concrete subclass implements, and is read back
 * through getViewModel. The inflate and bind factories produce or attach an instance.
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
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.component.ComponentView;

public abstract class SearchDefaultLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding. The included layout's views are reached through header's own fields, and its
   * root through header.getRoot().
   */
  @NonNull
  public final SearchResultServiceAreaBinding header;

  @NonNull
  public final ComponentView component;

  @NonNull
  public final SearchDefaultErrorBinding footer;

  @NonNull
  public final LoadDataProgressBinding toolbar;

  /**
   * Null until a subclass stores a model; this class never assigns it.
   */
  @Bindable
  protected SearchDefaultModel viewModel;

  protected SearchDefaultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchResultServiceAreaBinding header, ComponentView component,
      SearchDefaultErrorBinding footer, LoadDataProgressBinding toolbar) {
    // The base class is initialized before the four fields. Those fields are final and keep these
    // objects for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.component = component;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchDefaultModel viewModel);

  @Nullable
  public SearchDefaultModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchDefaultLayoutBinding>inflateInternal(inflater, R.layout.search_default_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchDefaultLayoutBinding>inflateInternal(inflater, R.layout.search_default_layout, null, false, component);
  }

  public static SearchDefaultLayoutBinding bind(@NonNull View view) {
    // Attaches to an existing search_default_layout view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDefaultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchDefaultLayoutBinding)bind(component, view, R.layout.search_default_layout);
  }
}
