/*
 * Abstract base for a recommendation page binding. It holds the container, the included guide
 * layout, the water view and the refresh layout, plus @Bindable fields for page values such as
 * texts, indices, state and visibility. A subclass supplies the binding logic; only the view model
 * and event handler setters are declared here.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.RecommendFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;

public abstract class RecommendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected String mButtonText;

  @NonNull
  public final GuideVsimToUseLayoutBinding mGuideLayout;

  @Bindable
  protected String mHintText;

  @Bindable
  protected boolean mIsEnabled;

  @Bindable
  protected int mPageIndex;

  @Bindable
  protected int mItemCount;

  @Bindable
  protected int mState;

  @Bindable
  protected int mPosition;

  @Bindable
  protected RecommendFragmentEventHandler mEventHandler;

  @NonNull
  public final WaterComponetView mWaterView;

  @Bindable
  protected String mTag;

  @NonNull
  public final TwinklingRefreshLayout mRefreshLayout;

  @Bindable
  protected RecommendViewModel mViewModel;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected int mVisibility;

  protected RecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, GuideVsimToUseLayoutBinding mGuideLayout,
      WaterComponetView waterView, TwinklingRefreshLayout refreshLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mGuideLayout = mGuideLayout;
    // Links the included guide layout's binding to this one as its container.
    setContainedBinding(this.mGuideLayout);
    this.mWaterView = waterView;
    this.mRefreshLayout = refreshLayout;
  }

  /**
   * Abstract: storing the value in mViewModel and rebinding are left to the subclass.
   */
  public abstract void setViewModel(@Nullable RecommendViewModel recommendViewModel);

  public abstract void setEventHandler(
      @Nullable RecommendFragmentEventHandler recommendFragmentEventHandler);
}
