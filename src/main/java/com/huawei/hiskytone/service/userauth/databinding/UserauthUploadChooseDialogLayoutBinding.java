/*
 * Abstract data-binding base for the upload choose dialog. It keeps the three text views found in
 * the layout and the view-model variable. Every static bind and inflate helper ends in
 * ViewDataBinding.bind or inflateInternal with the upload choose dialog layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking forms, so only those forms name the layout. A concrete subclass supplies
 * setViewModel.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Base binding for the upload choose dialog layout, exposing its three text views; the layout's
 * view model is held here, but the implementation binds nothing from it.
 */
public abstract class UserauthUploadChooseDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiTextView cancelText;

  @NonNull
  public final EmuiTextView photoText;

  @NonNull
  public final EmuiTextView scanText;

  @Bindable
  protected UserAuthViewModel viewModel;

  /**
   * Called by the generated subclass once the views are found. The three view fields are final, so
   * they stay fixed for the life of the binding.
   */
  protected UserauthUploadChooseDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiTextView cancelText, EmuiTextView photoText, EmuiTextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.photoText = photoText;
    this.scanText = scanText;
  }

  /**
   * The implementation stores the value without requesting a rebind.
   */
  public abstract void setViewModel(@Nullable UserAuthViewModel viewModel);

  /**
   * Returns the protected field, which subclasses write; it is null until one does.
   */
  @Nullable
  public UserAuthViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Attaches a binding to a view that is already inflated, using the default component.
   */
  public static UserauthUploadChooseDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent())
;
  }

  @Deprecated
  public static UserauthUploadChooseDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast assumes the view was inflated from the upload choose dialog layout; a view from another
    // layout fails the cast or the bind.
    return (UserauthUploadChooseDialogLayoutBinding)ViewDataBinding.bind(component, view, R.layout.userauth_upload_choose_dialog_layout)
;
  }

  /**
   * Inflates a fresh view with no parent through the deprecated component overload, which passes a
   * null parent.
   */
  @NonNull
  public static UserauthUploadChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent())
;
  }

  /**
   * Same inflation as the four-argument form, with the default component filled in.
   */
  @NonNull
  public static UserauthUploadChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
;
  }

  @Deprecated
  @NonNull
  public static UserauthUploadChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets callers pick the parent and whether to attach; with attachToRoot false the parent only
    // supplies layout params.
    return (UserauthUploadChooseDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.userauth_upload_choose_dialog_layout, root, attachToRoot, component)
;
  }

  @Deprecated
  @NonNull
  public static UserauthUploadChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout params from the layout file are not applied.
    return (UserauthUploadChooseDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.userauth_upload_choose_dialog_layout, null, false, component)
;
  }
}
