/*
 * Binds a claim view model to an error hint layout so that the action button forwards clicks to
 * the model's onErrorActionClick. Setting the model registers it for change callbacks and marks
 * bit 0x1, and a change reported by the model marks the same bit. executeBindings then rebuilds or
 * clears the button's click listener. A single reusable listener object holds the current model.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;

public class ClaimErrorHintBindingImpl extends ClaimErrorHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // hint_img and hint_text carry no bound expression and are located by id into slots 2 and
        // 3; slots 0 and 1 are the tagged root and the button.
        sViewsWithIds.put(R.id.hint_img, 2);
        sViewsWithIds.put(R.id.hint_text, 3);
    }
    private OnClickListenerImpl mActionButtonOnClickListener;

    public ClaimErrorHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClaimErrorHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, holds the observed view model.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside the 0x5 mask, so a full refresh rewires the click listener.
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
     * Id 13 takes the model and id 118 takes the hint visibility; passing null for id 118 fails on
     * unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ClaimViewModel) variable);
        }
        else if (118 == variableId) {
            setHintVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClaimViewModel ViewModel) {
        // Registering before storing the field means a previously set model stops being observed
        // and the new one starts; null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setHintVisibility(int HintVisibility) {
        this.mHintVisibility = HintVisibility;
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.ClaimViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnErrorActionClickListener = null;

        // The listener is created once and then reused. With a null model this block is skipped,
        // so the button is given a null listener and any earlier one is cleared.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            OnClickListenerImpl listener = mActionButtonOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mActionButtonOnClickListener = listener;
            }
            viewModelOnErrorActionClickListener = listener.setValue(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setOnClickListener(viewModelOnErrorActionClickListener);
        }
    }
    /**
     * Holds the model passed to setValue and forwards clicks to it. setValue returns null for a
     * null model, so a listener with no target is never attached, and onClick relies on that.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClaimViewModel value;
        public OnClickListenerImpl setValue(ClaimViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onErrorActionClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
