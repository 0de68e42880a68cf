/*
 * Declares the data-binding type for the activity_card_execute_record layout. It exposes that
 * layout's RecyclerView and TwinklingRefreshLayout as final fields and holds an
 * EnterprisePayViewModel variable that a generated subclass sets. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;

/**
 * CardExecuteRecordBinding
 *
 */
public abstract class CardExecuteRecordBinding extends ViewDataBinding {
  /**
   * This field is written only through the subclass's setViewModel and read through getViewModel.
   */
  @Bindable
  protected EnterprisePayViewModel viewModel;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * The subclass passes the views it located in the inflated layout, and _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected CardExecuteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordRecyclerView, TwinklingRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordRecyclerView = recordRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable EnterprisePayViewModel viewModel);

  @Nullable
  public EnterprisePayViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CardExecuteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardExecuteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardExecuteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardExecuteRecordBinding>inflateInternal(inflater, R.layout.activity_card_execute_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardExecuteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a binding whose root view has no parent.
    return ViewDataBinding.<CardExecuteRecordBinding>inflateInternal(inflater, R.layout.activity_card_execute_record, null, false, component);
  }

  /**
   * Binds a view that is already inflated, and the cast in the other overload assumes it came from
   * activity_card_execute_record.
   */
  public static CardExecuteRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardExecuteRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardExecuteRecordBinding)bind(component, view, R.layout.activity_card_execute_record);
  }
}
