/*
 * Gives typed access to the views of card_slave_limit_outside_sublayout: two buttons, a title, a
 * container, three FontWrapLinearLayout panels, a progress bar and a footer text. Instances come
 * from the inflate or bind factories, each of which resolves to the base class's inflateInternal
 * or bind with this layout's resource id. An OperatorNetworkQualityViewModel is then supplied
 * through the abstract setViewModel, which a concrete subclass implements.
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

public abstract class CardSlaveLimitOutsideSublayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final EmuiTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FontWrapLinearLayout firstPanel;

  @NonNull
  public final EmuiProgressBar progress;

  @NonNull
  public final FontWrapLinearLayout secondPanel;

  @NonNull
  public final EmuiButton secondButton;

  @NonNull
  public final FontWrapLinearLayout thirdPanel;

  @NonNull
  public final EmuiTextView footer;

  @Bindable
  protected OperatorNetworkQualityViewModel mViewModel;

  protected CardSlaveLimitOutsideSublayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiButton button, EmuiTextView title, LinearLayout container,
      FontWrapLinearLayout firstPanel, EmuiProgressBar progress, FontWrapLinearLayout secondPanel,
      EmuiButton secondButton, FontWrapLinearLayout thirdPanel, EmuiTextView footer) {
    // The views arrive by position, so a subclass must pass them in this exact order. firstPanel,
    // secondPanel and thirdPanel share a type, so swapping two of them would still compile yet
    // wire the wrong view to each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
    this.container = container;
    this.firstPanel = firstPanel;
    this.progress = progress;
    this.secondPanel = secondPanel;
    this.secondButton = secondButton;
    this.thirdPanel = thirdPanel;
    this.footer = footer;
  }

  public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);

  @Nullable
  public OperatorNetworkQualityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardSlaveLimitOutsideSublayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardSlaveLimitOutsideSublayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is true the inflated tree is added under
    // root; when false, a non-null root only supplies layout params for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSlaveLimitOutsideSublayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below. The layout id fixes which XML is
    // inflated, so it has to match the view fields this class declares.
    return ViewDataBinding.<CardSlaveLimitOutsideSublayoutBinding>inflateInternal(inflater, R.layout.card_slave_limit_outside_sublayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardSlaveLimitOutsideSublayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardSlaveLimitOutsideSublayoutBinding>inflateInternal(inflater, R.layout.card_slave_limit_outside_sublayout, null, false, component);
  }

  public static CardSlaveLimitOutsideSublayoutBinding bind(@NonNull View view) {
    // Uses the default component. The view is expected to be the root of a
    // card_slave_limit_outside_sublayout tree, since the layout id passed below selects how it is
    // read.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSlaveLimitOutsideSublayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CardSlaveLimitOutsideSublayoutBinding)bind(component, view, R.layout.card_slave_limit_outside_sublayout);
  }
}
