/*
 * Shows one of two string resources in a tip TextView, chosen by the view model's isLimited
 * result, and applies an int visibility to the root LinearLayout. Setters and view-model
 * notifications set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears those bits and updates only the views whose mask they hit. Bit
 * 0x1 marks a new view model, 0x4 a new visibility, 0x8 a change to view-model field 45 and 0x10 a
 * full invalidation, which the constructor starts with so the first pass sets both views.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessOutOfServiceBindingImpl extends VsimBusinessOutOfServiceBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 0x10 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Puts the view with this id at index 2, which the constructor hands to the superclass as
        // countySlavePreloadText.
        sViewsWithIds.put(R.id.county_slavepreload, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VsimBusinessOutOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the tip text at 1 and the id-mapped text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VsimBusinessOutOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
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
        // Only stored; executeBindings never reads it, so no bit is set.
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Bit 0x4 is only in the 0x14 mask, so a visibility change alone does not reload the
            // tip string.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // The slot 0 subscription routes the view model's property changes to onFieldChange with
        // localFieldId 0.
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
        // Field id 0 is the all-properties notification and counts as a new view model; field 45
        // sets 0x8, which the tip-text mask 0x19 includes; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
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
        // Takes a snapshot of the flags and clears them under the lock, so bits set while the
        // views are being updated wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = mVisibility;
        boolean viewModelLimited = false;
        java.lang.String javaLangStringCATipTextGetResourcesGetStringVsimSlavepreloadOutofserviceTipTextGetResourcesGetStringNetPoorTipTextShort = null;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = mViewModel;

        // 0x19 is full invalidation, a new view model or field 45; a null view model leaves
        // limited false, so the out-of-service string is shown.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.limited
                viewModelLimited = viewModel.isLimited();
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelLimited) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: isLimited true loads net_poor_tip_text_short and false loads
            // vsim_slavepreload_outofservice, both read through the tip view's Resources.
            if(viewModelLimited) {
                    javaLangStringCATipTextGetResourcesGetStringVsimSlavepreloadOutofserviceTipTextGetResourcesGetStringNetPoorTipTextShort = tipText.getResources().getString(R.string.net_poor_tip_text_short);
            }
            else {
                    javaLangStringCATipTextGetResourcesGetStringVsimSlavepreloadOutofserviceTipTextGetResourcesGetStringNetPoorTipTextShort = tipText.getResources().getString(R.string.vsim_slavepreload_outofservice);
            }
        }
        // Example: setVisibility alone leaves the flags at 0x4; 0x4 & 0x14 is nonzero and 0x4 &
        // 0x19 is zero, so only the root's visibility is set.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, javaLangStringCATipTextGetResourcesGetStringVsimSlavepreloadOutofserviceTipTextGetResourcesGetStringNetPoorTipTextShort);
        }
    }
}
