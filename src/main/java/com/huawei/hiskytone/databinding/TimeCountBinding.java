/*
 * Declares typed references to the four text views of the time-count layout and its bindable
 * TimeLeftViewModel, plus static inflate helpers that build the binding from R.layout.time_count.
 * The three-argument inflate delegates using the default binding component. The four-argument one
 * calls inflateInternal, which inflates the layout, attaches it to root when asked, and returns
 * its binding.
 */
package com.huawei.hiskytone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.TimeLeftViewModel;

public abstract class TimeCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourDescText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView minuteDescText;

  @Bindable
  protected TimeLeftViewModel viewModel;

  protected TimeCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hourText, TextView hourDescText, TextView minuteText, TextView minuteDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourText = hourText;
    this.hourDescText = hourDescText;
    this.minuteText = minuteText;
    this.minuteDescText = minuteDescText;
  }

  public abstract void setViewModel(@Nullable TimeLeftViewModel viewModel);

  @NonNull
  public static TimeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as it does for LayoutInflater: when true the inflated view is added to
    // root.
    return ViewDataBinding.<TimeCountBinding>inflateInternal(inflater, R.layout.time_count, root, attachToRoot, component);
  }
}
