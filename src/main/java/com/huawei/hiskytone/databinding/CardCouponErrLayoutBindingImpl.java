/*
 * Binds an error layout for the coupon card to a CommonStateViewModel and an int state. It fills
 * messageView from the model's sub-message, sets the root's clickability and retry action, sets
 * the network button's visibility, and sets the root's visibility from the state. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes only the views whose masks
 * match. Each LiveData is re-registered in a fixed slot (0 text, 1 clickable, 2 button
 * visibility), so its changes come back through onFieldChange.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class CardCouponErrLayoutBindingImpl extends CardCouponErrLayoutBinding {

    /**
     * No include tags are resolved for this layout; only the two ids below are looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array: the error column goes to slot 3 and its
        // image to slot 4, after root 0, message 1 and network button 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_neterror, 3);
        sViewsWithIds.put(R.id.net_error_img, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public CardCouponErrLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // mapBindings fills a 5-slot array (indices 0 to 4) from the view tree, and the private
        // constructor hands those views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private CardCouponErrLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registration slots 0, 1 and 2 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (com.huawei.hiskytone.widget.SetNetworkBtn) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[3]
        );
        // Clears the tags that mapBindings used to find these bound views.
        this.networkButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view.
        setRootTag(root);
        // Replaces the all-ones start value with the single bit 0x20, which every mask in
        // executeBindings includes, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because bit 0x20 alone already selects every branch of
        // executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is routed to the view model and 118 to the state; any other id changes nothing and
        // returns false.
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.CommonStateViewModel) variable);
        }
        else if (118 == variableId) {
            // The value is unboxed to int, so it must be a non-null Integer.
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.CommonStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in the masks for text, clickability, button visibility and retry action,
            // so a new model refreshes all four and re-registers each LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setState(int State) {
        this.mState = State;
        synchronized (this) {
            // Bit 0x10 appears only in mask 0x30, so a state change updates nothing but the root's
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true lets the
        // base class schedule a rebind; an unknown slot returns false and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onTextDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onClickableChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onButtonVisibilityChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTextDataChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> TextData, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1; other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onClickableChanged(com.huawei.hicloud.livedata.BooleanLiveData Clickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onButtonVisibilityChanged(com.huawei.hicloud.livedata.BooleanLiveData ButtonVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set while this pass runs survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> textData = null;
        int viewModelButtonVisibilityVISIBLEViewGONE = 0;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelClickable = null;
        boolean viewModelClickableSafeUnbox = false;
        com.huawei.hiskytone.viewmodel.CommonStateViewModel viewModel = mViewModel;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelRetryAction = null;
        int state = mState;
        java.lang.String textDataValue = null;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelSetNetWorkButton = null;
        boolean viewModelSetNetWorkButtonSafeUnbox = false;

        // 0x2f covers the invalidate, model and three LiveData bits but not the state bit 0x10,
        // because the state needs no lookup.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    textData = viewModel.getSubMessage();
                }
                // Re-points observer slot 0 at the current LiveData. With no model it is null, so
                // the old observation is dropped and textDataValue stays null.
                updateLiveDataRegistration(0, textData);


                if (textData != null) {
                    textDataValue = textData.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        viewModelClickable = viewModel.getViewClickable();
                    }
                updateLiveDataRegistration(1, viewModelClickable);


                if (viewModelClickable != null) {
                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value leaves the root not clickable.
                    viewModelClickableSafeUnbox = ViewDataBinding.safeUnbox(viewModelClickable.getValue());
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        viewModelSetNetWorkButton = viewModel.getSetNetWorkButton();
                    }
                updateLiveDataRegistration(2, viewModelSetNetWorkButton);


                if (viewModelSetNetWorkButton != null) {
                    viewModelSetNetWorkButtonSafeUnbox = ViewDataBinding.safeUnbox(viewModelSetNetWorkButton.getValue());
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelSetNetWorkButtonSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // Example: a button value of true gives View.VISIBLE; false, null or no model
                // gives View.GONE.
                viewModelButtonVisibilityVISIBLEViewGONE = ((viewModelSetNetWorkButtonSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The retry action is not observed, so it is refreshed only on invalidate (0x20) or a
            // new model (0x8).
            if ((dirtyFlags & 0x28L) != 0) {

                    if (viewModel != null) {
                        viewModelRetryAction = viewModel.getRetryAction();
                    }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.networkButton.setVisibility(viewModelButtonVisibilityVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.rootLayout, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.rootLayout.setClickable(viewModelClickableSafeUnbox);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // state is passed straight to setVisibility, so it must be View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.rootLayout.setVisibility(state);
        }
        // Example: with only bit 0x1 set, the 0x29 branch is the only update that matches, so just
        // the message text changes.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, textDataValue);
        }
    }
    // dirty flag bits: 0x1-0x4 observed live data, 0x8 view model, 0x10 state, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
