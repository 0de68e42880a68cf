/*
 * Abstract binding for the common_empty_layout layout, exposing its ImageView plus three bindable
 * values (text, icon and an int index) whose setters a generated subclass implements. Each getter
 * returns its field, so it reflects the last value the subclass stored, or null and 0 before any
 * set. Instances come from the inflate overloads, which inflate the layout, or from bind on an
 * existing view; the non-deprecated overloads pass DataBindingUtil's default component.
 */
package com.huawei.hiskytone.ui.databinding;

import android.graphics.drawable.Drawable;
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

public abstract class CommonEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
    public final ImageView imageView;

  @Bindable
    protected String text;

  @Bindable
    protected Drawable icon;

  @Bindable
    protected int dataIndex;

  /**
   * Only imageView is handed in; the bindable fields start unset and are filled later through the
   * abstract setters.
   */
  protected CommonEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return icon;
  }

  public abstract void setDataIndex(int dataIndex);

  public int getDataIndex() {
    return dataIndex;
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true; otherwise it comes back
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyLayoutBinding>inflateInternal(inflater, R.layout.common_empty_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyLayoutBinding>inflateInternal(inflater, R.layout.common_empty_layout, null, false, component);
  }

  public static CommonEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for common_empty_layout to this type.
    return (CommonEmptyLayoutBinding)bind(component, view, R.layout.common_empty_layout);
  }
}
