/*
 * Binds the guide page views to thirteen plain values and one click handler, none of them
 * observable. Each setter stores its argument in a field inherited from the base binding, ORs its
 * own bit into mDirtyFlags_1 and requests a rebind. executeBindings later takes and clears the
 * collected bits and pushes only the affected values onto the views. Bit 0x4000 stands for a full
 * refresh and is part of every mask, so invalidateAll re-applies all bindings. Clicks on the next
 * and back buttons reach the guideItem handler through two reusable listener objects.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.ViewAttachListener;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class GuidePageBinding extends GuideVsimToUseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views without binding expressions, looked up by id. Each value is the view's slot in the
   * bindings array, so slots 11 to 15 are filled by id lookup and the remaining slots come from
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_scroll, 11);
    sViewsWithIds.put(R.id.percent_imageview, 12);
    sViewsWithIds.put(R.id.try_it_layout, 13);
    sViewsWithIds.put(R.id.switch_vsimbtn_progress, 14);
    sViewsWithIds.put(R.id.test2, 15);
  }
  // views
  @NonNull
  private final RelativeLayout switchLayout;

  @NonNull
  private final EmuiTextView titleView3;

  @NonNull
  private final View dividerView;

  @NonNull
  private final EmuiTextView subtitleView;

  @NonNull
  private final RelativeLayout tryItLayout;
  // listeners
  private FirstClickListener mGuideItemOnButtonGoClickAndroidViewViewOnClickListener;
  private SecondClickListener mGuideItemOnBackClickAndroidViewViewOnClickListener;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4000 before
   * any pass runs.
   */
  private  long mDirtyFlags_1 = 0xffffffffffffffffL;

  public GuidePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the size of the bindings array, one slot per indexed view from 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private GuidePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // A local field count of 0 means nothing is registered for change callbacks, which is why
    // onFieldChange returns false. The casts must follow the base constructor's parameter order,
    // since each slot is typed by position.
    super(bindingComponent, root, 0
        , (EmuiButton) bindings[4]
        , (EmuiButton) bindings[8]
        , (LinearLayout) bindings[9]
        , (ScrollView) bindings[11]
        , (LinearLayout) bindings[12]
        , (RelativeLayout) bindings[1]
        , (EmuiProgressBar) bindings[14]
        , (EmuiTextView) bindings[7]
        , (EmuiTextView) bindings[10]
        , (ColumnLinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        );
    // Clearing the tags removes the binding markers that mapBindings used to find these views,
    // leaving each tag free for other use.
    this.backButton.setTag(null);
    this.nextButton.setTag(null);
    this.layout.setTag(null);
    this.switchLayout = (RelativeLayout) bindings[0];
    this.switchLayout.setTag(null);
    this.titleView3 = (EmuiTextView) bindings[2];
    this.titleView3.setTag(null);
    this.subtitleView = (EmuiTextView) bindings[3];
    this.subtitleView.setTag(null);
    this.dividerView = (View) bindings[5];
    this.dividerView.setTag(null);
    this.tryItLayout = (RelativeLayout) bindings[6];
    this.tryItLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.titleView1.setTag(null);
    this.titleView4.setTag(null);
    // Ties this binding to the root view so DataBindingUtil can find it from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough because every mask in executeBindings includes 0x4000, so this
      // one bit refreshes all views.
      mDirtyFlags_1 = 0x4000L;
    }
    // Schedules an executeBindings pass rather than running one now, so several changes can share
    // a single pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags_1 != 0) {
          return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false. The (int) casts unbox, so a null or non-Integer value for an int
    // variable throws instead of being ignored.
    boolean variableSet = true;
      if (BR.iconRes == variableId) {
          setIconRes((int) variable);
      }
      else
      if (BR.progressMax == variableId) {
          setProgressMax((int) variable);
      }
      else
      if (BR.buttonVisibility == variableId) {
          setButtonVisibility((int) variable);
      }
      else
      if (BR.stepIndex == variableId) {
          setStepIndex((int) variable);
      }
      else
      if (BR.title == variableId) {
          setTitle((java.lang.String) variable);
      }
      else
      if (BR.titleRes == variableId) {
          setTitleRes((int) variable);
      }
      else
      if (BR.guideItem == variableId) {
          setGuideItem((ViewAttachListener) variable);
      }
      else
      if (BR.subtitle == variableId) {
          setSubtitle((java.lang.String) variable);
      }
      else
      if (BR.progressPercent == variableId) {
          setProgressPercent((int) variable);
      }
      else
      if (BR.description == variableId) {
          setDescription((java.lang.String) variable);
      }
      else
      if (BR.progressValue == variableId) {
          setProgressValue((int) variable);
      }
      else
      if (BR.buttonText == variableId) {
          setButtonText((java.lang.String) variable);
      }
      else
      if (BR.hint == variableId) {
          setHint((java.lang.String) variable);
      }
      else
      if (BR.stepCount == variableId) {
          setStepCount((int) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setIconRes(int IconRes) {
    // Sets bit 0x1. executeBindings applies the stored field as tryItLayout's visibility when this
    // bit or 0x4000 is set.
    this.progressMax = IconRes;
    synchronized(this) {
      mDirtyFlags_1 |= 0x1L;
    }
    // Informs property listeners registered on this binding; this is separate from refreshing its
    // own views.
    notifyPropertyChanged(BR.iconRes);
    super.requestRebind();
  }
  @Override
  public void setProgressMax(int ProgressMax) {
    this.stepIndex = ProgressMax;
    synchronized(this) {
      mDirtyFlags_1 |= 0x2L;
    }
    notifyPropertyChanged(BR.progressMax);
    super.requestRebind();
  }
  @Override
  public void setButtonVisibility(int ButtonVisibility) {
    this.progressValue = ButtonVisibility;
    synchronized(this) {
      mDirtyFlags_1 |= 0x4L;
    }
    notifyPropertyChanged(BR.buttonVisibility);
    super.requestRebind();
  }
  @Override
  public void setStepIndex(int StepIndex) {
    this.buttonVisibility = StepIndex;
    synchronized(this) {
      mDirtyFlags_1 |= 0x8L;
    }
    notifyPropertyChanged(BR.stepIndex);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    // Stored in hint, which executeBindings writes as backButton's text when bit 0x10 is set.
    this.hint = Title;
    synchronized(this) {
      mDirtyFlags_1 |= 0x10L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setTitleRes(int TitleRes) {
    this.iconRes = TitleRes;
    synchronized(this) {
      mDirtyFlags_1 |= 0x20L;
    }
    notifyPropertyChanged(BR.titleRes);
    super.requestRebind();
  }
  @Override
  public void setGuideItem(@Nullable ViewAttachListener GuideItem) {
    // Bit 0x40 makes executeBindings rewire both button listeners; a null handler leaves both
    // buttons without listeners.
    this.guideItem = GuideItem;
    synchronized(this) {
      mDirtyFlags_1 |= 0x40L;
    }
    notifyPropertyChanged(BR.guideItem);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags_1 |= 0x80L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }
  @Override
  public void setProgressPercent(int ProgressPercent) {
    this.titleRes = ProgressPercent;
    synchronized(this) {
      mDirtyFlags_1 |= 0x100L;
    }
    notifyPropertyChanged(BR.progressPercent);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable String Description) {
    this.buttonText = Description;
    synchronized(this) {
      mDirtyFlags_1 |= 0x200L;
    }
    notifyPropertyChanged(BR.description);
    super.requestRebind();
  }
  @Override
  public void setProgressValue(int ProgressValue) {
    this.stepCount = ProgressValue;
    synchronized(this) {
      mDirtyFlags_1 |= 0x400L;
    }
    notifyPropertyChanged(BR.progressValue);
    super.requestRebind();
  }
  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.title = ButtonText;
    synchronized(this) {
      mDirtyFlags_1 |= 0x800L;
    }
    notifyPropertyChanged(BR.buttonText);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable String Hint) {
    this.description = Hint;
    synchronized(this) {
      mDirtyFlags_1 |= 0x1000L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }
  @Override
  public void setStepCount(int StepCount) {
    this.progressPercent = StepCount;
    synchronized(this) {
      mDirtyFlags_1 |= 0x2000L;
    }
    notifyPropertyChanged(BR.stepCount);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock. A setter that runs during this pass sets fresh
    // bits and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags_1;
      mDirtyFlags_1 = 0;
    }
    // The fields are read outside the lock. A value written after the snapshot is either picked up
    // now or applied again on the pass its new bit triggers.
    int progressMax = this.progressMax;
    int stepIndex = this.stepIndex;
    int progressValue = this.progressValue;
    int buttonVisibility = this.buttonVisibility;
    java.lang.String hint = this.hint;
    int iconRes = this.iconRes;
    ViewAttachListener guideItem = this.guideItem;
    java.lang.String subtitle = this.subtitle;
    int titleRes = this.titleRes;
    java.lang.String buttonText = this.buttonText;
    int stepCount = this.stepCount;
    java.lang.String title = this.title;
    java.lang.String description = this.description;
    int progressPercent = this.progressPercent;
    // These stay null unless guideItem is set, so the buttons lose their listeners when the
    // handler is cleared.
    FirstClickListener guideItemOnButtonGoClick = null;
    SecondClickListener guideItemOnBackClick = null;

    // 0x4040 is the guideItem bit 0x40 plus 0x4000. Example: after only setGuideItem, dirtyFlags
    // is 0x40 and 0x40 & 0x4040 is 0x40, so the listeners are rebuilt while every text and
    // visibility block is skipped.
    if ((dirtyFlags & 0x4040L) != 0 && guideItem != null) {
        if (this.mGuideItemOnButtonGoClickAndroidViewViewOnClickListener == null) {
            this.mGuideItemOnButtonGoClickAndroidViewViewOnClickListener = new FirstClickListener();
        }
        // setValue returns the listener itself for a non-null handler, so both locals end up
        // pointing at the cached objects.
        guideItemOnButtonGoClick = this.mGuideItemOnButtonGoClickAndroidViewViewOnClickListener.setValue(guideItem);
        if (this.mGuideItemOnBackClickAndroidViewViewOnClickListener == null) {
            this.mGuideItemOnBackClickAndroidViewViewOnClickListener = new SecondClickListener();
        }
        guideItemOnBackClick = this.mGuideItemOnBackClickAndroidViewViewOnClickListener.setValue(guideItem);
    }
    if ((dirtyFlags & 0x4040L) != 0) {
        this.backButton.setOnClickListener(guideItemOnBackClick);
        this.nextButton.setOnClickListener(guideItemOnButtonGoClick);
    }
    // Example: setTitle("A") stores "A" in hint and sets 0x10; 0x10 & 0x4010 is non-zero, so
    // backButton shows "A".
    if ((dirtyFlags & 0x4010L) != 0) {
        TextViewBindingAdapter.setText(this.backButton, hint);
    }
    if ((dirtyFlags & 0x4008L) != 0) {
        // The int is passed straight to setVisibility, so it must be one of View.VISIBLE,
        // INVISIBLE or GONE.
        this.nextButton.setVisibility(buttonVisibility);
    }
    if ((dirtyFlags & 0x4004L) != 0) {
        this.layout.setVisibility(progressValue);
    }
    if ((dirtyFlags & 0x4020L) != 0) {
        // Passes the int stored by setTitleRes (bit 0x20) to the adapter as switchLayout's
        // background.
        ViewBindingAdapter.setBackground(this.switchLayout, iconRes);
    }
    if ((dirtyFlags & 0x4400L) != 0) {
        this.switchLayout.setVisibility(stepCount);
    }
    // 0x5000 is 0x4000 plus 0x1000, the bit setHint sets; the text is read from description, the
    // field setHint writes.
    if ((dirtyFlags & 0x5000L) != 0) {
        TextViewBindingAdapter.setText(this.titleView3, description);
    }
    if ((dirtyFlags & 0x4200L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, buttonText);
    }
    // 0x6000 is 0x4000 plus 0x2000 from setStepCount, whose value is stored in progressPercent.
    if ((dirtyFlags & 0x6000L) != 0) {
        this.subtitleView.setVisibility(progressPercent);
    }
    if ((dirtyFlags & 0x4100L) != 0) {
        this.dividerView.setVisibility(titleRes);
    }
    if ((dirtyFlags & 0x4001L) != 0) {
        this.tryItLayout.setVisibility(progressMax);
    }
    if ((dirtyFlags & 0x4002L) != 0) {
        this.contentLayout.setVisibility(stepIndex);
    }
    if ((dirtyFlags & 0x4800L) != 0) {
        TextViewBindingAdapter.setText(this.titleView1, title);
    }
    if ((dirtyFlags & 0x4080L) != 0) {
        TextViewBindingAdapter.setText(this.titleView4, subtitle);
    }
  }
  /**
   * Forwards next-button clicks to onViewAttached of the current handler. executeBindings attaches
   * it only after setValue received a non-null handler, so mHandler is set whenever the listener
   * is attached.
   */
  public static class FirstClickListener implements android.view.View.OnClickListener{
    private ViewAttachListener mHandler;

    @Override
    public void onClick(android.view.View arg0) {
      this.mHandler.onViewAttached(arg0);
    }

    public FirstClickListener setValue(ViewAttachListener value) {
      this.mHandler = value;
      // Returning null for a null handler lets the caller pass the result straight to
      // setOnClickListener to clear it.
      return this.mHandler == null ? null : this;
    }
  }
  /**
   * Works like FirstClickListener but forwards back-button clicks to onViewDetached.
   */
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private ViewAttachListener mHandler;

    @Override
    public void onClick(android.view.View arg0) {
      this.mHandler.onViewDetached(arg0);
    }

    public SecondClickListener setValue(ViewAttachListener value) {
      this.mHandler = value;
      return this.mHandler == null ? null : this;
    }
  }
}
