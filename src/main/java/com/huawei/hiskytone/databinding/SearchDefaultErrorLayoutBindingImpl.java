/*
 * Binds the search error layout to a SearchDefaultModel, an event handler and a button visibility
 * int. Setters and observer callbacks only raise bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits in one step and pushes into
 * the views only the values whose bits are set. The model is observed on local field 0 and its
 * showNetError LiveData on local field 1, so a change to either arrives through onFieldChange and
 * marks the matching bits.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class SearchDefaultErrorLayoutBindingImpl extends SearchDefaultErrorLayoutBinding  {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_neterror, 3);
        sViewsWithIds.put(R.id.search_error_img, 4);
    }
    // listeners
    private OnClickListenerImpl mEventHandlerOnRefreshClickAndroidViewViewOnClickListener;

    public SearchDefaultErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow mapBindings: 0 is the root FrameLayout, 1 the TextView, 2 the SetNetworkBtn, 3
     * and 4 the id-only views. The 2 passed to super is the count of observed fields, the model
     * and showNetError. Clearing the tags drops the markers used to find the bound views, and
     * invalidateAll schedules the first full binding.
     */
    private SearchDefaultErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.huawei.hiskytone.widget.SetNetworkBtn) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[3]
            );
        this.mSetNetworkBtn.setTag(null);
        this.mboundView0.setTag(null);
        this.mSpetNetworkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags rather than OR-ing leaves only the invalidate-all bit 0x20, which
        // every mask in executeBindings includes, so every view is refreshed on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because it includes no child bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 2 and 118 route to the three setters; any other id returns false so the caller
        // knows this layout has no such variable.
        if (13 == variableId) {
            setModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler) variable);
        }
        else if (118 == variableId) {
            setButtonVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.huawei.hiskytone.viewmodel.SearchDefaultModel Model) {
        // Registering on local field 0 moves the observer to the new model before it is stored, so
        // later property changes of that model reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler EventHandler) {
        // The handler is not observed, so only this setter marks bit 0x4.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);

        super.requestRebind();
    }
    @Override
    public void setButtonVisibility(int ButtonVisibility) {
        // Marked with bit 0x8, which only the root view's visibility step reads.
        this.mButtonVisibility = ButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel, and 1 is the showNetError LiveData
        // registered in executeBindings; unknown ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) object, fieldId);
        case 1 :
            return onChangeModelShowNetError((com.huawei.hicloud.livedata.AnyThreadMutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.huawei.hiskytone.viewmodel.SearchDefaultModel Model, int fieldId) {
        // Field id 0 marks the whole model, which redoes every step that reads it; id 117 sets
        // only bit 0x10, so masks 0x31 and 0x33 re-read noData alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowNetError(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> ModelShowNetError, int fieldId) {
        // A change of the LiveData sets bit 0x2, which sends the next pass back through the
        // showNetError branch to recompute the button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated raises fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelShowNetErrorViewVISIBLEViewGONE = 0;
        java.lang.String modelNoData = null;
        com.huawei.hiskytone.viewmodel.SearchDefaultModel model = mModel;
        int buttonVisibility = mButtonVisibility;
        com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler eventHandler = mEventHandler;
        OnClickListenerImpl eventHandlerOnRefreshClick = null;

        // 0x33 groups the model, showNetError, noData and invalidate-all bits, so the model is
        // read only when one of them is dirty.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean> modelShowNetError = null;
                if (model != null) {
                    // read model.showNetError
                    modelShowNetError = model.getShowNetError();
                }
                // Re-registering on every such pass keeps the observer on whatever LiveData the
                // current model returns; with a null model it is given null.
                updateLiveDataRegistration(1, modelShowNetError);

                // read safeUnbox(model.showNetError.getValue())
                boolean modelShowNetErrorGetValue = ViewDataBinding.safeUnbox(
                        modelShowNetError != null ? modelShowNetError.getValue() : null);
                // safeUnbox turns a missing model, a missing LiveData or a null value into false,
                // so the network button defaults to hidden; for example a null model gives false
                // here and View.GONE below.
                if(modelShowNetErrorGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read safeUnbox(model.showNetError.getValue()) ? View.VISIBLE : View.GONE
                modelShowNetErrorViewVISIBLEViewGONE = ((modelShowNetErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With a null model, noData stays null and the TextView is given null text.
            if ((dirtyFlags & 0x31L) != 0 && model != null) {
                // read model.noData
                modelNoData = model.getNoData();
            }
        }
        // With a null handler the listener stays null, so the click step below removes any
        // listener from the root view.
        if ((dirtyFlags & 0x24L) != 0 && eventHandler != null) {
                if (mEventHandlerOnRefreshClickAndroidViewViewOnClickListener == null) {
                    mEventHandlerOnRefreshClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null handler, otherwise the cached listener now
                // pointing at this handler.
                eventHandlerOnRefreshClick = mEventHandlerOnRefreshClickAndroidViewViewOnClickListener.setValue(eventHandler);
        }

        // Each view step tests the same mask as the value it uses, so a view is touched only when
        // its source changed or everything was invalidated.
        if ((dirtyFlags & 0x23L) != 0) {
            this.mSetNetworkBtn.setVisibility(modelShowNetErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView0.setOnClickListener(eventHandlerOnRefreshClick);
        }
        // buttonVisibility is applied to the root FrameLayout, so GONE here hides the whole error
        // layout, text and button included.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSpetNetworkView, modelNoData);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each click calls onRefreshClick on whichever handler the last setValue stored.
         */
        private com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.showNetError
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): buttonVisibility
        flag 4 (0x10L): model.noData
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): model.showNetError.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.showNetError.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
