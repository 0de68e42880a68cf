/*
 * Drives visibility for a frame that includes load_data_progress, card_coupon_err_layout and
 * common_load_fail_layout, using four boolean LiveData read from a CommonStateViewModel.
 * setViewModel and the LiveData change callbacks set bits in dirtyFlags under the binding's lock.
 * executeBindings takes and clears those bits, re-reads only the affected LiveData and turns each
 * boolean into a visibility value of 0 or 8. It then hands those values and the view model to the
 * included bindings and flushes them in the same pass. Lifecycle owner, invalidation and pending
 * state are passed through to the three includes.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * Binding that switches between the loading, coupon error and load failure layouts it includes.
 */
public class CouponLoadStateBinding extends ExchangeRateErrorGroupBinding {
    /**
     * Slot 0, the root, includes three layouts whose bindings land at indices 1, 2 and 3 of the
     * array mapBindings returns; the private constructor casts exactly those indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    /**
     * Bits of work still to bind: 0x1 coupon error include, 0x2 loading, 0x4 load fail include,
     * 0x8 network error, 0x10 content data, 0x20 load fail flag, 0x40 progress include, 0x80 view
     * model, 0x100 everything. Always read and written under synchronized(this).
     */
    private long dirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"load_data_progress", "card_coupon_err_layout", "common_load_fail_layout"}, new int[]{1, 2, 3}, new int[]{R.layout.load_data_progress, R.layout.card_coupon_err_layout, R.layout.common_load_fail_layout});
        sparseIntArray = null;
    }

    public CouponLoadStateBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, sparseIntArray));
    }

    /**
     * Like every handler below, sets its bit only when the change is reported as
     * UiBindingIds._all; any other field id leaves the flags alone and returns false.
     */
    private boolean onRequestStateChanged(BooleanLiveData booleanLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsLoadingChanged(BooleanLiveData booleanLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasErrorChanged(BooleanLiveData booleanLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The include bits 0x4, 0x1 and 0x40 appear in no mask of executeBindings, so such a change
     * only leads to the executeBindingsOn calls at the end of a pass.
     */
    private boolean onCommonLoadFailChanged(CommonLoadFailBinding CommonLoadFailBinding, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadProgressChanged(LoadDataProgressBinding LoadDataProgressBinding, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCardCouponErrChanged(CardCouponErrBinding CardCouponErrBinding, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(BooleanLiveData booleanLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a bit set while this pass runs is kept for the
        // next pass rather than wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int i;
        int retryErrorCode;
        int rootVisibility;
        int errorCode;
        boolean emptyState = false;
        int loadFailCode = 0;
        CommonStateViewModel commonStateViewModel = this.viewModel;
        // 0x1ba is the view model, full invalidate and four LiveData bits. Each inner block reads
        // its LiveData when its own bit, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x1baL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData isLoading = commonStateViewModel != null ? commonStateViewModel.getLoading() : null;
                // Re-registering local field 1 moves observation to the current view model's
                // LiveData; passing null drops the previous observer.
                updateLiveDataRegistration(1, isLoading);
                // safeUnbox turns a null view model, LiveData or value into false. Loading true
                // gives progress 0 (VISIBLE); false gives 8 (GONE).
                boolean loading = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                i = loading ? 0 : 8;
            } else {
                i = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData hasError = commonStateViewModel != null ? commonStateViewModel.getNetWorkError() : null;
                updateLiveDataRegistration(3, hasError);
                boolean networkError = ViewDataBinding.safeUnbox(hasError != null ? (Boolean) hasError.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    if (networkError) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                retryErrorCode = networkError ? 0 : 8;
            } else {
                retryErrorCode = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData emptyState2 = commonStateViewModel != null ? commonStateViewModel.getContentData() : null;
                updateLiveDataRegistration(4, emptyState2);
                emptyState = ViewDataBinding.safeUnbox(emptyState2 != null ? (Boolean) emptyState2.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (emptyState) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Inverted relative to the other flags: content data true makes the whole root
                // frame GONE (8), hiding all three includes, while false or null keeps it VISIBLE.
                rootVisibility = emptyState ? 8 : 0;
            } else {
                rootVisibility = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData hasFail = commonStateViewModel != null ? commonStateViewModel.getLoadFail() : null;
                updateLiveDataRegistration(5, hasFail);
                // emptyState is reused for the load fail flag; rootVisibility was already
                // computed, so this overwrite does not change it.
                emptyState = ViewDataBinding.safeUnbox(hasFail != null ? (Boolean) hasFail.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (emptyState) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // loadFailCode starts at 0, so load fail true gives errorCode 0 and false or null
                // gives 8.
                if (!emptyState) {
                    loadFailCode = 8;
                }
                errorCode = loadFailCode;
            } else {
                errorCode = 0;
            }
        } else {
            errorCode = 0;
            rootVisibility = 0;
            retryErrorCode = 0;
            i = 0;
        }
        // Each target is written only when a bit in its own block's mask is set, so one LiveData
        // change touches just its own view or include.
        if ((dirtyFlags & 0x190L) != 0) {
            this.rootFrame.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.errorBinding.setErrorViewModel(commonStateViewModel);
            this.retryBinding.setViewModel(commonStateViewModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.errorBinding.setErrorCode(errorCode);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.groupBinding.setProgress(i);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.retryBinding.setErrorCode(retryErrorCode);
        }
        // The includes received their new values above and are flushed in this same pass.
        ViewDataBinding.executeBindingsOn(this.groupBinding);
        ViewDataBinding.executeBindingsOn(this.retryBinding);
        ViewDataBinding.executeBindingsOn(this.errorBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.groupBinding.hasPendingBindings()) {
            return true;
        } else if (this.retryBinding.hasPendingBindings()) {
            return true;
        } else if (this.errorBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x100 alone; that bit is in every mask, so all values
            // are recomputed anyway.
            this.dirtyFlags = 256;
        }
        this.groupBinding.invalidateAll();
        this.retryBinding.invalidateAll();
        this.errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 makes the next pass re-read all four LiveData and hand the view model to the
            // error and retry includes again.
            this.dirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 6 map in order to bits 0x1 to 0x40; ids 1, 3, 4 and 5 are the
        // LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onCardCouponErrChanged((CardCouponErrBinding) object, fieldId);
            case 1:
                return onIsLoadingChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onCommonLoadFailChanged((CommonLoadFailBinding) object, fieldId);
            case 3:
                return onHasErrorChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onEmptyStateChanged((BooleanLiveData) object, fieldId);
            case 5:
                return onRequestStateChanged((BooleanLiveData) object, fieldId);
            case 6:
                return onLoadProgressChanged((LoadDataProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Also handed to the includes, so LiveData they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.groupBinding.setLifecycleOwner(lifecycleOwner);
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
        this.errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((CommonStateViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private CouponLoadStateBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Seven local fields match the ids in onFieldChange; the casts follow the include slots
        // from the static block: progress 1, coupon error 2, load fail 3.
        super(dataBindingComponent, view, 7, (FrameLayout) objArr[0], (CommonLoadFailBinding) objArr[3], (LoadDataProgressBinding) objArr[1], (CardCouponErrBinding) objArr[2]);
        this.dirtyFlags = -1;
        this.rootFrame.setTag(null);
        // Contained bindings route their rebind requests through this binding instead of
        // scheduling their own.
        setContainedBinding(this.errorBinding);
        setContainedBinding(this.groupBinding);
        setContainedBinding(this.retryBinding);
        setRootTag(view);
        invalidateAll();
    }
}
