/*
 * Binds the order-failed bar layout. The root RelativeLayout follows the visibility value, the
 * button forwards clicks to the event handler's onRetryClicked, and messageText shows the view
 * model's main title. Setters and observed view-model changes set bits in mDirtyFlags and request
 * a rebind. executeBindings snapshots and clears the bits under the object's lock and touches only
 * the views whose masks match. Bit 0x10, set by invalidateAll, is part of every mask and forces a
 * full refresh.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class MiniConnectbarLoadOrderFailedLayoutBindingImpl extends com.huawei.hiskytone.databinding.MiniConnectbarLoadOrderFailedLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes;

    static {
        includedLayouts = null;
        // With no viewIndexes, mapBindings locates every bound view by its binding tag.
        viewIndexes = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // OnClickListeners
    private OnClickListenerImpl mEventHandlerOnRetryClickedAndroidViewViewOnClickListener;

    public MiniConnectbarLoadOrderFailedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the button at 1 and messageText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }
    private MiniConnectbarLoadOrderFailedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 so the first pass writes the listener, the visibility and the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 1: event handler, 72: visibility, 126: view model
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            // The cast unboxes an Integer, so a null value for id 72 throws a
            // NullPointerException.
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
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel) {
        // Re-targets slot 0 so property changes on the new view model reach onFieldChange, and the
        // old one stops reporting.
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
        } else if (fieldId == 81) {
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
            // Snapshot and reset in one locked step, so a change flagged during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMainTitle = null;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        OnClickListenerImpl eventHandlerOnRetryClickedAndroidViewViewOnClickListener = null;
        int visibility = mVisibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = mViewModel;

        // Mask 0x12 is the eventHandler bit 0x2 plus the full-refresh bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
                if (eventHandler != null) {
                    // reuse the cached click listener, creating it on first use
                    if (mEventHandlerOnRetryClickedAndroidViewViewOnClickListener == null) {
                        mEventHandlerOnRetryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the cached listener for a non-null handler, so the same
                    // object is reused across rebinds.
                    eventHandlerOnRetryClickedAndroidViewViewOnClickListener = mEventHandlerOnRetryClickedAndroidViewViewOnClickListener.setValue(eventHandler);
                }
        }
        // Example: setViewModel sets 0x1, and 0x1 & 0x19 is non-zero, so the title is re-read even
        // though the handler is unchanged. With a null view model, messageText receives null.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainTitle
                    viewModelMainTitle = viewModel.getMainTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // A null handler leaves the listener null here, which detaches any earlier click
            // listener.
            this.button.setOnClickListener(eventHandlerOnRetryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 is the visibility bit 0x4 plus 0x10; the value goes straight to
            // View.setVisibility.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMainTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): visibility
        flag 3 (0x8L): viewModel.mainTitle
        flag 4 (0x10L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // Returns null for a null handler so no listener is attached that would dereference a
            // null handler on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClicked(arg0); 
        }
    }
}
