/*
 * Abstract data-binding holder for an error layout with a text, an image and a clickable
 * container, bound to a BaseErrorViewModel and a separate visibility value. Subclasses pass the
 * resolved views to the constructor and implement both setters, which store the bindable fields
 * and schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class NewCommonErrorLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ColumnLinearLayout clickableLayout;

  @Bindable
  protected BaseErrorViewModel viewModel;

  /**
   * Holds a View visibility constant; its default of 0 equals View.VISIBLE.
   */
  @Bindable
  protected int visibility;

  protected NewCommonErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, ImageView errorImage, ColumnLinearLayout clickableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.errorImage = errorImage;
    this.clickableLayout = clickableLayout;
  }

  public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);

  public abstract void setErrorVisibility(int visibility);
}
