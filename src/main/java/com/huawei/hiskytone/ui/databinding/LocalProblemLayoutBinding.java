/*
 * Maps local_problem_layout onto typed fields: an ErrorView, a content layout, a list view, three
 * more LinearLayouts, a hint text, and headerBar. headerBar is itself a LoadDataProgressBinding
 * for an included layout. Callers create an instance with inflate or attach one with bind, then
 * supply a LocalCustomServicesModel through the abstract setViewModel; getViewModel returns the
 * stored field.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.LocalCustomServicesModel;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.error.ErrorView;

public abstract class LocalProblemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EmuiListView listView;

  /**
   * A nested binding rather than a view. Reach the included layout's root with
   * headerBar.getRoot(), and its own views through headerBar's fields.
   */
  @NonNull
  public final LoadDataProgressBinding headerBar;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final TextView hint;

  /**
   * Null until a subclass stores a model; nothing in this class writes it.
   */
  @Bindable
  protected LocalCustomServicesModel mViewModel;

  protected LocalProblemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, LinearLayout content, EmuiListView listView, LoadDataProgressBinding headerBar,
      LinearLayout first, LinearLayout second, LinearLayout third, TextView hint) {
    // The base class needs the component, root and observed-field count before any field here is
    // set. The view arguments must keep the listed order, because first, second and third share
    // the LinearLayout type with content.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.content = content;
    this.listView = listView;
    this.headerBar = headerBar;
    this.first = first;
    this.second = second;
    this.third = third;
    this.hint = hint;
  }

  public abstract void setViewModel(@Nullable LocalCustomServicesModel viewModel);

  @Nullable
  public LocalCustomServicesModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LocalProblemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocalProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument paths land on inflateInternal with the local_problem_layout id. The
    // overload below fixes root to null and attachToRoot to false.
    return ViewDataBinding.<LocalProblemLayoutBinding>inflateInternal(inflater, R.layout.local_problem_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LocalProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalProblemLayoutBinding>inflateInternal(inflater, R.layout.local_problem_layout, null, false, component);
  }

  public static LocalProblemLayoutBinding bind(@NonNull View view) {
    // Reuses an existing view of this layout rather than inflating one, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalProblemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalProblemLayoutBinding)bind(component, view, R.layout.local_problem_layout);
  }
}
