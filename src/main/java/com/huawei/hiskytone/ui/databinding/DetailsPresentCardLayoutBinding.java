/*
 * Exposes the views of details_present_card_layout as final fields and carries three bindable
 * values: a DetailsEventHandler named card, a CardViewModel named detail and a String title. The
 * setters are abstract, so a concrete subclass decides how each value reaches the views. The
 * getters only return the last stored field, which is null before anything is set. Instances come
 * from the inflate overloads, which inflate R.layout.details_present_card_layout, or from bind on
 * a view already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class DetailsPresentCardLayoutBinding extends ViewDataBinding {
  @Bindable
  protected DetailsEventHandler mCard;

  @Bindable
  protected CardViewModel mDetail;

  @Bindable
  protected String mTitle;

  @NonNull
  public final ScrollView auScrollview;

  @NonNull
  public final EmuiButton btnButton;

  @NonNull
  public final EmuiButton btnDirection;

  @NonNull
  public final EmuiButton btnPermissionCancel;

  /**
   * Typed as a LinearLayout rather than an EmuiButton, so code treating it as a button must use
   * View-level calls only.
   */
  @NonNull
  public final LinearLayout btnUseNow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutPermission;

  @NonNull
  public final EmuiButton openScratchCard;

  @NonNull
  public final EmuiButton permissionManage;

  @NonNull
  public final EmuiButton scratchCardDetailCard;

  @NonNull
  public final EmuiTextView tvDetailCardsUsetip;

  @NonNull
  public final RefreshLinearLayout vgScrolcontainer;

  @NonNull
  public final LinearLayout waitOpen;

  @NonNull
  public final EmuiButton wifiConnectGuide;

  @NonNull
  public final ImageView wifitoSet;

  @NonNull
  public final ImageView wifitoSetApp;

  @NonNull
  public final AutoExecuteOrderFrameLayout wifitosetcontainer;

  /**
   * The parameter order does not follow the field order: wifitosetcontainer comes first and
   * auScrollview last. Seven parameters are EmuiButton, four are LinearLayout and two are
   * ImageView. Swapping two arguments of the same type still compiles and silently stores the
   * wrong view in a field.
   */
  protected DetailsPresentCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoExecuteOrderFrameLayout wifitosetcontainer, EmuiButton btnButton,
      EmuiButton btnDirection, EmuiButton btnPermissionCancel, LinearLayout btnUseNow,
      LinearLayout linearLayout, LinearLayout linearLayoutPermission,
      EmuiButton openScratchCard, EmuiButton permissionManage, EmuiButton scratchCardDetailCard,
      EmuiTextView tvDetailCardsUsetip, RefreshLinearLayout vgScrolcontainer, LinearLayout waitOpen,
      EmuiButton wifiConnectGuide, ImageView wifitoSet, ImageView wifitoSetApp,
      ScrollView auScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auScrollview = auScrollview;
    this.btnButton = btnButton;
    this.btnDirection = btnDirection;
    this.btnPermissionCancel = btnPermissionCancel;
    this.btnUseNow = btnUseNow;
    this.linearLayout = linearLayout;
    this.linearLayoutPermission = linearLayoutPermission;
    this.openScratchCard = openScratchCard;
    this.permissionManage = permissionManage;
    this.scratchCardDetailCard = scratchCardDetailCard;
    this.tvDetailCardsUsetip = tvDetailCardsUsetip;
    this.vgScrolcontainer = vgScrolcontainer;
    this.waitOpen = waitOpen;
    this.wifiConnectGuide = wifiConnectGuide;
    this.wifitoSet = wifitoSet;
    this.wifitoSetApp = wifitoSetApp;
    this.wifitosetcontainer = wifitosetcontainer;
  }

  /**
   * Accepts null. getCard then returns null, so code that reads the handler back has to check for
   * it.
   */
  public abstract void setCard(@Nullable DetailsEventHandler card);

  @Nullable
  public DetailsEventHandler getCard() {
    return mCard;
  }

  /**
   * getDetail returns the last CardViewModel passed here, or null before the first call.
   */
  public abstract void setDetail(@Nullable CardViewModel detail);

  @Nullable
  public CardViewModel getDetail() {
    return mDetail;
  }

  /**
   * The title is a plain String, not an observable, so getTitle reflects only values passed
   * through this setter.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static DetailsPresentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsPresentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached. The caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<DetailsPresentCardLayoutBinding>inflateInternal(inflater, R.layout.details_present_card_layout, null, false, component);
  }

  @NonNull
  public static DetailsPresentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsPresentCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When false, root only
    // supplies layout params.
    return ViewDataBinding.<DetailsPresentCardLayoutBinding>inflateInternal(inflater, R.layout.details_present_card_layout, root, attachToRoot, component);
  }

  public static DetailsPresentCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsPresentCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from details_present_card_layout; a view from another layout
    // fails here.
    return (DetailsPresentCardLayoutBinding)bind(component, view, R.layout.details_present_card_layout);
  }
}
