/*
 * Abstract base binding for the pay success layout. It holds final references to the layout's
 * views and three nested include bindings, plus the bindable DetailViewModel, while a subclass
 * supplies setViewModel and the binding logic. Every static inflate overload ends in
 * inflateInternal with pay_success_activity_layout, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.custom.ButtonGroupView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class PaySuccessActivityBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton backButton;

  @NonNull
  public final AutoExecuteOrderFrameLayout bottomLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final EmuiButton confirmButton;

  @NonNull
  public final EmuiButton helpButton;

  @NonNull
  public final EmuiButton retryButton;

  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final ButtonGroupView buttonGroup;

  @NonNull
  public final EmuiTextView messageText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * orderContainer, titleBarLayout and headerLayout are bindings of included layouts rather than
   * views; their roots and variables are reached through them.
   */
  @NonNull
  public final PaySuccessSubIncludeBinding orderContainer;

  @NonNull
  public final EmuiButton extraButton;

  @NonNull
  public final RefreshLinearLayout firstRefreshLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CashCouponIncludeBinding titleBarLayout;

  @NonNull
  public final PaySuccessSubCouponIncludeBinding headerLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subStatusText;

  @NonNull
  public final EmuiTextView resultText;

  @NonNull
  public final RefreshLinearLayout secondRefreshLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @Bindable
  protected DetailViewModel viewModel;

  /**
   * Only stores references, each parameter going to the field of the same name, so callers must
   * pass the views in exactly this order. _localFieldCount is the number of observable slots that
   * the subclass tracks.
   */
  protected PaySuccessActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton backButton, AutoExecuteOrderFrameLayout bottomLayout, TextView tipText,
      EmuiButton confirmButton, EmuiButton helpButton, EmuiButton retryButton,
      EmuiButton actionButton, ButtonGroupView buttonGroup, EmuiTextView messageText,
      LinearLayout contentLayout, TextView hintText, LinearLayout footerLayout,
      PaySuccessSubIncludeBinding orderContainer, EmuiButton extraButton,
      RefreshLinearLayout firstRefreshLayout, LinearLayout mainLayout, ScrollView scrollView,
      CashCouponIncludeBinding titleBarLayout, PaySuccessSubCouponIncludeBinding headerLayout,
      RelativeLayout titleLayout, TextView statusText, TextView subStatusText,
      EmuiTextView resultText, RefreshLinearLayout secondRefreshLayout,
      LinearLayout topLayout, LinearLayout extraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.tipText = tipText;
    this.confirmButton = confirmButton;
    this.helpButton = helpButton;
    this.retryButton = retryButton;
    this.actionButton = actionButton;
    this.buttonGroup = buttonGroup;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.footerLayout = footerLayout;
    this.orderContainer = orderContainer;
    this.extraButton = extraButton;
    this.firstRefreshLayout = firstRefreshLayout;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.titleBarLayout = titleBarLayout;
    this.headerLayout = headerLayout;
    this.titleLayout = titleLayout;
    this.statusText = statusText;
    this.subStatusText = subStatusText;
    this.resultText = resultText;
    this.secondRefreshLayout = secondRefreshLayout;
    this.topLayout = topLayout;
    this.extraLayout = extraLayout;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container supplies layout params to
    // the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A non-null component makes binding adapters come from that DataBindingComponent instead of
    // the default one.
    return ViewDataBinding.<PaySuccessActivityBinding>inflateInternal(inflater, R.layout.pay_success_activity_layout, null, false, component);
  }

  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; when root is given, it supplies
    // the layout params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaySuccessActivityBinding>inflateInternal(inflater, R.layout.pay_success_activity_layout, root, attachToRoot, component);
  }

  /**
   * The view must come from pay_success_activity_layout, since that layout id decides which
   * binding class is built.
   */
  public static PaySuccessActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaySuccessActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaySuccessActivityBinding)bind(component, view, R.layout.pay_success_activity_layout);
  }
}
