/*
 * Wraps travel_card_slave_limit_outside_sublayout and exposes its views as final fields: two
 * buttons, a title, two LinearLayout containers, a progress bar, two FontWrapLinearLayout panels
 * and a footer. An OperatorNetworkQualityViewModel is handed to the abstract setViewModel, which a
 * concrete subclass implements, and getViewModel returns the protected field. Every inflate
 * overload and both bind overloads resolve to the base class with this layout's id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class TravelCardSlaveLimitOutsideSublayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final EmuiTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final EmuiProgressBar progress;

  @NonNull
  public final FontWrapLinearLayout firstPanel;

  @NonNull
  public final EmuiButton secondButton;

  @NonNull
  public final FontWrapLinearLayout thirdPanel;

  @NonNull
  public final EmuiTextView footer;

  @Bindable
  protected OperatorNetworkQualityViewModel viewModel;

  protected TravelCardSlaveLimitOutsideSublayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiButton button, EmuiTextView title, LinearLayout container,
      LinearLayout secondContainer, EmuiProgressBar progress, FontWrapLinearLayout firstPanel,
      EmuiButton secondButton, FontWrapLinearLayout thirdPanel, EmuiTextView footer) {
    // Arguments are stored by position after the base constructor runs. container and
    // secondContainer are both LinearLayout, firstPanel and thirdPanel are both
    // FontWrapLinearLayout, and button and secondButton are both EmuiButton. Swapping any pair
    // compiles but wires the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
    this.container = container;
    this.secondContainer = secondContainer;
    this.progress = progress;
    this.firstPanel = firstPanel;
    this.secondButton = secondButton;
    this.thirdPanel = thirdPanel;
    this.footer = footer;
  }

  public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);

  @Nullable
  public OperatorNetworkQualityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TravelCardSlaveLimitOutsideSublayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached with no
    // parent-generated layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TravelCardSlaveLimitOutsideSublayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, a non-null root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravelCardSlaveLimitOutsideSublayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TravelCardSlaveLimitOutsideSublayoutBinding>inflateInternal(inflater, R.layout.travel_card_slave_limit_outside_sublayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TravelCardSlaveLimitOutsideSublayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before calling the shared inflater.
    return ViewDataBinding.<TravelCardSlaveLimitOutsideSublayoutBinding>inflateInternal(inflater, R.layout.travel_card_slave_limit_outside_sublayout, null, false, component);
  }

  public static TravelCardSlaveLimitOutsideSublayoutBinding bind(@NonNull View view) {
    // Reads an existing view of this layout instead of inflating one, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelCardSlaveLimitOutsideSublayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TravelCardSlaveLimitOutsideSublayoutBinding)bind(component, view, R.layout.travel_card_slave_limit_outside_sublayout);
  }
}
