package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DestinationFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendBaseMode;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;

/**
 * 目的地页面布局
 *
 */
public abstract class DestinationLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String titleText;
  @Bindable
  protected String subtitleText;
  @Bindable
  protected int pageIndex;
  @Bindable
  protected int pageSize;
  @Bindable
  protected RecommendBaseMode mMode;
  @Bindable
  protected int columnCount;
  @Bindable
  protected DestinationFragmentEventHandler mEventHandler;
  @Bindable
  protected String keyword;
  @Bindable
  protected int mPosition;
  @Bindable
  protected String footerText;
  @Bindable
  protected boolean loading;
  @Bindable
  protected int visibility;
  @Bindable
  protected String hintText;
  /**
   * guideVsimToUseLayout is a binding for an included layout, not a view.
   */
  @NonNull
  public final GuideVsimToUseLayoutBinding guideVsimToUseLayout;
  @NonNull
  public final WaterComponetView waterView;
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  protected DestinationLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      GuideVsimToUseLayoutBinding guideVsimToUseLayout, WaterComponetView waterView,
      TwinklingRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.guideVsimToUseLayout = guideVsimToUseLayout;
    // Registers the included guide binding as a child so it is bound together with this one.
    // guideVsimToUseLayout must be assigned before this call.
    setContainedBinding(this.guideVsimToUseLayout);
    this.waterView = waterView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Only eventHandler and mode have setters declared in this class. The other bindable
   * fields have none here.
   */
  public abstract void setEventHandler(@Nullable DestinationFragmentEventHandler eventHandler);

  public abstract void setMode(@Nullable RecommendBaseMode mode);
}
