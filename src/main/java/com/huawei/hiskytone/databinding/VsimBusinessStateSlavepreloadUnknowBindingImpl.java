/*
 * Binds a layout whose root LinearLayout holds two TextViews: the view model's tip message goes
 * into firstText, and an int visibility goes to the root. Setters and view-model change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the instance lock and updates only the views whose masks match. The constructor ends with
 * invalidateAll so that the first pass refreshes every view.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStateSlavepreloadUnknowBindingImpl extends VsimBusinessStateSlavepreloadUnknowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Tells mapBindings to put the view with id slave_preload_tips in slot 2 of the three-slot
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slave_preload_tips, 2);
    }
    /**
     * Bits: 0x1 view model replaced or fully changed, 0x4 visibility, 0x8 view-model field 81,
     * 0x10 full refresh. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public VsimBusinessStateSlavepreloadUnknowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    /**
     * Slot 1 becomes firstText and slot 2 the tips TextView. The local field count of 1 reserves
     * the observer slot used by setViewModel.
     */
    private VsimBusinessStateSlavepreloadUnknowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.firstText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell that this layout lacks the variable. A
        // null for id 72 throws when it is unboxed to int.
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((Integer) variable);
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
                // Only stores the handler: it sets no dirty bit, requests no rebind, and
                // executeBindings never reads it.
                this.mHandler = Handler;
    }
    @Override
    public void setVisibility(int Visibility) {
                this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Moves the observer in local field 0 to the new view model, so that its property changes
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
                this.mViewModel = ViewModel;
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
        // Field 0 means the whole object changed, so it is treated like a replacement. Field 81
        // sets 0x8, which only the tip-text mask 0x19 includes, so it refreshes the text without
        // touching visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = mVisibility;
        java.lang.String viewModelTipMessage = null;
        FullVSimConnectPageViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x19 is nonzero, so the tip is
        // read. With no view model the text is set to null.
        if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
            viewModelTipMessage = viewModel.getTipMessage();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelTipMessage);
        }
        // 0x14 covers a full refresh or a visibility change, so a view-model change alone (0x1)
        // leaves the root's visibility as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
    }
}
