/*
 * Keeps a bar layout in step with a MiniVSimConnectBarViewModel, an event handler and a visibility
 * value. The root RelativeLayout takes the visibility, and the button calls the handler's
 * onRetryClicked. titleView shows the view model's tryout notice, and mboundView3 shows one of two
 * failure strings chosen by isRefueling(). Each setter, and each observed view-model change
 * reported through onFieldChange, only records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, recomputes just the values whose masks match,
 * and writes them to the views; every access to mDirtyFlags is under synchronized(this).
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class MiniConnectbarLoadAccelerateFailedLayoutBindingImpl extends com.huawei.hiskytone.databinding.MiniConnectbarLoadAccelerateFailedLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes;

    static {
        includedLayouts = null;
        viewIndexes = new android.util.SparseIntArray();
        // R.id.using_left is found by its id rather than by a binding tag and lands at
        // bindings[4]; no expression writes to it, so it is only handed to the superclass
        // constructor.
        viewIndexes.put(R.id.using_left, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // OnClickListeners
    private OnClickListenerImpl mEventHandlerOnRetryClickedAndroidViewViewOnClickListener;

    public MiniConnectbarLoadAccelerateFailedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 must cover the highest index used, which is 4 for the view found
        // through viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }
    private MiniConnectbarLoadAccelerateFailedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot; slot 0 is the view model that
        // setViewModel registers and onFieldChange reports back as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, so they no longer carry
        // binding markers once the references are held in fields.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x20 and schedules the first pass, which then
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x22, 0x24, 0x29, 0x31),
                // so this one bit forces every view to be rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change; executeBindings
            // resets the flags to zero.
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
            // The cast unboxes an Integer, so a null value for id 72 throws a NullPointerException
            // before the setter runs.
            setBarVisibility((int) variable);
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
        // The field is stored before the dirty bit is set, so a pass triggered by the bit reads
        // the new handler.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setBarVisibility(int barVisibility) {
        this.mBarVisibility = barVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel) {
        // Moves the property-change registration in slot 0 from the old view model to the new one,
        // so later changes on it reach onFieldChange.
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
        // fieldId 0 marks the whole view model as changed with bit 0x1, which lies in both the
        // 0x29 and 0x31 masks, so both texts are read again. 184 and 101 set only the bits that
        // the flag mapping lists for tryoutNotice and refueling.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this binding depends on the reported
            // property.
            return true;
        } else if (fieldId == 184) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        } else if (fieldId == 101) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a bit set by another thread
            // after this point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTryoutNoticeJavaLangObjectNullViewModelTryoutNoticeValueString = null;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        OnClickListenerImpl eventHandlerOnRetryClickedAndroidViewViewOnClickListener = null;
        int barVisibility = mBarVisibility;
        java.lang.String viewModelThisCommonAppContextGetResourcesGetStringViewModelTryoutNoticeViewModelThisCommonAppContextGetResourcesGetString1LvbankMiniConnectbarLoadingMaybeMiniConnectBarLoadingViewModelThisCommonAppContextGetResourcesGetStringViewModelThisIsRefuelingR_string_refueling_product_loading_failedViewModelThisCommonAppContextGetResourcesGetStringR_string_lvbank_mini_connect_bar_load_accelerate_failed = null;
        boolean viewModelIsRefueling = false;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = mViewModel;

        // Mask 0x22 is the eventHandler bit 0x2 plus the full-refresh bit 0x20.
        if ((dirtyFlags & 0x22L) != 0) {
                if (eventHandler != null) {
                    // reuse the cached click listener, creating it on first use
                    if (mEventHandlerOnRetryClickedAndroidViewViewOnClickListener == null) {
                        mEventHandlerOnRetryClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached listener here because eventHandler is
                    // non-null, so a new handler never creates a second listener object.
                    eventHandlerOnRetryClickedAndroidViewViewOnClickListener = mEventHandlerOnRetryClickedAndroidViewViewOnClickListener.setValue(eventHandler);
                }
        }
        // Mask 0x29 is the view model (0x1), its tryoutNotice (0x8) and the full-refresh bit
        // (0x20). With no view model the notice stays null.
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tryoutNotice
                    viewModelTryoutNoticeJavaLangObjectNullViewModelTryoutNoticeValueString = viewModel.getTryoutNotice();
                }
        }
        // Mask 0x31 is the view model (0x1), its refueling property (0x10) and the full-refresh
        // bit (0x20).
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isRefueling
                    viewModelIsRefueling = viewModel.isRefueling();
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsRefueling) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: isRefueling() returning true picks refueling_product_loading_failed.
                // False, or a null view model (which leaves viewModelIsRefueling false), picks
                // mini_connect_bar_load_accelerate_failed. The strings are looked up through
                // mboundView3's resources.
                if (viewModelIsRefueling != false) {
                    viewModelThisCommonAppContextGetResourcesGetStringViewModelTryoutNoticeViewModelThisCommonAppContextGetResourcesGetString1LvbankMiniConnectbarLoadingMaybeMiniConnectBarLoadingViewModelThisCommonAppContextGetResourcesGetStringViewModelThisIsRefuelingR_string_refueling_product_loading_failedViewModelThisCommonAppContextGetResourcesGetStringR_string_lvbank_mini_connect_bar_load_accelerate_failed = mboundView3.getResources().getString(R.string.refueling_product_loading_failed);
                }
                else {
                    viewModelThisCommonAppContextGetResourcesGetStringViewModelTryoutNoticeViewModelThisCommonAppContextGetResourcesGetString1LvbankMiniConnectbarLoadingMaybeMiniConnectBarLoadingViewModelThisCommonAppContextGetResourcesGetStringViewModelThisIsRefuelingR_string_refueling_product_loading_failedViewModelThisCommonAppContextGetResourcesGetStringR_string_lvbank_mini_connect_bar_load_accelerate_failed = mboundView3.getResources().getString(R.string.mini_connect_bar_load_accelerate_failed);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // When eventHandler is null the local listener is still null here, so the button's
            // click listener is removed.
            this.button.setOnClickListener(eventHandlerOnRetryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // barVisibility is passed straight to View.setVisibility; its default is 0 until
            // setBarVisibility is called.
            this.mboundView0.setVisibility(barVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelThisCommonAppContextGetResourcesGetStringViewModelTryoutNoticeViewModelThisCommonAppContextGetResourcesGetString1LvbankMiniConnectbarLoadingMaybeMiniConnectBarLoadingViewModelThisCommonAppContextGetResourcesGetStringViewModelThisIsRefuelingR_string_refueling_product_loading_failedViewModelThisCommonAppContextGetResourcesGetStringR_string_lvbank_mini_connect_bar_load_accelerate_failed);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTryoutNoticeJavaLangObjectNullViewModelTryoutNoticeValueString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): barVisibility
        flag 3 (0x8L): viewModel.tryoutNotice
        flag 4 (0x10L): viewModel.refueling
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.refueling ? @string/refueling_product_loading_failed : @string/mini_connect_bar_load_accelerate_failed
        flag 7 (0x80L): viewModel.refueling ? @string/refueling_product_loading_failed : @string/mini_connect_bar_load_accelerate_failed
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that onClick forwards to; setValue replaces it on every rebind that
         * has a non-null handler.
         */
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // Returns null for a null handler, so a caller that attaches the result never leaves a
            // listener whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the handler unchanged.
            this.value.onRetryClicked(arg0); 
        }
    }
}
