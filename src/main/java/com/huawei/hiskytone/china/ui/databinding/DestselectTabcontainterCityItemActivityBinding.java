/*
 * Declares the abstract binding for a layout that shows one destination city item. It holds two
 * bindable values, a city item and a list view model, whose setters subclasses must implement. It
 * also offers static factories that inflate that layout or bind an existing view to it. The
 * overloads without a component fetch the default one from DataBindingUtil and pass it to the
 * deprecated overloads. Those overloads do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, always with the same layout resource.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.viewmodel.ListViewModel;

public abstract class DestselectTabcontainterCityItemActivityBinding extends ViewDataBinding {
  /**
   * The last value passed to setCity; getCity returns it, and subclasses read it when they bind
   * the layout.
   */
  @Bindable
  protected DestSelectContentCityItem mCity;

  @Bindable
  protected ListViewModel mViewModel;

  protected DestselectTabcontainterCityItemActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the concrete binding can both store the value and schedule a rebind; null is
   * accepted.
   */
  public abstract void setCity(@Nullable DestSelectContentCityItem city);

  @Nullable
  public DestSelectContentCityItem getCity() {
    return mCity;
  }

  /**
   * Same contract as setCity, for the view model that supplies the row's click behaviour.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  @Nullable
  public ListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; either way the binding object is
   * returned, and getRoot gives its top view.
   */
  @NonNull
  public static DestselectTabcontainterCityItemActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DestselectTabcontainterCityItemActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DestselectTabcontainterCityItemActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DestselectTabcontainterCityItemActivityBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_city_item_activity_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DestselectTabcontainterCityItemActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DestselectTabcontainterCityItemActivityBinding>inflateInternal(inflater, R.layout.destselect_tabcontainter_city_item_activity_layout, null, false, bindingComponent);
  }

  /**
   * The view must come from this same layout, or the cast in the overload below does not hold.
   */
  public static DestselectTabcontainterCityItemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestselectTabcontainterCityItemActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DestselectTabcontainterCityItemActivityBinding)bind(bindingComponent, view, R.layout.destselect_tabcontainter_city_item_activity_layout);
  }
}
