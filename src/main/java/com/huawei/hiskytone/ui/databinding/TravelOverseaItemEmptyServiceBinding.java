/*
 * Binds the travel_oversea_item_empty_service layout to a TravelBaseViewModel and an item
 * position, and holds its button, linear container and image view as final fields. Static inflate
 * overloads create the views, and bind overloads wrap an existing one. The shorter overloads
 * forward DataBindingUtil's default component. Getters expose the bindable view model and
 * position, and a concrete subclass implements the matching abstract setters.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class TravelOverseaItemEmptyServiceBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  /**
   * The constructor leaves this null, so getViewModel returns null until setViewModel is called.
   */
  @Bindable
  protected TravelBaseViewModel viewModel;

  /**
   * Starts at 0 until setPosition runs, so a fresh binding reports position 0 even before it is
   * tied to any item.
   */
  @Bindable
  protected int position;

  protected TravelOverseaItemEmptyServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiButton button, LinearLayout container, ImageView imageView) {
    // Stores the three views after the base class is set up with the root view and the local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable TravelBaseViewModel viewModel);

  @Nullable
  public TravelBaseViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @NonNull
  public static TravelOverseaItemEmptyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the (inflater, Object) overload, so the layout is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TravelOverseaItemEmptyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot; if attachToRoot is true, the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelOverseaItemEmptyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload and the one below are where inflation reaches inflateInternal with the
    // travel_oversea_item_empty_service resource; the other inflate overloads delegate to them.
    return ViewDataBinding.<TravelOverseaItemEmptyServiceBinding>inflateInternal(inflater, R.layout.travel_oversea_item_empty_service, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TravelOverseaItemEmptyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TravelOverseaItemEmptyServiceBinding>inflateInternal(inflater, R.layout.travel_oversea_item_empty_service, null, false, bindingComponent);
  }

  public static TravelOverseaItemEmptyServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelOverseaItemEmptyServiceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this class, so the view should come from
    // travel_oversea_item_empty_service.
    return (TravelOverseaItemEmptyServiceBinding)bind(bindingComponent, view, R.layout.travel_oversea_item_empty_service);
  }
}
