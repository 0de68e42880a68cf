/*
 * Declares the view references and bindable inputs of the mini connect bar content layout. The
 * views are a circular dial progress bar, three frame containers, a blur layout and an action
 * button. The inputs are an event handler and a view model, set through abstract setters that a
 * subclass implements.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.hiskytone.widget.BlurLinearLayout;
import com.huawei.hiskytone.widget.circledialprogress.MinCircleDialProgressBar;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BlurLinearLayout blurLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final MinCircleDialProgressBar progressBar;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Bindable inputs, written through the abstract setters below.
   */
  @Bindable
  protected MiniVSimConnectBarEventHandler mEventHandler;

  @Bindable
  protected MiniVSimConnectBarViewModel mViewModel;

  @NonNull
  public final EmuiButton actionButton;

  /**
   * The button parameter is stored as actionButton. A subclass must pass its mapped views in
   * parameter order: progress bar, top, middle and bottom frames, blur layout, then button.
   */
  protected MiniConnectbarContentLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, MinCircleDialProgressBar progressBar,
      FrameLayout topFrame, FrameLayout middleFrame, FrameLayout bottomFrame,
      BlurLinearLayout blurLayout, EmuiButton button) {
    // _localFieldCount sets how many observable objects the subclass can register with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.blurLayout = blurLayout;
    this.actionButton = button;
  }

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

  public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);

}
