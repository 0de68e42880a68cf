/*
 * Declares the mini connect bar's airplane layout binding: a text view and a frame layout, with a
 * view model variable and an int visibility variable. A concrete subclass passes the views to the
 * constructor and implements both setters.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

public abstract class MiniConnectbarAirplaneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Plain int, so it is 0 (equal to View.VISIBLE) until setVisibility is called.
   */
  @Bindable
  protected int visibility;

  @Bindable
  protected MiniVSimConnectBarViewModel viewModel;

  protected MiniConnectbarAirplaneLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView textView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

  public abstract void setVisibility(int visibility);
}
