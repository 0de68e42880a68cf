/*
 * Declares the binding type for the activity_free_traffic_agreement layout: two TextViews
 * reachable by field and a bindable BaseViewModel called agreement.
 * FreeTrafficAgreementBindingImpl, later in this package, fills the two TextViews from slots 2 and
 * 3 of its bindings array and implements setAgreement. Callers get instances from inflate or bind,
 * which hand the layout id to ViewDataBinding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public abstract class FreeTrafficAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTwoText;

  @NonNull
  public final TextView contentThreeText;

  @Bindable
  protected BaseViewModel mAgreement;

  /**
   * The parameters contentTwo and contentThree land in contentTwoText and contentThreeText. Both
   * are TextViews, so swapping the two arguments compiles but fills each field with the other
   * view.
   */
  protected FreeTrafficAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTwo, TextView contentThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTwoText = contentTwo;
    this.contentThreeText = contentThree;
  }

  /**
   * getAgreement returns whatever the last call stored, and null until then.
   */
  public abstract void setAgreement(@Nullable BaseViewModel agreement);

  @Nullable
  public BaseViewModel getAgreement() {
    return mAgreement;
  }

  @NonNull
  public static FreeTrafficAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeTrafficAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component
  ) {
    // A null parent and attachToRoot false leave the root detached, with its layout params
    // unapplied until the caller attaches it.
    return ViewDataBinding.<FreeTrafficAgreementBinding>inflateInternal(inflater, R.layout.activity_free_traffic_agreement, null, false, component);
  }

  @NonNull
  public static FreeTrafficAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeTrafficAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreeTrafficAgreementBinding>inflateInternal(inflater, R.layout.activity_free_traffic_agreement, root, attachToRoot, component);
  }

  public static FreeTrafficAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeTrafficAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_free_traffic_agreement, or the cast to this type fails.
    return (FreeTrafficAgreementBinding)bind(component, view, R.layout.activity_free_traffic_agreement);
  }
}
