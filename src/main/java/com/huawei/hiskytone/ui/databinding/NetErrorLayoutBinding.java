/*
 * Abstract binding for the net_error_layout error panel, holding its network-settings button,
 * error text, error image and two containing layouts. Five bindable values ride alongside: a
 * ViewStateListener and a BaseViewModel as object variables, and an error code, a retry count and
 * a visibility flag as primitives. A generated subclass implements each setter, and the getters
 * only return the stored fields. inflate creates the panel from net_error_layout, and bind wraps a
 * view already inflated from it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

public abstract class NetErrorLayoutBinding extends ViewDataBinding {
  @NonNull
    public final SetNetworkBtn setNetworkButton;

  @NonNull
    public final EmuiTextView errorText;

  @NonNull
    public final ImageView errorImage;

  @NonNull
    public final ColumnLinearLayout contentLayout;

  @NonNull
    public final ScreenPercentRelativeLayout rootLayout;

  /**
   * The model slot is typed as ViewStateListener and the state slot as BaseViewModel; both setters
   * accept null.
   */
  @Bindable
    protected ViewStateListener netErrorModel;

  @Bindable
    protected BaseViewModel netErrorState;

  @Bindable
    protected int errorCode;

  @Bindable
    protected int retryCount;

  /**
   * Boolean bindable flag reached through isVisible() and setVisible(boolean); it is a stored
   * value, separate from the int visibility that each held View keeps.
   */
  @Bindable
    protected boolean isVisible;

  /**
   * Stores the five views handed over by the subclass, in the order they are declared as
   * parameters.
   */
  protected NetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetNetworkBtn setNetworkButton, EmuiTextView errorText, ImageView errorImage,
      ColumnLinearLayout contentLayout, ScreenPercentRelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setNetworkButton = setNetworkButton;
    this.errorText = errorText;
    this.errorImage = errorImage;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setNetErrorModel(@Nullable ViewStateListener netErrorModel);

  @Nullable
  public ViewStateListener getNetErrorModel() {
    return netErrorModel;
  }

  public abstract void setNetErrorState(@Nullable BaseViewModel netErrorState);

  @Nullable
  public BaseViewModel getNetErrorState() {
    return netErrorState;
  }

  public abstract void setErrorCode(int errorCode);

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Primitive setters take no null, so getErrorCode and getRetryCount return 0 until the subclass
   * stores a value.
   */
  public abstract void setRetryCount(int retryCount);

  public int getRetryCount() {
    return retryCount;
  }

  public abstract void setVisible(boolean isVisible);

  public boolean isVisible() {
    return isVisible;
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetErrorLayoutBinding>inflateInternal(inflater, R.layout.net_error_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the root overload with root null and attachToRoot false, so the returned root view
    // is left detached.
    return ViewDataBinding.<NetErrorLayoutBinding>inflateInternal(inflater, R.layout.net_error_layout, null, false, component);
  }

  public static NetErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NetErrorLayoutBinding)bind(component, view, R.layout.net_error_layout);
  }
}
