/*
 * Implements FreeTrafficAgreementBinding by keeping the inner LinearLayout's start and end padding
 * equal to the Integer in the agreement's getCountLiveData(). Changes arrive three ways: through
 * setAgreement, as a change notice from the registered BaseViewModel, or as a new value in the
 * registered LiveData. Each one sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and rewrites the padding. Bit 0x1 marks
 * the LiveData, 0x2 the agreement and 0x4 a full invalidation.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class FreeTrafficAgreementBindingImpl extends FreeTrafficAgreementBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts as -1L with every bit set, so any bind before invalidateAll still passes the 0x7 test
   * in executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  static {
    sIncludes = null;
    // mapBindings fills a 4-slot array. Slots 2 and 3 are found through these two view ids, while
    // the constructor reads slots 0 and 1 as LinearLayouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_free_traffic_content_2, 2);
    sViewsWithIds.put(R.id.tv_free_traffic_content_3, 3);
  }

  public FreeTrafficAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FreeTrafficAgreementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves two observed-field slots: slot 0 for the padding LiveData and slot 1 for the
    // agreement. These match the ids used in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first bind so the padding is applied even if setAgreement is never called.
    // With no agreement it resolves to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending bits with the full-refresh bit, which
        // still falls inside the 0x7 mask.
        mDirtyFlags = 0x4L;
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
    // Any other id returns false without touching state. A value for the matched id that is not a
    // BaseViewModel throws ClassCastException at the cast.
    if (UiBindingIds.t1 == variableId) {
      setAgreement((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAgreement(@Nullable BaseViewModel Agreement) {
    // Registers the new agreement in slot 1 before storing it, replacing the previous
    // registration. Later change notices from it come back through onFieldChange with localFieldId
    // 1.
    updateRegistration(1, Agreement);
    this.mAgreement = Agreement;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners on this binding hear of the change before the rebind request is made.
    notifyPropertyChanged(UiBindingIds.t1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is registered by updateLiveDataRegistration in executeBindings and slot 1 by
    // setAgreement. An unknown slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onPaddingChanged((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onAgreementChanged((BaseViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Reached only through the LiveData registered in slot 0, and marks bit 0x1.
   */
  private boolean onPaddingChanged(MutableLiveData<Integer> Padding, int fieldId) {
    // Only UiBindingIds._all counts, for the whole object or the LiveData value; other field ids leave the
    // flags unchanged.
    if (fieldId == UiBindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached through the agreement registered in slot 1. It marks the same 0x2 bit as setAgreement,
   * so both paths lead to one re-read of the padding.
   */
  private boolean onAgreementChanged(BaseViewModel Agreement, int fieldId) {
    if (fieldId == UiBindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared together under the lock. A change arriving mid-bind then sets
      // fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel agreement = mAgreement;
    int agreementPadding = 0;
    Integer agreementPadding1Value = null;
    LiveData<Integer> agreementPadding1 = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (agreement != null) {
          // read Agreement.padding
          agreementPadding1 = agreement.getCountLiveData();
        }
        // Runs even when agreementPadding1 is null, which drops whatever LiveData slot 0 held.
        // After switching to a null agreement, the old LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, agreementPadding1);

        if (agreementPadding1 != null) {
          // read Agreement.padding.getValue()
          agreementPadding1Value = agreementPadding1.getValue();
        }

        // safeUnbox turns a null value into 0. For example, a LiveData holding 24 gives padding 24
        // on both sides, while no agreement, or a LiveData with no value yet, gives 0.
        agreementPadding = ViewDataBinding.safeUnbox(agreementPadding1Value);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The same value goes to start and end, so the insets stay symmetric in both left-to-right
      // and right-to-left layouts.
      ViewBindingAdapter.setPaddingStart(this.mboundView1, agreementPadding);
      ViewBindingAdapter.setPaddingEnd(this.mboundView1, agreementPadding);
    }
  }
}
