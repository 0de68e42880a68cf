/*
 * Declares the data-binding type for scenic_select_search_item_layout, with a DisplaySettings
 * variable named viewModel and a single exposed view, rootView. All inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or bind with that layout id, and they use
 * DataBindingUtil's default component when none is given. The concrete setViewModel comes from a
 * subclass.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.DisplaySettings;

/**
 * ScenicSelectSearchItemBinding
 *
 */
public abstract class ScenicSelectSearchItemBinding extends ViewDataBinding {
  /**
   * Holds the DisplaySettings bound to the layout, and it is set only through the subclass's
   * setViewModel.
   */
  @Bindable
  protected DisplaySettings viewModel;

  /**
   * This is the layout view the subclass located and passed in, and it is stored as given.
   */
  @NonNull
  public final View rootView;

  protected ScenicSelectSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable DisplaySettings viewModel);

  @Nullable
  public DisplaySettings getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScenicSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScenicSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScenicSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScenicSelectSearchItemBinding>inflateInternal(inflater, R.layout.scenic_select_search_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScenicSelectSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<ScenicSelectSearchItemBinding>inflateInternal(inflater, R.layout.scenic_select_search_item_layout, null, false, component);
  }

  public static ScenicSelectSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScenicSelectSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from scenic_select_search_item_layout.
    return (ScenicSelectSearchItemBinding)bind(component, view, R.layout.scenic_select_search_item_layout);
  }
}
