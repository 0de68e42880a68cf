/*
 * Exposes the order layout's views as final fields and holds the three values its expressions
 * read. A caller inflates or binds through the static methods, then sets the text, order record
 * and handler through abstract setters. Their concrete implementation decides how each value
 * reaches statusText, detailsLayout, priceText and timeText. The getters return the stored fields
 * as they are.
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

import com.huawei.hiskytone.ui.OrderInfoEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ConfigViewModel;

/**
 * Binding for order_info_layout, carrying a display string, a ConfigViewModel order record and the handler for
 * user actions.
 */
public abstract class OrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected String text;

  @Bindable
  protected ConfigViewModel orderInfo;

  @Bindable
  protected OrderInfoEventHandler actionHandler;

  /**
   * The four views are fixed here and never reassigned, so a reference taken to priceText, for
   * instance, stays valid for the binding's lifetime.
   */
  protected OrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, LinearLayout detailsLayout, TextView priceText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.detailsLayout = detailsLayout;
    this.priceText = priceText;
    this.timeText = timeText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setOrderInfo(@Nullable ConfigViewModel orderInfo);

  @Nullable
  public ConfigViewModel getOrderInfo() {
    return orderInfo;
  }

  public abstract void setActionHandler(@Nullable OrderInfoEventHandler actionHandler);

  @Nullable
  public OrderInfoEventHandler getActionHandler() {
    return actionHandler;
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none has been registered,
    // and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoBinding>inflateInternal(inflater, R.layout.order_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as passing a null root and false, so the caller must add the returned root
    // view to a parent itself.
    return ViewDataBinding.<OrderInfoBinding>inflateInternal(inflater, R.layout.order_info_layout, null, false, component);
  }

  public static OrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree that already exists rather than creating a new one, and pairs it with the
    // given component.
    return (OrderInfoBinding)bind(component, view, R.layout.order_info_layout);
  }
}
