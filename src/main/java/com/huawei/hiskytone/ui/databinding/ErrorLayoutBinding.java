/*
 * Binds an error layout whose root gets a click action from an EnterprisePayViewModel and a
 * visibility taken straight from an integer error code. No LiveData or included bindings are
 * observed, so only the two setters and invalidateAll mark work for executeBindings.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;

public class ErrorLayoutBinding extends NewCommonErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Both views are found by id alone; there are no includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_error_img, 1);
        sViewsWithIds.put(R.id.common_error_clickable, 2);
    }

    public ErrorLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ErrorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[2]
            , (android.widget.ImageView)bindings[1]
            , (com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout)bindings[0]
            );
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 0x4, part of both masks 0x5 and 0x6, so the first pass sets the click action
            // and the visibility.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.errorViewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.EnterprisePayViewModel) variable);
        }
        else if (BR.visibility == variableId) {
            // The visibility variable is routed into setErrorCode; a null value fails unboxing
            // with a NullPointerException.
            setErrorCode((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.EnterprisePayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 reapplies the click action only; the visibility is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorViewModel);
        super.requestRebind();
    }
    @Override
    public void setErrorCode(int ErrorCode) {
        this.mErrorCode = ErrorCode;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0x6, so a new error code changes visibility without
            // reapplying the click action.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        } 

        com.huawei.hiskytone.viewmodel.EnterprisePayViewModel ViewModel = mViewModel;
        int ErrorCode = mErrorCode;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<Void> ViewModelCommonErrorAction = null;
        // A null view model leaves the action null, and that null is what setClickAction receives.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ViewModel != null) {
                ViewModelCommonErrorAction = ViewModel.getCommonErrorAction();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.mRootLayout, ViewModelCommonErrorAction);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The error code is used as a View visibility value, so callers pass 0 to show or 8 to
            // hide, as CardCouponBinding does.
            this.mRootLayout.setVisibility(ErrorCode);
        }
    }
}
