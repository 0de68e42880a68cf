/*
 * Declares the views and bindable variables for the connect page header: two nested bindings for
 * included layouts, plus view model, status and event handler variables. The concrete subclass
 * passes the nested bindings in and implements the setters.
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

public abstract class FullVsimConnectLayoutHeadBinding extends ViewDataBinding {
  @NonNull
  public final VsimBusinessOpenOutServiceBinding openOutServiceBinding;

  @NonNull
  public final VsimCircleBusniessBinding circleBusinessBinding;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  /**
   * No abstract setter is declared for this variable here; the concrete subclass adds setStatus.
   */
  @Bindable
  protected ViewStatus status;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  protected FullVsimConnectLayoutHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      VsimBusinessOpenOutServiceBinding openOutServiceBinding,
      VsimCircleBusniessBinding circleBusinessBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openOutServiceBinding = openOutServiceBinding;
    // Each nested binding is registered as a child right after it is assigned, which ties its
    // pending state and rebinds to this binding.
    setContainedBinding(this.openOutServiceBinding);
    this.circleBusinessBinding = circleBusinessBinding;
    setContainedBinding(this.circleBusinessBinding);
  }

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
