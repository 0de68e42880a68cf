/*
 * Binds the page view model's title to titleText and an int visibility to the root linear layout.
 * Setters and observed view model changes record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock. Bit 0x1 is a new view
 * model, 0x4 visibility, 0x8 a view model field change with id 81, and 0x10 a full invalidation.
 * The title is re-read only for 0x1, 0x8 or 0x10.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStateOpeningBindingImpl extends VsimBusinessStateOpeningBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the description view is mapped by resource id, to slot 2. Slots 0 and 1 are filled
    // without an entry here.
    sViewsWithIds.put(R.id.state_opening_desc, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits start set, so the binding counts as pending until executeBindings first clears them.
   */
  private long mDirtyFlags = -1;

  public VsimBusinessStateOpeningBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VsimBusinessStateOpeningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes titleText and slot 2 descText. The 1 reserves observed local field 0 for the
    // view model.
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is bit 0x10, present in both masks of executeBindings, so a full refresh redraws the
        // title and reapplies the visibility.
        mDirtyFlags = 16L;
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
    if (1 == variableId) {
      setEventHandler((FullVSimConnectPageEventHandler) variable);
    }
    else if (72 == variableId) {
      setVisibility((int) variable);
    }
    else if (80 == variableId) {
      setViewModel((FullVSimConnectPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
    // Only stores the handler. No bit is set and no rebind is requested.
    this.mEventHandler = EventHandler;
  }

  @Override
  public void setVisibility(int Visibility) {
    this.mVisibility = Visibility;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
    // Re-points observation to the new model as local field 0, so its property changes come back
    // through onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags inside one lock means a setter that runs mid-pass leaves its
      // bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int visibility = mVisibility;
    java.lang.String viewModelTitle = null;
    FullVSimConnectPageViewModel viewModel = mViewModel;

    // 0x19 is 0x10|0x8|0x1. A new view model (0x1) re-reads the title, while setVisibility alone
    // (0x4) does not. A null view model writes a null title.
    if ((dirtyFlags & 0x19L) != 0) {
      if(viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.mboundView0.setVisibility(visibility);
    }
  }
}
