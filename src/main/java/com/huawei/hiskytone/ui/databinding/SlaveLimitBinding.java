/*
 * Data binding for a layout whose only mapped view is a root FrameLayout; it binds no data, so a
 * binding pass only clears a dirty flag. The public constructor maps the views from the root. The
 * private constructor stores the layout, tags the root and marks everything dirty so a first
 * rebind is requested.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SlaveLimitBinding extends EntranceActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true before any pass; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public SlaveLimitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 1 asks mapBindings for a one-slot array, which the private constructor reads at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, since nothing depends on it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SlaveLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // creation.
        invalidateAll();
    }
}
