/*
 * Pushes a DestSelectTabItem into the layout's single GlobalTrafficSelectDetailView.
 * setTrafficData stores the item, sets bit 0 and requests a rebind. executeBindings then calls
 * setData on the detail view whenever that bit or the full-rebind bit is set. No observable fields
 * are registered, so changes made inside the item are not picked up until it is set again.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.trafficselect.view.GlobalTrafficSelectDetailView;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

public class TrafficSelectTabcontainterActivityLayoutBindingImpl extends TrafficSelectTabcontainterActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        sparseIntArray = null;
    }
    @NonNull
    private final GlobalTrafficSelectDetailView detailView;

    public TrafficSelectTabcontainterActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one node is mapped, and index 0 is the detail view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sparseIntArray));
    }
    private TrafficSelectTabcontainterActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
            );
        this.detailView = (GlobalTrafficSelectDetailView) bindings[0];
        this.detailView.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit makes setData run on the first pass even when no item is
        // set, in which case it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone still satisfies the 0x3 mask used in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false, so the caller can detect a variable that this layout does not
        // declare.
        if (BR.trafficData == variableId) {
            setTrafficData((DestSelectTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrafficData(@Nullable DestSelectTabItem TrafficData) {
        // The item is stored before the dirty bit is set, so the scheduled pass reads the new
        // item.
        this.trafficData = TrafficData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trafficData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a bit set by a concurrent setter is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        DestSelectTabItem trafficData = this.trafficData;


        if ((dirtyFlags & 0x3L) != 0) {
            // A null item is passed through to setData unchanged.
            this.detailView.setData(trafficData);
        }
    }
    // bit 0: trafficData, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
