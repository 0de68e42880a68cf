/*
 * Binds the load_data_progress layout, a LinearLayout holding an EmuiProgressBar and an
 * EmuiTextView, to a single int variable named progress. setVisibility and setProgressVisibility
 * both route into the abstract setProgress, so all three names write through the same setter, and
 * getProgress reads the field back. Instances come from the static inflate or bind methods, which
 * pass this class's layout id to ViewDataBinding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class LoadDataProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EmuiProgressBar progressBar;

  @NonNull
  public final EmuiTextView progressText;

  /**
   * This is the only bindable value, and as an int it reads 0 until a subclass's setProgress
   * assigns it.
   */
  @Bindable
  protected int progress;

  protected LoadDataProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, EmuiProgressBar progressBar, EmuiTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public abstract void setProgress(int progress);

  /**
   * The root visibility under the variable names that including layouts bind.
   *
   * @param visibility visibility
   */
  public void setVisibility(int visibility) {
    // The argument goes to setProgress unchanged; for example, setVisibility(View.GONE) hands 8 to
    // setProgress.
    setProgress(visibility);
  }

  public void setProgressVisibility(int progressVisibility) {
    // A third entry point to setProgress, which passes the value on without changing it.
    setProgress(progressVisibility);
  }

  public int getProgress() {
    return progress;
  }

  @NonNull
  public static LoadDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.load_data_progress, whose tree supplies the LinearLayout, progress bar and
    // text view that the constructor stores.
    return ViewDataBinding.<LoadDataProgressBinding>inflateInternal(inflater, R.layout.load_data_progress, root, attachToRoot, component);
  }

  @NonNull
  public static LoadDataProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the LinearLayout comes back detached and without parent layout parameters.
    return ViewDataBinding.<LoadDataProgressBinding>inflateInternal(inflater, R.layout.load_data_progress, null, false, component);
  }

  public static LoadDataProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadDataProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadDataProgressBinding)bind(component, view, R.layout.load_data_progress);
  }
}
