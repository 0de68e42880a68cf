/*
 * Declares the typed handle for a flux product-info layout. It has six text views and two linear
 * layouts, plus event handler, view model, visibility and view status as bindable variables. The
 * constructor only stores the view references it receives. Callers set data through the three
 * abstract setters, and concrete subclasses supply their behavior; no view status setter is
 * declared here.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimFluxProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Bindable fields are protected so subclasses can read them while binding; outside code reaches
   * them through the abstract setters.
   */
  @Bindable
  protected FullVSimConnectPageEventHandler mEventHandler;

  @Bindable
  protected FullVSimConnectPageViewModel mViewModel;

  @Bindable
  protected int mVisibility;

  @Bindable
  protected ViewStatus mViewStatus;

  protected VsimFluxProductInfoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView firstText, LinearLayout firstLayout, TextView secondText,
      TextView thirdText, LinearLayout secondLayout, TextView fourthText, TextView fifthText,
      TextView sixthText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondLayout = secondLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);

  public abstract void setVisibility(int visibility);

  public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
}
