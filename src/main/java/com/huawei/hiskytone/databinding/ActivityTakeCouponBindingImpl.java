/*
 * Binds a coupon-claim screen: a root LinearLayout holding a progress bar and a ConstraintLayout
 * with seven included sub-layouts, driven by a ClaimViewModel, a BaseEventHandler and a
 * GuideVSimToUseEventHandler. Setters and observer callbacks only OR bits into mDirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits, reads
 * only the view-model values whose bits are set, turns booleans into VISIBLE or GONE, and pushes
 * the results into the included bindings. Bit 0x1 (new or wholly changed view model) and bit
 * 0x400000 (full invalidation) each force every derived value to be recomputed. Each LiveData the
 * view model exposes is re-registered on every pass that reads it, so its later changes come back
 * through onFieldChange as new dirty bits.
 */
package com.huawei.hiskytone.databinding;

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

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class ActivityTakeCouponBindingImpl extends ActivityTakeCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Ten binding slots: slot 0 is the root, slot 1 the ConstraintLayout, slot 2 the progress
        // bar, and the seven includes inside slot 1 fill slots 3 to 9 in the order of the layout
        // names listed here.
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar", "take_coupon_success", "login_hw_account", "take_coupon_error_hint", "net_error_layout", "claim_retry", "guide_vsim_to_use_layout"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar, com.huawei.hiskytone.R.layout.take_coupon_success, com.huawei.hiskytone.R.layout.login_hw_account, com.huawei.hiskytone.R.layout.take_coupon_error_hint, com.huawei.hiskytone.R.layout.net_error_layout, com.huawei.hiskytone.R.layout.claim_retry, com.huawei.hiskytone.R.layout.guide_vsim_to_use_layout});
        // Null means no extra views are looked up by id, so only tagged views and the includes
        // fill the bindings array.
        sViewsWithIds = null;
    }
    /**
     * Content container from slot 1; its start and end padding follow the view model's ring
     * offset.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * These four includes are held only in this class, while the other three (title bar, error
     * hint, guide) are fields of the parent binding.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.TakeCouponSuccessBinding includedTakeCouponSuccess;
    @Nullable
    private final com.huawei.hiskytone.databinding.LoginHwAccountBinding includedLoginHwAccount;
    @Nullable
    private final com.huawei.hiskytone.databinding.NetErrorLayoutBinding includedNetError;
    @Nullable
    private final com.huawei.hiskytone.databinding.ClaimRetryBinding includedClaimRetry;

    /**
     * mapBindings walks the inflated tree and returns the ten-slot array that the private
     * constructor unpacks by index.
     */
    public ActivityTakeCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTakeCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the local observer slot count, matching slots 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding) bindings[9]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[2]
            , (com.huawei.hiskytone.databinding.TakeCouponErrorHintBinding) bindings[6]
            , (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[3]
            );
        // The layout views carry binding tags used during mapping; they are cleared once the views
        // are captured.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedTakeCouponSuccess = (com.huawei.hiskytone.databinding.TakeCouponSuccessBinding) bindings[4];
        // Each include is registered as a child of this binding right after it is taken from its
        // slot.
        setContainedBinding(this.includedTakeCouponSuccess);
        this.includedLoginHwAccount = (com.huawei.hiskytone.databinding.LoginHwAccountBinding) bindings[5];
        setContainedBinding(this.includedLoginHwAccount);
        this.includedNetError = (com.huawei.hiskytone.databinding.NetErrorLayoutBinding) bindings[7];
        setContainedBinding(this.includedNetError);
        this.includedClaimRetry = (com.huawei.hiskytone.databinding.ClaimRetryBinding) bindings[8];
        setContainedBinding(this.includedClaimRetry);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings pass computes and applies
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: every mask tested in executeBindings
                // contains 0x400000, so this single bit refreshes everything.
                mDirtyFlags = 0x400000L;
        }
        // Children hold their own dirty state, so they are invalidated separately and later bound
        // through executeBindingsOn.
        titleAppbar.invalidateAll();
        includedTakeCouponSuccess.invalidateAll();
        includedLoginHwAccount.invalidateAll();
        errorHintLayout.invalidateAll();
        includedNetError.invalidateAll();
        includedClaimRetry.invalidateAll();
        guideLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; after that, any child with pending work also
        // makes this binding pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        if (includedTakeCouponSuccess.hasPendingBindings()) {
            return true;
        }
        if (includedLoginHwAccount.hasPendingBindings()) {
            return true;
        }
        if (errorHintLayout.hasPendingBindings()) {
            return true;
        }
        if (includedNetError.hasPendingBindings()) {
            return true;
        }
        if (includedClaimRetry.hasPendingBindings()) {
            return true;
        }
        if (guideLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by binding variable id; the same ids are passed to notifyPropertyChanged in
        // the setters. Returns false for an unknown id so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
            if (13 == variableId) {
                setClaimViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) variable);
            }
            else if (48 == variableId) {
                setEventHandler((BaseEventHandler) variable);
            }
            else if (2 == variableId) {
                setGuideHandler((com.huawei.hiskytone.ui.GuideVSimToUseEventHandler) variable);
            }
            else if (143 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClaimViewModel(@Nullable com.huawei.hiskytone.viewmodel.ClaimViewModel ClaimViewModel) {
        // Registers the model at observer slot 0, replacing any earlier one, so its property
        // changes arrive in onFieldChange case 0.
        updateRegistration(0, ClaimViewModel);
        this.mClaimViewModel = ClaimViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask in executeBindings, so a new model refreshes all
            // derived values and is handed to the includes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        // Stored without observing it; bit 0x200 makes the next pass push it to the title app bar.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setGuideHandler(@Nullable com.huawei.hiskytone.ui.GuideVSimToUseEventHandler GuideHandler) {
        // Bit 0x400 makes the next pass push this handler to the guide layout.
        this.mGuideHandler = GuideHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the value: no dirty bit is set and no rebind is requested here.
        this.mTitle = Title;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same owner, so LiveData observed inside the children follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleAppbar.setLifecycleOwner(lifecycleOwner);
        this.includedTakeCouponSuccess.setLifecycleOwner(lifecycleOwner);
        this.includedLoginHwAccount.setLifecycleOwner(lifecycleOwner);
        this.errorHintLayout.setLifecycleOwner(lifecycleOwner);
        this.includedNetError.setLifecycleOwner(lifecycleOwner);
        this.includedClaimRetry.setLifecycleOwner(lifecycleOwner);
        this.guideLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observer slot localFieldId to its handler; slot numbers match the
        // registration calls in setClaimViewModel and executeBindings. Returning true marks the
        // change as relevant so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds the LiveData from getShowFail, whatever the handler is called; its
                // bit 0x2 is read by the show-fail mask 0x400003.
                return onChangeLoadingData((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                // Slot 2 holds the LiveData from getLoading; its bit 0x4 is read by the
                // progress-bar mask 0x400005.
                return onChangeSuccessData((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                // Slot 3 holds getJumpedHwId; bit 0x8 feeds mask 0x400009.
                return onChangeRetryData((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                // Slot 4 holds getClaimSuccess; bit 0x10 feeds mask 0x400011.
                return onChangeHintData((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeTitleAppbar((com.huawei.hiskytone.databinding.UiTitleAppbarBinding) object, fieldId);
            case 6 :
                // Slot 6 holds getShowError; bit 0x40 feeds mask 0x400041.
                return onChangeNetErrorData((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeErrorHint((com.huawei.hiskytone.databinding.TakeCouponErrorHintBinding) object, fieldId);
            case 8 :
                return onChangeGuideLayout((com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.ClaimViewModel ClaimViewModel, int fieldId) {
        // fieldId 0 means every property changed, so the whole-model bit is set. Each other id
        // sets one bit that, besides the outer gate, appears in only one derived value's mask; for
        // example id 139 sets 0x20000, which only the setup-net mask 0x420001 contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // Other property ids are ignored and trigger no rebind.
        return false;
    }
    private boolean onChangeLoadingData(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> LoadingData, int fieldId) {
        // For a LiveData slot only fieldId 0, the value itself, counts as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuccessData(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> SuccessData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryData(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> RetryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintData(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> HintData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleAppbar(com.huawei.hiskytone.databinding.UiTitleAppbarBinding TitleAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetErrorData(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> NetErrorData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorHint(com.huawei.hiskytone.databinding.TakeCouponErrorHintBinding ErrorHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuideLayout(com.huawei.hiskytone.databinding.GuideVsimToUseLayoutBinding GuideLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step; changes arriving while this pass runs set
        // fresh bits and are handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once, so the whole pass works with one consistent set of variables.
        ClaimViewModel claimViewModel = mClaimViewModel;
        BaseEventHandler eventHandler = mEventHandler;
        GuideVSimToUseEventHandler guideHandler = mGuideHandler;
        // Starts null because it is assigned only when its own mask matches; the other locals are
        // assigned on every path.
        String enableVSimErrText = null;
        int setupNetVisibility;
        int enableVSimErrVisibility;
        String enableVSimText;
        int showErrorVisibility;
        int netErrorButtonVisibility;
        int loadingVisibility;
        int showFailVisibility;
        int jumpedHwIdVisibility;
        boolean netErrorClickable;
        int ringOffset;
        int claimSuccessVisibility;
        int guideVisibility;
        String directionalFlowSwitchString;
        int setupVSimApnVisibility;
        int connectVisibility;
        int statusCode;
        int retry2Visibility;
        // Outer gate covers bits 0x1 to 0x10, 0x40 and 0x1000 to 0x400000. Every
        // view-model-dependent setter below uses a mask that overlaps only bits inside this gate,
        // so the zero and null defaults of the else branch are never pushed to views.
        if ((0x7ff05fL & dirtyFlags) != 0L) {
            // Recomputed when the model is new (0x1), property 139 changed (0x20000) or everything
            // is invalid (0x400000).
            long setupNetFlags = dirtyFlags & 0x420001L;
            if (setupNetFlags != 0L) {
                boolean showSetupNet;
                // A null model reads as false, which gives GONE.
                if (claimViewModel != null) {
                    showSetupNet = claimViewModel.isShowSetupNet();
                } else {
                    showSetupNet = false;
                }
                if (setupNetFlags != 0L) {
                    // Bits above 0x400000 only record the branch taken in this local copy; they
                    // are never written back to mDirtyFlags.
                    dirtyFlags |= showSetupNet ? 0x10000000L : 0x8000000L;
                }
                if (!showSetupNet) {
                    setupNetVisibility = View.GONE;
                } else {
                    setupNetVisibility = View.VISIBLE;
                }
            } else {
                setupNetVisibility = 0;
            }
            long showFailFlags = dirtyFlags & 0x400003L;
            if (showFailFlags != 0L) {
                AnyThreadMutableLiveData<Boolean> showFailData;
                if (claimViewModel != null) {
                    showFailData = claimViewModel.getShowFail();
                } else {
                    showFailData = null;
                }
                // Re-registering on each read moves the observer to the current LiveData and drops
                // one left from an earlier model; a null LiveData just clears slot 1.
                updateLiveDataRegistration(1, showFailData);
                // safeUnbox turns a null value into false, so a LiveData that was never set hides
                // the retry layout.
                boolean showFail = ViewDataBinding.safeUnbox(showFailData != null ? showFailData.getValue() : null);
                if (showFailFlags != 0L) {
                    dirtyFlags |= showFail ? 0x100000000L : 0x80000000L;
                }
                if (!showFail) {
                    showFailVisibility = View.GONE;
                } else {
                    showFailVisibility = View.VISIBLE;
                }
            } else {
                showFailVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x400005L;
            if (loadingFlags != 0L) {
                AnyThreadMutableLiveData<Boolean> loadingData;
                if (claimViewModel != null) {
                    loadingData = claimViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(2, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 0x400000000L : 0x200000000L;
                }
                // Example: loading true gives VISIBLE, applied to the progress bar further down
                // under the same mask.
                if (!loading) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = 0;
            }
            long enableVSimErrFlags = dirtyFlags & 0x410001L;
            if (enableVSimErrFlags != 0L) {
                boolean showEnableVSimErr;
                if (claimViewModel != null) {
                    showEnableVSimErr = claimViewModel.isShowEnableVSimErr();
                } else {
                    showEnableVSimErr = false;
                }
                if (enableVSimErrFlags != 0L) {
                    dirtyFlags |= showEnableVSimErr ? 0x1000000L : 0x800000L;
                }
                if (!showEnableVSimErr) {
                    enableVSimErrVisibility = View.GONE;
                } else {
                    enableVSimErrVisibility = View.VISIBLE;
                }
            } else {
                enableVSimErrVisibility = 0;
            }
            long retry2Flags = dirtyFlags & 0x480001L;
            if (retry2Flags != 0L) {
                boolean showRetry2;
                if (claimViewModel != null) {
                    showRetry2 = claimViewModel.isShowRetry2();
                } else {
                    showRetry2 = false;
                }
                if (retry2Flags != 0L) {
                    dirtyFlags |= showRetry2 ? 0x100000000000L : 0x80000000000L;
                }
                if (!showRetry2) {
                    retry2Visibility = View.GONE;
                } else {
                    retry2Visibility = View.VISIBLE;
                }
            } else {
                retry2Visibility = 0;
            }
            long jumpedHwIdFlags = dirtyFlags & 0x400009L;
            if (jumpedHwIdFlags != 0L) {
                AnyThreadMutableLiveData<Boolean> jumpedHwIdData;
                if (claimViewModel != null) {
                    jumpedHwIdData = claimViewModel.getJumpedHwId();
                } else {
                    jumpedHwIdData = null;
                }
                updateLiveDataRegistration(3, jumpedHwIdData);
                boolean jumpedHwId = ViewDataBinding.safeUnbox(jumpedHwIdData != null ? jumpedHwIdData.getValue() : null);
                if (jumpedHwIdFlags != 0L) {
                    dirtyFlags |= jumpedHwId ? 0x4000000L : 0x2000000L;
                }
                if (!jumpedHwId) {
                    jumpedHwIdVisibility = View.GONE;
                } else {
                    jumpedHwIdVisibility = View.VISIBLE;
                }
            } else {
                jumpedHwIdVisibility = 0;
            }
            // Fetched only under its own mask; otherwise null, which is never applied because the
            // subtitle setter checks the same mask.
            enableVSimText = (dirtyFlags & 0x404001L) != 0L && claimViewModel != null ? claimViewModel.getEnableVSimText() : null;
            long claimSuccessFlags = dirtyFlags & 0x400011L;
            if (claimSuccessFlags != 0L) {
                AnyThreadMutableLiveData<Boolean> claimSuccessData;
                if (claimViewModel != null) {
                    claimSuccessData = claimViewModel.getClaimSuccess();
                } else {
                    claimSuccessData = null;
                }
                updateLiveDataRegistration(4, claimSuccessData);
                boolean claimSuccess = ViewDataBinding.safeUnbox(claimSuccessData != null ? claimSuccessData.getValue() : null);
                if (claimSuccessFlags != 0L) {
                    dirtyFlags |= claimSuccess ? 0x1000000000000L : 0x800000000000L;
                }
                if (!claimSuccess) {
                    claimSuccessVisibility = View.GONE;
                } else {
                    claimSuccessVisibility = View.VISIBLE;
                }
            } else {
                claimSuccessVisibility = 0;
            }
            // Guide visibility and ring offset use the plain model mask, so they change only with
            // a new model or full invalidation, never with a single property notification.
            long viewModelFlags = 0x400001L & dirtyFlags;
            if (viewModelFlags != 0L) {
                boolean showGuide;
                if (claimViewModel != null) {
                    showGuide = claimViewModel.isShowGuide();
                    // The ring offset later becomes the start and end padding of the content
                    // layout.
                    ringOffset = claimViewModel.getRingOffset();
                } else {
                    showGuide = false;
                    ringOffset = 0;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= showGuide ? 0x400000000000L : 0x200000000000L;
                }
                if (showGuide) {
                    guideVisibility = View.VISIBLE;
                } else {
                    guideVisibility = View.GONE;
                }
            } else {
                guideVisibility = 0;
                ringOffset = 0;
            }
            long showErrorFlags = dirtyFlags & 0x400041L;
            if (showErrorFlags != 0L) {
                AnyThreadMutableLiveData<Boolean> showErrorData;
                if (claimViewModel != null) {
                    showErrorData = claimViewModel.getShowError();
                } else {
                    showErrorData = null;
                }
                updateLiveDataRegistration(6, showErrorData);
                boolean showError = ViewDataBinding.safeUnbox(showErrorData != null ? showErrorData.getValue() : null);
                if (showErrorFlags != 0L) {
                    dirtyFlags |= showError ? 0x40000000L : 0x20000000L;
                }
                if (!showError) {
                    showErrorVisibility = View.GONE;
                } else {
                    showErrorVisibility = View.VISIBLE;
                }
            } else {
                showErrorVisibility = 0;
            }
            long loggedInFlags = dirtyFlags & 0x401001L;
            if (loggedInFlags != 0L) {
                // One logged-in value feeds two outputs: logged in shows the net-error button and
                // makes the layout not clickable; logged out hides the button and makes it
                // clickable.
                boolean loggedIn = ViewDataBinding.safeUnbox(Boolean.valueOf(claimViewModel != null ? claimViewModel.isLoggedIn() : false));
                if (loggedInFlags != 0L) {
                    if (loggedIn) {
                        dirtyFlags |= 0x10000000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L | 0x20000000000L;
                    }
                }
                if (loggedIn) {
                    netErrorButtonVisibility = View.VISIBLE;
                } else {
                    netErrorButtonVisibility = View.GONE;
                }
                netErrorClickable = !loggedIn;
            } else {
                netErrorButtonVisibility = 0;
                netErrorClickable = false;
            }
            long setupVSimApnFlags = dirtyFlags & 0x440001L;
            if (setupVSimApnFlags != 0L) {
                boolean showSetupVSimApn;
                if (claimViewModel != null) {
                    showSetupVSimApn = claimViewModel.isShowSetupVSimApn();
                } else {
                    showSetupVSimApn = false;
                }
                if (setupVSimApnFlags != 0L) {
                    dirtyFlags |= showSetupVSimApn ? 0x1000000000L : 0x800000000L;
                }
                if (!showSetupVSimApn) {
                    setupVSimApnVisibility = View.GONE;
                } else {
                    setupVSimApnVisibility = View.VISIBLE;
                }
            } else {
                setupVSimApnVisibility = 0;
            }
            // Status code falls back to 0 when the model is null or its bit is clear.
            if ((dirtyFlags & 0x500001L) != 0L && claimViewModel != null) {
                statusCode = claimViewModel.getStatusCode();
            } else {
                statusCode = 0;
            }
            if ((dirtyFlags & 0x408001L) != 0L && claimViewModel != null) {
                directionalFlowSwitchString = claimViewModel.getDirectionalFlowSwitchString();
            } else {
                directionalFlowSwitchString = null;
            }
            // Keeps the initial null when the mask is clear or the model is null.
            if ((dirtyFlags & 0x402001L) != 0L && claimViewModel != null) {
                enableVSimErrText = claimViewModel.getEnableVSimErrText();
            }
            long connectFlags = dirtyFlags & 0x600001L;
            if (connectFlags != 0L) {
                boolean showConnect;
                if (claimViewModel != null) {
                    showConnect = claimViewModel.isShowConnect();
                } else {
                    showConnect = false;
                }
                if (connectFlags != 0L) {
                    dirtyFlags |= showConnect ? 0x4000000000L : 0x2000000000L;
                }
                connectVisibility = showConnect ? View.VISIBLE : View.GONE;
            } else {
                connectVisibility = 0;
            }
        } else {
            enableVSimErrText = null;
            directionalFlowSwitchString = null;
            enableVSimText = null;
            connectVisibility = 0;
            setupNetVisibility = 0;
            guideVisibility = 0;
            enableVSimErrVisibility = 0;
            ringOffset = 0;
            setupVSimApnVisibility = 0;
            retry2Visibility = 0;
            statusCode = 0;
            loadingVisibility = 0;
            claimSuccessVisibility = 0;
            jumpedHwIdVisibility = 0;
            netErrorClickable = false;
            netErrorButtonVisibility = 0;
            showErrorVisibility = 0;
            showFailVisibility = 0;
        }
        // Handler masks omit 0x1, so a new view model does not re-push the handlers.
        long eventHandlerFlags = dirtyFlags & 0x400200L;
        long guideHandlerFlags = dirtyFlags & 0x400400L;
        // Fixed strings and image id 0 are pushed only on full invalidation, using resources
        // reached through the root view.
        if ((dirtyFlags & 0x400000L) != 0L) {
            guideLayout.setButtonTitle(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            guideLayout.setImageResId(0);
            guideLayout.setTitle(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
            titleAppbar.setTitle(getRoot().getResources().getString(R.string.app_name));
        }
        if ((dirtyFlags & 0x402001L) != 0L) {
            guideLayout.setSwitchText(enableVSimErrText);
        }
        if ((dirtyFlags & 0x404001L) != 0L) {
            guideLayout.setSubtitleText(enableVSimText);
        }
        if (guideHandlerFlags != 0L) {
            guideLayout.setEventHandler(guideHandler);
        }
        if ((0x408001L & dirtyFlags) != 0L) {
            guideLayout.setTryItText(directionalFlowSwitchString);
        }
        if ((dirtyFlags & 0x410001L) != 0L) {
            guideLayout.setEnableVSimErrVisibility(enableVSimErrVisibility);
        }
        if ((dirtyFlags & 0x420001L) != 0L) {
            guideLayout.setSetupNetVisibility(setupNetVisibility);
        }
        // On a new model or full invalidation, the same model goes to every include except the
        // title bar and guide layout, which get individual values instead; includedNetError
        // receives it through two setters.
        if ((0x400001L & dirtyFlags) != 0L) {
            guideLayout.setGuideVisibility(guideVisibility);
            ConstraintLayout layout = contentLayout;
            // The int offset is widened to float because the padding adapters take a float pixel
            // value.
            float padding = ringOffset;
            ViewBindingAdapter.setPaddingStart(layout, padding);
            ViewBindingAdapter.setPaddingEnd(contentLayout, padding);
            includedTakeCouponSuccess.setClaimViewModel(claimViewModel);
            includedLoginHwAccount.setClaimViewModel(claimViewModel);
            includedNetError.setClaimViewModel(claimViewModel);
            includedNetError.setViewModel(claimViewModel);
            includedClaimRetry.setClaimViewModel(claimViewModel);
            errorHintLayout.setClaimViewModel(claimViewModel);
        }
        if ((0x440001L & dirtyFlags) != 0L) {
            guideLayout.setSetupVSimApnVisibility(setupVSimApnVisibility);
        }
        if ((0x480001L & dirtyFlags) != 0L) {
            guideLayout.setRetry2Visibility(retry2Visibility);
        }
        if ((0x500001L & dirtyFlags) != 0L) {
            guideLayout.setStatusCode(statusCode);
        }
        if ((0x600001L & dirtyFlags) != 0L) {
            guideLayout.setConnectVisibility(connectVisibility);
        }
        if ((dirtyFlags & 0x400005L) != 0L) {
            progressBar.setVisibility(loadingVisibility);
        }
        if ((0x400011L & dirtyFlags) != 0L) {
            includedTakeCouponSuccess.setLayoutVisibility(claimSuccessVisibility);
        }
        if ((0x400009L & dirtyFlags) != 0L) {
            includedLoginHwAccount.setLayoutVisibility(jumpedHwIdVisibility);
        }
        // Clickable flag and button visibility both come from the logged-in value, so they are
        // always applied together.
        if ((0x401001L & dirtyFlags) != 0L) {
            includedNetError.setClickable(netErrorClickable);
            includedNetError.setButtonVisibility(netErrorButtonVisibility);
        }
        if ((0x400041L & dirtyFlags) != 0L) {
            includedNetError.setLayoutVisibility(showErrorVisibility);
        }
        if ((dirtyFlags & 0x400003L) != 0L) {
            includedClaimRetry.setLayoutVisibility(showFailVisibility);
        }
        if (eventHandlerFlags != 0L) {
            titleAppbar.setEventHandler(eventHandler);
        }
        // Children bind at the end of this pass, so the values just set on them are applied before
        // this method returns.
        executeBindingsOn(titleAppbar);
        executeBindingsOn(includedTakeCouponSuccess);
        executeBindingsOn(includedLoginHwAccount);
        executeBindingsOn(errorHintLayout);
        executeBindingsOn(includedNetError);
        executeBindingsOn(includedClaimRetry);
        executeBindingsOn(guideLayout);
    }
    // bit set of pending changes; all bits set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
