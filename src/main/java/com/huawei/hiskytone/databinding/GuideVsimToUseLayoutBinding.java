/*
 * Declares the view references and bindable state for a guide layout with two buttons, title and
 * subtitle texts, a scroll area and a progress bar. The constructor only stores the views it is
 * given. The protected @Bindable fields hold the values that the abstract setters receive, and a
 * subclass decides how each value reaches the views. Callers change the screen through the
 * setters, not the fields.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class GuideVsimToUseLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are fixed for the life of the binding, marked non-null, and each is set once
   * in the constructor.
   */
  @NonNull
  public final EmuiButton vsimButton;

  @NonNull
  public final EmuiButton tryItButton;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final ScrollView guideScroll;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EmuiProgressBar switchProgressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout tryItContainer;

  /**
   * Bindable values start at Java defaults, 0 for ints and null for strings and the handler, until
   * their setters are called.
   */
  @Bindable
  protected int mTextSize;

  @Bindable
  protected int mTitleColor;

  @Bindable
  protected int mButtonVisibilityFlag;

  @Bindable
  protected int mButtonVisibility;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected int mIconPadding;

  /**
   * Receives the button callbacks; its setter accepts null.
   */
  @Bindable
  protected GuideVSimToUseEventHandler mEventHandler;

  @Bindable
  protected String mContentText;

  @Bindable
  protected int mTextColor;

  @Bindable
  protected String mSwitchText;

  @Bindable
  protected int mScrollVisibility;

  @Bindable
  protected String mSubtitleText;

  @Bindable
  protected String mTryItText;

  @Bindable
  protected int mImageResId;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass watches; the
   * remaining parameters are views that have already been located, and they are stored field by
   * field in the same order.
   */
  protected GuideVsimToUseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiButton vsimButton, EmuiButton tryItButton, LinearLayout guideLayout,
      ScrollView guideScroll, LinearLayout contentLayout, RelativeLayout rootLayout,
      EmuiProgressBar switchProgressBar, TextView titleView, TextView subtitleView,
      LinearLayout tryItContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsimButton = vsimButton;
    this.tryItButton = tryItButton;
    this.guideLayout = guideLayout;
    this.guideScroll = guideScroll;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.switchProgressBar = switchProgressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.tryItContainer = tryItContainer;
  }

  /**
   * Each setter takes the new value for its matching protected field; the string setters and the
   * handler setter accept null.
   */
  public abstract void setTextSize(int textSize);

  public abstract void setTitleColor(int titleColor);

  public abstract void setButtonVisibilityFlag(int buttonVisibilityFlag);

  public abstract void setButtonVisibility(int buttonVisibility);

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setIconPadding(int iconPadding);

  public abstract void setEventHandler(@Nullable GuideVSimToUseEventHandler eventHandler);

  public abstract void setContentText(@Nullable String contentText);

  public abstract void setTextColor(int textColor);

  public abstract void setSwitchText(@Nullable String switchText);

  public abstract void setScrollVisibility(int scrollVisibility);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  public abstract void setTryItText(@Nullable String tryItText);

  public abstract void setImageResId(int imageResId);
}
