/*
 * Binds the loading-accelerate bar layout: the root RelativeLayout follows the visibility value,
 * titleText shows the view model's loading-speed text and subtitleText shows its tryout notice.
 * extraText is only located, by its id, and never written. Setters and view-model property changes
 * set dirty bits and request a rebind. executeBindings takes and clears the bits under the
 * object's lock and updates each view only when its mask matches, with bit 0x10 from invalidateAll
 * in every mask.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class MiniConnectbarLoadingAccelerateLayoutBindingImpl extends com.huawei.hiskytone.databinding.MiniConnectbarLoadingAccelerateLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes;

    static {
        includedLayouts = null;
        viewIndexes = new android.util.SparseIntArray();
        // using_left is found by id and stored at bindings[3], which becomes extraText.
        viewIndexes.put(R.id.using_left, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MiniConnectbarLoadingAccelerateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private MiniConnectbarLoadingAccelerateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view order follows the superclass constructor: bindings[2] is titleText, bindings[1]
        // subtitleText and bindings[3] extraText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-located views are cleared; extraText was found through viewIndexes.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit contained in the 0x12, 0x15 and 0x19 masks.
                mDirtyFlags = 0x10L;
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
        // 72: visibility, 126: view model
        if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (126 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel) {
        // Moves the slot-0 registration to the new view model so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 184) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        } else if (fieldId == 175) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock, so concurrent setters cannot
            // lose a bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoadingSpeedText = null;
        int visibility = mVisibility;
        java.lang.String viewModelTryoutNotice = null;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = mViewModel;

        // Mask 0x19 is the view model (0x1), loadingSpeedText (0x8) and 0x10. Example: a change
        // with fieldId 175 sets 0x8; 0x8 & 0x19 is non-zero but 0x8 & 0x15 is zero, so only
        // titleText is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingSpeedText
                    viewModelLoadingSpeedText = viewModel.getLoadingSpeedText();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tryoutNotice
                    viewModelTryoutNotice = viewModel.getTryoutNotice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Mask 0x12 is the visibility bit 0x2 plus 0x10.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLoadingSpeedText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTryoutNotice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visibility
        flag 2 (0x4L): viewModel.tryoutNotice
        flag 3 (0x8L): viewModel.loadingSpeedText
        flag 4 (0x10L): null
    flag mapping end*/
}
