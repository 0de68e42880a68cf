/*
 * Binds a PresentCardClaimViewModel and a GuideVSimToUseEventHandler onto a claim screen built
 * from a root LinearLayout, an inner container, the layouts included into it and an app bar.
 * Setters and observer callbacks OR bits into mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, and reads only the
 * view-model values whose bits are set. It then pushes those values into the footer, the contained
 * bindings and the views. The constructor maps the views first and finishes with invalidateAll,
 * which sets bit 0x200000 so that the first pass writes every value, including the fixed footer
 * strings. Invalidation and the lifecycle owner are forwarded to each contained binding, and those
 * bindings are executed at the end of this binding's own pass.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.skytone.widget.emui.EmuiAppbar;

/**
 * Concrete binding for TakeCouponBinding: contentLayout, footer, appBar, toolbarLayout,
 * couponViewModel, couponInfo and couponTitle are inherited fields that are assigned or read here.
 */
public class GuideExperienceSlaveBinding extends TakeCouponBinding {

    /**
     * Declares that view slot 1 (mainContainer) hosts six included layouts, whose bindings land in
     * slots 3 to 8 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives title_bar slot 9 so that mapBindings returns it, even though no binding expression
     * targets it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 of the mapped array; its start and end padding come from the view model's getMaxSize
     * LiveData.
     */
    @NonNull
    private final LinearLayout mainContainer;

