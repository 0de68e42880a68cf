/*
 * Declares the abstract binding for the activity_setting layout. It holds a non-null reference to
 * each view that layout exposes, plus one bindable SettingViewModel, while a generated subclass
 * implements setViewModel and the view updates. Callers get an instance by inflating the layout
 * through an inflate overload or by wrapping an already inflated view with bind. The shorter
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, which
 * do the work.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.SettingViewModel;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
    public final FontWrapLinearLayout header;

  @NonNull
    public final TextView titleText;

  @NonNull
    public final TextView subtitleText;

  @NonNull
    public final EmuiAdvancedCardView secondItem;

  @NonNull
    public final ImageView arrowImage;

  @NonNull
    public final FontWrapLinearLayout firstLabel;

  @NonNull
    public final EmuiHwSwitch firstSwitch;

  @NonNull
    public final FontWrapLinearLayout secondRow;

  @NonNull
    public final TextView contentText;

  @NonNull
    public final EmuiHwSwitch secondSwitch;

  @NonNull
    public final TextView summaryText;

  @NonNull
    public final EmuiAdvancedCardView bottomRow;

  @NonNull
    public final ImageView detailArrow;

  @NonNull
    public final EmuiAppbar appBar;

  @NonNull
    public final TextView manageText;

  @NonNull
    public final TextView helpText;

  @NonNull
    public final TextView feedbackText;

  @Bindable
    protected SettingViewModel viewModel;

  /**
   * Receives the views already resolved from the inflated layout and stores them in the final
   * fields; _localFieldCount is passed through to ViewDataBinding, which uses it to size its table
   * of observed fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontWrapLinearLayout header, TextView titleText, TextView subtitleText,
      EmuiAdvancedCardView secondItem, ImageView arrowImage,
      FontWrapLinearLayout firstLabel, EmuiHwSwitch firstSwitch,
      FontWrapLinearLayout secondRow, TextView contentText,
      EmuiHwSwitch secondSwitch, TextView summaryText, EmuiAdvancedCardView bottomRow,
      ImageView detailArrow, EmuiAppbar appBar, TextView manageText, TextView helpText,
      TextView feedbackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondItem = secondItem;
    this.arrowImage = arrowImage;
    this.firstLabel = firstLabel;
    this.firstSwitch = firstSwitch;
    this.secondRow = secondRow;
    this.contentText = contentText;
    this.secondSwitch = secondSwitch;
    this.summaryText = summaryText;
    this.bottomRow = bottomRow;
    this.detailArrow = detailArrow;
    this.appBar = appBar;
    this.manageText = manageText;
    this.helpText = helpText;
    this.feedbackText = feedbackText;
  }

  /**
   * Left to the subclass; getViewModel only reads the viewModel field, so it returns null until an
   * implementation stores a value there.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root,
    // with false it is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_setting through DataBindingUtil with the given
    // component, and the type argument makes it return this binding type.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the activity_setting layout id; the cast is needed
    // because that call returns the base ViewDataBinding type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
