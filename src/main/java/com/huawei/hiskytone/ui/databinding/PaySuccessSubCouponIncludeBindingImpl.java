/*
 * Binds the pay-success coupon section. A DetailViewModel supplies the coupon title LiveData for
 * the title text view and is passed whole to a nested cash-coupon binding. setViewModel and
 * invalidateAll set a dirty bit and request a rebind. executeBindings takes the bits, re-registers
 * the title LiveData in observable slot 1, updates the text and the nested model as the bits
 * require, and then flushes the nested binding. Lifecycle owner, invalidation and pending checks
 * are forwarded to the include, so both levels stay in step.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.BR;

public class PaySuccessSubCouponIncludeBindingImpl extends PaySuccessSubCouponIncludeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 1 means the include changed, 2 the title LiveData changed, 4 a new view model, and 8 a
     * full invalidate.
     */
    private long mDirtyFlags;

    static {
        // Room for three bound views: the root at 0, the title at 1 and the included layout at 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The include is nested in root view 0 and lands in bindings slot 2, which the constructor
        // casts to CashCouponIncludeBinding.
        includedLayouts.setIncludes(0, new String[]{"cash_coupon_include_layout"}, new int[]{2}, new int[]{R.layout.cash_coupon_include_layout});
    }

    public PaySuccessSubCouponIncludeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the nested binding. Its change sets bit 1, which neither mask in executeBindings
     * tests, so the pass it causes only flushes the include.
     */
    private boolean onChangeCashCouponInclude(CashCouponIncludeBinding cashCouponIncludeBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 is the title LiveData registered in executeBindings; only the BR._all id counts as a
     * change.
     */
    private boolean onChangeViewModelCouponTitle(CharSequenceLiveData charSequenceLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the observable count of 2 given to the super constructor; any other
        // id reports no change.
        if (localFieldId == 0) {
            return onChangeCashCouponInclude((CashCouponIncludeBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelCouponTitle((CharSequenceLiveData) object, fieldId);
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        // Stored before bit 4 is set, so the pass that bit triggers reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only BR.viewModel is handled; any other id returns false and leaves this binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailViewModel viewModel = this.mViewModel;
        CharSequence value = null;
        // 14 = 2 (title changed) + 4 (new view model) + 8 (invalidate); bit 1, the include
        // changing, does not touch the title.
        if ((dirtyFlags & 14) != 0) {
            LiveData<CharSequence> couponTitle = viewModel != null ? viewModel.getCouponNameText() : null;
            // Re-registering slot 1 moves the observer from any previous title LiveData to this
            // one, or drops it when this one is null.
            updateLiveDataRegistration(1, couponTitle);
            if (couponTitle != null) {
                // A null view model or LiveData leaves value null, so the text view gets null
                // text.
                value = couponTitle.getValue();
            }
        }
        // The nested binding only gets a new view model when the view model changes (4) or on
        // invalidate (8).
        if ((dirtyFlags & 12) != 0) {
            this.cashCouponInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.couponTitleView, value);
        }
        // Runs the nested binding's pending work in this same pass, so it is not left out of date
        // until its own frame.
        ViewDataBinding.executeBindingsOn(this.cashCouponInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so callers waiting on this binding also wait for
        // the nested layout.
        return this.cashCouponInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Invalidating the include as well makes a full refresh reach into the nested layout.
        this.cashCouponInclude.invalidateAll();
        requestRebind();
    }

    private PaySuccessSubCouponIncludeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Two observable slots: 0 for the include and 1 for the title LiveData. bindings[2] and
        // bindings[1] follow the slot layout set in the static block.
        super(dataBindingComponent, view, 2, (CashCouponIncludeBinding) bindings[2], (TextView) bindings[1]);
        // -1 keeps every bit dirty until invalidateAll below narrows the flags to 8.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        // Registers the include as a child of this binding, so it joins this binding's rebind
        // cycle.
        setContainedBinding(this.cashCouponInclude);
        this.couponTitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the same owner, otherwise its LiveData observers would not follow the
        // lifecycle.
        this.cashCouponInclude.setLifecycleOwner(lifecycleOwner);
    }
}
