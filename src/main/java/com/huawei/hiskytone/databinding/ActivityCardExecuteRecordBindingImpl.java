/*
 * Concrete binding for the record screen that tracks pending work in a bit mask and applies it in
 * executeBindings. Setters and LiveData callbacks set bits and request a rebind; executeBindings
 * takes and clears the mask under the lock, reads the error view model's data flag and horizontal
 * padding, and pushes the results to the root padding, the content container's visibility and the
 * two included bindings (title bar and error group). The included bindings are invalidated, given
 * the lifecycle owner and flushed together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class ActivityCardExecuteRecordBindingImpl extends ActivityCardExecuteRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 1 data LiveData changed, 2 horizontalPadding changed, 4 eventHandler set, 8
     * errorViewModel set, 16 full invalidation; executeBindings tests masks built from these, e.g.
     * 25 = 1|8|16 for visibility and 26 = 2|8|16 for padding.
     */
    private long mDirtyFlags;
    @Nullable
    private final NormalErrorLayoutGroupBinding mboundView21;
    @NonNull
    private final RefreshLinearLayout mboundView3;
    @Nullable
    private final UiTitleAppbarBinding mboundView31;

    static {
        // Six view slots: 0 root LinearLayout, 1 RefreshLinearLayout, 2 and 3 the two layouts
        // included inside the root, 4 the refresh layout and 5 the record list, the last two
        // located by id.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"ui_title_appbar", "normal_error_layout_group"}, new int[]{2, 3},
                new int[]{R.layout.ui_title_appbar, R.layout.normal_error_layout_group});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.record_view, 5);
    }

    public ActivityCardExecuteRecordBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6,
                sIncludes, sViewsWithIds));
    }

    private ActivityCardExecuteRecordBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        // Two observable fields are tracked, matching the LiveData registrations at slots 0 and 1
        // in executeBindings.
        super(dataBindingComponent, view, 2, (RecyclerView) objArr[5], (TwinklingRefreshLayout) objArr[4]);
        // The -1 is replaced by 16 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        UiTitleAppbarBinding uiTitleAppbarBinding = (UiTitleAppbarBinding) objArr[2];
        this.mboundView31 = uiTitleAppbarBinding;
        // Registering the included binding as contained lets its rebind requests pass through this
        // binding.
        setContainedBinding(uiTitleAppbarBinding);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        NormalErrorLayoutGroupBinding normalErrorLayoutGroupBinding = (NormalErrorLayoutGroupBinding) objArr[3];
        this.mboundView21 = normalErrorLayoutGroupBinding;
        setContainedBinding(normalErrorLayoutGroupBinding);
        RefreshLinearLayout refreshLinearLayout = (RefreshLinearLayout) objArr[1];
        this.mboundView3 = refreshLinearLayout;
        refreshLinearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // The mask is assigned, not or-ed, so any earlier bits give way to bit 16, which every
        // mask in executeBindings includes, forcing a full pass that also sets the title.
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.mboundView31.invalidateAll();
        this.mboundView21.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView31.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) value);
            return true;
        } else if (130 != variableId) {
            return false;
        } else {
            setErrorViewModel((BaseErrorViewModel) value);
            return true;
        }
    }

    @Override // com.huawei.hiskytone.databinding.ActivityCardExecuteRecordBinding
    public void setEventHandler(@Nullable BaseEventHandler baseEventHandler) {
        this.eventHandler = baseEventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // com.huawei.hiskytone.databinding.ActivityCardExecuteRecordBinding
    public void setErrorViewModel(@Nullable BaseErrorViewModel baseErrorViewModel) {
        this.errorViewModel = baseErrorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView31.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onBooleanLiveDataChanged((BooleanLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onIntLiveDataChanged((MutableLiveData) object, fieldId);
    }

    private boolean onBooleanLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onIntLiveDataChanged(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int contentVisibility;
        int padding;
        // Snapshot and clear the mask atomically so that changes arriving during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseEventHandler baseEventHandler = this.eventHandler;
        BaseErrorViewModel baseErrorViewModel = this.errorViewModel;
        long relevantFlags = j & 27;
        if (relevantFlags != 0) {
            if ((j & 25) != 0) {
                BooleanLiveData booleanLiveData;
                if (baseErrorViewModel != null) {
                    booleanLiveData = baseErrorViewModel.getData();
                } else {
                    booleanLiveData = null;
                }
                // Re-registering slot 0 on each pass moves the observer to the current model's
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(0, booleanLiveData);
                // A null LiveData or null value unboxes to false, so the content is hidden: a
                // model whose data holds false gives contentVisibility 8 (GONE), true gives 0
                // (VISIBLE).
                boolean contentVisible = ViewDataBinding.safeUnbox(
                        booleanLiveData != null ? booleanLiveData.getValue() : null);
                if (relevantFlags != 0) {
                    j |= contentVisible ? 64 : 32;
                }
                if (contentVisible) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
            } else {
                contentVisibility = 0;
            }
            if ((j & 26) != 0) {
                MutableLiveData<Integer> paddingLiveData;
                if (baseErrorViewModel != null) {
                    paddingLiveData = baseErrorViewModel.horizontalPadding;
                } else {
                    paddingLiveData = null;
                }
                updateLiveDataRegistration(1, paddingLiveData);
                Integer integer = null;
                if (paddingLiveData != null) {
                    integer = paddingLiveData.getValue();
                }
                // A null padding unboxes to 0; e.g. a value of 24 is applied below as start and
                // end padding of 24 on the root layout.
                padding = ViewDataBinding.safeUnbox(integer);
            } else {
                padding = 0;
            }
        } else {
            contentVisibility = 0;
            padding = 0;
        }
        if ((j & 20) != 0) {
            this.mboundView31.setEventHandler(baseEventHandler);
        }
        // The title is only set on a full invalidation, since it comes from a fixed string
        // resource rather than a variable.
        if ((j & 16) != 0) {
            this.mboundView31.setTitle(getRoot().getResources().getString(R.string.card_execute_record_title));
        }
        if ((j & 24) != 0) {
            this.mboundView31.setErrorViewModel(baseErrorViewModel);
            this.mboundView21.setViewModel(baseErrorViewModel);
        }
        if ((j & 26) != 0) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, (float) padding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, (float) padding);
        }
        if ((j & 25) != 0) {
            this.mboundView3.setVisibility(contentVisibility);
        }
        // Included bindings are flushed last, after their variables have been set in this pass.
        executeBindingsOn(this.mboundView31);
        executeBindingsOn(this.mboundView21);
    }
}
