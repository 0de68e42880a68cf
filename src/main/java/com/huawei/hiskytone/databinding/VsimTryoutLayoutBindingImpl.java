/*
 * Binds a tryout layout's preview image, title text, root visibility and two buttons to an event
 * handler, an int product index and a view model, and tracks what changed in the bit mask
 * mDirtyFlags. Setters and view-model property notifications OR bits into the mask and call
 * requestRebind. executeBindings then takes a copy of the mask, clears it, reads only the values
 * whose bits are set and writes them into the views. Bit 0x1 is the view model, 0x2 the handler,
 * 0x8 the product index, 0x10 and 0x20 the view-model fields behind the speed text and page title,
 * and 0x40 the full invalidate. The two listener classes are created once, reused across passes,
 * and forward clicks to the handler.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class VsimTryoutLayoutBindingImpl extends VsimTryoutLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids carry no binding expression but are given fixed slots 5 and 6 so mapBindings
        // can still hand the views to the base constructor.
        sViewsWithIds.put(R.id.free_internet_ll, 5);
        sViewsWithIds.put(R.id.using_des, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl1 mCompoundAssignment1;
    private OnClickListenerImpl mCompoundAssignment;

    public VsimTryoutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 7-slot array, indices 0 to 6, which the
        // private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VsimTryoutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and slot 0 is the only one used, by
        // setViewModel. The slot order of the casts must match the indices mapBindings filled.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.huawei.skytone.framework.widget.RoundCornerImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            );
        // Clears the binding tag each bound view carried so mapBindings could find it.
        this.previewImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 appears in every mask that executeBindings
                // tests (0x42, 0x71, 0x51, 0x61, 0x48), so this one bit runs every branch.
                mDirtyFlags = 0x40L;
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
        // Maps numeric variable ids to the typed setters and returns false for any id this layout
        // does not declare.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((com.huawei.hiskytone.logic.vsim.ViewStatus) variable);
        }
        else if (72 == variableId) {
            // The cast unboxes an Integer, so passing null for this id throws
            // NullPointerException.
            setProductIndex((int) variable);
        }
        else if (80 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewStatus(@Nullable com.huawei.hiskytone.logic.vsim.ViewStatus ViewStatus) {
        this.viewStatus = ViewStatus;
    }
    @Override
    public void setProductIndex(int ProductIndex) {
        this.productIndex = ProductIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel) {
        // Moves the slot-0 observer from the old view model to the new one, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed, so the whole view model is marked dirty, and
        // both speed text and title are read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Returning false reports that nothing bound here changed, so no rebind follows for
        // unknown field ids.
        return false;
    }

    @Override
    public void executeBindings() {
        // The copy and clear happen under the lock, so bits set by changes that arrive during this
        // pass stay in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSpeedText = null;
        com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        int productIndex = this.productIndex;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = this.viewModel;
        java.lang.String viewModelPageTitle = null;
        OnClickListenerImpl1 eventHandler1CallbackOne = null;
        OnClickListenerImpl eventHandler1CallbackTwo = null;

        if ((dirtyFlags & 0x42L) != 0) {
            // When the handler is null both callbacks stay null, and the buttons below have their
            // listeners cleared.
            if (eventHandler != null) {
                // read eventHandler::onCloseVsimClicked
                eventHandler1CallbackOne = (((mCompoundAssignment1 == null) ? (mCompoundAssignment1 = new OnClickListenerImpl1()) : mCompoundAssignment1).setValue(eventHandler));
                // read eventHandler::onTryoutBuyClicked
                eventHandler1CallbackTwo = (((mCompoundAssignment == null) ? (mCompoundAssignment = new OnClickListenerImpl()) : mCompoundAssignment).setValue(eventHandler));
            }
        }
        // 0x71 is the union of 0x51 and 0x61, so the view model is read only if one of its outputs
        // is needed. For example, field 64 sets 0x10: 0x10 & 0x51 is non-zero, so the speed text
        // is read again, but 0x10 & 0x61 is 0, so the title is left alone.
        if ((dirtyFlags & 0x71L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // read viewModel.speedText
                    viewModelSpeedText = ((viewModel) != null) ? viewModel.getSpeedText() : null;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = ((viewModel) != null) ? viewModel.getPageTitle() : null;
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            com.huawei.hiskytone.databinding.DataBindingAdapters.loadImage(this.previewImage, viewModelSpeedText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView0.setVisibility(productIndex);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPageTitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The primary button gets the forwarder to onTryoutBuyClicked and the secondary button
            // the one to onCloseVsimClicked.
            this.primaryButton.setOnClickListener(eventHandler1CallbackTwo);
            this.secondaryButton.setOnClickListener(eventHandler1CallbackOne);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value;
        /**
         * Returns this only for a non-null handler, so a null handler yields a null listener
         * rather than one whose onClick would dereference null.
         */
        public OnClickListenerImpl1 setValue(com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseVsimClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTryoutBuyClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
