/*
 * Wraps orderconfirm_activity_layout and carries four models for it in protected @Bindable fields:
 * an OrderConfirmViewModel, a CardInfoViewModel, an OrderConfirmProductViewModel and an
 * OrderConfirmPresentViewModel. Each is written only through an abstract setter that a concrete
 * subclass implements. Four alias setters near the end forward to those setters under different
 * names, so a model is set under one name and read back under another. Instances come from the
 * inflate and bind factories, which all end in the base class with this layout's id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.hiskytone.viewmodel.OrderConfirmViewModel;
import com.huawei.hiskytone.viewmodel.CardInfoViewModel;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.skytone.widget.error.ErrorView;

/**
 * Binding base class for orderconfirm_activity_layout. It holds plain views, nested bindings for
 * included layouts (mbottomIncludeLayout to titleProductIncludeLayout) and view stub proxies.
 */
public abstract class OrderconfirmActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionA;

  @NonNull
  public final LinearLayout sectionB;

  @NonNull
  public final LinearLayout sectionC;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout orderContentLayout;

  /**
   * A nested binding, not a view. The root of its included layout is
   * mbottomIncludeLayout.getRoot(), and its views are reached through its own fields.
   */
  @NonNull
  public final OrderConfirmBottomBinding mbottomIncludeLayout;

  @NonNull
  public final OrderConfirmChooseIncludeLayoutBinding titleChooseIncludeLayout;

  @NonNull
  public final ErrorView refreshNetError;

  @NonNull
  public final EmuiBottomSheet bottomSheet;

  @NonNull
  public final OrderConfirmTitleAccIncludeLayoutBinding titleAccIncludeLayout;

  @NonNull
  public final EmuiAppbar appBar;

  @NonNull
  public final OrderconfirmTitlePresentIncludeLayoutBinding titlePresentIncludeLayout;

  @NonNull
  public final OrderConfirmTitleProductBinding titleProductIncludeLayout;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout loadingState;

  /**
   * A ViewStubProxy, not a view. The stub's layout is not in the tree until it is inflated, so
   * isInflated() is false and getBinding() and getRoot() return null before then. Code must check,
   * or inflate through getViewStub(), before touching its contents.
   */
  @NonNull
  public final ViewStubProxy vstubLoadingTip;

  @NonNull
  public final ViewStubProxy vstubNetErrortip;

  /**
   * Same rule as the other two proxies: check isInflated() before reading its root or binding.
   */
  @NonNull
  public final ViewStubProxy vstubRetryTip;

  /**
   * Set by setOrderInfo or by setCouponViewModel, which forwards to it; read back with
   * getOrderInfo.
   */
  @Bindable
  protected CardInfoViewModel mOrderInfo;

  @Bindable
  protected OrderConfirmPresentViewModel mConfirmViewModel;

  /**
   * Set through setPayInfo or setProductViewModel, and read with getPayInfo.
   */
  @Bindable
  protected OrderConfirmProductViewModel mPayInfo;

  @Bindable
  protected OrderConfirmViewModel mOrderViewModel;

  protected OrderconfirmActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView title, ScrollView scrollView,
      LinearLayout sectionA, LinearLayout sectionB, LinearLayout sectionC, FrameLayout frame,
      RelativeLayout headerLayout, LinearLayout orderContentLayout, OrderConfirmBottomBinding mbottomIncludeLayout,
      OrderConfirmChooseIncludeLayoutBinding titleChooseIncludeLayout, ErrorView refreshNetError,
      EmuiBottomSheet bottomSheet, OrderConfirmTitleAccIncludeLayoutBinding titleAccIncludeLayout,
      EmuiAppbar appBar, OrderconfirmTitlePresentIncludeLayoutBinding titlePresentIncludeLayout,
      OrderConfirmTitleProductBinding titleProductIncludeLayout, FrameLayout overlay, LinearLayout emptyState,
      LinearLayout loadingState, ViewStubProxy vstubLoadingTip, ViewStubProxy vstubNetErrortip,
      ViewStubProxy vstubRetryTip) {
    // The base constructor runs first; then each argument after _localFieldCount is stored in its
    // field by position. Swapping two of the same type, such as sectionA and sectionB, or two of
    // the ViewStubProxy stubs, would compile yet bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.scrollView = scrollView;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.sectionC = sectionC;
    this.frame = frame;
    this.headerLayout = headerLayout;
    this.orderContentLayout = orderContentLayout;
    this.mbottomIncludeLayout = mbottomIncludeLayout;
    this.titleChooseIncludeLayout = titleChooseIncludeLayout;
    this.refreshNetError = refreshNetError;
    this.bottomSheet = bottomSheet;
    this.titleAccIncludeLayout = titleAccIncludeLayout;
    this.appBar = appBar;
    this.titlePresentIncludeLayout = titlePresentIncludeLayout;
    this.titleProductIncludeLayout = titleProductIncludeLayout;
    this.overlay = overlay;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    this.vstubLoadingTip = vstubLoadingTip;
    this.vstubNetErrortip = vstubNetErrortip;
    this.vstubRetryTip = vstubRetryTip;
  }

  public abstract void setOrderInfo(@Nullable CardInfoViewModel orderInfo);

  @Nullable
  public CardInfoViewModel getOrderInfo() {
    return mOrderInfo;
  }

  public abstract void setConfirmViewModel(@Nullable OrderConfirmPresentViewModel confirmViewModel);

  @Nullable
  public OrderConfirmPresentViewModel getConfirmViewModel() {
    return mConfirmViewModel;
  }

  public abstract void setPayInfo(@Nullable OrderConfirmProductViewModel payInfo);

  @Nullable
  public OrderConfirmProductViewModel getPayInfo() {
    return mPayInfo;
  }

  public abstract void setOrderViewModel(@Nullable OrderConfirmViewModel orderViewModel);

  @Nullable
  public OrderConfirmViewModel getOrderViewModel() {
    return mOrderViewModel;
  }

  /**
   * The screen binds its view models under these names: view model, coupon view model, product
   * view model and present view model.
   */
  public void setViewModel(@Nullable OrderConfirmViewModel viewModel) {
    // Forwards to setOrderViewModel. The value is read back through getOrderViewModel, since no
    // getViewModel getter is declared here.
    setOrderViewModel(viewModel);
  }

  public void setCouponViewModel(@Nullable CardInfoViewModel couponViewModel) {
    // The coupon name maps onto setOrderInfo, so a CardInfoViewModel passed here is read back
    // through getOrderInfo.
    setOrderInfo(couponViewModel);
  }

  public void setProductViewModel(@Nullable OrderConfirmProductViewModel productViewModel) {
    // Maps the product name onto setPayInfo; read the value back with getPayInfo.
    setPayInfo(productViewModel);
  }

  public void setPresentViewModel(@Nullable OrderConfirmPresentViewModel presentViewModel) {
    // Maps the present name onto setConfirmViewModel; read it back with getConfirmViewModel.
    setConfirmViewModel(presentViewModel);
  }

  @NonNull
  public static OrderconfirmActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the deprecated two-argument path with the default component. The returned root is
    // detached and has no parent-generated layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderconfirmActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderconfirmActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderconfirmActivityLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_activity_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderconfirmActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderconfirmActivityLayoutBinding>inflateInternal(inflater, R.layout.orderconfirm_activity_layout, null, false, component);
  }

  public static OrderconfirmActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderconfirmActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result to this type. The view must have been inflated from
    // orderconfirm_activity_layout for the fields to resolve.
    return (OrderconfirmActivityLayoutBinding)bind(component, view, R.layout.orderconfirm_activity_layout);
  }
}
