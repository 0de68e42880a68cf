/*
 * Binds a coupon card to a CommonStateViewModel by turning its Boolean LiveData flags into view
 * visibilities and handing values to four included state layouts (progress, network error, load
 * failure, empty content). Setters and LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots those bits, recomputes just the values whose bits are
 * set, and then pushes them to the views and included bindings. The constructor must end with
 * invalidateAll so that the first pass binds everything. Each included binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.BR;

public class CardCouponBinding extends IncludeErrorGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView mboundView1;
    // Bit set of pending changes; 0x800 marks the view model, 0x1000 forces a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // The root is mapped into 8 binding slots; the four included layouts occupy slots 4 to 7
        // and are attached under slot 0, and no views are looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"load_data_progress", "card_coupon_err_layout", "card_coupon_load_fail_layout", "card_coupon_empty_layout"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.load_data_progress, R.layout.card_coupon_err_layout, R.layout.card_coupon_load_fail_layout, R.layout.card_coupon_empty_layout});
        sViewsWithIds = null;
    }

    public CardCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 8-element array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 here is the number of observable local field slots (0 to 10), which must match
        // the cases in onFieldChange; slot indices in the array decide which view or include each
        // superclass field receives.
        super(bindingComponent, root, 11, (com.huawei.hiskytone.ui.databinding.CardCouponEmptyBinding)bindings[7]
            , (android.widget.FrameLayout)bindings[0]
            , (com.huawei.hiskytone.ui.databinding.CardCouponLoadFailBinding)bindings[6]
            , (com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding)bindings[4]
            , (com.huawei.hiskytone.ui.databinding.CardCouponErrBinding)bindings[5]
            , (com.huawei.hiskytone.widget.AccountLoginView)bindings[2]
            );
        // mboundView0 comes from slot 1 and mboundView1 from slot 3; clearing their tags removes
        // the binding markers that mapBindings used to find them.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3];
        this.mboundView1.setTag(null);
        // Registering each include as a contained binding routes its change notifications back to
        // this binding's own field slots.
        setContainedBinding(this.mContentErrGroup);
        this.mRoot.setTag(null);
        setContainedBinding(this.mLoadFail);
        setContainedBinding(this.mLoadProgress);
        setContainedBinding(this.mNetworkErr);
        this.mlogin.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches the included bindings and
        // schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask tested in executeBindings, so this one bit makes every
            // value be recomputed and reapplied.
            mDirtyFlags = 4096;
        }
        // The included bindings are invalidated as well; otherwise they would keep stale values
        // from before the full rebind.
        this.mLoadProgress.invalidateAll();
        this.mNetworkErr.invalidateAll();
        this.mLoadFail.invalidateAll();
        this.mContentErrGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding has dirty bits or any of the four included bindings still
        // has work to do, and returns false only when none of them do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mLoadProgress.hasPendingBindings()) {
            return true;
        }
        if (this.mNetworkErr.hasPendingBindings()) {
            return true;
        }
        if (this.mLoadFail.hasPendingBindings()) {
            return true;
        }
        if (this.mContentErrGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.CommonStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.CommonStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every per-value mask in executeBindings contains 0x800, so a new view model, null
            // included, re-reads all its LiveData and reassigns the included view models.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This only schedules executeBindings; nothing is bound until that pass runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData observed inside the includes follow the same
        // lifecycle as this binding.
        this.mLoadProgress.setLifecycleOwner(lifecycleOwner);
        this.mNetworkErr.setLifecycleOwner(lifecycleOwner);
        this.mLoadFail.setLifecycleOwner(lifecycleOwner);
        this.mContentErrGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n sets bit 1<<n; slots 0, 2, 3, 5, 6, 8 and 9 hold LiveData registered in
        // executeBindings, while slots 1, 4, 7 and 10 are the included bindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeInclude((com.huawei.hiskytone.ui.databinding.CardCouponErrBinding) object, fieldId);
            case 2 :
                return onChangeEmpty((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeLoading((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeInfo((com.huawei.hiskytone.ui.databinding.CardCouponLoadFailBinding) object, fieldId);
            case 5 :
                return onChangeProgress((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeRetry((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeCoupon((com.huawei.hiskytone.ui.databinding.CardCouponEmptyBinding) object, fieldId);
            case 8 :
                return onChangeEnabled((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 9 :
                return onChangeError((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 10 :
                return onChangeSettings((com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change counts only when it is reported as BR._all; returning true tells the framework to
     * schedule a rebind.
     */
    private boolean onChangeVisible(com.huawei.hicloud.livedata.BooleanLiveData VisibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.huawei.hiskytone.ui.databinding.CardCouponErrBinding include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(com.huawei.hicloud.livedata.BooleanLiveData EmptyLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(com.huawei.hicloud.livedata.BooleanLiveData LoadingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfo(com.huawei.hiskytone.ui.databinding.CardCouponLoadFailBinding info, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(com.huawei.hicloud.livedata.BooleanLiveData ProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetry(com.huawei.hicloud.livedata.BooleanLiveData RetryLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoupon(com.huawei.hiskytone.ui.databinding.CardCouponEmptyBinding coupon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(com.huawei.hicloud.livedata.BooleanLiveData EnabledLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(com.huawei.hicloud.livedata.BooleanLiveData ErrorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettings(com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding settings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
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
            // this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        } 

        LiveData<Boolean> ViewModelHwIdNoLogin = null;
        int Int_1 = 0;
        int ViewModelContentEmptyVisibility = 0;
        LiveData<Boolean> ViewModelContent = null;
        int Int_2 = 0;
        int Int_3 = 0;
        LiveData<Boolean> ViewModelLoading = null;
        int IntViewModelGetSecondStringAndroidUIViewViewVisibility = 0;
        LiveData<Boolean> ViewModelLoadFail = null;
        ClickActionWrapper<Void> ViewModelFourthAction = null;
        LiveData<Boolean> ViewModelEmptyError = null;
        CommonStateViewModel ViewModel = mViewModel;
        int Int_8 = 0;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelContent = false;
        LiveData<Boolean> ViewModelNetWorkError = null;
        int Int_9 = 0;
        LiveData<Boolean> ViewModelMoreAction = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelHwIdNoLogin = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelMoreAction = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyError = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelNetWorkError = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadFail = false;
        // 0x1b6d combines the LiveData slot bits with 0x800 and 0x1000; a change that only sets an
        // include bit (0x2, 0x10, 0x80, 0x400) skips all of this recomputation.
        if ((dirtyFlags & 0x1b6d) != 0) {
            if ((dirtyFlags & 0x1800) != 0) {
                if (ViewModel != null) {
                    // The fourth action is read only on a new view model or a full rebind, since
                    // it is not observed through any slot.
                    ViewModelFourthAction = ViewModel.getFourthAction();
                }
            }
            if ((dirtyFlags & 0x1801) != 0) {
                if (ViewModel != null) {
                    ViewModelHwIdNoLogin = ViewModel.getHwIdNoLogin();
                }
                // Points slot 0 at the current LiveData, so a later value change comes back as bit
                // 0x1; with a null view model the LiveData is null and the slot holds nothing.
                updateLiveDataRegistration(0, ViewModelHwIdNoLogin);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelHwIdNoLogin = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelHwIdNoLogin != null ? ViewModelHwIdNoLogin.getValue() : null);
                if ((dirtyFlags & 0x1801) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelHwIdNoLogin) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // A null or false value becomes GONE (8) for both mboundView0 and mlogin; only
                // true leaves them VISIBLE (0).
                if (!AndroidxDatabindingViewDataBindingSafeUnboxViewModelHwIdNoLogin) {
                    IntViewModelGetSecondStringAndroidUIViewViewVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x1804) != 0) {
                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.getLoading();
                }
                // The loading LiveData sits in slot 2, so its changes set 0x4 and rerun only this
                // block and the progress update below.
                updateLiveDataRegistration(2, ViewModelLoading);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoading != null ? ViewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x1804) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (!AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                    // For example, loading false gives Int_3 = 8, and the progress include later
                    // receives 8 through setProgress.
                    Int_3 = 8;
                }
            }
            if ((dirtyFlags & 0x1808) != 0) {
                if (ViewModel != null) {
                    ViewModelEmptyError = ViewModel.getEmptyError();
                }
                // Slot 3 carries the empty-error flag; false yields 8, which is passed to the
                // content error group as its content type.
                updateLiveDataRegistration(3, ViewModelEmptyError);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyError = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEmptyError != null ? ViewModelEmptyError.getValue() : null);
                if ((dirtyFlags & 0x1808) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyError) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (!AndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyError) {
                    Int_2 = 8;
                }
            }
            if ((dirtyFlags & 0x1820) != 0) {
                if (ViewModel != null) {
                    ViewModelNetWorkError = ViewModel.getNetWorkError();
                }
                // Network error uses slot 5 (bit 0x20); false or missing hides it with 8.
                updateLiveDataRegistration(5, ViewModelNetWorkError);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelNetWorkError = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelNetWorkError != null ? ViewModelNetWorkError.getValue() : null);
                if ((dirtyFlags & 0x1820) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelNetWorkError) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (!AndroidxDatabindingViewDataBindingSafeUnboxViewModelNetWorkError) {
                    Int_9 = 8;
                }
            }
            if ((dirtyFlags & 0x1840) != 0) {
                if (ViewModel != null) {
                    ViewModelMoreAction = ViewModel.getMoreAction();
                }
                // The more-action flag in slot 6 sets the visibility of mboundView1, and false
                // gives GONE.
                updateLiveDataRegistration(6, ViewModelMoreAction);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelMoreAction = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMoreAction != null ? ViewModelMoreAction.getValue() : null);
                if ((dirtyFlags & 0x1840) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelMoreAction) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (!AndroidxDatabindingViewDataBindingSafeUnboxViewModelMoreAction) {
                    Int_1 = 8;
                }
            }
            if ((dirtyFlags & 0x1900) != 0) {
                if (ViewModel != null) {
                    ViewModelContent = ViewModel.getContentData();
                }
                // The content LiveData is held in slot 8, so a change to it sets bit 0x100.
                updateLiveDataRegistration(8, ViewModelContent);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelContent = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelContent != null ? ViewModelContent.getValue() : null);
                if ((dirtyFlags & 0x1900) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelContent) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Unlike the other flags, this one is inverted: content true hides mRoot (8),
                // while false or null leaves it VISIBLE.
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelContent) {
                    ViewModelContentEmptyVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x1a00) != 0) {
                if (ViewModel != null) {
                    ViewModelLoadFail = ViewModel.getLoadFail();
                }
                updateLiveDataRegistration(9, ViewModelLoadFail);
                AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadFail = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadFail != null ? ViewModelLoadFail.getValue() : null);
                if ((dirtyFlags & 0x1a00) != 0) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadFail) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Load failure true shows the load-fail include's error code as 0 and false as 8;
                // slot 9 carries this flag.
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadFail) {
                    Int_8 = 0;
                }
                else {
                    Int_8 = 8;
                }
            }
        }

        // In the apply phase each view is written only when its mask matched above, so unchanged
        // views are not touched.
        if ((dirtyFlags & 0x1801) != 0) {
            this.mboundView0.setVisibility(IntViewModelGetSecondStringAndroidUIViewViewVisibility);
            this.mlogin.setVisibility(IntViewModelGetSecondStringAndroidUIViewViewVisibility);
        }
        if ((dirtyFlags & 0x1840) != 0) {
            this.mboundView1.setVisibility(Int_1);
        }
        // The click action and the view models are passed on together; the progress include gets
        // no view model here, only the value from setProgress.
        if ((dirtyFlags & 0x1800) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.mboundView1, ViewModelFourthAction);
            this.mContentErrGroup.setViewModel(ViewModel);
            this.mLoadFail.setViewModel(ViewModel);
            this.mNetworkErr.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x1808) != 0) {
            this.mContentErrGroup.setContentType(Int_2);
        }
        if ((dirtyFlags & 0x1900) != 0) {
            // mRoot is the FrameLayout from slot 0, so hiding it hides the whole card.
            this.mRoot.setVisibility(ViewModelContentEmptyVisibility);
        }
        if ((dirtyFlags & 0x1a00) != 0) {
            this.mLoadFail.setErrorCode(Int_8);
        }
        if ((dirtyFlags & 0x1804) != 0) {
            this.mLoadProgress.setProgress(Int_3);
        }
        if ((dirtyFlags & 0x1820) != 0) {
            this.mNetworkErr.setErrorCode(Int_9);
        }
        // The included bindings run after their variables are set, so they bind the new values in
        // this same pass instead of waiting for a later frame.
        executeBindingsOn(this.mLoadProgress);
        executeBindingsOn(this.mNetworkErr);
        executeBindingsOn(this.mLoadFail);
        executeBindingsOn(this.mContentErrGroup);
    }
}
