/*
 * Abstract data binding for the activity_diagnose_answer layout: it holds the six views the layout
 * binds and a bindable DiagnoseAnswerViewModel that a concrete subclass sets through setViewModel.
 * The static inflate and bind factories fill in the global default binding component when none is
 * given. They then hand off to ViewDataBinding.inflateInternal or to ViewDataBinding's bind,
 * always with R.layout.activity_diagnose_answer, and those return the concrete binding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.DiagnoseAnswerViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

/**
 * DiagnoseAnswer layout.
 */
public abstract class ActivityDiagnoseAnswerBinding extends ViewDataBinding {
  /**
   * Returned by getViewData and changed only through setViewModel.
   */
  @Bindable protected DiagnoseAnswerViewModel viewData;

  @NonNull public final TextView answerText;

  @NonNull public final ErrorView errorView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final EmuiProgressBar progressBar;

  @NonNull public final ScrollView scrollView;

  @NonNull public final SafeWebViewEx webView;

  /**
   * Called by the concrete subclass with views already found in the inflated layout;
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding.
   */
  protected ActivityDiagnoseAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerText, ErrorView errorView, LinearLayout contentLayout,
      EmuiProgressBar progressBar, ScrollView scrollView, SafeWebViewEx webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable DiagnoseAnswerViewModel viewData);

  @Nullable
  public DiagnoseAnswerViewModel getViewData() {
    return viewData;
  }

  /**
   * Inflates with no parent and without attaching, using the default component, by way of the
   * two-argument overload below.
   */
  @NonNull
  public static ActivityDiagnoseAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * view is also added to it.
   */
  @NonNull
  public static ActivityDiagnoseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiagnoseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDiagnoseAnswerBinding>inflateInternal(inflater, R.layout.activity_diagnose_answer, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityDiagnoseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDiagnoseAnswerBinding>inflateInternal(inflater, R.layout.activity_diagnose_answer, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivityDiagnoseAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiagnoseAnswerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the mapper returning this layout's binding for
    // R.layout.activity_diagnose_answer.
    return (ActivityDiagnoseAnswerBinding)bind(bindingComponent, view, R.layout.activity_diagnose_answer);
  }
}
