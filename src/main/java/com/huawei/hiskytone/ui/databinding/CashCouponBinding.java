/*
 * Binds a cash-coupon layout to a DetailViewModel, observing a visibility flag and a title through
 * LiveData. The flag shows or hides the included coupon layout's root, and the title is written to
 * a TextView. The view model is also handed to the included binding. Dirty bits from setters and
 * LiveData callbacks drive which of these steps executeBindings performs.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.BR;

public class CashCouponBinding extends PaySuccessSubIncludeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Five slots are mapped: the included coupon layout at slot 2, two views found only by id
        // at slots 3 and 4, and the root at 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"cash_coupon_include_layout"}, new int[]{2}, new int[]{R.layout.cash_coupon_include_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roaming_layout, 3);
        sViewsWithIds.put(R.id.emui_ver_limit, 4);
    }

    public CashCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CashCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the visible flag, 1 for the included binding, 2 for the
        // title LiveData.
        super(bindingComponent, root, 3, (android.widget.TextView)bindings[4]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout)bindings[3]
            , (com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding)bindings[2]
            , (android.widget.TextView)bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.mContainOpenCoupon);
        // mboundView2 is the TextView from slot 1; it is declared in the superclass.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the bit present in every mask in executeBindings, so every step runs.
            mDirtyFlags = 16L;
        }
        this.mContainOpenCoupon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mContainOpenCoupon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three masks, so a new view model rereads visibility and title and
            // is forwarded to the include.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mContainOpenCoupon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n; bit 0x2 from the include appears in no mask, so on its own it
        // changes nothing here except marking the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeContainOpenCoupon((com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding) object, fieldId);
            case 2 :
                return onChangeTitle((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(com.huawei.hicloud.livedata.BooleanLiveData VisibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainOpenCoupon(com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding ContainOpenCoupon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.huawei.hicloud.livedata.CharSequenceLiveData TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps changes made during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        } 

        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelVisible = false;
        LiveData<Boolean> ViewModelVisible = null;
        int ViewModelVisibleVisibility = 0;
        CharSequence ViewModelTitle = null;
        DetailViewModel ViewModel = mViewModel;
        LiveData<CharSequence> ViewModelTitle_ = null;
        // 0x19 covers the visible slot (0x1), the view model (0x8) and a full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            if (ViewModel != null) {
                ViewModelVisible = ViewModel.getVisibleFlag();
            }
            // Slot 0 now observes this LiveData; with a null view model nothing is observed and
            // the flag unboxes to false.
            updateLiveDataRegistration(0, ViewModelVisible);
            AndroidxDatabindingViewDataBindingSafeUnboxViewModelVisible = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelVisible != null ? ViewModelVisible.getValue() : null);
            if ((dirtyFlags & 0x19L) != 0) {
                if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelVisible) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: a null or false flag gives 8 (GONE), so the include's root is hidden; only
            // true shows it.
            if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelVisible) {
                ViewModelVisibleVisibility = 0;
            }
            else {
                ViewModelVisibleVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (ViewModel != null) {
                ViewModelTitle_ = ViewModel.getTitle();
            }
            updateLiveDataRegistration(2, ViewModelTitle_);
            // A null LiveData leaves the title null, and that null is what setText receives.
            if (ViewModelTitle_ != null) {
                ViewModelTitle = ViewModelTitle_.getValue();
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.mContainOpenCoupon.getRoot().setVisibility(ViewModelVisibleVisibility);
        }
        // 0x18 means only a new view model or a full rebind reassigns the include's view model,
        // not a flag or title change.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mContainOpenCoupon.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelTitle);
        }
        // The include binds right after receiving its view model, in the same pass.
        executeBindingsOn(mContainOpenCoupon);
    }
}
