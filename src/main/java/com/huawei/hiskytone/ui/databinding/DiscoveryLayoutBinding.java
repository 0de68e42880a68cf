/*
 * Abstract binding for the discovery_layout screen that stores the fourteen members passed in by a
 * generated subclass: twelve views, among them the refresh layout, search view, water component
 * view and error view, plus two nested bindings. It also carries four bindable values: a
 * DiscoveryFragmentEventHandler and a DiscoveryViewModel as object variables, and an int position
 * and a boolean refreshing flag as primitives. All four setters are left to the subclass, and each
 * getter returns the stored field. Instances are created by inflating discovery_layout or by
 * binding an existing view.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;
import com.huawei.skytone.widget.error.ErrorView;

/**
 * Base binding for R.layout.discovery_layout. The two included layouts are exposed as their own
 * bindings (loadDataProgress and guideVsimToUse), not as bare views.
 */
public abstract class DiscoveryLayoutBinding extends ViewDataBinding {
  @NonNull
    public final LinearLayout appBarMenu;

  @NonNull
    public final LinearLayout bottomColumnLayout;

  @NonNull
    public final LoadDataProgressBinding loadDataProgress;

  @NonNull
    public final FrameLayout searchLayout;

  @NonNull
    public final GuideVsimToUseBinding guideVsimToUse;

  @NonNull
    public final WaterComponetView waterComponentView;

  @NonNull
    public final RefreshLinearLayout leftColumnLayout;

  @NonNull
    public final EmuiOverScrollLayout overScrollLayout;

  @NonNull
    public final RefreshLinearLayout searchHintLayout;

  @NonNull
    public final TwinklingRefreshLayout refreshLayout;

  @NonNull
    public final ImageView searchIcon;

  @NonNull
    public final EmuiSearchView searchView;

  @NonNull
    public final RefreshLinearLayout rightColumnLayout;

  @NonNull
    public final ErrorView errorView;

  /**
   * Typed as DiscoveryFragmentEventHandler; its accessor pair is setDiscoveryViewModel and
   * getDiscoveryViewModel, so the property name callers use is not the field name.
   */
  @Bindable
    protected DiscoveryFragmentEventHandler discoverViewModel;

  @Bindable
    protected DiscoveryViewModel discoverModel;

  @Bindable
    protected int position;

  /**
   * Read through isRefreshing() and written through setRefreshing(boolean), again a property name
   * that differs from the field name.
   */
  @Bindable
    protected boolean isRefreshing;

  /**
   * Each argument after _localFieldCount is assigned to the field of the same name, so the
   * subclass must supply them in exactly this parameter order.
   */
  protected DiscoveryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarMenu, LinearLayout bottomColumnLayout, LoadDataProgressBinding loadDataProgress,
      FrameLayout searchLayout, GuideVsimToUseBinding guideVsimToUse, WaterComponetView waterComponentView,
      RefreshLinearLayout leftColumnLayout, EmuiOverScrollLayout overScrollLayout,
      RefreshLinearLayout searchHintLayout, TwinklingRefreshLayout refreshLayout,
      ImageView searchIcon, EmuiSearchView searchView,
      RefreshLinearLayout rightColumnLayout, ErrorView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMenu = appBarMenu;
    this.bottomColumnLayout = bottomColumnLayout;
    this.loadDataProgress = loadDataProgress;
    this.searchLayout = searchLayout;
    this.guideVsimToUse = guideVsimToUse;
    this.waterComponentView = waterComponentView;
    this.leftColumnLayout = leftColumnLayout;
    this.overScrollLayout = overScrollLayout;
    this.searchHintLayout = searchHintLayout;
    this.refreshLayout = refreshLayout;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.rightColumnLayout = rightColumnLayout;
    this.errorView = errorView;
  }

  /**
   * Left to the subclass; getDiscoveryViewModel returns null until an implementation stores a
   * handler in discoverViewModel.
   */
  public abstract void setDiscoveryViewModel(@Nullable DiscoveryFragmentEventHandler discoverViewModel);

  @Nullable
  public DiscoveryFragmentEventHandler getDiscoveryViewModel() {
    return discoverViewModel;
  }

  public abstract void setDiscoverModel(@Nullable DiscoveryViewModel discoverModel);

  @Nullable
  public DiscoveryViewModel getDiscoverModel() {
    return discoverModel;
  }

  /**
   * The primitive setters have no null case, so getPosition returns 0 and isRefreshing returns
   * false until a value is stored.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  public abstract void setRefreshing(boolean isRefreshing);

  public boolean isRefreshing() {
    return isRefreshing;
  }

  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app
    // registered a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates discovery_layout; with a null root the result is not attached and gets no layout
    // params from a parent.
    return ViewDataBinding.<DiscoveryLayoutBinding>inflateInternal(inflater, R.layout.discovery_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiscoveryLayoutBinding>inflateInternal(inflater, R.layout.discovery_layout, null, false, component);
  }

  public static DiscoveryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoveryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps view as a discovery_layout binding through ViewDataBinding.bind, narrowing the result
    // by cast.
    return (DiscoveryLayoutBinding)bind(component, view, R.layout.discovery_layout);
  }
}
