/*
 * Declares the bound fields of the page layout that wraps VsimCircleBusinessAllBinding together
 * with the product info, accelerate, available service, directional flow, first-use-after-buy and
 * tryout bindings under a PercentRelativeLayout. The constructor stores each nested binding and
 * registers it as contained, while rootLayout is a plain view and is only stored. The m-prefixed
 * @Bindable fields hold the variables that VsimCircleBusniessBindingImpl turns into child
 * visibilities. That class also implements the abstract setters for display state, event handler
 * and view model.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.View;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimCircleBusniessBinding
        extends ViewDataBinding {
  @NonNull
  public final VsimAccelerateLayoutBinding accelerateLayout;
  @NonNull
  public final PercentRelativeLayout rootLayout;
  @NonNull
  public final VsimFirstUseAfterBuyBinding firstUseAfterBuyLayout;
  @NonNull
  public final AvailableServiceUsingLayoutBinding availableServiceLayout;
  @NonNull
  public final VsimProductinfoStateNormalLimitBinding productInfoLayout;
  @NonNull
  public final VsimTryoutLayoutBinding tryoutLayout;
  @NonNull
  public final VsimCircleBusinessAllBinding circleBusinessAll;
  @NonNull
  public final VsimDirectionalFlowLayoutBinding directionalFlowLayout;
  /**
   * These fields are protected and written only by the subclass setters. mViewStatus has no
   * abstract setter here, so it is set through setViewStatus or setVariable on the implementation.
   */
  @Bindable
  protected ViewStatus mViewStatus;
  @Bindable
  protected int mDisplayState;
  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;
  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;
  
  protected VsimCircleBusniessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, VsimAccelerateLayoutBinding accelerateLayout, PercentRelativeLayout rootLayout, VsimFirstUseAfterBuyBinding firstUseAfterBuyLayout, AvailableServiceUsingLayoutBinding availableServiceLayout, VsimProductinfoStateNormalLimitBinding productInfoLayout, VsimTryoutLayoutBinding tryoutLayout, VsimCircleBusinessAllBinding circleBusinessAll, VsimDirectionalFlowLayoutBinding directionalFlowLayout) {
    super(bindingComponent, root, localFieldCount);
    this.accelerateLayout = accelerateLayout;
    setContainedBinding(this.accelerateLayout);
    this.rootLayout = rootLayout;
    this.firstUseAfterBuyLayout = firstUseAfterBuyLayout;
    setContainedBinding(this.firstUseAfterBuyLayout);
    this.availableServiceLayout = availableServiceLayout;
    setContainedBinding(this.availableServiceLayout);
    this.productInfoLayout = productInfoLayout;
    setContainedBinding(this.productInfoLayout);
    this.tryoutLayout = tryoutLayout;
    setContainedBinding(this.tryoutLayout);
    this.circleBusinessAll = circleBusinessAll;
    setContainedBinding(this.circleBusinessAll);
    this.directionalFlowLayout = directionalFlowLayout;
    setContainedBinding(this.directionalFlowLayout);
  }
  
  /**
   * This setter takes a primitive int, so unlike the event handler and view model it cannot be
   * cleared with null. The implementation applies the value directly as the root view's
   * visibility.
   */
  public abstract void setDisplayState(int displayState);
  
  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
  
  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
