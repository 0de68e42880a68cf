/*
 * Binds the self-diagnose settings layout to a view model and an event handler. Setters store the
 * value, OR a bit into mDirtyFlags and request a rebind, and a property change on the observed
 * view model does the same through onFieldChange. executeBindings copies and clears the bits, then
 * shows or hides the content view based on the view model's enabled state. It also attaches a
 * reused click listener to that view, which forwards clicks to the handler's onGlobalDataClicked.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class SettingSelfDiagnoseLayoutBindingImpl extends SettingSelfDiagnoseLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by id; slots 0 and 1, the root and the content view, are found by
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.globalData_arrow, 4);
        sViewsWithIds.put(R.id.globalData_text, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Cached listener reused across passes; only the handler it points at changes.
     */
    private OnClickListenerImpl mEventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener;

    public SettingSelfDiagnoseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingSelfDiagnoseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] fills the field named container and bindings[1] the field named content; one
        // local field, the view model, is observed.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            );
        // Clears the binding tag that was used to find this view.
        this.content.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks used by executeBindings (0x5 and 0x6), so it forces the
                // visibility block and the listener block to run.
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
        // Ids 2 and 125 select the handler and the view model; any other id is ignored and
        // reported with false.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler) variable);
        }
        else if (125 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x2 re-runs only the listener block: 0x2 & 0x6 is nonzero, while 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel viewModel) {
        // Moves the observer at local field 0 to the new view model so its change notifications
        // reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel ViewModel, int fieldId) {
        // Only the whole-object change, field id 0, marks the view model dirty; other field ids
        // return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs mid-pass re-dirties the
        // binding instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler eventHandler = mEventHandler;
        com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel viewModel = mViewModel;
        android.view.View.OnClickListener eventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener = null;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelEnabled = false;

        // Runs when the handler changed or on a full invalidation; a null handler leaves the
        // listener null.
        if ((dirtyFlags & 0x6L) != 0) {
            // The single cached listener is created on first use and then re-pointed at the
            // current handler, so no new listener is allocated per pass.
            if (eventHandler != null) {
                // read eventHandler::onGlobalDataClicked
                eventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener = (((mEventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener == null) ? (mEventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no view model, enabled stays false, which yields GONE.
            if (viewModel != null) {
                // read viewModel.enabled
                viewModelEnabled = viewModel.getEnabled();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.enabled ? View.VISIBLE : View.GONE
                viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, enabled true gives View.VISIBLE, while false or no view model gives
            // View.GONE.
            this.content.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Attaches the listener to the same content view whose visibility is set above,
            // passing null when there is no handler.
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setOnClickListener(this.content, eventHandlerOnGlobalDataClickedAndroidViewViewOnClickListener, 0, 0L);
        }
    }
    /**
     * Adapts View.OnClickListener to the handler, so one listener object can be re-pointed instead
     * of rebuilt.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler value) {
            this.value = value;
            // Returning null for a null handler means a listener with no target is never handed
            // out.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates the click and its view to the handler's onGlobalDataClicked.
            this.value.onGlobalDataClicked(view); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.enabled ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
