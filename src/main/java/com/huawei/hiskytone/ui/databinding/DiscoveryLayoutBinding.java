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
 * bindings (loadDataProgress and guideVsim), not as bare views.
 */
public abstract class DiscoveryLayoutBinding extends ViewDataBinding {
  @NonNull
    public final LinearLayout topLayout;

  @NonNull
    public final LinearLayout bottomLayout;

  @NonNull
    public final LoadDataProgressBinding loadDataProgress;

  @NonNull
    public final FrameLayout contentFrame;

  @NonNull
    public final GuideVsimToUseBinding guideVsim;

  @NonNull
    public final WaterComponetView waterView;

  @NonNull
    public final RefreshLinearLayout listRefreshLayout;

  @NonNull
    public final EmuiOverScrollLayout overScrollLayout;

  @NonNull
    public final RefreshLinearLayout cardRefreshLayout;

  @NonNull
    public final TwinklingRefreshLayout twinklingRefresh;

  @NonNull
    public final ImageView backgroundImage;

  @NonNull
    public final EmuiSearchView searchView;

  @NonNull
    public final RefreshLinearLayout scrollRefreshLayout;

  @NonNull
    public final ErrorView errorView;

  /**
   * The field is named discoverViewModel, but its getter and setter are named
   * setDiscoveryViewModel and getDiscoveryViewModel.
   */
  @Bindable
    protected DiscoveryFragmentEventHandler discoverViewModel;

  @Bindable
    protected DiscoveryViewModel discoverModel;

  @Bindable
    protected int position;

  @Bindable
    protected boolean isRefreshing;

  /**
   * The included bindings are created by mapBindings before this constructor runs. They are stored
   * here so that the subclass can forward variables to them.
   */
  protected DiscoveryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout bottomLayout, LoadDataProgressBinding loadDataProgress,
      FrameLayout contentFrame, GuideVsimToUseBinding guideVsim, WaterComponetView waterView,
      RefreshLinearLayout listRefreshLayout, EmuiOverScrollLayout overScrollLayout,
      RefreshLinearLayout cardRefreshLayout, TwinklingRefreshLayout twinklingRefresh,
      ImageView backgroundImage, EmuiSearchView searchView,
      RefreshLinearLayout scrollRefreshLayout, ErrorView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.loadDataProgress = loadDataProgress;
    this.contentFrame = contentFrame;
    this.guideVsim = guideVsim;
    this.waterView = waterView;
    this.listRefreshLayout = listRefreshLayout;
    this.overScrollLayout = overScrollLayout;
    this.cardRefreshLayout = cardRefreshLayout;
    this.twinklingRefresh = twinklingRefresh;
    this.backgroundImage = backgroundImage;
    this.searchView = searchView;
    this.scrollRefreshLayout = scrollRefreshLayout;
    this.errorView = errorView;
  }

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

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  /**
   * The field is named isRefreshing, so the accessor pair is setRefreshing and isRefreshing.
   */
  public abstract void setRefreshing(boolean isRefreshing);

  public boolean isRefreshing() {
    return isRefreshing;
  }

  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the layout params, and the caller adds the
    // returned root view.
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
    // The cast holds only for views inflated from discovery_layout.
    return (DiscoveryLayoutBinding)bind(component, view, R.layout.discovery_layout);
  }
}
