/*
 * Abstract base for the network-error panel binding of the detail-dispatch page. It exposes the
 * panel's layout, text and image views and declares a bindable handler, model and visibility. The
 * parent detail-dispatch binding fills all three from its own state, and the implementation
 * supplies the setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class DetailDispatchNetworkErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnLinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorImage;

  protected DetailDispatchNetworkErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColumnLinearLayout errorLayout, TextView errorText, ImageView errorImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorImage = errorImage;
  }

  @Bindable
  protected DetailDispatchEventHandler mHandler;

  @Bindable
  protected DetailDispatchModel mModel;

  /**
   * An Android view visibility value. The parent passes 0 to show the panel and 8 to hide it, and
   * the implementation applies it to errorLayout.
   */
  @Bindable
  protected int mVisibility;

  public abstract void setHandler(@Nullable DetailDispatchEventHandler Handler);

  public abstract void setModel(@Nullable DetailDispatchModel Model);

  public abstract void setVisibility(int visibility);
}
