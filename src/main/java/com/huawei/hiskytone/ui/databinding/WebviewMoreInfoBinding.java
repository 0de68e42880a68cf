package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AboutWebViewEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.WrapWidthTextView;
import com.huawei.hms.network.networkkit.api.w;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

/**
 * Binding for R.layout.webview_more_info; the view fields are set once in the constructor, and
 * there are two bindable variables.
 */
public abstract class WebviewMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundCornerImageView iconImage;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final FontWrapLinearLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final WrapWidthTextView phoneValue;

  @NonNull
  public final FontWrapLinearLayout emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final WrapWidthTextView emailValue;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final WrapWidthTextView websiteValue;

  @NonNull
  public final FontWrapLinearLayout companyLayout;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final WrapWidthTextView companyValue;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Both variables are written only by the subclass setters; the getters just return the last
   * value set.
   */
  @Bindable
  protected w aboutViewModel;

  @Bindable
  protected AboutWebViewEventHandler eventHandler;

  /**
   * Parameter order must match the field order the subclass passes; a swap between views of the
   * same type would compile but mix up the views.
   */
  protected WebviewMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RoundCornerImageView iconImage, RelativeLayout titleLayout,
      FontWrapLinearLayout phoneLayout, TextView phoneText, WrapWidthTextView phoneValue,
      FontWrapLinearLayout emailLayout, TextView emailText, WrapWidthTextView emailValue,
      LinearLayout websiteLayout, TextView websiteText, WrapWidthTextView websiteValue, FontWrapLinearLayout companyLayout,
      TextView companyText, WrapWidthTextView companyValue, TextView copyrightText,
      LinearLayout footerLayout) {
    // The super call must come first; the remaining assignments only store views that were already
    // inflated.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.titleLayout = titleLayout;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.phoneValue = phoneValue;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.emailValue = emailValue;
    this.websiteLayout = websiteLayout;
    this.websiteText = websiteText;
    this.websiteValue = websiteValue;
    this.companyLayout = companyLayout;
    this.companyText = companyText;
    this.companyValue = companyValue;
    this.copyrightText = copyrightText;
    this.footerLayout = footerLayout;
  }

  /**
   * A null model is allowed and clears values bound from it.
   */
  public abstract void setAboutViewModel(@Nullable w aboutViewModel);

  @Nullable
  public w getAboutViewModel() {
    return aboutViewModel;
  }

  /**
   * A null handler leaves the bound click actions with no target.
   */
  public abstract void setEventHandler(@Nullable AboutWebViewEventHandler eventHandler);

  @Nullable
  public AboutWebViewEventHandler getEventHandler() {
    return eventHandler;
  }

  @NonNull
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so inflation behaves the same as the 1-argument form
    // apart from the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id must be webview_more_info for the generic result to be this type.
    return ViewDataBinding.<WebviewMoreInfoBinding>inflateInternal(inflater, R.layout.webview_more_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment; the caller must add the root view itself.
    return ViewDataBinding.<WebviewMoreInfoBinding>inflateInternal(inflater, R.layout.webview_more_info, null, false, bindingComponent);
  }

  public static WebviewMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewMoreInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from webview_more_info, or the cast fails.
    return (WebviewMoreInfoBinding)bind(bindingComponent, view, R.layout.webview_more_info);
  }
}
