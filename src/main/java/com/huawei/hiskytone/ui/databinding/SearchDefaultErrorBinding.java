/*
 * Connects the search_default_error_layout views to a SearchDefaultModel and an int error type;
 * those views include a SetNetworkBtn, a ScreenPercentRelativeLayout and a ColumnLinearLayout.
 * Both values enter only through abstract setters, so the concrete subclass controls how they
 * reach messageText, errorImage and the retry button. The getters read the protected fields back.
 * Every static inflate and bind overload ends in a ViewDataBinding call that carries this layout's
 * id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

public abstract class SearchDefaultErrorBinding extends ViewDataBinding {
  @NonNull
  public final SetNetworkBtn retryButton;

  @NonNull
  public final ScreenPercentRelativeLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ColumnLinearLayout columnLayout;

  @Bindable
  protected SearchDefaultModel searchViewModel;

  /**
   * Because this is an int, getErrorType reports 0 until a subclass's setErrorType has stored a
   * value.
   */
  @Bindable
  protected int errorType;

  /**
   * Stores the five views in final fields in the order they are passed, and hands the binding
   * component, root and field count to the superclass as they are.
   */
  protected SearchDefaultErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetNetworkBtn retryButton, ScreenPercentRelativeLayout contentLayout, TextView messageText,
      ImageView errorImage, ColumnLinearLayout columnLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.errorImage = errorImage;
    this.columnLayout = columnLayout;
  }

  public abstract void setSearchViewModel(@Nullable SearchDefaultModel searchViewModel);

  @Nullable
  public SearchDefaultModel getSearchViewModel() {
    return searchViewModel;
  }

  public abstract void setErrorType(int errorType);

  public int getErrorType() {
    return errorType;
  }

  @NonNull
  public static SearchDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the three-argument and four-argument
    // calls inflate the same layout by one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchDefaultErrorBinding>inflateInternal(inflater, R.layout.search_default_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchDefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view has no parent and
    // no parent layout parameters.
    return ViewDataBinding.<SearchDefaultErrorBinding>inflateInternal(inflater, R.layout.search_default_error_layout, null, false, component);
  }

  public static SearchDefaultErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDefaultErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already built from search_default_error_layout, using the given component,
    // instead of inflating a new one.
    return (SearchDefaultErrorBinding)bind(component, view, R.layout.search_default_error_layout);
  }
}
