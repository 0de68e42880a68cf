/*
 * Binds a ClaimViewModel and an int visibility onto the claim-success layout. Each setter stores
 * its value, sets a dirty bit under the object lock and requests a rebind; executeBindings later
 * snapshots and clears the bits and pushes only the affected values to views. Bit 0x1 is the view
 * model, 0x2 visibility and 0x4 a full invalidate, so a mask of 0x5 means listener work and 0x6
 * means visibility work. The view model is also registered as observable slot 0, so its own change
 * notifications set bit 0x1 again.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public class ClaimSuccessBindingImpl extends ClaimSuccessBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.btn_layout to bindings slot 3, the refresh layout passed to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private OnClickListenerImpl clickListener;
    private OnClickListenerImpl1 secondClickListener;
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btn_layout, 3);
    }

    public ClaimSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClaimSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (EmuiButton) bindings[1],
                (RefreshLinearLayout) bindings[3],
                (EmuiButton) bindings[2]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which matches both the 0x5 and 0x6 masks, so the first pass writes
        // visibility and listeners even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((ClaimViewModel) variable);
        } else if (118 == variableId) {
            // The cast unboxes, so a null variable for id 118 throws instead of being stored;
            // unknown ids return false.
            setVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClaimViewModel viewModel) {
        // Moves observable slot 0 to the new view model so its notifications arrive through
        // onFieldChange; null stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((ClaimViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChange(ClaimViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the view model dirty; other property ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter running during this pass sets bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClaimViewModel viewModel = this.viewModel;
        OnClickListenerImpl viewModelOnRetryLoadClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = null;
        int visibility = this.visibility;

        // With a null view model both listener locals stay null, so the setOnClickListener calls
        // below clear both buttons.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelOnRetryLoadClickAndroidViewViewOnClickListener = this.clickListener;
                if (viewModelOnRetryLoadClickAndroidViewViewOnClickListener == null) {
                    viewModelOnRetryLoadClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.clickListener = viewModelOnRetryLoadClickAndroidViewViewOnClickListener;
                }
                // Adapters are created once and reused; setValue returns the adapter itself for a
                // non-null model, pointing it at the current view model.
                viewModelOnRetryLoadClickAndroidViewViewOnClickListener =
                        viewModelOnRetryLoadClickAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = this.secondClickListener;
                if (viewModelOnOpenHwIdClickAndroidViewViewOnClickListener == null) {
                    viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    this.secondClickListener = viewModelOnOpenHwIdClickAndroidViewViewOnClickListener;
                }
                viewModelOnOpenHwIdClickAndroidViewViewOnClickListener =
                        viewModelOnOpenHwIdClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Example: setVisibility(View.GONE) alone leaves 0x2; 0x2 & 0x6 is nonzero so the root
        // changes, while 0x2 & 0x5 is zero so the listeners keep their earlier values.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // firstButton forwards to onOpenHwIdClick and secondButton to onRetryLoadClick.
            this.firstButton.setOnClickListener(viewModelOnOpenHwIdClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(viewModelOnRetryLoadClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClaimViewModel value;
        public OnClickListenerImpl setValue(ClaimViewModel value) {
            this.value = value;
            // Null for a null model, so no listener is installed whose onClick would dereference a
            // null value.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRetryLoadClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ClaimViewModel value;
        public OnClickListenerImpl1 setValue(ClaimViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onOpenHwIdClick(arg0);
        }
    }
}
