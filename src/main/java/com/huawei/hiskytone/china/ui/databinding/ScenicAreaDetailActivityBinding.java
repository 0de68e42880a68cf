/*
 * Declares the abstract binding for a scenic area detail layout. It exposes the app bar, title,
 * refresh layout, content container and two included layout bindings as public final fields, each
 * set once in the constructor. It also holds a bindable component view model whose setter
 * subclasses must implement. The static inflate and bind methods without a component use the
 * default one from DataBindingUtil and delegate to the deprecated overloads. Those overloads
 * inflate or bind the same layout resource.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.viewmodel.ComponentViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class ScenicAreaDetailActivityBinding extends ViewDataBinding {
  /**
   * Changed only through the subclass's setViewModel; getViewModel returns it and may return null.
   */
  @Bindable
  protected ComponentViewModel mViewModel;

  @NonNull
  public final EmuiAppbar appBar;

  /**
   * This is a binding for an included layout rather than a view, so the header's own views are
   * reached through that binding's fields.
   */
  @NonNull
  public final IncludedHeaderBinding includedHeader;

  /**
   * Despite its name, this field holds a LoadDataProgressBinding and comes in through the
   * constructor like the other fields.
   */
  @NonNull
  public final LoadDataProgressBinding includedToolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final EmuiTextView title;

  /**
   * The parameter order differs from the field order, so a subclass must pass each view in its
   * parameter position, not in the order the fields are declared.
   */
  protected ScenicAreaDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludedHeaderBinding includedHeader, LinearLayout container,
      TwinklingRefreshLayout refreshLayout, LoadDataProgressBinding includedToolbar,
      EmuiAppbar appBar, EmuiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.includedHeader = includedHeader;
    this.includedToolbar = includedToolbar;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ComponentViewModel viewModel);

  @Nullable
  public ComponentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The returned binding owns the inflated views; when attachToRoot is false the caller must add
   * getRoot to a parent itself.
   */
  @NonNull
  public static ScenicAreaDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScenicAreaDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScenicAreaDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScenicAreaDetailActivityBinding>inflateInternal(inflater, R.layout.scenic_area_detail_activity_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ScenicAreaDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScenicAreaDetailActivityBinding>inflateInternal(inflater, R.layout.scenic_area_detail_activity_layout, null, false, bindingComponent);
  }

  /**
   * The view must be the root of this layout for the cast in the overload below to hold.
   */
  public static ScenicAreaDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScenicAreaDetailActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ScenicAreaDetailActivityBinding)bind(bindingComponent, view, R.layout.scenic_area_detail_activity_layout);
  }
}
