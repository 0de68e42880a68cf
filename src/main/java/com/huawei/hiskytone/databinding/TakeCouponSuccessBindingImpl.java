/*
 * Binds the coupon success layout to a ClaimViewModel and an errorType value. The primary button
 * forwards clicks to onOpenHwIdClick and the secondary button to onRetryLoadClick, while errorType
 * becomes the root frame's visibility. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings then takes the accumulated bits and updates only the
 * listeners or the visibility whose bits are set; bit 0x4 forces both. The model is observed as
 * local field 0, so its property-0 notifications also set bit 0x1.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class TakeCouponSuccessBindingImpl extends TakeCouponSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button row needs a mapped id. The buttons at slots 1 and 2 and the root at slot
        // 0 carry binding expressions and are located by tag.
        sViewsWithIds.put(R.id.btn_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    /**
     * There is one listener instance per handler. Each is created on first use and retargeted on
     * every rebind that has a model.
     */
    private OnClickListenerImpl1 mOnClickListener1;

    public TakeCouponSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two buttons and the button row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TakeCouponSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // The root frame is kept in a private field because the superclass exposes no field for
        // it, and executeBindings sets its visibility.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 13 goes to setViewModel and id 118 to setErrorType. Any other id returns false,
        // meaning this layout has no such variable.
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) variable);
        }
        else if (118 == variableId) {
            setErrorType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.ClaimViewModel ViewModel) {
        // Registering the model as local field 0 routes its change notifications to onFieldChange,
        // replacing any earlier registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setErrorType(int errorType) {
        // Stores the value and sets bit 0x2, so the next executeBindings reapplies the root
        // visibility. notifyPropertyChanged(118) lets observers of this binding see the change.
        this.errorType = errorType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.ClaimViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Property id 0 sets the view-model bit and returns true to request a rebind. Any
            // other property id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.ClaimViewModel viewModel = this.viewModel;
        int errorType = this.errorType;
        com.huawei.hiskytone.databinding.TakeCouponSuccessBindingImpl.OnClickListenerImpl viewModelOnRetryLoadClickAndroidViewViewOnClickListener = null;
        com.huawei.hiskytone.databinding.TakeCouponSuccessBindingImpl.OnClickListenerImpl1 viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = null;

        // Example: setViewModel alone leaves the flags at 0x1. Since 0x1 & 0x5 is non-zero and 0x1
        // & 0x6 is zero, both listeners are rebuilt while the visibility is left alone.
        // setErrorType alone gives 0x2, which skips this block and only reapplies the visibility.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onRetryLoadClick

                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();

                    }
                    viewModelOnRetryLoadClickAndroidViewViewOnClickListener = mOnClickListener.setValue(viewModel);

                }
                // Both listeners are built from the same model in the same pass, so the two
                // buttons point at the same instance.
                if (viewModel != null) {
                    // read viewModel::onOpenHwIdClick

                    if (mOnClickListener1 == null) {
                        mOnClickListener1 = new OnClickListenerImpl1();

                    }
                    viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = mOnClickListener1.setValue(viewModel);

                }

            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model both locals are still null here, so both buttons lose their
                // click listeners.
                this.primaryButton.setOnClickListener(viewModelOnOpenHwIdClickAndroidViewViewOnClickListener);
                this.secondaryButton.setOnClickListener(viewModelOnRetryLoadClickAndroidViewViewOnClickListener);
            }
        }
        // 0x6 is the errorType bit 0x2 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // errorType is passed straight to setVisibility, so it must hold a View visibility
            // constant such as View.VISIBLE or View.GONE.
            this.mboundView0.setVisibility(errorType);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.viewmodel.ClaimViewModel value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.viewmodel.ClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null while this listener is attached, because a null model clears the
            // button's listener instead of retargeting it.
            this.value.onRetryLoadClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.viewmodel.ClaimViewModel value;
        public OnClickListenerImpl1 setValue(com.huawei.hiskytone.viewmodel.ClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same rule as the retry listener: this listener is only attached after setValue
            // received a non-null model.
            this.value.onOpenHwIdClick(arg0); 
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 errorType, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
