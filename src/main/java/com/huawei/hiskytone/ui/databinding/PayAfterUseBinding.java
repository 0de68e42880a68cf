/*
 * Gives typed access to the views of the pay_after_use_layout layout and holds the
 * PresentCardViewModel bound to it. Every static inflate and bind factory ends in a
 * ViewDataBinding call with that one layout id. The constructor receives the views already
 * resolved and keeps them in final fields, so callers reach them without looking them up. The view
 * model is stored through an abstract setter and read back through getViewModel; it stays null
 * until it is set.
 */
package com.huawei.hiskytone.ui.databinding;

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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardViewModel;
import com.huawei.hiskytone.widget.CustomScrollView;
import com.huawei.hiskytone.widget.ExpendableTextView;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;

/**
 * The class is abstract because setViewModel has no body here, so it cannot be built directly; the
 * static factories at the end of the class are the entry points.
 */
public abstract class PayAfterUseBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton cancelAutoNewPayfeature;

  @NonNull
  public final EmuiButton removeAutoNewPayfeature;

  @NonNull
  public final ExpendableTextView expandableText;

  @NonNull
  public final EmuiTextView titleText;

  @NonNull
  public final EmuiAdvancedCardView firstCard;

  @NonNull
  public final EmuiTextView descriptionText;

  @NonNull
  public final EmuiAdvancedCardView secondCard;

  @NonNull
  public final EmuiTextView footerText;

  @NonNull
  public final EmuiTextView hintText;

  @NonNull
  public final RefreshLinearLayout refreshLayout;

  @NonNull
  public final ErrorView improveNow;

  @NonNull
  public final EmuiHwCheckBox AutoNewPayfeatureText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View rlOrderWarn;

  @NonNull
  public final View date4TextSubOrderWarn;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final EmuiTextView firstText;

  @NonNull
  public final EmuiTextView secondText;

  @NonNull
  public final EmuiAppbar appBar;

  @Bindable
  protected PresentCardViewModel viewModel;

  /**
   * The views arrive in a fixed parameter order and each is copied to the field of the same name.
   * A view added to the layout needs both a new parameter and a new field here.
   */
  protected PayAfterUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton cancelAutoNewPayfeature, EmuiButton removeAutoNewPayfeature, ExpendableTextView expandableText,
      EmuiTextView titleText, EmuiAdvancedCardView firstCard, EmuiTextView descriptionText,
      EmuiAdvancedCardView secondCard, EmuiTextView footerText, EmuiTextView hintText,
      RefreshLinearLayout refreshLayout, ErrorView improveNow, EmuiHwCheckBox AutoNewPayfeatureText,
      View firstDivider, View rlOrderWarn, View date4TextSubOrderWarn, View fourthDivider,
      RelativeLayout contentLayout, LinearLayout rootLayout, CustomScrollView scrollView,
      EmuiTextView firstText, EmuiTextView secondText, EmuiAppbar appBar) {
    // Java requires this call to come first. _localFieldCount is passed straight through, and
    // ViewDataBinding uses it to size its set of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAutoNewPayfeature = cancelAutoNewPayfeature;
    this.removeAutoNewPayfeature = removeAutoNewPayfeature;
    this.expandableText = expandableText;
    this.titleText = titleText;
    this.firstCard = firstCard;
    this.descriptionText = descriptionText;
    this.secondCard = secondCard;
    this.footerText = footerText;
    this.hintText = hintText;
    this.refreshLayout = refreshLayout;
    this.improveNow = improveNow;
    this.AutoNewPayfeatureText = AutoNewPayfeatureText;
    this.firstDivider = firstDivider;
    this.rlOrderWarn = rlOrderWarn;
    this.date4TextSubOrderWarn = date4TextSubOrderWarn;
    this.fourthDivider = fourthDivider;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.appBar = appBar;
  }

  /**
   * This abstract setter stores the model that getViewModel returns, and it is the only way to set
   * that field from outside the class.
   */
  public abstract void setViewModel(@Nullable PresentCardViewModel viewModel);

  @Nullable
  public PresentCardViewModel getViewModel() {
    return viewModel;
  }

  /**
   * This traces as inflate(inflater) to inflate(inflater, default component) to
   * inflateInternal(inflater, layout, null, false, component). The new view therefore has no
   * parent and is not attached to one.
   */
  @NonNull
  public static PayAfterUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. With attachToRoot false, root only informs the layout parameters, and with
   * true the inflated view is also added to it.
   */
  @NonNull
  public static PayAfterUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayAfterUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both deprecated inflate overloads name the same layout id, so a change to the layout
    // resource affects every factory.
    return ViewDataBinding.<PayAfterUseBinding>inflateInternal(inflater, R.layout.pay_after_use_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PayAfterUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PayAfterUseBinding>inflateInternal(inflater, R.layout.pay_after_use_layout, null, false, bindingComponent);
  }

  /**
   * Use this for a view that was already inflated from pay_after_use_layout and has no binding
   * yet. The default component is passed on to the two-argument form.
   */
  public static PayAfterUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayAfterUseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind returns the general binding type, so the result is cast to this class.
    return (PayAfterUseBinding)bind(bindingComponent, view, R.layout.pay_after_use_layout);
  }
}
