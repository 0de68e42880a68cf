/*
 * Shows a view model's left time in one countdown timer and applies a stored visibility to the
 * root LinearLayout. setViewModel registers the model as observed slot 0 and marks bit 0x1; a
 * change to model field 125 marks 0x8, setVisibility marks 0x4 and invalidateAll marks 0x10.
 * executeBindings clears the flags, then updates the timer when 0x1, 0x8 or 0x10 is set (mask
 * 0x19) and the root when 0x4 or 0x10 is set (mask 0x14).
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.TimeTextView;

public class VsimBusinessStateSlavepreloadBindingImpl extends VsimBusinessStateSlavepreloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mBoundView0;

    public VsimBusinessStateSlavepreloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 receives the root LinearLayout and index 1 the TimeTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateSlavepreloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TimeTextView) bindings[1]
                );
        this.timeText.setTag(null);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);

        setRootTag(root);
        // Runs last so the first pass finds every view field assigned; it sets the flags to
        // exactly 0x10, which both view masks contain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Returns false for unknown ids; id 72 unboxes, so a null there throws
        // NullPointerException.
        if (1 == variableId) {
            setHandler((FullVSimConnectPageEventHandler) variable);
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
    public void setHandler(@Nullable FullVSimConnectPageEventHandler Handler) {
        // Only stores the handler; no bit is set, so no rebind follows.
        this.handler = Handler;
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
        // Watches the new model in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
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
        // Field 0 (whole model) and field 125 both lead to a timer refresh; any other field
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so flags set while binding runs stay for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long viewLeftTime = 0L;
        int visibility = this.visibility;
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x19L) != 0) {

                // A null model leaves viewLeftTime at 0, and the timer is still set below, so it
                // shows 0.
                if (viewModel != null) {
                    // read viewModel.leftTime
                    viewLeftTime = viewModel.getLeftTime();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                this.timeText.setTimeText(viewLeftTime);
        }
        // E.g. setVisibility alone leaves 0x4, which matches 0x14 but not 0x19, so only the root
        // is updated.
        if ((dirtyFlags & 0x14L) != 0) {

                this.mBoundView0.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
