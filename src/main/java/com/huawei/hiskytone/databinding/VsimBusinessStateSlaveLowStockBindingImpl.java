/*
 * Drives only the visibility of this layout's root LinearLayout; the single TextView found by id
 * is handed to the base class and nothing here writes to it. setVisibility stores the int, marks
 * dirty bit 0x4 and requests a rebind. executeBindings then copies that int onto the root when bit
 * 0x4 or the full-refresh bit 0x8 is set. The handler and view model setters only store their
 * values, so calling either of them alone schedules no rebind.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStateSlaveLowStockBindingImpl extends VsimBusinessStateSlaveLowStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view carrying this id in slot 1, which the constructor passes to
        // the base class as its TextView.
        sViewsWithIds.put(R.id.tv_master_slave_limiting, 1);
    }
    // views
    @NonNull
    private final LinearLayout mBoundView0;

    public VsimBusinessStateSlaveLowStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 receives the root LinearLayout and index 1 the TextView listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateSlaveLowStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                );
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);

        setRootTag(root);
        // Runs last so the first pass happens with every view field assigned; it replaces the
        // all-ones initial flags with exactly 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids change nothing and return false; id 72 unboxes the argument, so passing null
        // there throws NullPointerException and a non-Integer throws ClassCastException.
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
        this.eventHandler = EventHandler;
    }
    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Only field 0 is handled; any other field id returns false and records no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags that setters raise while binding runs
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int visibility = this.visibility;
        // 0xc is bit 0x4 from setVisibility plus 0x8 from invalidateAll; e.g. after
        // setVisibility(View.GONE) the flags are 0x4, the test passes and the root is hidden.
        if ((dirtyFlags & 0xcL) != 0) {

                this.mBoundView0.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
