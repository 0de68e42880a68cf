/*
 * Binds the favorites screen, a root LinearLayout that holds an included title app bar and an
 * included empty-state layout, and fills their title, text and icon from resources. The
 * constructor maps the inflated views into a three-slot array, links both included bindings and
 * calls invalidateAll, which sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * consumes that bit to push the resource values. Invalidation, lifecycle owner and pending-binding
 * checks are passed on to both included bindings so they rebind together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class FavoritesLayoutBindingImpl extends FavoritesLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mContainedBinding1;
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding mContainedBinding2;

    static {
        // Root slot 0 includes two layouts: ui_title_appbar is placed in bindings[1] and
        // common_empty_layout in bindings[2].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"ui_title_appbar", "common_empty_layout"},
            new int[] {1, 2},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar,
                com.huawei.hiskytone.R.layout.common_empty_layout});
        // No extra views are looked up by id, so only the root and the two includes are captured.
        sViewsWithIds = null;
    }

    public FavoritesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoritesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        this.mContainedBinding1 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[1];
        setContainedBinding(this.mContainedBinding1);
        this.mContainedBinding2 = (com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding) bindings[2];
        setContainedBinding(this.mContainedBinding2);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x1, so the first pass sets
        // the title, text and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mContainedBinding1.invalidateAll();
        mContainedBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each include; work pending in any of them counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContainedBinding1.hasPendingBindings()) {
            return true;
        }
        if (mContainedBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContainedBinding1.setLifecycleOwner(lifecycleOwner);
        mContainedBinding2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change that arrives during
        // binding marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit used here and is set by invalidateAll; without it the strings and
        // icon are not reapplied.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mContainedBinding1.setTitle(getRoot().getResources().getString(R.string.setting_image_option_favorite));
            this.mContainedBinding2.setText(getRoot().getResources().getString(R.string.favorites_without_content));
            this.mContainedBinding2.setIcon(getDrawableFromResource(getRoot(),R.drawable.ic_empty_tips));
        }
        // Included bindings are flushed on every pass, even when this binding had nothing dirty.
        executeBindingsOn(mContainedBinding1);
        executeBindingsOn(mContainedBinding2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
