/*
 * Connects the diagnose_problem_item_layout layout to a FaqItem and exposes its refresh layout,
 * image view and text view as final fields. A binding is created either through the static inflate
 * overloads, which build the views from the layout resource, or through bind, which wraps a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take one. The FaqItem is read back through getResponse and written by
 * the abstract setResponse that a concrete subclass implements.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public abstract class DiagnoseProblemItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RefreshLinearLayout refreshLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The constructor leaves this unset, so it is null until a concrete setResponse assigns it.
   */
  @Bindable
  protected FaqItem response;

  protected DiagnoseProblemItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshLinearLayout refreshLayout, ImageView imageView,
      TextView textView) {
    // Runs the base constructor first, then stores the three view references, which are final and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setResponse(@Nullable FaqItem response);

  @Nullable
  public FaqItem getResponse() {
    return response;
  }

  @NonNull
  public static DiagnoseProblemItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, Object) overload, so the root view has no parent and gets no
    // layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiagnoseProblemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnoseProblemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload and the one below are where inflation reaches inflateInternal with the
    // diagnose_problem_item_layout resource; the other inflate overloads delegate to them.
    return ViewDataBinding.<DiagnoseProblemItemLayoutBinding>inflateInternal(inflater, R.layout.diagnose_problem_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DiagnoseProblemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DiagnoseProblemItemLayoutBinding>inflateInternal(inflater, R.layout.diagnose_problem_item_layout, null, false, bindingComponent);
  }

  public static DiagnoseProblemItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form lets a caller supply its own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnoseProblemItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so the view must have been inflated from
    // diagnose_problem_item_layout.
    return (DiagnoseProblemItemLayoutBinding)bind(bindingComponent, view, R.layout.diagnose_problem_item_layout);
  }
}
