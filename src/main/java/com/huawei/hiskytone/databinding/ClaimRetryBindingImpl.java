/*
 * Binds a claim view model and a retry visibility to a retry layout. The retry button's clicks go
 * to the model's onRetryButtonClick, and the visibility value is applied to the root frame.
 * Setting or observing the model marks bit 0x1 and setting the visibility marks bit 0x2.
 * executeBindings snapshots and clears the bits, then updates the listener under mask 0x5 and the
 * root visibility under mask 0x6. One listener object is created on demand and reused for every
 * model.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;

public class ClaimRetryBindingImpl extends ClaimRetryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only hint_text is located by id, into slot 2; slot 0 is the root frame and slot 1 is the
        // retry button.
        sViewsWithIds.put(R.id.hint_text, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private OnClickListenerImpl mRetryButtonOnClickListener;

    public ClaimRetryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClaimRetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the view model.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.retryButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both masks, 0x5 and 0x6, so a full refresh rewires the listener and
     * reapplies the visibility.
     */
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

    /**
     * Id 13 goes to setViewModel and id 118 to setRetryVisibility; passing null for id 118 throws
     * on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) variable);
        }
        else if (118 == variableId) {
            setRetryVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClaimViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * The value is passed unchanged to the root frame's setVisibility, so it should be
     * View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    @Override
    public void setRetryVisibility(int RetryVisibility) {
        this.mRetryVisibility = RetryVisibility;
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
    private boolean onChangeViewModel(ClaimViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Worked case: setRetryVisibility(View.GONE) alone sets 0x2. Mask 0x5 misses, so the listener
     * is left as it is, and mask 0x6 matches, so the root frame is hidden.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.ClaimViewModel viewModel = mViewModel;
        int retryVisibility = mRetryVisibility;
        OnClickListenerImpl viewModelOnRetryButtonClickListener = null;

        // With no model, the cached listener is not touched and the button is given null, which
        // clears any earlier listener.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            OnClickListenerImpl listener = mRetryButtonOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mRetryButtonOnClickListener = listener;
            }
            viewModelOnRetryButtonClickListener = listener.setValue(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.retryButton.setOnClickListener(viewModelOnRetryButtonClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setVisibility(retryVisibility);
        }
    }
    /**
     * setValue returns null for a null model, so a listener is attached only while it has a model
     * to call; onClick relies on that.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClaimViewModel value;
        public OnClickListenerImpl setValue(ClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
