/*
 * Writes the page view model's title into the title text view and an int visibility onto the root
 * linear layout. Setters and observed view model changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the instance lock and updates
 * only the views whose masks match. Bit 0x1 marks a new view model, 0x4 a visibility change, 0x8 a
 * view model field change with id 81, and 0x10 a full invalidation.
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

public class VsimBusinessStateMasterRegistingBindingImpl extends VsimBusinessStateMasterRegistingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the description view is mapped by resource id, to slot 2 of the bindings array. The
    // root and the title fill slots 0 and 1 without an entry here.
    sViewsWithIds.put(R.id.state_opening_desc, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * pass.
   */
  private long mDirtyFlags = -1;

  public VsimBusinessStateMasterRegistingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VsimBusinessStateMasterRegistingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes titleText and slot 2 descText. The 1 declares a single observed local field:
    // the view model, registered as field 0.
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
        // Sets only bit 0x10, which both view masks in executeBindings include, so a full refresh
        // rewrites the title and the visibility.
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
    // Stores the handler without setting any bit or requesting a rebind, so changing it alone
    // updates no view.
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
    // Moves observation to the new model as local field 0, so its later changes arrive through
    // onFieldChange.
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
      // The flags are copied and cleared together under the lock. A change that lands while the
      // views are being updated therefore sets a fresh bit and schedules another pass instead of
      // being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int visibility = mVisibility;
    java.lang.String viewModelTitle = null;
    FullVSimConnectPageViewModel viewModel = mViewModel;

    // 0x19 is 0x10|0x8|0x1. A field 81 change sets 0x8 and refreshes the title, while a
    // visibility-only change (0x4) skips this block. A null view model leaves the title null.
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
