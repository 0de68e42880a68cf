/*
 * Abstract base for bindings of the invoice_model_detail layout, exposing its image, title text
 * and app bar views and holding the bindable event handler and item that a subclass such as
 * InvoiceModelContentBinding applies. Its inflate and bind overloads all resolve to that one
 * layout, and the short forms supply DataBindingUtil's default component.
 */
package com.huawei.hiskytone.china.ui.databinding;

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

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public abstract class InvoiceModelDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final EmuiAppbar appBar;

  @Bindable
  protected InvoiceModelEventHandler mViewModel;

  @Bindable
  protected BaseViewModel mItem;

  /**
   * The subclass passes these views from its mapped binding slots, so the public fields are set
   * once at construction and never change.
   */
  protected InvoiceModelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, EmuiAppbar appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.appBar = appBar;
  }

  @Nullable
  public InvoiceModelEventHandler getViewModel() {
    return mViewModel;
  }

  /**
   * InvoiceModelContentBinding's version records the handler and requests a rebind, then uses it
   * to build the title layout's click listener.
   */
  public abstract void setViewModel(@Nullable InvoiceModelEventHandler viewModel);

  @Nullable
  public BaseViewModel getItem() {
    return mItem;
  }

  /**
   * InvoiceModelContentBinding's version also starts observing the item, so its count LiveData
   * drives the content padding.
   */
  public abstract void setItem(@Nullable BaseViewModel item);

  @NonNull
  public static InvoiceModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvoiceModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvoiceModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvoiceModelDetailBinding>inflateInternal(inflater, R.layout.invoice_model_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InvoiceModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which is what the one-argument inflate relies
    // on.
    return ViewDataBinding.<InvoiceModelDetailBinding>inflateInternal(inflater, R.layout.invoice_model_detail, null, false, component);
  }

  public static InvoiceModelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvoiceModelDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InvoiceModelDetailBinding)bind(component, view, R.layout.invoice_model_detail);
  }
}
