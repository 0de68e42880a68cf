/*
 * Binds the tips bar layout's views to typed fields and declares no data variables. The static
 * table maps seven view ids to slots 1 through 7 of the array that mapBindings fills, with slot 0
 * holding the root layout. The private constructor hands those slots to the superclass in the
 * order it expects. The dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings
 * still runs, but with no variables there is no value to write into any view.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class SkytoneTipsBarViewBindingImpl extends SkytoneTipsBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index where the matching view lands. The constructor's casts read
        // the same indices, so any change here must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skytone_tip_icon, 1);
        sViewsWithIds.put(R.id.skytone_tip_progress, 2);
        sViewsWithIds.put(R.id.skytone_tip_content, 3);
        sViewsWithIds.put(R.id.skytone_tip_right_layout, 4);
        sViewsWithIds.put(R.id.skytone_tip_right_btn, 5);
        sViewsWithIds.put(R.id.skytone_tip_feed_btn, 6);
        sViewsWithIds.put(R.id.skytone_tip_close_btn, 7);
    }

    public SkytoneTipsBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: one slot per mapped id plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SkytoneTipsBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero as the local field count because this binding registers no observable
        // variable.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (EmuiTextView) bindings[3]
            , (EmuiTextView) bindings[6]
            , (ImageView) bindings[1]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0]
            , (EmuiProgressBar) bindings[2]
            , (ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first bind runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and reports it as set, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending flags in one locked step. From then on
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
