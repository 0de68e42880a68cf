/*
 * Declares the typed handle for a directional-flow layout. It holds the view references it exposes
 * and four bindable variables that a subclass turns into view updates. The constructor stores the
 * views it is given and registers the nested preload-product binding as contained, so that binding
 * is driven together with this one. Callers supply the event handler, visibility and view model
 * through the abstract setters, and the implementation marks each as dirty and schedules a rebind.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class VsimDirectionalFlowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final RelativeLayout directionLayout;

  @NonNull
  public final TextView directionalFlux;

  @NonNull
  public final RoundCornerImageView icon;

  /**
   * Binding of the included preload-time product section; the implementation passes it the same
   * event handler and view model as this layout.
   */
  @NonNull
  public final VsimStatePreloadTimeProductInfoBinding preloadTimeProductInfo;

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

  protected VsimDirectionalFlowLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RoundCornerImageView icon,
      VsimStatePreloadTimeProductInfoBinding preloadTimeProductInfo,
      RelativeLayout directionLayout, TextView directionalFlux, ImageView actionImage,
      TextView usingDes, EmuiButton actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.actionImage = actionImage;
    this.actionButton = actionButton;
    this.directionLayout = directionLayout;
    this.directionalFlux = directionalFlux;
    this.icon = icon;
    this.preloadTimeProductInfo = preloadTimeProductInfo;
    // Registering it as contained ties the nested binding to this one, and the implementation also
    // forwards invalidation and pending-work checks to it.
    setContainedBinding(this.preloadTimeProductInfo);
    this.usingDes = usingDes;
  }

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
