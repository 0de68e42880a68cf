/*
 * Declares the tab strip and view pager of the topic screen layout, along with two bindable
 * variables: an event handler and a TopicViewModel. A subclass supplies the two views through the
 * constructor and implements both setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.viewmodel.TopicViewModel;

public abstract class TopicActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected BaseEventHandler eventHandler;

  @Bindable
  protected TopicViewModel viewModel;

  protected TopicActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    // Only the two views are stored here; the bindable fields stay null until their setters run.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);

  public abstract void setViewModel(@Nullable TopicViewModel viewModel);
}
