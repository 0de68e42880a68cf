/*
 * Declares the views and bindable variables for the full connect page layout: a button, the root
 * RelativeLayout, a refresh layout, a recycler view and a nested binding for an included layout.
 * The concrete subclass passes the views into the constructor and implements the setters that
 * store each variable and schedule a rebind.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class FullVsimConnectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton button;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final SafeRecyclerView recyclerView;

  /**
   * Binding of an included layout. The constructor registers it as contained, so its state is tied
   * to this binding.
   */
  @NonNull
  public final VsimBusinessStateUndredgeBinding businessStateBinding;

  @Bindable
  protected FullVSimConnectPageViewModel viewModel;

  /**
   * No abstract setter is declared for this variable here; the concrete subclass adds setStatus.
   */
  @Bindable
  protected ViewStatus status;

  @Bindable
  protected FullVSimConnectPageEventHandler eventHandler;

  /**
   * Receives views the subclass has already found in the inflated tree; _localFieldCount is how
   * many observed objects the subclass tracks.
   */
  protected FullVsimConnectLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmuiButton button, RelativeLayout rootLayout,
      TwinklingRefreshLayout refreshLayout, SafeRecyclerView recyclerView,
      VsimBusinessStateUndredgeBinding businessStateBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.businessStateBinding = businessStateBinding;
    // Registers the nested binding as a child so its pending work and rebinds are linked to this
    // one. This must run after the field is assigned.
    setContainedBinding(this.businessStateBinding);
  }

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
