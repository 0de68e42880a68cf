/*
 * Concrete binding for the activity layout that maps two views, a root LinearLayout and the
 * content FrameLayout, and binds no expressions. The dirty flags only feed hasPendingBindings, and
 * executeBindings just clears them. The view model is therefore stored without any view being
 * updated from it.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;

public class UserauthActivityLayoutBindingImpl extends ActivityLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the content frame's view id to binding slot 1; slot 0 is taken by the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.userauth_fl_content, 1);
    }

    public UserauthActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views into the array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only needs to reset the pending state.
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; any nonzero value makes hasPendingBindings return true
            // until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no change is routed here.
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserAuthViewModel viewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (UserAuthBindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((UserAuthViewModel) variable);
        return true;
    }

    private UserauthActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        // Set to -1 so every bit reads dirty; invalidateAll then replaces it with the full-rebind
        // bit and schedules the first pass.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the view's tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
