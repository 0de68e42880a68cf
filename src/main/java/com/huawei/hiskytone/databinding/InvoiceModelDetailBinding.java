/*
 * Declares the views of an invoice detail layout (an ImageView, an intro TextView and an included
 * title-bar binding) and two bindable variables, an event handler and a view model.
 * Implementations supply the setters that store these values and schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public abstract class InvoiceModelDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView introText;

  @NonNull
  public final UiTitleAppbarBinding subHeadLine;

  @Bindable
  protected InvoiceModelEventHandler eventHandler;

  @Bindable
  protected BaseViewModel viewModel;

  protected InvoiceModelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView introText, UiTitleAppbarBinding subHeadLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.introText = introText;
    this.subHeadLine = subHeadLine;
    // Registers the included title bar as a child binding of this one.
    setContainedBinding(this.subHeadLine);
  }

  public abstract void setEventHandler(@Nullable InvoiceModelEventHandler eventHandler);

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
