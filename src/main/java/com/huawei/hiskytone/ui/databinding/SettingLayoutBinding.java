/*
 * Binding for setting_layout. It exposes a collapsing toolbar with a header image, an avatar and
 * three text views, plus three nested bindings for included sub-layouts, one of them the
 * MyDetailsAuthLayoutBinding in this package. It also keeps a bindable MyViewModel, read through
 * getViewModel and written through an abstract setter. Instances come from inflate or bind with
 * R.layout.setting_layout, and the shorter overloads add DataBindingUtil's default component.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class SettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImageView avatarImage;

  /**
   * MyDetailsAuthLayoutBinding keeps its own mViewModel field. A value set on this binding reaches
   * it only if the subclass passes it on through authInclude.setViewModel.
   */
  @NonNull
  public final MyDetailsAuthLayoutBinding authInclude;

  @NonNull
  public final MyDetailsBottomBinding footerInclude;

  @NonNull
  public final MyDetailsItemFourBinding infoInclude;

  @NonNull
  public final ImageView menuHeaderImage;

  @NonNull
  public final EmuiTextView titleText;

  @NonNull
  public final EmuiTextView subtitleText;

  @NonNull
  public final EmuiTextView descriptionText;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  protected MyViewModel viewModel;

  /**
   * The parameters start with toolbarLayout and end with the three nested bindings, unlike the
   * field order. Three EmuiTextView parameters sit side by side, so swapping them compiles yet
   * puts the wrong text view in a field.
   */
  protected SettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout toolbarLayout, ImageView menuHeaderImage,
      RoundCornerImageView avatarImage, EmuiTextView titleText, EmuiTextView subtitleText,
      EmuiTextView descriptionText, MyDetailsAuthLayoutBinding authInclude,
      MyDetailsBottomBinding footerInclude, MyDetailsItemFourBinding infoInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.authInclude = authInclude;
    this.footerInclude = footerInclude;
    this.infoInclude = infoInclude;
    this.menuHeaderImage = menuHeaderImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * getViewModel returns the last value passed here, null before the first call.
   */
  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  @Nullable
  public MyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root for the caller to place.
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, null, false, component);
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingLayoutBinding>inflateInternal(inflater, R.layout.setting_layout, root, attachToRoot, component);
  }

  public static SettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from setting_layout.
    return (SettingLayoutBinding)bind(component, view, R.layout.setting_layout);
  }
}
