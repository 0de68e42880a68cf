/*
 * Binds an exchange-rate bottom sheet to a view model: the view model's content LiveData decides
 * whether the bottom container is shown, and the same view model is passed to the included header
 * binding. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and applies only the affected updates.
 * Invalidation, pending checks, lifecycle owner and execution are each forwarded to the header, so
 * the two bindings stay in step.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.databinding.ExchangeRateErrorGroupBinding;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;

public class ExchangeRateBottomSheetBinding extends ExchangeRateActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six view slots are mapped. The view in slot 1 holds one include, whose binding is stored
        // in slot 3.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"include_exchange_rate_error_group_layout"},
                new int[] {3},
                new int[] {R.layout.include_exchange_rate_error_group_layout});
        // These views are found by id rather than by binding tag: view_mask goes to slot 4 and
        // fl_change_currency to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.china.ui.R.id.view_mask, 4);
        sViewsWithIds.put(com.huawei.hiskytone.china.ui.R.id.fl_change_currency, 5);
    }

    @NonNull
    private final LinearLayout mboundView1;

    /**
     * Bit 0x1 marks the observed content LiveData, 0x2 the header binding, 0x4 the view model and
     * 0x8 a full invalidate. The start value of -1 has every bit set until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ExchangeRateBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExchangeRateBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: index 0 is the content LiveData and index 1 is the
        // included header. The other slots are passed to the parent in its parameter order.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[2]
                , (EmuiBottomSheet) bindings[0]
                , (ExchangeRateErrorGroupBinding) bindings[3]
                , (View) bindings[4]
                );
        this.mboundView1 = (LinearLayout) bindings[1];
        // The tags used to find these views during mapping are cleared, so the views carry a null
        // tag afterwards.
        this.mboundView1.setTag(null);
        this.bottomContainer.setTag(null);
        this.bottomSheet.setTag(null);
        setContainedBinding(this.headerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing is enough, because 0x8 falls inside both masks
                // that executeBindings reads (0xd and 0xc), so every update runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included header also counts, even when this binding's own flags
        // are zero.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExchangeRateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the content LiveData and hand the new model to
            // the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Runs when the observed content LiveData changes. It sets 0x1, which lies inside
                // 0xd, so the container's visibility is recomputed.
                return onChangeShowState((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeErrorGroup((ExchangeRateErrorGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowState(BooleanLiveData ShowState, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorGroup(ExchangeRateErrorGroupBinding ErrorGroup, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxShowStateGetValue = false;
        CommonStateViewModel viewModel = mViewModel;
        LiveData<Boolean> ShowStateGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    ShowStateGetValue = viewModel.getContentData();
                }
                // Local field 0 is re-registered on each relevant pass, so swapping view models
                // moves the observer to the new LiveData. A null view model registers null.
                updateLiveDataRegistration(0, ShowStateGetValue);

                // A null LiveData or a null value unboxes to false. For example, a value of true
                // gives VISIBLE, and a value of null gives GONE.
                androidxDatabindingViewDataBindingSafeUnboxShowStateGetValue = ViewDataBinding.safeUnbox(ShowStateGetValue != null ? ShowStateGetValue.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowStateGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.bottomContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowStateGetValue ? View.VISIBLE : View.GONE);
        }
        // Mask 0xc covers only the view-model and full-invalidate bits, so a change to the
        // LiveData alone (0x1) does not hand the model to the header again.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerLayout.setViewModel(viewModel);
        }
        executeBindingsOn(headerLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes its own LiveData with the same lifecycle owner as this binding.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }
}
