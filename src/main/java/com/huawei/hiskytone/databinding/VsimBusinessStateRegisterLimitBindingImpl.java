/*
 * Binds a layout of a root LinearLayout and one TextView to an event handler, a view model and an
 * int visibility, and only visibility reaches a view. Setters and setVariable record changes as
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, and sets the container's visibility when the visibility bit or the
 * full-invalidate bit is set.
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

public class VsimBusinessStateRegisterLimitBindingImpl extends
        VsimBusinessStateRegisterLimitBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the TextView with this id in slot 1 of the bindings array, which the constructor
        // casts to TextView.
        sViewsWithIds.put(R.id.tv_master_slave_limiting, 1);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;

    public VsimBusinessStateRegisterLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 holds the root LinearLayout and slot 1 the TextView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateRegisterLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set, and this call narrows it to 0x8 and schedules
        // the first pass, so visibility is applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 1, 72 and 80 go to the three setters, and any other id returns false so the caller
        // knows it was not taken. For 72 the value must be a non-null Integer, since it is unboxed
        // to int.
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((Integer) variable);
        }
        else if (80 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }
    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            // Bit 0x4 marks visibility stale; 72 is the id setVariable routes to this setter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0xc mask in executeBindings, so this alone changes
                    // no view.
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
            // The bits are taken and cleared in one locked step, so a change made during binding
            // sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        // 0xc is visibility (0x4) plus full invalidate (0x8). After setVisibility alone the bits
        // are 0x4, 0x4 & 0xc is nonzero, and the container is updated.
        if ((dirtyFlags & 0xcL) != 0) {

            this.containerLayout.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
