/*
 * Binds the topic_activity_layout, which holds a TabLayout, an EmuiAppbar and a ViewPager, to one
 * TopicViewModel. A caller gets an instance from a static inflate or bind method, then hands the
 * model to the abstract setTopicInfo. The concrete implementation of that setter decides how the
 * model reaches the views, and getTopicInfo returns the stored field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.TopicViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public abstract class TopicActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmuiAppbar appBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until a subclass's setTopicInfo assigns it, so getTopicInfo may return null.
   */
  @Bindable
  protected TopicViewModel topicInfo;

  /**
   * The tab strip, app bar and pager are fixed here as final fields, so later setup code works on
   * the same instances throughout.
   */
  protected TopicActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, EmuiAppbar appBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.appBar = appBar;
    this.viewPager = viewPager;
  }

  public abstract void setTopicInfo(@Nullable TopicViewModel topicInfo);

  @Nullable
  public TopicViewModel getTopicInfo() {
    return topicInfo;
  }

  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with a non-null root and true, the
    // inflated tree is attached to root.
    return ViewDataBinding.<TopicActivityBinding>inflateInternal(inflater, R.layout.topic_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root stays detached until the caller adds it somewhere.
    return ViewDataBinding.<TopicActivityBinding>inflateInternal(inflater, R.layout.topic_activity_layout, null, false, component);
  }

  public static TopicActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree built from topic_activity_layout with the given component,
    // rather than inflating one.
    return (TopicActivityBinding)bind(component, view, R.layout.topic_activity_layout);
  }
}
