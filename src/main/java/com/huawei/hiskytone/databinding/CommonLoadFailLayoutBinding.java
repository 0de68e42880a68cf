/*
 * Declares the load-failure layout binding: the message text and icon views plus bindable
 * visibility and CommonStateViewModel values, with abstract setters
 * CommonLoadFailLayoutBindingImpl implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

/**
 * 加载失败布局
 *
 */
public abstract class CommonLoadFailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;
  @NonNull
  public final ImageView iconView;
  @Bindable
  protected int visibility;
  @Bindable
  protected CommonStateViewModel viewModel;
  /**
   * Both view references are fixed here; CommonLoadFailLayoutBindingImpl passes a localFieldCount
   * of two for the LiveData values it observes.
   */
  protected CommonLoadFailLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView messageView, ImageView iconView) {
    super(bindingComponent, root, localFieldCount);
    this.messageView = messageView;
    this.iconView = iconView;
  }

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable CommonStateViewModel viewModel);
}
