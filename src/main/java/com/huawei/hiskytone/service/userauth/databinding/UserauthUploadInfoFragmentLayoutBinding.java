/*
 * Abstract data-binding base for the upload info fragment. It exposes the fragment's layout views
 * and two nested bindings for included layouts, and holds the UserAuthViewModel variable that a
 * subclass's setViewModel writes. Every static bind and inflate helper ends in
 * ViewDataBinding.bind or inflateInternal with the upload info fragment layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones. The constructor only stores the references it is given, so the subclass finds the views
 * and included bindings before super is called.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hiskytone.view.SkytoneNestedScrollView;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Base binding for the upload info fragment layout. It holds the title, scroll, header, content,
 * footer and action views plus two bindings for included layouts.
 */
public abstract class UserauthUploadInfoFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Binding of an included layout; its view model is a separate variable from the one held here.
   */
  @NonNull
  public final UploadBottomIncloudLayoutBinding includedBaseBinding;

  /**
   * Second nested binding for an included layout; like the other one, it is passed in here rather
   * than created.
   */
  @NonNull
  public final UploadInfoIncludeLayoutBinding includedFooterBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SkytoneNestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final EmuiTextView titleText;

  /**
   * Protected so the subclass's setViewModel can write it; getViewModel reads it back and returns
   * null until it is written.
   */
  @Bindable
  protected UserAuthViewModel mViewModel;

  /**
   * Argument order differs from field order: titleLayout, titleText and the two included bindings
   * come in later than their fields are declared. Callers must pass them in the declared parameter
   * order.
   */
  protected UserauthUploadInfoFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, RelativeLayout titleLayout, EmuiTextView titleText,
      LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout,
      SkytoneNestedScrollView scrollView, UploadBottomIncloudLayoutBinding includedBaseBinding,
      UploadInfoIncludeLayoutBinding includedFooterBinding) {
    // The super call must come first in Java. The assignments then copy each argument into the
    // field of the same name, so a swapped argument lands in the wrong field without any error
    // when both share a type, as the four LinearLayout parameters do.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.includedBaseBinding = includedBaseBinding;
    this.includedFooterBinding = includedFooterBinding;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable UserAuthViewModel viewModel);

  @Nullable
  public UserAuthViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Wraps an already inflated view with the default component; the result's view fields come from
   * that view.
   */
  public static UserauthUploadInfoFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent())
;
  }

  @Deprecated
  public static UserauthUploadInfoFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast assumes the view comes from the upload info fragment layout.
    return (UserauthUploadInfoFragmentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.userauth_upload_info_fragment_layout)
;
  }

  /**
   * Inflates with no parent by way of the component overload.
   */
  @NonNull
  public static UserauthUploadInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent())
;
  }

  /**
   * Forwards the caller's parent choice together with the default component.
   */
  @NonNull
  public static UserauthUploadInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
;
  }

  @Deprecated
  @NonNull
  public static UserauthUploadInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return (UserauthUploadInfoFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.userauth_upload_info_fragment_layout, root, attachToRoot, component)
;
  }

  @Deprecated
  @NonNull
  public static UserauthUploadInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so root layout params from the layout file are not applied.
    return (UserauthUploadInfoFragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.userauth_upload_info_fragment_layout, null, false, component)
;
  }
}
