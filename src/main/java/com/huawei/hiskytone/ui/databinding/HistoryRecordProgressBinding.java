/*
 * Binds a loading layout of a root LinearLayout, a progress bar and a tip text, and feeds one int
 * variable, progress, into the root layout's visibility. setProgress and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and applies progress only when bit 0x1 (new progress) or 0x2 (full invalidation) is set.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class HistoryRecordProgressBinding extends LoadDataProgressBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots in the array mapBindings fills: the progress bar goes to slot 1 and
     * the tip text to slot 2, matching the casts in the private constructor, while slot 0 holds
     * the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        HistoryRecordProgressBinding.sViewsWithIds.put(R.id.historyrecord_progress, 1);
        HistoryRecordProgressBinding.sViewsWithIds.put(R.id.tv_loading_tip, 2);
    }
    
    private long mDirtyFlags;
    
    public HistoryRecordProgressBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, HistoryRecordProgressBinding.sIncludes, HistoryRecordProgressBinding.sViewsWithIds));
    }
    
    private HistoryRecordProgressBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (LinearLayout)array[0], (EmuiProgressBar)array[1], (EmuiTextView)array[2]);
        // -1 marks everything dirty while the views are wired; invalidateAll then replaces it with
        // 0x2 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter that runs during the pass
            // sets bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        final int progress = this.progress;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // progress goes straight to setVisibility, so it must hold a View visibility value
            // such as 0 (VISIBLE) or 8 (GONE), not a percentage.
            this.rootLayout.setVisibility(progress);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable object is registered, so field notifications never mark this binding
        // dirty.
        return false;
    }
    
    @Override
    public void setProgress(final int progress) {
        this.progress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (UiBindingIds.w1 == variableId) {
            // The cast unboxes an Integer: null throws NullPointerException and any other type
            // throws ClassCastException.
            this.setProgress((int)variable);
            return true;
        }
        return false;
    }
}
