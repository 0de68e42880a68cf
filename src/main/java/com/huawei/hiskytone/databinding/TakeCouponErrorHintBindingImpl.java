/*
 * Connects the coupon error hint layout to a ClaimViewModel so that its action button calls the
 * view model's onOpenHwIdClick. setViewModel registers the model as observed field 0, sets dirty
 * bit 0x1 and requests a rebind. A notification for property id 0 on the model also sets 0x1,
 * through onFieldChange. executeBindings then takes the flags and, when bit 0x1 or the full-rebind
 * bit 0x4 is set, attaches a reused click listener pointed at the current model, or removes the
 * listener when the model is null.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class TakeCouponErrorHintBindingImpl extends TakeCouponErrorHintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold views that only need a reference. Slot 1, the action button, is absent
        // because it carries a binding expression and is located by its tag instead.
        sViewsWithIds.put(R.id.hint_img, 2);
        sViewsWithIds.put(R.id.single_line, 3);
        sViewsWithIds.put(R.id.two_line, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.desc, 6);
    }
    // listeners
    private OnClickListenerImpl mOnClickListener;

    public TakeCouponErrorHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TakeCouponErrorHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field: the view model that setViewModel registers at
        // index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags mapBindings used to locate these views, now that the views are held in
        // fields.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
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
        // Id 13 is routed to setViewModel and id 118 to setErrorType. Any other id returns false,
        // telling the caller that this layout has no such variable.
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
        // Registering under index 0 makes change notifications from this model arrive in
        // onFieldChange with localFieldId 0. A newly passed model replaces the previous
        // registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setErrorType(int errorType) {
        this.errorType = errorType;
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
            // Only property id 0 marks the model dirty and returns true to request a rebind. Every
            // other property id returns false and leaves the flags untouched.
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
        com.huawei.hiskytone.databinding.TakeCouponErrorHintBindingImpl.OnClickListenerImpl viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = null;

        // 0x5 combines the view-model bit 0x1 with the full-rebind bit 0x4. For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x5 is non-zero, so the listener is rebuilt;
        // the same holds for 0x1 after setViewModel.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onOpenHwIdClick

                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();

                    }
                    // setValue returns the listener itself because this branch only runs for a
                    // non-null model. For a null model the local stays null.
                    viewModelOnOpenHwIdClickAndroidViewViewOnClickListener = mOnClickListener.setValue(viewModel);

                }

            if ((dirtyFlags & 0x5L) != 0) {
                // With a null view model the button receives a null listener, so taps no longer
                // reach the model that was replaced.
                this.actionButton.setOnClickListener(viewModelOnOpenHwIdClickAndroidViewViewOnClickListener);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; setValue overwrites it on each rebind that
         * has a model.
         */
        private com.huawei.hiskytone.viewmodel.ClaimViewModel value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.viewmodel.ClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null. That holds while this listener is attached, because
            // a null model detaches the listener rather than retargeting it.
            this.value.onOpenHwIdClick(arg0); 
        }
    }
    // dirty flags: 0x1 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
