/*
 * Abstract data-binding holder for a network-error layout with a network-settings button, an error
 * text, an error image and a container, bound to a BaseErrorViewModel and a frame visibility
 * value. Subclasses pass the resolved views to the constructor and implement both setters, which
 * store the bindable fields and schedule a rebind.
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
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class NewNetErrorLayoutBinding extends ViewDataBinding {

  @NonNull
  public final SetNetworkBtn networkButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ColumnLinearLayout layout;

  @Bindable
  protected BaseErrorViewModel viewModel;

  /**
   * An int visibility for the frame, written through setFrameVisibility; its default of 0 equals
   * View.VISIBLE.
   */
  @Bindable
  protected int frameVisibility;

  /**
   * The views are stored exactly as given, so subclasses must pass them in this parameter order.
   */
  protected NewNetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetNetworkBtn networkButton, TextView errorText, ImageView errorImage,
      ColumnLinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkButton = networkButton;
    this.errorText = errorText;
    this.errorImage = errorImage;
    this.layout = layout;
  }

  public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);

  /**
   * Sets the visibility of the whole error frame.
   */
  public abstract void setFrameVisibility(int frameVisibility);
}