    /**
     * Filled from slot 3; it receives the view model and the status derived from getSuccess.
     */
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.TakeCouponSuccessBinding takeCouponSuccess;
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.LoginHwAccountBinding loginHwAccount;
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding netErrorLayout;
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.ClaimRetryBinding claimRetry;
    /**
     * Bit set of pending work, guarded by synchronized(this). Bits 0x1 to 0x100 follow the local
     * field ids 0 to 8, 0x200 is couponInfo, 0x800 to 0x100000 are single view-model properties,
     * and 0x200000 means full invalidation. It starts at -1 until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 10 slots (0 to 9) that the public constructor asks mapBindings for.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[]{"take_coupon_success", "login_hw_account", "take_coupon_error_hint", "net_error_layout", "claim_retry",
                "guide_vsim_to_use_layout"},
            new int[]{3, 4, 5, 6, 7, 8},
            new int[]{R.layout.take_coupon_success, R.layout.login_hw_account, R.layout.take_coupon_error_hint, R.layout.net_error_layout,
                R.layout.claim_retry, R.layout.guide_vsim_to_use_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
    }


    /**
     * Walks the inflated tree once and hands the resulting array of 10 views and bindings to the
     * private constructor.
     */
    public GuideExperienceSlaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GuideExperienceSlaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of local field ids, which matches cases 0 to 8 in
        // onFieldChange. Slots 0, 8, 2, 5 and 9 become the inherited fields.
        super(bindingComponent, root, 9, (android.widget.LinearLayout) bindings[0],
            (com.huawei.hiskytone.ui.databinding.GuideVsimToUseBinding) bindings[8], (android.widget.LinearLayout) bindings[2],
            (com.huawei.hiskytone.ui.databinding.TakeCouponErrorHintBinding) bindings[5], (EmuiAppbar) bindings[9]);
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.contentLayout.setTag(null);
        // Makes the child a contained binding, so its rebind requests are routed through this
        // parent.
        setContainedBinding(this.footer);
        this.appBar.setTag(null);
        this.mainContainer = (android.widget.LinearLayout) bindings[1];
        this.mainContainer.setTag(null);
        this.takeCouponSuccess = (com.huawei.hiskytone.ui.databinding.TakeCouponSuccessBinding) bindings[3];
        setContainedBinding(this.takeCouponSuccess);
        this.loginHwAccount = (com.huawei.hiskytone.ui.databinding.LoginHwAccountBinding) bindings[4];
        setContainedBinding(this.loginHwAccount);
        this.netErrorLayout = (com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding) bindings[6];
        setContainedBinding(this.netErrorLayout);
        this.claimRetry = (com.huawei.hiskytone.ui.databinding.ClaimRetryBinding) bindings[7];
        setContainedBinding(this.claimRetry);
        setContainedBinding(this.toolbarLayout);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Must come last, because it calls invalidateAll on every child field assigned above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (takeCouponSuccess.hasPendingBindings()) {
            return true;
        }
        if (loginHwAccount.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (netErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (claimRetry.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. Every mask tested in executeBindings contains
            // 0x200000, so the next pass recomputes and writes everything.
            mDirtyFlags = 0x200000L;
        }
        // Children are invalidated before requestRebind, so their next pass also rewrites all of
        // their values.
        takeCouponSuccess.invalidateAll();
        loginHwAccount.invalidateAll();
        toolbarLayout.invalidateAll();
        netErrorLayout.invalidateAll();
        claimRetry.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((PresentCardClaimViewModel) object, fieldId);
            }
            case 1: {
                return onChangeNetworkError((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeFirstFlag((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeSecondFlag((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeLoading((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeClaimRetry((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeTakeCouponError((com.huawei.hiskytone.ui.databinding.TakeCouponErrorHintBinding) object, fieldId);
            }
            case 7: {
                return onChangeGuideVsimToUse((com.huawei.hiskytone.ui.databinding.GuideVsimToUseBinding) object, fieldId);
            }
            case 8: {
                return onChangeProgress((MutableLiveData<Integer>) object, fieldId);
            }
        }
        // An id with no case returns false, so no rebind follows.
        return false;
    }

    /**
     * UiBindingIds._all signals that the whole view model changed, which marks bit 0x1. Every other recognised
     * property id marks only the one bit that its executeBindings block tests. Unknown ids return
     * false, so no rebind follows.
     */
    private boolean onChangeViewModel(PresentCardClaimViewModel ViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == UiBindingIds.Q0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.y) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.P0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.d1) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 1, which executeBindings registers to getLoginRequired. Its bit 0x2
     * reruns the read under mask 0x200003 and the claimRetry root visibility.
     */
    private boolean onChangeNetworkError(AnyThreadMutableLiveData<Boolean> networkError, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 2 (getLoading). Bit 0x4 reruns mask 0x200005, which sets the app bar
     * visibility.
     */
    private boolean onChangeFirstFlag(AnyThreadMutableLiveData<Boolean> firstFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 3 (getPendingLogin). Bit 0x8 reruns mask 0x200009, the loginHwAccount
     * root visibility.
     */
    private boolean onChangeSecondFlag(AnyThreadMutableLiveData<Boolean> secondFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 4 (getSuccess). Bit 0x10 reruns mask 0x200011, which calls
     * takeCouponSuccess.setStatus.
     */
    private boolean onChangeLoading(AnyThreadMutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 5 (getFailed). Bit 0x20 reruns mask 0x200021, which calls
     * netErrorLayout.setRetryCount.
     */
    private boolean onChangeClaimRetry(AnyThreadMutableLiveData<Boolean> claimRetry, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTakeCouponError(com.huawei.hiskytone.ui.databinding.TakeCouponErrorHintBinding takeCouponError, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGuideVsimToUse(com.huawei.hiskytone.ui.databinding.GuideVsimToUseBinding guideVsimToUse, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 8 (getMaxSize). Bit 0x100 reruns mask 0x200101, the container padding.
     */
    private boolean onChangeProgress(MutableLiveData<Integer> progress, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCouponViewModel(@Nullable PresentCardClaimViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.couponViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setCouponInfo(@Nullable GuideVSimToUseEventHandler couponInfo) {
        this.couponInfo = couponInfo;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setCouponTitle(@Nullable String couponTitle) {
        this.couponTitle = couponTitle;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        takeCouponSuccess.setLifecycleOwner(lifecycleOwner);
        loginHwAccount.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        netErrorLayout.setLifecycleOwner(lifecycleOwner);
        claimRetry.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setCouponViewModel((PresentCardClaimViewModel) variable);
        } else if (UiBindingIds.N == variableId) {
            setCouponInfo((GuideVSimToUseEventHandler) variable);
        } else if (UiBindingIds.p1 == variableId) {
            setCouponTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresentCardClaimViewModel viewModel = this.couponViewModel;
        GuideVSimToUseEventHandler couponInfo = this.couponInfo;

        int progressVisibility = 0;
        int loginRequiredVisibility = 0;
        boolean errorHidden = false;
        int titleRes = 0;
        String description = null;
        int successVisibility = 0;
        int pendingLoginVisibility = 0;
        int buttonVisibility = 0;
        int iconVisibility = 0;
        int stepVisibility = 0;
        int failedVisibility = 0;
        String subtitle = null;
        int progressValue = 0;
        int errorVisibility = 0;
        String buttonText = null;
        int loadingVisibility = 0;
        int valueVisibility = 0;
        int progressMaxVisibility = 0;
        // This mask is the union of all view-model-dependent masks. It leaves out 0x200, so a
        // couponInfo-only change skips every view-model read.
        if ((dirtyFlags & 0x3ff93fL) != 0) {
            // Each block tests the model bit 0x1, full invalidation 0x200000 and its own property
            // bit. A null model yields false, null or 0, so its target views become GONE or blank.
            if ((dirtyFlags & 0x240001L) != 0) {
                // read viewModel.buttonVisible
                boolean viewModelButtonVisible = viewModel != null ? viewModel.isShowEnableVSimErr() : false;
                if ((dirtyFlags & 0x240001L) != 0) {
                    if (viewModelButtonVisible) {
                        // These high bits record the branch taken and go only into the local copy;
                        // they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                buttonVisibility = viewModelButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x200003L) != 0) {
                // read viewModel.loginRequired
                LiveData<Boolean> viewModelLoginRequired = viewModel != null ? viewModel.getLoginRequired() : null;
                // Re-points local id 1 at whatever LiveData the current model returns, so swapping
                // models swaps observers; a null LiveData removes the observer.
                updateLiveDataRegistration(1, viewModelLoginRequired);
                // safeUnbox maps a null value to false, so a LiveData that was never set leaves
                // the claimRetry root GONE.
                boolean viewModelLoginRequiredValue = ViewDataBinding.safeUnbox(
                    viewModelLoginRequired != null ? viewModelLoginRequired.getValue() : null);
                if ((dirtyFlags & 0x200003L) != 0) {
                    if (viewModelLoginRequiredValue) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                loginRequiredVisibility = viewModelLoginRequiredValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x200005L) != 0) {
                // read viewModel.loading
                LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                // Local id 2. Its value drives the app bar visibility, not a loading view in this
                // layout.
                updateLiveDataRegistration(2, viewModelLoading);
                boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(
                    viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x200005L) != 0) {
                    if (viewModelLoadingValue) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                loadingVisibility = viewModelLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x220001L) != 0) {
                // read viewModel.iconVisible
                boolean viewModelIconVisible = viewModel != null ? viewModel.isShowEnableVSim() : false;
                if ((dirtyFlags & 0x220001L) != 0) {
                    if (viewModelIconVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                iconVisibility = viewModelIconVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x208001L) != 0) {
                // read viewModel.stepVisible
                boolean viewModelIsStepVisible = viewModel != null ? viewModel.isShowRenew() : false;
                if ((dirtyFlags & 0x208001L) != 0) {
                    if (viewModelIsStepVisible) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                stepVisibility = viewModelIsStepVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x200009L) != 0) {
                // read viewModel.pendingLogin
                LiveData<Boolean> viewModelPendingLogin = viewModel != null ? viewModel.getPendingLogin() : null;
                // Local id 3. Its value drives the visibility of the loginHwAccount root.
                updateLiveDataRegistration(3, viewModelPendingLogin);
                boolean viewModelPendingLoginValue = ViewDataBinding.safeUnbox(
                    viewModelPendingLogin != null ? viewModelPendingLogin.getValue() : null);
                if ((dirtyFlags & 0x200009L) != 0) {
                    if (viewModelPendingLoginValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                pendingLoginVisibility = viewModelPendingLoginValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x202001L) != 0) {
                // read viewModel.buttonText
                buttonText = viewModel != null ? viewModel.getEnableVSimText() : null;
            }
            if ((dirtyFlags & 0x200011L) != 0) {
                // read viewModel.success
                LiveData<Boolean> viewModelSuccess = viewModel != null ? viewModel.getSuccess() : null;
                // Local id 4. The resulting VISIBLE or GONE is handed to
                // takeCouponSuccess.setStatus.
                updateLiveDataRegistration(4, viewModelSuccess);
                boolean viewModelSuccessValue = ViewDataBinding.safeUnbox(
                    viewModelSuccess != null ? viewModelSuccess.getValue() : null);
                if ((dirtyFlags & 0x200011L) != 0) {
                    if (viewModelSuccessValue) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                successVisibility = viewModelSuccessValue ? View.VISIBLE : View.GONE;
            }
            // This mask has no property bit of its own, so isShowReconnect is re-read only on a
            // model change or full invalidation.
            if ((dirtyFlags & 0x200001L) != 0) {
                // read viewModel.progressVisible
                boolean viewModelProgressVisible = viewModel != null ? viewModel.isShowReconnect() : false;
                if ((dirtyFlags & 0x200001L) != 0) {
                    if (viewModelProgressVisible) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                progressVisibility = viewModelProgressVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x200021L) != 0) {
                // read viewModel.failed
                LiveData<Boolean> viewModelFailed = viewModel != null ? viewModel.getFailed() : null;
                // Local id 5. The resulting VISIBLE or GONE is passed to
                // netErrorLayout.setRetryCount.
                updateLiveDataRegistration(5, viewModelFailed);
                boolean viewModelFailedValue = ViewDataBinding.safeUnbox(
                    viewModelFailed != null ? viewModelFailed.getValue() : null);
                if ((dirtyFlags & 0x200021L) != 0) {
                    if (viewModelFailedValue) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                failedVisibility = viewModelFailedValue ? View.VISIBLE : View.GONE;
            }
            // getSelected returns a primitive boolean here. When it is true, errorVisibility is
            // VISIBLE and errorHidden is false; when it is false, the values are GONE and true.
            if ((dirtyFlags & 0x200801L) != 0) {
                // read viewModel.isErrorVisible
                boolean viewModelIsErrorVisible = viewModel != null ? viewModel.getSelected() : false;
                boolean safeUnboxErrorVisible = ViewDataBinding.safeUnbox(viewModelIsErrorVisible);
                if ((dirtyFlags & 0x200801L) != 0) {
                    if (safeUnboxErrorVisible) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                errorVisibility = safeUnboxErrorVisible ? View.VISIBLE : View.GONE;
                errorHidden = !safeUnboxErrorVisible;
            }
            if ((dirtyFlags & 0x280001L) != 0) {
                // read viewModel.progressMaxVisible
                boolean viewModelProgressMaxVisible = viewModel != null ? viewModel.isShowSetupNet() : false;
                if ((dirtyFlags & 0x280001L) != 0) {
                    if (viewModelProgressMaxVisible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                progressMaxVisibility = viewModelProgressMaxVisible ? View.VISIBLE : View.GONE;
            }
            // getStatus is passed on as the footer's title resource; a null model gives 0.
            if ((dirtyFlags & 0x204001L) != 0) {
                // read viewModel.titleRes
                titleRes = viewModel != null ? viewModel.getStatus() : 0;
            }
            if ((dirtyFlags & 0x210001L) != 0) {
                // read viewModel.description
                description = viewModel != null ? viewModel.getDescription() : null;
            }
            if ((dirtyFlags & 0x201001L) != 0) {
                // read viewModel.subtitle
                subtitle = viewModel != null ? viewModel.getSubtitle() : null;
            }
            if ((dirtyFlags & 0x300001L) != 0) {
                // read viewModel.isValueVisible
                boolean viewModelIsValueVisible = viewModel != null ? viewModel.isShowConnect() : false;
                if ((dirtyFlags & 0x300001L) != 0) {
                    if (viewModelIsValueVisible) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                valueVisibility = viewModelIsValueVisible ? View.VISIBLE : View.GONE;
            }
            // Registered at local id 8. A null LiveData or null value unboxes to 0, which zeroes
            // the padding.
            if ((dirtyFlags & 0x200101L) != 0) {
                // read viewModel.progress
                LiveData<Integer> viewModelProgress = viewModel != null ? viewModel.getMaxSize() : null;
                updateLiveDataRegistration(8, viewModelProgress);
                progressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
        }
        // Fixed texts are written only on full invalidation, which happens at construction and on
        // invalidateAll. Ordinary property changes never rewrite them.
        if ((0x200000L & dirtyFlags) != 0) {
            this.footer.setTitle(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            this.footer.setStepCount(0);
            this.footer.setHint(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        if ((dirtyFlags & 0x201001L) != 0) {
            this.footer.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x202001L) != 0) {
            this.footer.setButtonText(buttonText);
        }
        if ((dirtyFlags & 0x204001L) != 0) {
            this.footer.setTitleRes(titleRes);
        }
        // Runs for a couponInfo change or full invalidation only; replacing the view model does
        // not touch it.
        if ((dirtyFlags & 0x200200L) != 0) {
            this.footer.setGuideItem(couponInfo);
        }
        if ((dirtyFlags & 0x208001L) != 0) {
            this.footer.setStepIndex(stepVisibility);
        }
        if ((dirtyFlags & 0x210001L) != 0) {
            this.footer.setDescription(description);
        }
        if ((dirtyFlags & 0x220001L) != 0) {
            this.footer.setIconRes(iconVisibility);
        }
        if ((dirtyFlags & 0x240001L) != 0) {
            this.footer.setButtonVisibility(buttonVisibility);
        }
        // Runs only for model replacement or full invalidation, not for single property bits. It
        // hands the same model to every child so each child rebinds from it in its own pass.
        if ((dirtyFlags & 0x200001L) != 0) {
            this.footer.setProgressPercent(progressVisibility);
            this.takeCouponSuccess.setViewModel(viewModel);
            this.loginHwAccount.setViewModel(viewModel);
            this.netErrorLayout.setNetErrorModel(viewModel);
            this.netErrorLayout.setNetErrorModel(viewModel);
            this.claimRetry.setViewModel(viewModel);
            this.toolbarLayout.setViewModel(viewModel);
        }
        if ((0x280001L & dirtyFlags) != 0) {
            this.footer.setProgressMax(progressMaxVisibility);
        }
        if ((0x300001L & dirtyFlags) != 0) {
            this.footer.setProgressValue(valueVisibility);
        }
        if ((dirtyFlags & 0x200005L) != 0) {
            this.appBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x200101L) != 0) {
            // the progress value is applied as horizontal padding
            float padding = progressValue;
            // For example, a getMaxSize value of 16 sets both start and end padding of
            // mainContainer to 16 px.
            ViewBindingAdapter.setPaddingStart(this.mainContainer, padding);
            ViewBindingAdapter.setPaddingEnd(this.mainContainer, padding);
        }
        if ((dirtyFlags & 0x200011L) != 0) {
            this.takeCouponSuccess.setStatus(successVisibility);
        }
        if ((dirtyFlags & 0x200009L) != 0) {
            this.loginHwAccount.getRoot().setVisibility(pendingLoginVisibility);
        }
        if ((dirtyFlags & 0x200801L) != 0) {
            // The root gets errorVisibility, while setVisible receives its inverse. So a selected
            // model shows the root and passes false.
            this.netErrorLayout.getRoot().setVisibility(errorVisibility);
            this.netErrorLayout.setVisible(errorHidden);
        }
        if ((dirtyFlags & 0x200021L) != 0) {
            this.netErrorLayout.setRetryCount(failedVisibility);
        }
        if ((dirtyFlags & 0x200003L) != 0) {
            // claimRetry's root follows getLoginRequired: VISIBLE for true, GONE for false or
            // null.
            this.claimRetry.getRoot().setVisibility(loginRequiredVisibility);
        }
        // Children run after this pass has assigned their variables and statuses, so they apply
        // the new values in the same frame.
        executeBindingsOn(takeCouponSuccess);
        executeBindingsOn(loginHwAccount);
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(netErrorLayout);
        executeBindingsOn(claimRetry);
        executeBindingsOn(footer);
    }
}
