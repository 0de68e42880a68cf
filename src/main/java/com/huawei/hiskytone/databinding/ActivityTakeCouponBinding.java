/*
 * Declares the binding type for the take-coupon screen: it keeps a root layout, a progress bar and
 * three nested layout bindings (guide, error hint and title bar), and declares four bindable
 * variables whose setters a subclass must supply.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class ActivityTakeCouponBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GuideVsimToUseLayoutBinding guideLayout;

  @NonNull
  public final EmuiProgressBar progressBar;

  @NonNull
  public final TakeCouponErrorHintBinding errorHintLayout;

  @NonNull
  public final UiTitleAppbarBinding titleAppbar;

  @Bindable
  protected BaseEventHandler mEventHandler;

  @Bindable
  protected String mTitle;

  @Bindable
  protected GuideVSimToUseEventHandler mGuideHandler;

  @Bindable
  protected ClaimViewModel mClaimViewModel;

  /**
   * _localFieldCount goes to the ViewDataBinding constructor and sets how many observable fields
   * the subclass may register.
   */
  protected ActivityTakeCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, GuideVsimToUseLayoutBinding guideLayout,
      EmuiProgressBar progressBar, TakeCouponErrorHintBinding errorHintLayout,
      UiTitleAppbarBinding titleAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideLayout = guideLayout;
    // Each nested layout binding is registered as contained, while the plain root layout and
    // progress bar are only stored.
    setContainedBinding(this.guideLayout);
    this.progressBar = progressBar;
    this.errorHintLayout = errorHintLayout;
    setContainedBinding(this.errorHintLayout);
    this.titleAppbar = titleAppbar;
    setContainedBinding(this.titleAppbar);
  }

  public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);

  public abstract void setTitle(@Nullable String title);

  public abstract void setGuideHandler(@Nullable GuideVSimToUseEventHandler guideHandler);

  public abstract void setClaimViewModel(@Nullable ClaimViewModel claimViewModel);
}
