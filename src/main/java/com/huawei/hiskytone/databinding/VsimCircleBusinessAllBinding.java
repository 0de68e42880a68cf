/*
 * Declares the bound fields of a layout that holds one nested binding per state, plus a
 * CircleDialProgressBar, and wires them up when the binding is built. The constructor stores each
 * nested binding in a final field and registers it as contained, so this parent drives all of
 * them. The progress bar is a plain view and is only stored. Four @Bindable fields hold the view
 * status, dial state, event handler and view model. Only the view model and the event handler get
 * abstract setters here, and a concrete subclass implements them.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.circledialprogress.CircleDialProgressBar;

public abstract class VsimCircleBusinessAllBinding
        extends ViewDataBinding {
  @NonNull
  public final VsimBusinessStateLoadErrorBinding loadErrorState;
  @NonNull
  public final VsimBusinessStateLowVersionBinding lowVersionState;
  @NonNull
  public final VsimBusinessStateRootBinding rootState;
  @NonNull
  public final VsimBusinessStateNotSupportBinding notSupportState;
  @NonNull
  public final VsimBusinessOutOfServiceBinding outOfServiceState;
  @NonNull
  public final VsimBusinessStateRegisterLimitBinding registerLimitState;
  @NonNull
  public final VsimBusinessStateSlaveLowStockBinding slaveLowStockState;
  @NonNull
  public final VsimBusinessStateClosedBinding closedState;
  @NonNull
  public final VsimBusinessStateSlavenormalOrderBinding slaveNormalOrderState;
  @NonNull
  public final VsimBusinessStateSlavepreloadBinding slavePreloadState;
  @NonNull
  public final VsimBusinessStateWifiNetworkErrorBinding wifiNetworkErrorState;
  @NonNull
  public final VsimBusinessStateClosingBinding closingState;
  @NonNull
  public final VsimBusinessStateRegisteringBinding registeringState;
  @NonNull
  public final VsimBusinessStateMasterRegistingBinding masterRegistingState;
  /**
   * This field is a view, not a nested binding, so it is stored without setContainedBinding and
   * has no bindings of its own to execute.
   */
  @NonNull
  public final CircleDialProgressBar progressBar;
  @NonNull
  public final VsimBusinessStateRegisteringSlaveBinding registeringSlaveState;
  @NonNull
  public final VsimBusinessStateAirmodeBinding airmodeState;
  @NonNull
  public final VsimBusinessStateMasterNormalBinding masterNormalState;
  @NonNull
  public final VsimBusinessStateOpeningBinding openingState;
  @NonNull
  public final VsimBusinessStateCheckpayLoadingNormalBinding checkpayLoadingNormalState;
  @NonNull
  public final VsimBusinessStatePayCheckLimitBinding payCheckLimitState;
  @NonNull
  public final VsimBusinessStateSlavepreloadUnknowBinding slavePreloadUnknowState;
  @NonNull
  public final VsimBusinessStateUnknowBinding unknowState;
  /**
   * The bindable state is protected and has no getters here; subclass setters write these fields.
   * viewStatus and dialState have no abstract setter in this class, so only the subclass can set
   * them.
   */
  @Bindable
  protected ViewStatus viewStatus;
  @Bindable
  protected int dialState;
  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;
  @Bindable
  protected FullVSimConnectPageViewModel viewModel;
  
  /**
   * The argument order must match the order in which the subclass passes its mapped bindings.
   * localFieldCount goes unchanged to ViewDataBinding, where it sizes the table of observed fields
   * that the subclass registers into.
   */
  protected VsimCircleBusinessAllBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, VsimBusinessStateLoadErrorBinding loadErrorState, VsimBusinessStateLowVersionBinding lowVersionState, VsimBusinessStateRootBinding rootState, VsimBusinessStateNotSupportBinding notSupportState, VsimBusinessOutOfServiceBinding outOfServiceState, VsimBusinessStateRegisterLimitBinding registerLimitState, VsimBusinessStateSlaveLowStockBinding slaveLowStockState, VsimBusinessStateClosedBinding closedState, VsimBusinessStateSlavenormalOrderBinding slaveNormalOrderState, VsimBusinessStateSlavepreloadBinding slavePreloadState, VsimBusinessStateWifiNetworkErrorBinding wifiNetworkErrorState, VsimBusinessStateClosingBinding closingState, VsimBusinessStateRegisteringBinding registeringState, VsimBusinessStateMasterRegistingBinding masterRegistingState, CircleDialProgressBar progressBar, VsimBusinessStateRegisteringSlaveBinding registeringSlaveState, VsimBusinessStateAirmodeBinding airmodeState, VsimBusinessStateMasterNormalBinding masterNormalState, VsimBusinessStateOpeningBinding openingState, VsimBusinessStateCheckpayLoadingNormalBinding checkpayLoadingNormalState, VsimBusinessStatePayCheckLimitBinding payCheckLimitState, VsimBusinessStateSlavepreloadUnknowBinding slavePreloadUnknowState, VsimBusinessStateUnknowBinding unknowState) {
    super(bindingComponent, root, localFieldCount);
    this.loadErrorState = loadErrorState;
    // Each nested binding is registered right after it is stored, which marks this binding as its
    // container. A rebind request from a nested binding is then forwarded up to this one rather
    // than scheduled on its own.
    setContainedBinding(this.loadErrorState);
    this.lowVersionState = lowVersionState;
    setContainedBinding(this.lowVersionState);
    this.rootState = rootState;
    setContainedBinding(this.rootState);
    this.notSupportState = notSupportState;
    setContainedBinding(this.notSupportState);
    this.outOfServiceState = outOfServiceState;
    setContainedBinding(this.outOfServiceState);
    this.registerLimitState = registerLimitState;
    setContainedBinding(this.registerLimitState);
    this.slaveLowStockState = slaveLowStockState;
    setContainedBinding(this.slaveLowStockState);
    this.closedState = closedState;
    setContainedBinding(this.closedState);
    this.slaveNormalOrderState = slaveNormalOrderState;
    setContainedBinding(this.slaveNormalOrderState);
    this.slavePreloadState = slavePreloadState;
    setContainedBinding(this.slavePreloadState);
    this.wifiNetworkErrorState = wifiNetworkErrorState;
    setContainedBinding(this.wifiNetworkErrorState);
    this.closingState = closingState;
    setContainedBinding(this.closingState);
    this.registeringState = registeringState;
    setContainedBinding(this.registeringState);
    this.masterRegistingState = masterRegistingState;
    setContainedBinding(this.masterRegistingState);
    this.progressBar = progressBar;
    this.registeringSlaveState = registeringSlaveState;
    setContainedBinding(this.registeringSlaveState);
    this.airmodeState = airmodeState;
    setContainedBinding(this.airmodeState);
    this.masterNormalState = masterNormalState;
    setContainedBinding(this.masterNormalState);
    this.openingState = openingState;
    setContainedBinding(this.openingState);
    this.checkpayLoadingNormalState = checkpayLoadingNormalState;
    setContainedBinding(this.checkpayLoadingNormalState);
    this.payCheckLimitState = payCheckLimitState;
    setContainedBinding(this.payCheckLimitState);
    this.slavePreloadUnknowState = slavePreloadUnknowState;
    setContainedBinding(this.slavePreloadUnknowState);
    this.unknowState = unknowState;
    setContainedBinding(this.unknowState);
  }
  
  /**
   * Both setters accept null. They are the typed entry points that a parent binding uses to push
   * values in, as VsimCircleBusniessBindingImpl does for its circleBusinessAll field.
   */
  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
  
  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
