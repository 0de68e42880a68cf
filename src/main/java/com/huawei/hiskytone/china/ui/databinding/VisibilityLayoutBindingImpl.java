/*
 * Applies the bindable visibility int to the root LinearLayout of the empty-result layout. State
 * lives in mDirtyFlags: setVisibility sets 0x1, invalidateAll sets 0x2, and executeBindings clears
 * the mask under the lock and writes the root's visibility when either bit is set. Nothing is
 * observed, so no field change ever triggers a rebind.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;

/**
 * 描述: 目的地选择为空时的布局页面
 */
public class VisibilityLayoutBindingImpl extends SearchCurrencyEmptyLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // Both are null because the layout has no includes and no views found by id, so
        // mapBindings returns just the root.
        INCLUDES = null;
        VIEWS = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VisibilityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the slot count, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS));
    }

    private VisibilityLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // localFieldCount is 0 because no LiveData or observable field is registered.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches mask 0x3 in executeBindings, so the next pass reapplies mVisibility,
            // which is 0 by default, that is View.VISIBLE.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置可见性
     * @param Visibility 可见性
     */
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.visibility);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ChinaUiBindingIds.visibility == variableId) {
            // Unboxing a null variable throws NullPointerException, and a non-Integer variable
            // throws ClassCastException.
            setVisibility((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no registered fields there is nothing to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; for example, setVisibility(8) sets 0x1, 0x1 & 0x3 is
        // nonzero, so the root becomes View.GONE.
        int visibility = mVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
    }
}
