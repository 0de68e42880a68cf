/*
 * Binds a layout of a root LinearLayout and one TextView, located by the tv_single_tip id, to
 * three variables, and only the int visibility is written to a view. Setters and setVariable set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots
 * and clears those bits, and applies visibility to the container when bit 0x4 or the
 * full-invalidate bit 0x8 is set.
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

public class VsimBusinessStateRootBindingImpl extends VsimBusinessStateRootBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Assigns the TextView with this id to slot 1 of the bindings array, where the constructor
        // casts it.
        sViewsWithIds.put(R.id.tv_single_tip, 1);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;

    public VsimBusinessStateRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The dirty field starts fully set; this call resets it to 0x8 and schedules the first
        // pass so visibility is applied.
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
        // Ids 1, 72 and 80 go to the three setters; any other id returns false. For 72 the value
        // must be a non-null Integer because it is unboxed.
        boolean variableSet = true;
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
            // Bit 0x4 marks visibility stale, and it is one of the two bits that executeBindings
            // checks.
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
                    // Bit 0x1 is not part of mask 0xc, so this alone leaves the container
                    // unchanged.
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
            // The bits are snapshotted and cleared under the lock, so a change made during binding
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        // The mask 0xc is 0x4 plus 0x8. After invalidateAll the bits are 0x8, 0x8 & 0xc is
        // nonzero, and visibility, 0 unless set, is applied.
        if ((dirtyFlags & 0xcL) != 0) {

            this.containerLayout.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
