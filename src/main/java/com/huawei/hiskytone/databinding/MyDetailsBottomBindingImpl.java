/*
 * Binds a MyViewModel and a MyFragmentEventHandler onto a column of refreshable rows. The handler
 * supplies four click listeners, and three booleans read from the model (isVSimEnabled,
 * isMultiSimEnabled, isUpdateAvailable) become View.VISIBLE or View.GONE values and an enabled
 * state. Setters and model change notices set bits in mDirtyFlags, and executeBindings takes and
 * clears them, re-reading each boolean only when a bit it depends on is set. The bits are 0x1 for
 * a replaced model, 0x2 for a replaced handler, 0x4 and 0x8 for two specific model property
 * notices, and 0x10 for everything.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class MyDetailsBottomBindingImpl extends MyDetailsBottomBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the setting text is located by id, at slot 10; the other ten views fill slots 0 to 9 in
    // the order the constructor casts them.
    sViewsWithIds.put(R.id.my_details_setting, 10);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final RefreshLinearLayout refreshLayout1;
  @NonNull
  private final RefreshLinearLayout refreshLayout2;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final View divider;
  @NonNull
  private final RefreshLinearLayout refreshLayout4;
  @NonNull
  private final RefreshLinearLayout refreshLayout5;
  @NonNull
  private final ImageView imageView;
  @NonNull
  private final RefreshLinearLayout refreshLayout6;
  /**
   * Each listener class forwards to a different handler method. One instance of each is created on
   * first need and reused, and setHandler swaps its target in place.
   */
  private OnClickListenerImpl mOnClickListener;
  private OnClickListenerImpl1 mOnClickListener1;
  private OnClickListenerImpl2 mOnClickListener2;
  private OnClickListenerImpl3 mOnClickListener3;

  public MyDetailsBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the size of the bindings array, covering slots 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MyDetailsBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observable slot 0, which the view model uses.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[10]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout1 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[1];
    this.refreshLayout1.setTag(null);
    this.refreshLayout2 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[2];
    this.refreshLayout2.setTag(null);
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleText.setTag(null);
    this.subtitleText = (android.widget.TextView) bindings[4];
    this.subtitleText.setTag(null);
    this.divider = (android.view.View) bindings[5];
    this.divider.setTag(null);
    this.refreshLayout4 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[6];
    this.refreshLayout4.setTag(null);
    this.refreshLayout5 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[7];
    this.refreshLayout5.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[8];
    this.imageView.setTag(null);
    this.refreshLayout6 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[9];
    this.refreshLayout6.setTag(null);
    setRootTag(root);
    // Sets 0x10, which every mask in executeBindings includes, so the first pass applies the
    // listeners, the visibilities and the enabled state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 and 130 match the ids the setters pass to notifyPropertyChanged; any other id returns
    // false.
    if (2 == variableId) {
      setEventHandler((MyFragmentEventHandler) variable);
    }
    else if (130 == variableId) {
      setMyViewModel((MyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable MyFragmentEventHandler EventHandler) {
    // There is no updateRegistration here: the handler is only stored, and only replacing it sets
    // bit 0x2.
    this.eventHandler = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setMyViewModel(@Nullable MyViewModel MyViewModel) {
    // Registers the model in slot 0 so its change notices arrive in onFieldChange; passing null
    // drops the earlier model's registration.
    updateRegistration(0, MyViewModel);
    this.myViewModel = MyViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMyViewModel((MyViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a model change notice to a dirty bit. fieldId 0 sets 0x1, like a full model swap; 132
   * sets 0x4 and 36 sets 0x8. Any other id returns false, and no rebind follows.
   */
  private boolean onChangeMyViewModel(MyViewModel MyViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
        else if (fieldId == 132) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
        else if (fieldId == 36) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Because the flags are copied and cleared under the lock, a setter that runs while the views
    // are being updated leaves its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE = 0;
    boolean myViewModelIsVSimEnabled = false;
    int myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE1 = 0;
    boolean myViewModelIsUpdateAvailable = false;
    com.huawei.hiskytone.ui.MyFragmentEventHandler eventHandler = this.eventHandler;
    int myViewModelIsVSimEnabledViewVISIBLEViewGONE = 0;
    boolean myViewModelIsMultiSimEnabled = false;
    com.huawei.hiskytone.viewmodel.MyViewModel myViewModel = this.myViewModel;
    android.view.View.OnClickListener eventHandlerOnSimCardManagerClickedAndroidViewViewOnClickListener = null;
    int myViewModelIsUpdateAvailableViewVISIBLEViewGONE = 0;
    android.view.View.OnClickListener eventHandlerOnSettingClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventHandlerOnHelpClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener eventHandlerOnSettingGlobalClickedAndroidViewViewOnClickListener = null;

    // Mask 0x12 is the handler bit 0x2 or 0x10. With a null handler all four listeners stay null,
    // and the rows lose their click listeners below.
    if ((dirtyFlags & 0x12L) != 0) {
            if (eventHandler != null) {
              // read eventHandler::onSimCardManagerClicked
              eventHandlerOnSimCardManagerClickedAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setHandler(eventHandler));
              // read eventHandler::onSettingClicked
              eventHandlerOnSettingClickedAndroidViewViewOnClickListener = (((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1()) : mOnClickListener1).setHandler(eventHandler));
              // read eventHandler::onHelpClicked
              eventHandlerOnHelpClickedAndroidViewViewOnClickListener = (((mOnClickListener2 == null) ? (mOnClickListener2 = new OnClickListenerImpl2()) : mOnClickListener2).setHandler(eventHandler));
              // read eventHandler::onSettingGlobalClicked
              eventHandlerOnSettingGlobalClickedAndroidViewViewOnClickListener = (((mOnClickListener3 == null) ? (mOnClickListener3 = new OnClickListenerImpl3()) : mOnClickListener3).setHandler(eventHandler));
            }
    }
    // Mask 0x1d combines every bit that can change a model-derived value: 0x1, 0x4, 0x8 and 0x10.
    if ((dirtyFlags & 0x1dL) != 0) {

        // Mask 0x11: isVSimEnabled is re-read only on a model swap or a full invalidate, not on
        // the 0x4 or 0x8 notices.
        if ((dirtyFlags & 0x11L) != 0) {
                // A null model leaves every boolean false. The VSim rows then go GONE, the title
                // goes GONE while the subtitle shows, refreshLayout2 is disabled, and the update
                // image is GONE.
                if (myViewModel != null) {
                    // read myViewModel.isVSimEnabled
                    myViewModelIsVSimEnabled = myViewModel.isVSimEnabled();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(myViewModelIsVSimEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read myViewModel.isVSimEnabled ? View.VISIBLE : View.GONE
                myViewModelIsVSimEnabledViewVISIBLEViewGONE = ((myViewModelIsVSimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x15 is 0x1, 0x4 or 0x10, so the notice with fieldId 132 re-reads isMultiSimEnabled
        // alone.
        if ((dirtyFlags & 0x15L) != 0) {
                if (myViewModel != null) {
                    // read myViewModel.isMultiSimEnabled
                    myViewModelIsMultiSimEnabled = myViewModel.isMultiSimEnabled();
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(myViewModelIsMultiSimEnabled) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read myViewModel.isMultiSimEnabled ? View.GONE : View.VISIBLE
                myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE = ((myViewModelIsMultiSimEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read myViewModel.isMultiSimEnabled ? View.VISIBLE : View.GONE
                myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE1 = ((myViewModelIsMultiSimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x19 is 0x1, 0x8 or 0x10, so the notice with fieldId 36 re-reads isUpdateAvailable
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {
                if (myViewModel != null) {
                    // read myViewModel.isUpdateAvailable
                    myViewModelIsUpdateAvailable = myViewModel.isUpdateAvailable();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(myViewModelIsUpdateAvailable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read myViewModel.isUpdateAvailable ? View.VISIBLE : View.GONE
                myViewModelIsUpdateAvailableViewVISIBLEViewGONE = ((myViewModelIsUpdateAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // refreshLayout1 and refreshLayout6 share the same onSettingGlobalClicked listener instance.
      this.refreshLayout1.setOnClickListener(eventHandlerOnSettingGlobalClickedAndroidViewViewOnClickListener);
      this.refreshLayout2.setOnClickListener(eventHandlerOnSimCardManagerClickedAndroidViewViewOnClickListener);
      this.refreshLayout4.setOnClickListener(eventHandlerOnHelpClickedAndroidViewViewOnClickListener);
      this.refreshLayout5.setOnClickListener(eventHandlerOnSettingClickedAndroidViewViewOnClickListener);
      this.refreshLayout6.setOnClickListener(eventHandlerOnSettingGlobalClickedAndroidViewViewOnClickListener);
    }
    // For example, setting a model whose isVSimEnabled is true sets 0x1, so refreshLayout1,
    // refreshLayout2 and the divider all become VISIBLE together.
    if ((dirtyFlags & 0x11L) != 0) {
            this.refreshLayout1.setVisibility(myViewModelIsVSimEnabledViewVISIBLEViewGONE);
            this.refreshLayout2.setVisibility(myViewModelIsVSimEnabledViewVISIBLEViewGONE);
            this.divider.setVisibility(myViewModelIsVSimEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // refreshLayout2 is shown by the VSim value above and enabled by the multi-SIM value here,
      // so it can be visible yet disabled.
      this.refreshLayout2.setEnabled(myViewModelIsMultiSimEnabled);
      // The title gets the VISIBLE-when-true value (the local ending in 1) and the subtitle gets
      // the GONE-when-true value, so exactly one of the two shows.
      this.titleText.setVisibility(myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE1);
      this.subtitleText.setVisibility(myViewModelIsMultiSimEnabledBooleanViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The image shows only while isUpdateAvailable is true.
      this.imageView.setVisibility(myViewModelIsUpdateAvailableViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private MyFragmentEventHandler value;
    public OnClickListenerImpl setHandler(MyFragmentEventHandler value) {
            this.value = value;
            // A null handler yields a null listener, which clears the row's listener instead of
            // installing one that forwards nowhere.
            return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
                this.value.onSimCardManagerClicked(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private MyFragmentEventHandler value;
    public OnClickListenerImpl1 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
                this.value.onSettingClicked(arg0);
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private MyFragmentEventHandler value;
    public OnClickListenerImpl2 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
                this.value.onHelpClicked(arg0);
    }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private MyFragmentEventHandler value;
    public OnClickListenerImpl3 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
                this.value.onSettingGlobalClicked(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
