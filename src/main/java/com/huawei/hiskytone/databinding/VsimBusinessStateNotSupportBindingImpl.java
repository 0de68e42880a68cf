/*
 * Shows or hides the root linear layout from an int visibility. The two text views are located by
 * resource id but receive no data from this binding. setVisibility ORs bit 0x4 into mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the flags under the instance lock and
 * reapplies the visibility only when bit 0x4 or the full-refresh bit 0x8 is set.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStateNotSupportBindingImpl extends VsimBusinessStateNotSupportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.county_slavepreload, 1);
    // Both text views are found by resource id, in slots 1 and 2. The constructor therefore clears
    // a tag only on the root layout.
    sViewsWithIds.put(R.id.registering_count, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so pending work is reported before the first binding pass.
   */
  private long mDirtyFlags = -1;

  public VsimBusinessStateNotSupportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VsimBusinessStateNotSupportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes countyText and slot 2 registeringCountText. The 1 reserves one observed local
    // field.
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x8, which the executeBindings mask 0xc includes, so a full refresh reapplies
        // the current visibility.
        mDirtyFlags = 8L;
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
    // Stores the reference without registering it as observed field 0 and without setting any bit.
    // Assigning it does not schedule a rebind.
    this.mViewModel = ViewModel;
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
    // Bit 0x1 set here lies outside the 0xc mask that executeBindings checks.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int visibility = mVisibility;
    // 0xc is 0x8|0x4. For example, setVisibility(View.GONE) sets 0x4 and hides the root on the
    // next pass.
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView0.setVisibility(visibility);
    }
  }
}
