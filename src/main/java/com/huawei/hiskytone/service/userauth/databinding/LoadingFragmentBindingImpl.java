/*
 * Concrete binding for the loading layout. It maps the inflated views into an array, hands the
 * progress bar to the parent, keeps the root row, and binds no data. mDirtyFlags is set by
 * invalidateAll and cleared by executeBindings, and clearing it is the only work a rebind does. As
 * a result, hasPendingBindings reports true only between an invalidation, or construction, and the
 * next binding pass.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public  class LoadingFragmentBindingImpl extends LoadingFragmentBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the progress bar's view id to slot 1 of the bindings array; slot 0 is the root,
        // which is why mapBindings is asked for two slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userauth_loading_progress, 1);
    }
    /**
     * Starts at -1, with all bits set, so a new binding counts as pending; invalidateAll sets only
     * bit 0x2.
     */
    private  long mDirtyFlags = -1L;
    private  final RefreshLinearLayout mboundView0;

    public LoadingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers zero local fields, which matches onFieldChange always returning false: nothing
        // in this layout is observed.
        super(bindingComponent, root, 0
            , (EmuiProgressBar) bindings[1]
            );
        this.mboundView0 = (RefreshLinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            setViewModel((UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, because
     * executeBindings reads nothing from the view model.
     */
    @Override
    public void setViewModel(@Nullable UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Nothing is bound here; clearing the flags under the lock is what makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
