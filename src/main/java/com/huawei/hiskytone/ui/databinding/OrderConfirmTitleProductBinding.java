/*
 * Abstract binding for the orderconfirm_title_product_include_layout layout. It exposes title,
 * price and hint text, a description EmuiTextView, three LinearLayout sections and a nested
 * DiscountLabelAndTextCommonLayoutBinding. Its only bindable variable is an
 * OrderConfirmProductViewModel, whose setter a generated subclass implements. The class name does
 * not match the layout name, so the inflate overloads and bind all pass
 * R.layout.orderconfirm_title_product_include_layout explicitly.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class OrderConfirmTitleProductBinding extends ViewDataBinding {
  @NonNull
    public final TextView titleText;

  @NonNull
    public final LinearLayout topLayout;

  @NonNull
    public final LinearLayout middleLayout;

  /**
   * Held as a child binding rather than a View, so the included views and variables are reached
   * through discountLayout.
   */
  @NonNull
    public final DiscountLabelAndTextCommonLayoutBinding discountLayout;

  @NonNull
    public final TextView priceText;

  @NonNull
    public final TextView hintText;

  @NonNull
    public final LinearLayout bottomLayout;

  @NonNull
    public final EmuiTextView descriptionText;

  @Bindable
    protected OrderConfirmProductViewModel productModel;

  /**
   * Assignments only; the arguments arrive already resolved from the inflated layout.
   */
  protected OrderConfirmTitleProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout topLayout, LinearLayout middleLayout,
      DiscountLabelAndTextCommonLayoutBinding discountLayout, TextView priceText, TextView hintText,
      LinearLayout bottomLayout, EmuiTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.discountLayout = discountLayout;
    this.priceText = priceText;
    this.hintText = hintText;
    this.bottomLayout = bottomLayout;
    this.descriptionText = descriptionText;
  }

  public abstract void setProductModel(@Nullable OrderConfirmProductViewModel productModel);

  /**
   * Returns the field as last written by the subclass, or null before that.
   */
  @Nullable
  public OrderConfirmProductViewModel getProductModel() {
    return productModel;
  }

  @NonNull
  public static OrderConfirmTitleProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderConfirmTitleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderConfirmTitleProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the include layout with the given component; the type argument makes
    // inflateInternal return this binding type.
    return ViewDataBinding.<OrderConfirmTitleProductBinding>inflateInternal(inflater, R.layout.orderconfirm_title_product_include_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderConfirmTitleProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderConfirmTitleProductBinding>inflateInternal(inflater, R.layout.orderconfirm_title_product_include_layout, null, false, component);
  }

  public static OrderConfirmTitleProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmTitleProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from the include layout and narrows the
    // ViewDataBinding result by cast.
    return (OrderConfirmTitleProductBinding)bind(component, view, R.layout.orderconfirm_title_product_include_layout);
  }
}
