/*
 * Hands a DestSelectTabItem to the DestSelectDetailView that forms the layout root. setTabItem and
 * invalidateAll set dirty bits and request a rebind. executeBindings then passes the current tab
 * item, null included, to detailView.setData.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestselectTabcontainterActivityLayoutBindingImpl extends DestselectTabcontainterActivityLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final com.huawei.hiskytone.ui.DestSelectDetailView detailView;

    public DestselectTabcontainterActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one view: slot 0 is the root, which becomes detailView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DestselectTabcontainterActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.detailView = (com.huawei.hiskytone.ui.DestSelectDetailView) bindings[0];
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies in the 0x3 mask, so the first pass calls setData, with null, even
                // before any tab item is set.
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
        // Only id 25, the one setTabItem announces, is accepted.
        if (25 == variableId) {
            setTabItem((com.huawei.skytone.ui.destselect.DestSelectTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabItem(@Nullable com.huawei.skytone.ui.destselect.DestSelectTabItem TabItem) {
        this.tabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setTabItem call during this pass
            // leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.skytone.ui.destselect.DestSelectTabItem tabItem = this.tabItem;

        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit; setData receives null when no tab item has been set.
            this.detailView.setData(tabItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
