/*
 * Base type for the diagnose-problem screen binding: it holds four included sub-bindings (network
 * error, empty, load failed, progress) and the list view, plus the bindable state meant to drive
 * them, namely view model, event handler, empty drawable, list visibility, title and adapter. Each
 * included binding is registered with setContainedBinding right after it is stored, which attaches
 * it to this parent binding. The subclass implements the three abstract setters and decides which
 * state changes lead to a rebind.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DiagnoseProblemEventHandler;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemViewModel;
import com.huawei.skytone.widget.emui.EmuiListView;

public abstract class DiagnoseProblemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding netErrorBinding;

  @NonNull
  public final com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding emptyBinding;

  @NonNull
  public final LoadFailedDoubleDescWithPhoneNumberLayoutBinding loadFailedBinding;

  @NonNull
  public final EmuiListView listView;

  @NonNull
  public final com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding progressBinding;

  @Bindable
  protected DiagnoseProblemViewModel viewModel;

  @Bindable
  protected DiagnoseProblemEventHandler eventHandler;

  @Bindable
  protected Drawable emptyDrawable;

  @Bindable
  protected int listVisibility;

  @Bindable
  protected String title;

  @Bindable
  protected BaseAdapter adapter;

  protected DiagnoseProblemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding netErrorBinding,
      com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding emptyBinding,
      LoadFailedDoubleDescWithPhoneNumberLayoutBinding loadFailedBinding, EmuiListView listView,
      com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding progressBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netErrorBinding = netErrorBinding;
    // The list view is a plain view, so only the four included bindings are registered this way.
    setContainedBinding(this.netErrorBinding);
    this.emptyBinding = emptyBinding;
    setContainedBinding(this.emptyBinding);
    this.loadFailedBinding = loadFailedBinding;
    setContainedBinding(this.loadFailedBinding);
    this.listView = listView;
    this.progressBinding = progressBinding;
    setContainedBinding(this.progressBinding);
  }

  /**
   * Implementations decide how a new view model, handler or adapter reaches the views; a null
   * argument is allowed.
   */
  public abstract void setViewModel(@Nullable DiagnoseProblemViewModel viewModel);

  public abstract void setEventHandler(@Nullable DiagnoseProblemEventHandler eventHandler);

  public abstract void setAdapter(@Nullable BaseAdapter adapter);
}
