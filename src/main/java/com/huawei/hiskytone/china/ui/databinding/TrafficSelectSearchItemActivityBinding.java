/*
 * Declares the abstract binding for a search result row layout. It exposes two text views and a
 * divider as public final fields, plus two bindable values, a traffic select view model and a
 * search item, whose setters subclasses must implement. Static inflate and bind methods fetch the
 * default component from DataBindingUtil and pass it to the deprecated overloads. Those overloads
 * inflate the row layout or bind an existing view to it.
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
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class TrafficSelectSearchItemActivityBinding extends ViewDataBinding {
  /**
   * Holds the traffic select view model last passed to setViewModel; getViewModel only returns it.
   */
  @Bindable
  protected GlobalTrafficSelectViewModel mViewModel;

  /**
   * The search result row; this binding only stores it and passes it to the layout.
   */
  @Bindable
  protected TrafficSelectSearchItem mSearchItem;

  @NonNull
  public final EmuiTextView firstText;

  @NonNull
  public final View divider;

  @NonNull
  public final EmuiTextView secondText;

  /**
   * A subclass supplies the divider, first text and second text in this order, which differs from
   * the field order.
   */
  protected TrafficSelectSearchItemActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, EmuiTextView firstText, EmuiTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.divider = divider;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable GlobalTrafficSelectViewModel viewModel);

  @Nullable
  public GlobalTrafficSelectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Declared abstract so callers can set the item through this type without knowing the concrete
   * class; getSearchItem returns what was stored last.
   */
  public abstract void setSearchItem(@Nullable TrafficSelectSearchItem searchItem);

  @Nullable
  public TrafficSelectSearchItem getSearchItem() {
    return mSearchItem;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root, and root may be null.
   */
  @NonNull
  public static TrafficSelectSearchItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrafficSelectSearchItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrafficSelectSearchItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TrafficSelectSearchItemActivityBinding>inflateInternal(inflater, R.layout.traffic_select_search_item_activity_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the row gets no layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static TrafficSelectSearchItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TrafficSelectSearchItemActivityBinding>inflateInternal(inflater, R.layout.traffic_select_search_item_activity_layout, null, false, bindingComponent);
  }

  /**
   * The view must be the root of this row layout for the cast in the overload below to hold.
   */
  public static TrafficSelectSearchItemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrafficSelectSearchItemActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TrafficSelectSearchItemActivityBinding)bind(bindingComponent, view, R.layout.traffic_select_search_item_activity_layout);
  }
}
