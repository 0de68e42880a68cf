/*
 * Binds a single ScenicSelectDetailView, which is also the root view, to a ProvinceTabItem.
 * setData sets bit 0x1 and invalidateAll sets 0x2. Whenever either bit is pending, executeBindings
 * passes the item to the view.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.scenicselect.view.ScenicSelectDetailView;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;

public class ScenicSelectContentBindingImpl extends ScenicSelectContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    @NonNull
    private final ScenicSelectDetailView detailView;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ScenicSelectContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root itself, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private ScenicSelectContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.detailView = (ScenicSelectDetailView) bindings[0];
        this.detailView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass hands the current item to the detail
        // view, null until setData is called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ChinaUiBindingIds.item is accepted; any other id returns false.
        if (ChinaUiBindingIds.item == variableId) {
            setData((ProvinceTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ProvinceTabItem Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with the item id, the same id that setVariable maps to data.
        notifyPropertyChanged(ChinaUiBindingIds.item);
        super.requestRebind();
    }


    /**
     * The local field count is 0, so there is no observed field and nothing here marks the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData arriving during the update sets its
            // bit again for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        ProvinceTabItem data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item is passed through: after setData(null), bit 0x1 is set and
            // detailView.setData(null) runs on the next pass.
            this.detailView.setData(data);
        }
    }
}
