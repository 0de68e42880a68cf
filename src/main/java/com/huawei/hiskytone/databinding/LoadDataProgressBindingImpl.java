/*
 * Copies a stored visibility onto the layout's root LinearLayout, tracking pending work in a bit
 * mask. setVisibility sets bit 1 and invalidateAll sets bit 2, and each requests a rebind.
 * executeBindings snapshots and clears the mask under the object lock, then applies the value only
 * when a relevant bit is set.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hiskytone.R;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class LoadDataProgressBindingImpl extends LoadDataProgressBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.historyrecord_progress, 1);
        viewIdMap.put(R.id.tv_loading_tip, 2);
    }

    public LoadDataProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private LoadDataProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (EmuiProgressBar) bindings[1], (TextView) bindings[2]);
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 118 is accepted; any other id returns false, telling the caller that
        // the variable is not this layout's.
        if (118 == variableId) {
            setVisibility(((Integer) variable).intValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        // Mask 3 covers both bits, so either a new value or a full refresh re-applies it. If
        // visibility was never set, the field's default of 0 (VISIBLE) is written.
        if ((dirtyFlags & 3) != 0) {
            this.loadingLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
