/*
 * Concrete binding for the account window layout. It unpacks the root LinearLayout and the
 * included load_data_progress binding from the mapped view tree. It tracks pending work in a
 * dirtyFlags bitmask guarded by synchronized(this). A whole-object change reported by the included
 * binding sets bit 1. executeBindings clears the mask and forwards execution to the child.
 * hasPendingBindings is true if either this mask or the child has work. setViewModel only stores
 * the model, and executeBindings does not read it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.MainViewModel;

public class AccountWindowActivityBindingImpl extends AccountWindowActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, which has all bits set, so the binding counts as pending until the first
     * executeBindings. Any nonzero value means work is pending.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Two slots match the count of 2 passed to mapBindings: slot 0 is the root and slot 1 is
        // the included progress binding.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts = layouts;
        // Declares that the view at index 0 includes load_data_progress, and that its binding
        // lands at index 1 of the mapped array.
        layouts.setIncludes(0, new String[]{"load_data_progress"}, new int[]{1}, new int[]{R.layout.load_data_progress});
        viewsWithIds = null;
    }

    public AccountWindowActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and returns a 2-entry array, which the private
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    /**
     * Only a whole-object change (BR._all) of the child marks this binding dirty. A change to a
     * single child property returns false and leaves the mask alone.
     */
    private boolean onChangeLoadDataProgress(LoadDataProgressBinding loadDataProgressBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the child runs, so a change that arrives during execution
            // sets a fresh bit instead of being lost.
            this.dirtyFlags = 0;
        }
        // Runs the included binding in the same pass, so its pending changes are applied together
        // with this one.
        ViewDataBinding.executeBindingsOn(this.loadDataProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.loadDataProgress.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true. The child is invalidated as
            // well, and requestRebind schedules the next executeBindings.
            this.dirtyFlags = 4;
        }
        this.loadDataProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, which matches the localFieldCount of 1 passed
        // to the super constructor.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoadDataProgress((LoadDataProgressBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as this one.
        this.loadDataProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // An unknown variable id returns false, telling the caller that this binding has no such
        // variable. A value of the wrong type for BR.viewModel throws ClassCastException at the
        // cast below.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((MainViewModel) value);
        return true;
    }

    @Override // com.huawei.hiskytone.ui.databinding.AccountWindowActivityBinding
    public void setViewModel(@Nullable MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    private AccountWindowActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (LoadDataProgressBinding) objArr[1]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // Clears the tag that mapBindings used to find this view.
        linearLayout.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.loadDataProgress);
        setRootTag(view);
        // Marks everything dirty and requests the first rebind; this must run after the child is
        // registered.
        invalidateAll();
    }
}
