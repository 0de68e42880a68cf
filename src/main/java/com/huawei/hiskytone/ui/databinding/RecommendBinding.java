/*
 * Ties R.layout.recommend_layout to a RecommendViewModel, a RecommendFragmentEventHandler and
 * eleven plain values (page index, texts, counts, spacing, status and a refreshing flag), and
 * exposes five parts of the layout as final fields. Every bindable value has an abstract setter
 * and a getter that reads the protected field, so a value shows through the getter only once an
 * implementing subclass writes it. Until then strings and objects read null, ints read 0 and
 * isRefreshing reads false. Callers get an instance through inflate or bind; the short overloads
 * supply DataBindingUtil.getDefaultComponent() before delegating to the deprecated ones.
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
import com.huawei.hiskytone.ui.RecommendFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;

public abstract class RecommendBinding extends ViewDataBinding {
  /**
   * A LinearLayout inside the layout, passed separately from _root. It is not necessarily the view
   * getRoot() returns, and it has nothing to do with the ViewGroup root parameter of inflate.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Held as a GuideVsimToUseBinding rather than a View, so the header's widgets are reached
   * through that object's own fields.
   */
  @NonNull
  public final GuideVsimToUseBinding headerView;

  @NonNull
  public final WaterComponetView waterView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final EmuiOverScrollLayout scrollLayout;

  @Bindable
  protected RecommendViewModel viewModel;

  /**
   * Although named pageConfig, this field is typed RecommendFragmentEventHandler, and
   * setPageConfig and getPageConfig pass that handler.
   */
  @Bindable
  protected RecommendFragmentEventHandler pageConfig;

  @Bindable
  protected int pageIndex;

  @Bindable
  protected String heading;

  @Bindable
  protected String subheading;

  @Bindable
  protected String footer;

  /**
   * itemCount, columnCount and spacing are plain ints with no range check here, so negative or
   * zero values reach the implementing setter unchanged.
   */
  @Bindable
  protected int itemCount;

  @Bindable
  protected int columnCount;

  @Bindable
  protected int spacing;

  @Bindable
  protected String emptyText;

  @Bindable
  protected String errorText;

  @Bindable
  protected int status;

  @Bindable
  protected boolean refreshing;

  /**
   * The five views arrive by position and are each stored once; since the fields are final, they
   * cannot be replaced after construction.
   */
  protected RecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, GuideVsimToUseBinding headerView, WaterComponetView waterView,
      TwinklingRefreshLayout refreshLayout, EmuiOverScrollLayout scrollLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.headerView = headerView;
    this.waterView = waterView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
  }

  public abstract void setViewModel(@Nullable RecommendViewModel viewModel);

  @Nullable
  public RecommendViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setPageConfig(@Nullable RecommendFragmentEventHandler pageConfig);

  @Nullable
  public RecommendFragmentEventHandler getPageConfig() {
    return pageConfig;
  }

  public abstract void setPageIndex(int pageIndex);

  public int getPageIndex() {
    return pageIndex;
  }

  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    return heading;
  }

  public abstract void setSubheading(@Nullable String subheading);

  @Nullable
  public String getSubheading() {
    return subheading;
  }

  public abstract void setFooter(@Nullable String footer);

  @Nullable
  public String getFooter() {
    return footer;
  }

  public abstract void setItemCount(int itemCount);

  public int getItemCount() {
    return itemCount;
  }

  public abstract void setColumnCount(int columnCount);

  public int getColumnCount() {
    return columnCount;
  }

  public abstract void setSpacing(int spacing);

  public int getSpacing() {
    return spacing;
  }

  public abstract void setEmptyText(@Nullable String emptyText);

  @Nullable
  public String getEmptyText() {
    return emptyText;
  }

  public abstract void setErrorText(@Nullable String errorText);

  @Nullable
  public String getErrorText() {
    return errorText;
  }

  public abstract void setStatus(int status);

  public int getStatus() {
    return status;
  }

  /**
   * A primitive boolean has no unset state, so isRefreshing reads false until setRefreshing(true)
   * is stored.
   */
  public abstract void setRefreshing(boolean refreshing);

  public boolean isRefreshing() {
    return refreshing;
  }

  @NonNull
  public static RecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendBinding>inflateInternal(inflater, R.layout.recommend_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendBinding>inflateInternal(inflater, R.layout.recommend_layout, null, false, component);
  }

  public static RecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecommendBinding)bind(component, view, R.layout.recommend_layout);
  }
}
