/*
 * Binds a dialog layout of three text views under a root LinearLayout. The three text views are
 * located through a fixed id-to-slot table and handed to the superclass. A UserAuthViewModel can
 * be set, but it is only stored: nothing is observed and no view value is computed from it.
 * Because of this, the rebind pass only clears the dirty flags.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;

public class UploadChooseDialogBindingImpl extends UserauthUploadChooseDialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 1 to 3; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userauth_upload_choose_scan, 1);
        sViewsWithIds.put(R.id.userauth_upload_choose_photo, 2);
        sViewsWithIds.put(R.id.userauth_upload_choose_cancel, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UploadChooseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UploadChooseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots; the views are passed as slot 3 (cancel), 2 (photo) and 1 (scan), in
        // the order the superclass expects.
        super(bindingComponent, root, 0
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any bit makes hasPendingBindings report true until executeBindings
                // clears it.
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
        if (UserAuthBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel ViewModel) {
        // Only the field is stored; no dirty bit is set and no rebind is requested, since no
        // binding reads the model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No live data is registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there is no view value to push.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
