/*
 * Binds a PresentCardClaimViewModel and an integer to a frame layout holding a login button. The
 * model supplies the button's retry click handler, and the integer is applied directly as the
 * root's visibility. The mask uses bit 0 for the model, bit 1 for the integer and bit 2 for a full
 * invalidation. Bit 0 is set both when the model is replaced and when the registered model reports
 * a change to all its properties. Setters and onFieldChange only set bits and request a rebind;
 * executeBindings then consumes the mask and updates just the affected views.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class HintButtonBinding extends LoginHwAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint_text, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;
    // listeners
    private HintButtonBinding.ClickListener mClickListener;

    public HintButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HintButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the view model itself, registered in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            );
        this.loginButton.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first pass sets both the click listener and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            // The Integer is unboxed into setLoginType's int parameter.
            setLoginType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel ViewModel) {
        // Registering the model in slot 0 lets its property changes reach onChangeViewModel.
        // Registering a different model moves the observer off the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    @Override
    public void setLoginType(int LoginType) {
        this.mLoginType = LoginType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel ViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel viewModel = mViewModel;
        // The integer goes straight to setVisibility, so it is expected to hold View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        int type = mLoginType;
        HintButtonBinding.ClickListener viewModelOnRetryClicked = null;

        // 0x5 is the model bit plus full invalidation, and 0x6 below is the type bit plus full
        // invalidation. A type change alone therefore leaves the click listener untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // one listener instance is reused across rebinds
                    HintButtonBinding.ClickListener clickListener = this.mClickListener;
                    if (clickListener == null) {
                        clickListener = new HintButtonBinding.ClickListener();
                        this.mClickListener = clickListener;
                    }
                    viewModelOnRetryClicked = clickListener.withViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model the listener stays null here, which removes any earlier click
            // handler from the button.
            this.loginButton.setOnClickListener(viewModelOnRetryClicked);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mRoot.setVisibility(type);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel value;
        /**
         * Stores the model and returns this, or null for a null model, so the result can go
         * straight to setOnClickListener. The one instance is updated in place on each rebind.
         */
        public com.huawei.hiskytone.ui.databinding.HintButtonBinding.ClickListener withViewModel(com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the clicked view, to the model set by the last withViewModel
         * call.
         */
        @Override
        public void onClick(android.view.View arg0) { this.value.onRetryClicked(arg0); }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): type
        flag 2 (0x4L): null
    flag mapping end*/
}
