/*
 * Binds the claim-present-card screen to a ClaimViewModel. Five Boolean LiveData values on the
 * view model decide whether the progress bar and the included success, login, network-error and
 * retry layouts are visible, and the view model object itself is handed down to every included
 * binding. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the same lock and touches only the views
 * whose bits are set. Each included binding is invalidated, checked, given the lifecycle owner and
 * flushed together with this one.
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
import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class ActivityClaimPresentCardBindingImpl extends ActivityClaimPresentCardBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in total; the six included layouts are inflated inside the
        // view at slot 1 and take slots 3 to 8, in the same order as the names and layout ids
        // beside them.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar", "claim_success", "login_hw_account", "claim_error_hint", "net_error_layout", "claim_retry"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar,
                com.huawei.hiskytone.R.layout.claim_success,
                com.huawei.hiskytone.R.layout.login_hw_account,
                com.huawei.hiskytone.R.layout.claim_error_hint,
                com.huawei.hiskytone.R.layout.net_error_layout,
                com.huawei.hiskytone.R.layout.claim_retry});
        // No plain views are looked up by id; every bound view comes from the layout tags or from
        // the includes.
        sViewsWithIds = null;
    }
    // dirty flags; 0x400 requests a full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These include bindings are kept by this class itself, while the title bar and error hint
     * bindings are passed to the superclass constructor instead.
     */
    @Nullable
    private final ClaimSuccessBinding success;
    @Nullable
    private final LoginHwAccountBinding loginHwAccount;
    @Nullable
    private final NetErrorLayoutBinding netErrorLayout;
    @Nullable
    private final ClaimRetryBinding retry;

    /**
     * Entry point for an inflated view: mapBindings walks the root for the nine slots described in
     * sIncludes and returns them as an array for the private constructor.
     */
    public ActivityClaimPresentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityClaimPresentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, matching cases 0 to 7 in onFieldChange;
        // slots 0, 6, 2 and 3 go to the base class.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[0]
            , (ClaimErrorHintBinding) bindings[6]
            , (EmuiProgressBar) bindings[2]
            , (UiTitleAppbarBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.success = (ClaimSuccessBinding) bindings[4];
        // Registers each include as a child of this binding.
        setContainedBinding(this.success);
        this.loginHwAccount = (LoginHwAccountBinding) bindings[5];
        setContainedBinding(this.loginHwAccount);
        this.netErrorLayout = (NetErrorLayoutBinding) bindings[7];
        setContainedBinding(this.netErrorLayout);
        this.retry = (ClaimRetryBinding) bindings[8];
        setContainedBinding(this.retry);
        // setRootTag lets the root view be mapped back to this binding; invalidateAll then queues
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x400 alone; every
                // mask in executeBindings contains 0x400, so this one bit recomputes and reapplies
                // everything.
                mDirtyFlags = 0x400L;
        }
        titleAppbar.invalidateAll();
        success.invalidateAll();
        loginHwAccount.invalidateAll();
        errorHint.invalidateAll();
        netErrorLayout.invalidateAll();
        retry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Its own pending bits are checked first, under the lock; then each include is asked
            // in turn, and the first one with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        if (success.hasPendingBindings()) {
            return true;
        }
        if (loginHwAccount.hasPendingBindings()) {
            return true;
        }
        if (errorHint.hasPendingBindings()) {
            return true;
        }
        if (netErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (retry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the three handled returns false, telling the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (13 == variableId) {
            setClaimViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) variable);
        }
        else if (48 == variableId) {
            setEventHandler((BaseEventHandler) variable);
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
        // Slot 0 observes the view model object; replacing it unobserves the old instance, so
        // onFieldChange case 0 only fires for the current one.
        updateRegistration(0, ClaimViewModel);
        this.mClaimViewModel = ClaimViewModel;
        synchronized(this) {
            // Bit 0x1 is in every visibility mask and in the padding mask, so a new view model
            // recomputes every derived value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x100 is read only through the 0x500 mask, so a new handler touches nothing but
            // the title bar.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, because the LiveData registrations made inside the
        // includes are tied to it.
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
        success.setLifecycleOwner(lifecycleOwner);
        loginHwAccount.setLifecycleOwner(lifecycleOwner);
        errorHint.setLifecycleOwner(lifecycleOwner);
        netErrorLayout.setLifecycleOwner(lifecycleOwner);
        retry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its own dirty bit: 0 view model 0x1, 1 isLoading 0x2, 2
        // retrying 0x4, 3 error hint 0x8, 4 isLoginSuccess 0x10, 5 showClaimSuccessView 0x20, 6
        // title bar 0x40, 7 netError 0x80; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClaimViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) object, fieldId);
            case 1 :
                return onChangeClaimViewModelisLoading((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
            case 2 :
                return onChangeClaimViewModelretrying((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
            case 3 :
                return onChangeErrorHint((com.huawei.hiskytone.databinding.ClaimErrorHintBinding) object, fieldId);
            case 4 :
                return onChangeClaimViewModelisLoginSuccess((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
            case 5 :
                return onChangeClaimViewModelshowClaimSuccessView((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
            case 6 :
                return onChangeTitleAppbar((com.huawei.hiskytone.databinding.UiTitleAppbarBinding) object, fieldId);
            case 7 :
                return onChangeClaimViewModelnetError((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClaimViewModel(com.huawei.hiskytone.viewmodel.ClaimViewModel ClaimViewModel, int fieldId) {
        // Only a whole-object change (field id 0) marks the bit; any other property id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimViewModelisLoading(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ClaimViewModelisLoading, int fieldId) {
        // The LiveData handlers follow the same rule, each setting only its own bit, here 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimViewModelretrying(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ClaimViewModelretrying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorHint(com.huawei.hiskytone.databinding.ClaimErrorHintBinding ErrorHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimViewModelisLoginSuccess(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ClaimViewModelisLoginSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimViewModelshowClaimSuccessView(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ClaimViewModelshowClaimSuccessView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleAppbar(com.huawei.hiskytone.databinding.UiTitleAppbarBinding TitleAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimViewModelnetError(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ClaimViewModelnetError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change arriving during the rest
        // of this method sets fresh bits and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once into locals, so a setter running meanwhile cannot mix two
        // view models within one pass.
        ClaimViewModel claimViewModel = mClaimViewModel;
        BaseEventHandler eventHandler = mEventHandler;
        int retryVisibility;
        int progressBarVisibility;
        int loginHwAccountVisibility;
        int successVisibility;
        int netErrorVisibility;
        int padding;

        // 0x4b7 is the union of the masks below (0x400, 0x80, 0x20, 0x10, 0x4, 0x2, 0x1); a pass
        // where only 0x8, 0x40 or 0x100 is set skips every view-model read.
        if ((dirtyFlags & 0x4b7L) != 0L) {
            // Each sub-mask is one LiveData bit plus 0x1 and 0x400, for example 0x403 = 0x400 |
            // 0x2 | 0x1. If only isLoading changed, the flags are 0x2: 0x2 & 0x403 is nonzero so
            // this block runs, while 0x2 & 0x405 is zero so retrying is not re-read.
            if ((dirtyFlags & 0x403L) != 0L) {
                AnyThreadMutableLiveData<Boolean> claimViewModelIsLoading =
                        claimViewModel != null ? claimViewModel.getIsLoading() : null;
                // Re-registering slot 1 with the current view model's LiveData keeps observation
                // on that instance; with no view model, null is passed and no LiveData is observed
                // in this slot.
                updateLiveDataRegistration(1, claimViewModelIsLoading);
                // safeUnbox turns a null value into false, so a missing view model or unset
                // LiveData hides the retry layout.
                boolean isLoading = ViewDataBinding.safeUnbox(
                        claimViewModelIsLoading != null ? claimViewModelIsLoading.getValue() : null);
                dirtyFlags |= isLoading ? 0x1000L : 0x800L;
                // The retry layout follows isLoading: true shows it, and false hides it with GONE.
                retryVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because retry.setVisibility below runs under the same
                // 0x403 mask as the branch that computes the real value.
                retryVisibility = 0;
            }
            if ((dirtyFlags & 0x405L) != 0L) {
                AnyThreadMutableLiveData<Boolean> claimViewModelRetrying =
                        claimViewModel != null ? claimViewModel.getRetrying() : null;
                updateLiveDataRegistration(2, claimViewModelRetrying);
                boolean retrying = ViewDataBinding.safeUnbox(
                        claimViewModelRetrying != null ? claimViewModelRetrying.getValue() : null);
                dirtyFlags |= retrying ? 0x4000L : 0x2000L;
                // The progress bar follows retrying, not isLoading.
                progressBarVisibility = retrying ? View.VISIBLE : View.GONE;
            } else {
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0x411L) != 0L) {
                AnyThreadMutableLiveData<Boolean> claimViewModelIsLoginSuccess =
                        claimViewModel != null ? claimViewModel.getIsLoginSuccess() : null;
                updateLiveDataRegistration(4, claimViewModelIsLoginSuccess);
                boolean isLoginSuccess = ViewDataBinding.safeUnbox(
                        claimViewModelIsLoginSuccess != null ? claimViewModelIsLoginSuccess.getValue() : null);
                dirtyFlags |= isLoginSuccess ? 0x10000L : 0x8000L;
                // This one is inverted: a successful login hides the login layout, and false or
                // null shows it.
                loginHwAccountVisibility = isLoginSuccess ? View.GONE : View.VISIBLE;
            } else {
                loginHwAccountVisibility = 0;
            }
            if ((dirtyFlags & 0x421L) != 0L) {
                AnyThreadMutableLiveData<Boolean> claimViewModelShowClaimSuccessView =
                        claimViewModel != null ? claimViewModel.getShowClaimSuccessView() : null;
                updateLiveDataRegistration(5, claimViewModelShowClaimSuccessView);
                boolean showClaimSuccessView = ViewDataBinding.safeUnbox(
                        claimViewModelShowClaimSuccessView != null ? claimViewModelShowClaimSuccessView.getValue() : null);
                dirtyFlags |= showClaimSuccessView ? 0x100000L : 0x80000L;
                // The success layout shows only when showClaimSuccessView is true; the
                // network-error layout below follows netError the same way.
                successVisibility = showClaimSuccessView ? View.VISIBLE : View.GONE;
            } else {
                successVisibility = 0;
            }
            if ((dirtyFlags & 0x481L) != 0L) {
                AnyThreadMutableLiveData<Boolean> claimViewModelNetError =
                        claimViewModel != null ? claimViewModel.getNetError() : null;
                updateLiveDataRegistration(7, claimViewModelNetError);
                boolean netError = ViewDataBinding.safeUnbox(
                        claimViewModelNetError != null ? claimViewModelNetError.getValue() : null);
                dirtyFlags |= netError ? 0x40000L : 0x20000L;
                netErrorVisibility = netError ? View.VISIBLE : View.GONE;
            } else {
                netErrorVisibility = 0;
            }
            // Padding is read only when the view model bit or full rebind is set and a view model
            // exists; otherwise it is 0.
            padding = (dirtyFlags & 0x401L) != 0L && claimViewModel != null ? claimViewModel.getPadding() : 0;
        } else {
            padding = 0;
            progressBarVisibility = 0;
            loginHwAccountVisibility = 0;
            successVisibility = 0;
            netErrorVisibility = 0;
            retryVisibility = 0;
        }
        // 0x500 is 0x400 | 0x100, the event-handler bit plus full rebind.
        long eventHandlerFlags = dirtyFlags & 0x500L;
        if ((dirtyFlags & 0x401L) != 0L) {
            // On a new view model or a full rebind, the same view model is pushed into every
            // include; the network error layout receives it both as its view model and as its
            // click handler.
            errorHint.setClaimViewModel(claimViewModel);
            // The int padding is widened to float for the adapter and applied as start and end
            // padding on the ConstraintLayout from slot 1.
            float paddingValue = padding;
            ViewBindingAdapter.setPaddingStart(this.mboundView0, paddingValue);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, paddingValue);
            success.setClaimViewModel(claimViewModel);
            loginHwAccount.setClaimViewModel(claimViewModel);
            netErrorLayout.setViewModel(claimViewModel);
            netErrorLayout.setClickHandler(claimViewModel);
            retry.setClaimViewModel(claimViewModel);
        }
        if ((dirtyFlags & 0x405L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            success.setVisibility(successVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            loginHwAccount.setVisibility(loginHwAccountVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            netErrorLayout.setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0L) {
            retry.setVisibility(retryVisibility);
        }
        if (eventHandlerFlags != 0L) {
            titleAppbar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // The title comes from the app name string resource and is written only on a full
            // rebind, since no other bit reaches this mask.
            titleAppbar.setTitle(getRoot().getResources().getString(R.string.app_name));
        }
        // Flushes each include's pending bindings in this same pass, after the values above were
        // pushed into them.
        executeBindingsOn(titleAppbar);
        executeBindingsOn(success);
        executeBindingsOn(loginHwAccount);
        executeBindingsOn(errorHint);
        executeBindingsOn(netErrorLayout);
        executeBindingsOn(retry);
    }
}
