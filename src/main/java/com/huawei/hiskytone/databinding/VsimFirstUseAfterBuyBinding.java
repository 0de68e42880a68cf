/*
 * Declares the typed handle for the first-use-after-purchase layout, exposing six views and four
 * bindable variables. The constructor only stores the view references it is given; unlike the
 * directional-flow handle, it has no nested binding to register. Callers use the abstract setters
 * for view model, visibility and event handler. The implementation turns each of these into a
 * dirty bit and a scheduled rebind.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class VsimFirstUseAfterBuyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final TextView directionalFlux;

  /**
   * The free-internet section has an id but no bound expression; it is held here so code can reach
   * the view directly.
   */
  @NonNull
  public final LinearLayout freeInternetLayout;

  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final TextView usingDes;

  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected ViewStatus mViewStatus;

  protected VsimFirstUseAfterBuyBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout freeInternetLayout, RoundCornerImageView icon,
      TextView directionalFlux, ImageView actionImage, TextView usingDes, EmuiButton actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.actionImage = actionImage;
    this.actionButton = actionButton;
    this.directionalFlux = directionalFlux;
    this.freeInternetLayout = freeInternetLayout;
    this.icon = icon;
    this.usingDes = usingDes;
  }

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);

  public abstract void setVisibility(int visibility);

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
