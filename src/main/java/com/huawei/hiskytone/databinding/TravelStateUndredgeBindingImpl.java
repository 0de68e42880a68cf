/*
 * Binds a layout to a travel event handler, an integer state value and an observable view model,
 * pushing changes into views through a dirty-bit scheme. Each setter, and each view-model property
 * change reported through onFieldChange, ORs a bit into mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later takes and clears those bits, reads the view model's loading
 * and error flags, and updates only the views whose bits are set. Bits: 0x1 view model, 0x2 event
 * handler, 0x8 state value, 0x10 and 0x20 view-model fields, 0x40 full invalidation.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class TravelStateUndredgeBindingImpl extends TravelStateUndredgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array filled by mapBindings; slots 0 to 2 are not listed
        // here and are reached through the root and binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fra_fold, 3);
        sViewsWithIds.put(R.id.btn_fold, 4);
        sViewsWithIds.put(R.id.recommend_product_layout, 5);
        sViewsWithIds.put(R.id.recommend_product_item, 6);
        sViewsWithIds.put(R.id.switch_vsimbtn_progress, 7);
        sViewsWithIds.put(R.id.oiis_openning, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created on the first bind that has a non-null handler and reused afterwards; each rebind
     * only points it at the current handler.
     */
    private OnClickListenerImpl mTravelEventHandlerOnFullVSimConnectClickedViewOnClickListener;

    public TravelStateUndredgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root, 1 and 2 for tagged views, 3 to 8 for the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TravelStateUndredgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model is registered, as field
        // 0 in setViewModel.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[7]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are held in fields.
        this.secondaryButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 rather than ORing replaces any pending bits; 0x40 is part of
                // every mask tested in executeBindings (0x71, 0x61, 0x51, 0x42, 0x48), so one pass
                // refreshes every bound view. Called from the constructor, it also replaces the
                // all-ones initial value of mDirtyFlags.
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
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell this layout does not use that
        // variable. For id 118 a null value throws NullPointerException when the Integer is
        // unboxed for setStateValue(int).
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.travels.TravelEventHandler) variable);
        }
        else if (42 == variableId) {
            setViewStatus((com.huawei.hiskytone.logic.vsim.ViewStatus) variable);
        }
        else if (118 == variableId) {
            setStateValue((java.lang.Integer) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.travels.TravelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.travels.TravelEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x42, so a new handler rewires the click listener
            // without re-reading the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewStatus(@Nullable com.huawei.hiskytone.logic.vsim.ViewStatus ViewStatus) {
        this.viewStatus = ViewStatus;
    }
    @Override
    public void setStateValue(int StateValue) {
        // The value is later passed unchanged to setVisibility of the root LinearLayout under mask
        // 0x48, so it must be View.VISIBLE, View.INVISIBLE or View.GONE.
        this.stateValue = StateValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.travels.TravelViewModel ViewModel) {
        // Registers the view model as observed field 0, replacing any earlier registration, so its
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.travels.TravelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.travels.TravelViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and sets the same bit as replacing the view
        // model. 135 sets 0x10, which only the error mask 0x51 includes; 74 sets 0x20, which only
        // the loading mask 0x61 includes. Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by another thread while views are being
        // updated stay in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.travels.TravelEventHandler eventHandler = this.eventHandler;
        int stateValue = this.stateValue;
        com.huawei.hiskytone.travels.TravelViewModel viewModel = this.mViewModel;
        // Defaults kept when the view model is null: both flags false, so the content layout and
        // secondary button are set to GONE when their masks are dirty.
        java.lang.Boolean viewModelShowLoadingView = false;
        int viewModelShowLoadingViewViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowErrorView = false;
        int viewModelShowErrorViewViewVISIBLEViewGONE = 0;
        OnClickListenerImpl travelEventHandlerOnFullVSimConnectClickedViewOnClickListener = null;



        // 0x71 is the union of the loading mask 0x61 and the error mask 0x51; if neither is dirty
        // the view model is not touched at all.
        if ((dirtyFlags & 0x71L) != 0) {
                // Example: a change to view-model field 74 gives dirtyFlags 0x20; 0x20 & 0x61 is
                // non-zero so isShowLoadingView is read, while 0x20 & 0x51 is zero so the error
                // flag keeps its default and the secondary button is left alone.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowLoadingView()
                        viewModelShowLoadingView = viewModel.isShowLoadingView();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelShowLoadingView) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isShowLoadingView() ? View.VISIBLE : View.GONE
                    viewModelShowLoadingViewViewVISIBLEViewGONE = ((viewModelShowLoadingView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowErrorView()
                        viewModelShowErrorView = viewModel.isShowErrorView();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelShowErrorView) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isShowErrorView() ? View.VISIBLE : View.GONE
                    viewModelShowErrorViewViewVISIBLEViewGONE = ((viewModelShowErrorView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // With a null handler the local listener stays null, and the button below is given a
            // null listener, removing any earlier one.
            if (eventHandler != null) {
                // read eventHandler::onFullVSimConnectClicked
                travelEventHandlerOnFullVSimConnectClickedViewOnClickListener = (mTravelEventHandlerOnFullVSimConnectClickedViewOnClickListener == null) ? (mTravelEventHandlerOnFullVSimConnectClickedViewOnClickListener = new OnClickListenerImpl()) : mTravelEventHandlerOnFullVSimConnectClickedViewOnClickListener;
                // setValue returns the same instance here because the handler was checked for null
                // just above.
                travelEventHandlerOnFullVSimConnectClickedViewOnClickListener = travelEventHandlerOnFullVSimConnectClickedViewOnClickListener.setValue(eventHandler);
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.secondaryButton.setOnClickListener(travelEventHandlerOnFullVSimConnectClickedViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The secondary button is VISIBLE only while the view model reports the error view,
            // otherwise GONE.
            this.secondaryButton.setVisibility(viewModelShowErrorViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView0.setVisibility(stateValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The content layout is VISIBLE only while isShowLoadingView is true, otherwise GONE.
            this.contentLayout.setVisibility(viewModelShowLoadingViewViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to; replaced whenever a rebind runs with bit 0x2 or
         * 0x40 set.
         */
        private com.huawei.hiskytone.travels.TravelEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.travels.TravelEventHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onFullVSimConnectClicked of the current handler.
            this.value.onFullVSimConnectClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
