/*
 * Binds a DestSelectTabItem onto the DestSelectDetailView that is the layout's root. setData and
 * setVariable store the item in the inherited mBindingData, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock and, if a relevant bit is set,
 * hands the item to the view. No observable fields are tracked, so only setData or invalidateAll
 * lead to an update.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.destselect.view.DestSelectDetailView;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;

public class DestSelectDetailBinding extends DestSelectTabContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final DestSelectDetailView detailView;

    /**
     * Bit 0x1 marks a new item from setData and bit 0x2 a full invalidation; the constructor's
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1;

    public DestSelectDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot, and slot 0 is the root view itself, which the private
        // constructor casts to DestSelectDetailView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DestSelectDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.detailView =  (DestSelectDetailView) bindings[0];
        this.detailView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings push the item into the view even if setData has not been
        // called and the item is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the item variable id is accepted; a value that is not a DestSelectTabItem throws
        // ClassCastException, and any other id returns false.
        if (ChinaUiBindingIds.item == variableId) {
            setData((DestSelectTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DestSelectTabItem bindingData) {
        this.mBindingData = bindingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DestSelectTabItem bindingData = mBindingData;

        // Mask 0x3 covers both bits, so either setData (0x1) or invalidateAll (0x2) re-sends the
        // current item, null included.
        long dirtyFlagsForView = dirtyFlags & 0x3L;
        if (dirtyFlagsForView != 0) {

            this.detailView.setData(bindingData);
        }
    }
}
