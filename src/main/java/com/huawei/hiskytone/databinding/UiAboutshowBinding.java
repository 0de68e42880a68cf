/*
 * Declares the typed view references and the two bindable variables of the about-screen layout,
 * leaving the rebinding logic to a subclass. A subclass constructor locates each view and hands
 * them to this constructor, which stores them in public final fields. Callers then supply the
 * click handler and view model through the two abstract setters, which the subclass turns into
 * dirty bits and a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AboutActivityEventHandler;
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public abstract class UiAboutshowBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView aboutCallShowTextView;
  @NonNull
  public final TextView aboutHwfansMain;
  @NonNull
  public final TextView aboutImeiMain;
  @NonNull
  public final RelativeLayout aboutLogoLinearlayout;
  @NonNull
  public final LinearLayout aboutMainLayout;
  @NonNull
  public final TextView aboutSnMain;
  @NonNull
  public final TextView aboutWechatMain;
  @NonNull
  public final ImageView callLogo;
  @NonNull
  public final TextView copyrightText;
  @NonNull
  public final RefreshLinearLayout idContainer;
  @NonNull
  public final TextView idText;
  @NonNull
  public final RefreshLinearLayout introduceContainer;
  @NonNull
  public final TextView introduceText;
  @NonNull
  public final LinearLayout line;
  @NonNull
  public final RefreshLinearLayout numberContainer;
  @NonNull
  public final TextView numberText;
  @NonNull
  public final RefreshLinearLayout openSourceContainer;
  @NonNull
  public final TextView openSourceText;
  @NonNull
  public final TextView serverversion;
  @NonNull
  public final TextView versionText;
  @NonNull
  public final TextView weixinName;
  @NonNull
  public final RefreshLinearLayout wxOfficialContainer;
  // variables
  @Bindable
  protected AboutActivityEventHandler mEventHandler;
  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass registers; the about-screen
   * subclass passes 1 for its view model. Views arrive in the declared parameter order, so a
   * change to the field list must be matched in every super call, in the same order.
   */
  protected UiAboutshowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutCallShowTextView, TextView aboutHwfansMain, TextView aboutImeiMain,
      RelativeLayout aboutLogoLinearlayout, LinearLayout aboutMainLayout, TextView aboutSnMain,
      TextView aboutWechatMain, ImageView callLogo, TextView copyrightText,
      RefreshLinearLayout idContainer, TextView idText, RefreshLinearLayout introduceContainer,
      TextView introduceText, LinearLayout line, RefreshLinearLayout numberContainer,
      TextView numberText, RefreshLinearLayout openSourceContainer, TextView openSourceText,
      TextView serverversion, TextView versionText, TextView weixinName,
      RefreshLinearLayout wxOfficialContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCallShowTextView = aboutCallShowTextView;
    this.aboutHwfansMain = aboutHwfansMain;
    this.aboutImeiMain = aboutImeiMain;
    this.aboutLogoLinearlayout = aboutLogoLinearlayout;
    this.aboutMainLayout = aboutMainLayout;
    this.aboutSnMain = aboutSnMain;
    this.aboutWechatMain = aboutWechatMain;
    this.callLogo = callLogo;
    this.copyrightText = copyrightText;
    this.idContainer = idContainer;
    this.idText = idText;
    this.introduceContainer = introduceContainer;
    this.introduceText = introduceText;
    this.line = line;
    this.numberContainer = numberContainer;
    this.numberText = numberText;
    this.openSourceContainer = openSourceContainer;
    this.openSourceText = openSourceText;
    this.serverversion = serverversion;
    this.versionText = versionText;
    this.weixinName = weixinName;
    this.wxOfficialContainer = wxOfficialContainer;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind; with a null handler the
   * next bind leaves the clickable containers without listeners.
   */
  public abstract void setEventHandler(@Nullable AboutActivityEventHandler EventHandler);

  /**
   * Implementations also register the model for property-change callbacks, replacing the previous
   * registration.
   */
  public abstract void setViewModel(@Nullable AboutViewModel ViewModel);
}
