/*
 * Gives typed access to the views of the webview_more_info layout and holds two bound variables,
 * an AboutInfoViewModel and an AboutWebViewEventHandler. The view fields are final and filled once
 * from the constructor arguments. Each bound variable is written through its own abstract setter,
 * can change independently of the other, and is read back through a plain getter. All inflate and
 * bind factories delegate to ViewDataBinding with that one layout id, and the overloads without a
 * component pass the default one.
 */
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
import com.huawei.hms.network.networkkit.api.AboutInfoViewModel;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class WebviewMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final RoundCornerImageView iconImage;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final FontWrapLinearLayout phoneLayout;

  @NonNull
  public final TextView webValueText;

  @NonNull
  public final WrapWidthTextView webText;

  @NonNull
  public final FontWrapLinearLayout emailLayout;

  @NonNull
  public final TextView callText;

  @NonNull
  public final WrapWidthTextView callValueText;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final WrapWidthTextView nameValueText;

  @NonNull
  public final FontWrapLinearLayout companyLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final WrapWidthTextView emailValueText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Both bindable variables start as null. They are set separately, so a caller may set the view
   * model without an event handler, or the reverse.
   */
  @Bindable
  protected AboutInfoViewModel aboutViewModel;

  @Bindable
  protected AboutWebViewEventHandler eventHandler;

  /**
   * Each view parameter maps to the field of the same name in the same order. Adding a view to the
   * layout means adding both a parameter and a field.
   */
  protected WebviewMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mboundView2, RoundCornerImageView iconImage, RelativeLayout titleLayout,
      FontWrapLinearLayout phoneLayout, TextView webValueText, WrapWidthTextView webText,
      FontWrapLinearLayout emailLayout, TextView callText, WrapWidthTextView callValueText,
      LinearLayout websiteLayout, TextView nameText, WrapWidthTextView nameValueText, FontWrapLinearLayout companyLayout,
      TextView emailText, WrapWidthTextView emailValueText, TextView descriptionText,
      LinearLayout bottomLayout) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field tracking
    // from it. Java requires this call to come before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.mboundView2 = mboundView2;
    this.iconImage = iconImage;
    this.titleLayout = titleLayout;
    this.phoneLayout = phoneLayout;
    this.webValueText = webValueText;
    this.webText = webText;
    this.emailLayout = emailLayout;
    this.callText = callText;
    this.callValueText = callValueText;
    this.websiteLayout = websiteLayout;
    this.nameText = nameText;
    this.nameValueText = nameValueText;
    this.companyLayout = companyLayout;
    this.emailText = emailText;
    this.emailValueText = emailValueText;
    this.descriptionText = descriptionText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * This abstract setter writes the aboutViewModel field, which getAboutViewModel returns.
   */
  public abstract void setAboutViewModel(@Nullable AboutInfoViewModel aboutViewModel);

  @Nullable
  public AboutInfoViewModel getAboutViewModel() {
    return aboutViewModel;
  }

  /**
   * This abstract setter writes the eventHandler field, separately from the view model.
   */
  public abstract void setEventHandler(@Nullable AboutWebViewEventHandler eventHandler);

  @Nullable
  public AboutWebViewEventHandler getEventHandler() {
    return eventHandler;
  }

  /**
   * This traces to inflateInternal(inflater, webview_more_info, null, false, default component),
   * so the view is created without a parent.
   */
  @NonNull
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root, and with false, root only shapes
   * its layout parameters.
   */
  @NonNull
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both deprecated inflate overloads use the same layout id, so a change to that resource
    // reaches every factory.
    return ViewDataBinding.<WebviewMoreInfoBinding>inflateInternal(inflater, R.layout.webview_more_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static WebviewMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<WebviewMoreInfoBinding>inflateInternal(inflater, R.layout.webview_more_info, null, false, bindingComponent);
  }

  /**
   * This is for a view already inflated from webview_more_info. The default component is passed to
   * the two-argument form.
   */
  public static WebviewMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewMoreInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind returns the general binding type, so the result is cast to this class.
    return (WebviewMoreInfoBinding)bind(bindingComponent, view, R.layout.webview_more_info);
  }
}
