/*
 * Binds a CommonStateViewModel and an int error code to a clickable LinearLayout that holds a
 * message TextView and a logo image. The model's getViewClickable LiveData is observed at local id
 * 0 and its getContentTitle LiveData at local id 1. Their changes and the two setters OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits, clears them, and
 * then sets the message text, click action, clickability and visibility, each only when its bits
 * are set. The constructor ends with invalidateAll, whose bit 0x10 lies in every mask, so the
 * first pass writes all four.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * messageText, errorViewModel and errorCode are inherited from CommonLoadFailBinding.
 */
public class WarningLogoBinding extends CommonLoadFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout clickableLayout;
    /**
     * Bits: 0x1 is local id 0, 0x2 is local id 1, 0x4 is the model setter, 0x8 is errorCode and
     * 0x10 is full invalidation. All are guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no includes. warning_logo only needs slot 2 so that mapBindings returns the
        // ImageView.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_logo, 2);
    }


    public WarningLogoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WarningLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes messageText and slot 2 the logo. The 2 passed here is the number of local
        // field ids handled in onFieldChange.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[1],
            (android.widget.ImageView) bindings[2]);
        this.messageText.setTag(null);
        // Slot 0 of the mapped array. It receives the click action, clickability and the errorCode
        // visibility.
        this.clickableLayout = (android.widget.LinearLayout) bindings[0];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x10, which is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeErrorViewModelDisableClickLayoutDisableClassBoolean((BooleanLiveData) object, fieldId);
            }
            case 1: {
                return onChangeErrorViewModelIsFlag((AnyThreadMutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeErrorViewModelDisableClickLayoutDisableClassBoolean(BooleanLiveData ErrorViewModelDisableClickLayoutDisableClassBoolean, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorViewModelIsFlag(AnyThreadMutableLiveData<String> ErrorViewModelIsFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setErrorViewModel(@Nullable CommonStateViewModel ErrorViewModel) {
        this.errorViewModel = ErrorViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setErrorViewModel((CommonStateViewModel) variable);
        } else if (UiBindingIds.w1 == variableId) {
            setErrorCode((java.lang.Integer) variable);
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
        CommonStateViewModel errorViewModel = this.errorViewModel;
        int errorCode = this.errorCode;

        LiveData<String> errorViewModelIsFlag = null;
        ClickActionWrapper errorViewModelFirstAction = null;
        boolean ErrorViewModelDisableClickLayoutDisableClassBooleanGetValue = false;
        LiveData<Boolean> ErrorViewModelDisableClickLayoutDisableClassBoolean = null;
        String ErrorViewModelIsFlagGetValue = null;

        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {


                    // read errorViewModel.viewClickable
                    ErrorViewModelDisableClickLayoutDisableClassBoolean = errorViewModel != null ? errorViewModel.getViewClickable() : null;
                // A null model gives a null LiveData here, which removes the observer at id 0.
                // safeUnbox then turns the null value into false, making the layout unclickable.
                updateLiveDataRegistration(0, ErrorViewModelDisableClickLayoutDisableClassBoolean);


                    // read ViewDataBinding.safeUnbox(errorViewModel.viewClickable)
                    ErrorViewModelDisableClickLayoutDisableClassBooleanGetValue = ViewDataBinding.safeUnbox(ErrorViewModelDisableClickLayoutDisableClassBoolean != null ? ErrorViewModelDisableClickLayoutDisableClassBoolean.getValue() : null);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                    // read errorViewModel.firstAction
                    errorViewModelFirstAction = errorViewModel != null ? errorViewModel.getFirstAction() : null;
            }
            // Registered at id 1. A null model or an unset LiveData leaves the text null.
            if ((dirtyFlags & 0x16L) != 0) {


                    // read errorViewModel.contentTitle
                    errorViewModelIsFlag = errorViewModel != null ? errorViewModel.getContentTitle() : null;
                updateLiveDataRegistration(1, errorViewModelIsFlag);


                    // read errorViewModel.contentTitle.getValue()
                    ErrorViewModelIsFlagGetValue = errorViewModelIsFlag != null ? errorViewModelIsFlag.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null value clears the message text.
            TextViewBindingAdapter.setText(this.messageText, ErrorViewModelIsFlagGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapter.setClickAction(this.clickableLayout, errorViewModelFirstAction);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.clickableLayout.setClickable(ErrorViewModelDisableClickLayoutDisableClassBooleanGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // errorCode is passed unchanged as a View visibility constant. For example, View.GONE
            // (8) hides the whole layout.
            this.clickableLayout.setVisibility(errorCode);
        }
    }
}
