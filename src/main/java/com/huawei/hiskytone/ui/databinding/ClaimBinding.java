/*
 * Binds a present-card claim screen's views and five included layout bindings to a
 * PresentCardClaimViewModel. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and re-reads
 * just the view-model LiveData whose bits are set. It turns each Boolean into a visibility value
 * (0 when true, 8 when false) and pushes it to a view or an included binding, then flushes the
 * included bindings. LiveData changes are only observed once a lifecycle owner has been set
 * through setLifecycleOwner.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class ClaimBinding extends ActivityClaimPresentCardBinding {

    /**
     * Describes the five layouts included inside the view at slot 1, stored at slots 3 to 7 of the
     * nine-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the title bar view slot 8 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The ConstraintLayout at slot 1 that hosts the included layouts; its start and end padding
     * follow getCountLiveData.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Included layout from slot 4; receives the view model and the getPendingLogin visibility.
     */
    @Nullable
    private final LoginHwAccountBinding mboundView01;
    /**
     * Included layout from slot 7; receives the view model and the getLoginRequired visibility.
     */
    @Nullable
    private final ClaimRetryBinding mboundView02;
    /**
     * Included layout from slot 6; receives the view model through two setters and the getFailed
     * visibility.
     */
    @Nullable
    private final NetErrorLayoutBinding mboundView2;
    /**
     * Bits: 1 view model, 2 getLoginRequired, 4 getLoading, 8 and 16 the included bindings of
     * local fields 3 and 4, 32 getPendingLogin, 64 getSuccess, 128 getFailed, 256
     * getCountLiveData, 1024 full rebind. It starts at -1, but the constructor's invalidateAll
     * replaces that with 1024.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"claim_success", "login_hw_account", "claim_error_hint", "net_error_layout",
                        "claim_retry"}, new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.claim_success, R.layout.login_hw_account, R.layout.claim_error_hint, R.layout.net_error_layout,
                        R.layout.claim_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
    }

    public ClaimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the nine-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ClaimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of observed local fields, matching cases 0 to 8 of
        // onFieldChange; slot 0 becomes container.
        super(bindingComponent, root, 9, (LinearLayout) bindings[0], (ClaimErrorHintBinding) bindings[5],
                (ClaimSuccessBinding) bindings[3], (EmuiProgressBar) bindings[2], (EmuiAppbar) bindings[8]);
        // Clears the view tag used while mapping; the same is done for the other plain views
        // below.
        this.container.setTag(null);
        // Makes each included binding a child of this one, so a rebind it requests is forwarded
        // here.
        this.setContainedBinding(this.refreshLayout);
        this.setContainedBinding(this.contentLayout);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoginHwAccountBinding) bindings[4];
        this.setContainedBinding(this.mboundView01);
        this.mboundView2 = (NetErrorLayoutBinding) bindings[6];
        this.setContainedBinding(this.mboundView2);
        this.mboundView02 = (ClaimRetryBinding) bindings[7];
        this.setContainedBinding(this.mboundView02);
        this.setRootTag(root);
        // Sets only the full-rebind bit and schedules the first pass, which then reads every
        // LiveData.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and clearing the bits under the lock keeps a bit set by another thread during
        // this pass for the next one instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int margin = 0;
        boolean claim = false;
        int errorHick = 0;
        int showRetry = 0;
        boolean netError = false;
        int showSuccess = 0;
        boolean loading = false;
        int showError = 0;
        boolean isLevelOne = false;
        int pendingVisi = 0;
        PresentCardClaimViewModel claimViewModel = this.viewModel;
        // 0x5e7 covers every bit that needs a LiveData read; bits 8 and 16 of the included
        // bindings need none.
        if ((dirtyFlags & 0x5e7L) != 0L) {
            // Runs on bit 1, bit 2 or bit 1024; a lone getSuccess change (bit 64) skips it and
            // keeps the earlier retry visibility.
            if ((dirtyFlags & 0x403L) != 0L) {
                LiveData<Boolean> claimLiveData = null;
                if (claimViewModel != null) {
                    claimLiveData = claimViewModel.getLoginRequired();
                }
                // Registers this LiveData as local field 1 so its changes reach onFieldChange; a
                // null LiveData drops any earlier registration.
                this.updateLiveDataRegistration(1, claimLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, which hides the
                // retry layout.
                claim = ViewDataBinding.safeUnbox(claimLiveData != null ? claimLiveData.getValue() : null);
                if ((dirtyFlags & 0x403L) != 0L) {
                    if (claim) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                // Stored now because claim is reused below for the getSuccess value.
                showRetry = (claim) ? 0 : 8;
            }
            if ((dirtyFlags & 0x405L) != 0L) {
                LiveData<Boolean> isLoadingLiveData = null;
                if (claimViewModel != null) {
                    isLoadingLiveData = claimViewModel.getLoading();
                }
                this.updateLiveDataRegistration(2, isLoadingLiveData);
                loading = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? isLoadingLiveData.getValue() : null);
                if ((dirtyFlags & 0x405L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                // Example: getLoading holding true gives 0 and shows the progress bar; false or
                // null gives 8 and removes it.
                errorHick = (loading) ? 0 : 8;
            }
            if ((dirtyFlags & 0x421L) != 0L) {
                LiveData<Boolean> level1LiveData = null;
                if (claimViewModel != null) {
                    level1LiveData = claimViewModel.getPendingLogin();
                }
                this.updateLiveDataRegistration(5, level1LiveData);
                isLevelOne = ViewDataBinding.safeUnbox(level1LiveData != null ? level1LiveData.getValue() : null);
                if ((dirtyFlags & 0x421L) != 0L) {
                    if (isLevelOne) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
                // 0 only while getPendingLogin holds true; passed to the login layout's
                // setLoginType.
                pendingVisi = (isLevelOne) ? 0 : 8;
            }
            if ((dirtyFlags & 0x441L) != 0L) {
                LiveData<Boolean> claimLiveData = null;
                if (claimViewModel != null) {
                    claimLiveData = claimViewModel.getSuccess();
                }
                this.updateLiveDataRegistration(6, claimLiveData);
                claim = ViewDataBinding.safeUnbox(claimLiveData != null ? claimLiveData.getValue() : null);
                if ((dirtyFlags & 0x441L) != 0L) {
                    if (claim) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
                // Passed to contentLayout's setStatus: 0 when getSuccess holds true, 8 otherwise.
                showSuccess = (claim) ? 0 : 8;
            }
            if ((dirtyFlags & 0x481L) != 0L) {
                LiveData<Boolean> isFailedLiveData = null;
                if (claimViewModel != null) {
                    isFailedLiveData = claimViewModel.getFailed();
                }
                this.updateLiveDataRegistration(7, isFailedLiveData);
                netError = ViewDataBinding.safeUnbox(isFailedLiveData != null ? isFailedLiveData.getValue() : null);
                if ((dirtyFlags & 0x481L) != 0L) {
                    if (netError) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
                // Visibility from getFailed, passed to the network-error layout's setRetryCount.
                showError = (netError) ? 0 : 8;
            }
            if ((dirtyFlags & 0x501L) != 0L) {
                LiveData<Integer> errMsgLiveData = null;
                if (claimViewModel != null) {
                    errMsgLiveData = claimViewModel.getCountLiveData();
                }
                this.updateLiveDataRegistration(8, errMsgLiveData);
                // A missing count or null value gives 0 padding; a value of 24 gives 24 pixels of
                // padding on both sides.
                margin = ViewDataBinding.safeUnbox(errMsgLiveData != null ? errMsgLiveData.getValue() : null);
            }
        }
        // Only a new view model or a full rebind hands it to the included bindings.
        if ((dirtyFlags & 0x401L) != 0L) {
            this.refreshLayout.setViewModel(claimViewModel);
            this.contentLayout.setViewModel(claimViewModel);
            this.mboundView01.setViewModel(claimViewModel);
            this.mboundView2.setNetErrorModel(claimViewModel);
            this.mboundView2.setNetErrorState(claimViewModel);
            this.mboundView02.setViewModel(claimViewModel);
        }
        if ((dirtyFlags & 0x441L) != 0L) {
            this.contentLayout.setStatus(showSuccess);
        }
        if ((dirtyFlags & 0x405L) != 0L) {
            this.progressBar.setVisibility(errorHick);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            float paddingEnd = margin;
            ViewBindingAdapter.setPaddingStart(this.mboundView0, paddingEnd);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, paddingEnd);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            this.mboundView01.setLoginType(pendingVisi);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            this.mboundView2.setRetryCount(showError);
        }
        if ((dirtyFlags & 0x403L) != 0L) {
            this.mboundView02.setPosition(showRetry);
        }
        // The included bindings run their pending work now, after the values above are set, so
        // they apply them in this same pass.
        ViewDataBinding.executeBindingsOn(this.contentLayout);
        ViewDataBinding.executeBindingsOn(this.mboundView01);
        ViewDataBinding.executeBindingsOn(this.refreshLayout);
        ViewDataBinding.executeBindingsOn(this.mboundView2);
        ViewDataBinding.executeBindingsOn(this.mboundView02);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any included binding still has unapplied bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        if (this.refreshLayout.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is in every mask of executeBindings, so the next pass recomputes everything;
            // each included binding is invalidated too.
            this.mDirtyFlags = 1024L;
        }
        this.contentLayout.invalidateAll();
        this.mboundView01.invalidateAll();
        this.refreshLayout.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView02.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the registrations: 0 the view model, 1 getLoginRequired, 2 getLoading,
        // 5 getPendingLogin, 6 getSuccess, 7 getFailed, 8 getCountLiveData, 3 and 4 the included
        // bindings.
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((PresentCardClaimViewModel) object, fieldId);
            case 1:
                return this.onTitleChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 2:
                return this.onPrimaryChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 3:
                return this.onErrorHintChanged((ClaimErrorHintBinding) object, fieldId);
            case 4:
                return this.onSuccessChanged((ClaimSuccessBinding) object, fieldId);
            case 5:
                return this.onSecondaryChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onLoadingChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 7:
                return this.onRetryChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 8:
                return this.onErrorCodeChanged((MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setName(@Nullable String name) {
        // Stores the name without setting a dirty bit or requesting a rebind.
        this.name = name;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered by this binding and by each included binding are observed only once
        // an owner is set, so every one of them gets it.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.refreshLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable PresentCardClaimViewModel viewModel) {
        // Registers the view model as observable local field 0, so its own change notifications
        // reach onViewModelChanged.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new view model re-reads all six LiveData and
            // re-registers them against it.
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that the UiBindingIds.c0 variable changed.
        this.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    /**
     * Bit 256 makes executeBindings re-read getCountLiveData and reapply the padding.
     */
    private boolean onErrorCodeChanged(MutableLiveData<Integer> errorCode, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(PresentCardClaimViewModel viewModel, int fieldId) {
        // Only a change reported with UiBindingIds._all marks the binding dirty. Any other field id returns
        // false and causes no rebind.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 re-reads getLoginRequired and updates the retry layout.
     */
    private boolean onTitleChanged(AnyThreadMutableLiveData<Boolean> title, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 re-reads getLoading and updates the progress bar.
     */
    private boolean onPrimaryChanged(AnyThreadMutableLiveData<Boolean> primIndi, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 matches no mask in executeBindings, so the pass it schedules only flushes the
     * included bindings.
     */
    private boolean onSuccessChanged(ClaimSuccessBinding claimSuccess, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 matches no mask in executeBindings, so the pass it schedules only flushes the included
     * bindings.
     */
    private boolean onErrorHintChanged(ClaimErrorHintBinding layoutRightViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 re-reads getPendingLogin and updates the login layout.
     */
    private boolean onSecondaryChanged(AnyThreadMutableLiveData<Boolean> rightView, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 re-reads getSuccess and updates contentLayout's status.
     */
    private boolean onLoadingChanged(AnyThreadMutableLiveData<Boolean> status, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 re-reads getFailed and updates the network-error layout.
     */
    private boolean onRetryChanged(AnyThreadMutableLiveData<Boolean> layoutLeftViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // c0 goes to setViewModel and p1 to setName; any other id returns false, so the caller
        // knows this binding lacks that variable.
        if (UiBindingIds.c0 == variableId) {
            this.setViewModel((PresentCardClaimViewModel) value);
            return true;
        } else if (UiBindingIds.p1 == variableId) {
            this.setName((String) value);
            return true;
        }
        return false;
    }
}
