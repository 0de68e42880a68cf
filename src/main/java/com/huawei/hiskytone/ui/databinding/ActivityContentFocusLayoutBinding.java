/*
 * Holds the views of the activity_content_focus_layout tree as final fields set once by the
 * constructor: an app bar, title, divider, tab strip, icon and view pager. A caller obtains an
 * instance through an inflate overload, or through bind on an already inflated view. It then
 * passes a ContentFocusViewModel to the abstract setModel, which a concrete subclass implements;
 * getModel only reads the protected field back.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ContentFocusViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class ActivityContentFocusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiAppbar appBar;

  @NonNull
  public final EmuiTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ContentFocusViewModel model;

  protected ActivityContentFocusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiAppbar appBar, EmuiTextView title, View divider, TabLayout tabLayout,
      ImageView icon, ViewPager viewPager) {
    // The base constructor must run first. It keeps the binding component and root, and uses
    // _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.icon = icon;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable ContentFocusViewModel model);

  @Nullable
  public ContentFocusViewModel getModel() {
    return model;
  }

  @NonNull
  public static ActivityContentFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which passes a null parent and attachToRoot false.
    // The returned root view is therefore detached, and its top-level layout_ attributes get no
    // parent to form layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContentFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContentFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContentFocusLayoutBinding>inflateInternal(inflater, R.layout.activity_content_focus_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityContentFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContentFocusLayoutBinding>inflateInternal(inflater, R.layout.activity_content_focus_layout, null, false, component);
  }

  public static ActivityContentFocusLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one. It uses whatever component
    // DataBindingUtil currently holds as default, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentFocusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContentFocusLayoutBinding)bind(component, view, R.layout.activity_content_focus_layout);
  }
}
