/*
 * Ties the claim_retry layout to a PresentCardClaimViewModel and an item position, and keeps
 * direct references to its button, text view and image view. The static inflate overloads build
 * the view tree from that layout resource. The bind overloads wrap a view that already exists.
 * Each overload without a component argument passes DataBindingUtil's default component on to one
 * that takes it. Getters read the bindable fields, and a concrete subclass implements the abstract
 * setters.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class ClaimRetryBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * Stays null until setViewModel is called, because the constructor never assigns it.
   */
  @Bindable
  protected PresentCardClaimViewModel viewModel;

  /**
   * Defaults to 0 until setPosition is called, so a fresh binding reports position 0.
   */
  @Bindable
  protected int position;

  protected ClaimRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton button, TextView textView, ImageView imageView) {
    // The base constructor gets the root view and the local field count first, and only then are
    // the three view references assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable PresentCardClaimViewModel viewModel);

  @Nullable
  public PresentCardClaimViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @NonNull
  public static ClaimRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, so the layout is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClaimRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClaimRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, the inflated layout is added to root; if it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ClaimRetryBinding>inflateInternal(inflater, R.layout.claim_retry, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ClaimRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ClaimRetryBinding>inflateInternal(inflater, R.layout.claim_retry, null, false, bindingComponent);
  }

  public static ClaimRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimRetryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this class, so the view is expected to come from the claim_retry
    // layout.
    return (ClaimRetryBinding)bind(bindingComponent, view, R.layout.claim_retry);
  }
}
