/*
 * Fills the full connect page binding by finding its views by slot index in the inflated tree and
 * recording changed inputs as bits in mDirtyFlags. executeBindings turns the event handler and the
 * view model's status into a click listener, two visibilities, and values pushed to the nested
 * binding. Setters and property-change callbacks only set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, applies each group whose mask matches,
 * and last flushes the nested binding so it draws with the values it was just given.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public class FullVsimConnectLayoutBindingImpl extends FullVsimConnectLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the included layout goes in slot 3, under the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"vsim_business_state_undredge"},
            new int[] {3},
            new int[] {R.layout.vsim_business_state_undredge});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 holds the view with id vsim_views, which the constructor casts to the recycler
        // view.
        sViewsWithIds.put(R.id.vsim_views, 4);
    }
    /**
     * Kept across rebinds, so a new handler replaces only the listener's target, not the listener
     * object.
     */
    private OnClickListenerImpl mAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and fills 5 slots by tag, include and id before the
     * private constructor casts them.
     */
    public FullVsimConnectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FullVsimConnectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: index 0 is the nested binding and index 1 is the
        // view model, matching onFieldChange. Slots: 0 root, 1 refresh layout, 2 button, 3
        // included binding, 4 recycler view.
        super(bindingComponent, root, 2
            , (EmuiButton) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TwinklingRefreshLayout) bindings[1]
            , (SafeRecyclerView) bindings[4]
            , (VsimBusinessStateUndredgeBinding) bindings[3]
            );
        // Clears the tags that were only needed to find these views while mapping.
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so it forces a full rebind. The
                // nested binding is invalidated as well because it is flushed at the end of each
                // pass.
                mDirtyFlags = 0x20L;
        }
        businessStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, since executeBindings flushes it.
        if (businessStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids 1, 134 and 80 to their setters; returning false tells the caller the
        // id does not belong to this layout. A value of the wrong type fails on the cast.
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setStatus((ViewStatus) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is in mask 0x24, which rebuilds the click listener and passes the handler to
            // the nested binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setStatus(@Nullable ViewStatus status) {
        // Only stores the value: no bit is set and no rebind is requested. executeBindings reads
        // the status from the view model instead.
        this.status = status;
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Moves observation from the previous view model to this one at field index 1, so its
        // property changes reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in masks 0x32 and 0x22, so both visibilities and the nested view model are
            // redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBusinessStateBinding((VsimBusinessStateUndredgeBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBusinessStateBinding(VsimBusinessStateUndredgeBinding BusinessStateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed and marks the whole view model dirty. Id 134
        // sets only the status bit 0x10, which redoes the visibilities but not setViewModel on the
        // nested binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits in mDirtyFlags: 0x1 nested binding changed, 0x2 view model, 0x4 handler, 0x10 view
        // model status, 0x20 full invalidate.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives during binding sets fresh
            // bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        ViewStatus viewModelStatus = null;
        boolean viewModelStatusInactive = false;
        boolean viewModelStatusActivating = false;
        int businessStateVisibility = 0;
        int refreshLayoutVisibility = 0;

        // With a null handler the local listener stays null, and the button's listener is cleared.
        if ((dirtyFlags & 0x24L) != 0 && eventHandler != null) {
            if (mAndroidViewViewOnClickListener == null) {
                mAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            androidViewViewOnClickListener = mAndroidViewViewOnClickListener.setValue(eventHandler);
        }
        // Mask 0x32 covers a new view model, a status change or a full invalidate. A null view
        // model gives a null status, which counts as neither inactive nor activating.
        if ((dirtyFlags & 0x32L) != 0) {
            viewModelStatus = ((viewModel != null) ? (viewModel.getStatus()) : (null));
            viewModelStatusInactive = (viewModelStatus == ViewStatus.INACTIVE);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelStatusInactive) {
                        // Bits from 0x40 up exist only in the local copy and record which branch
                        // was taken.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The activating check is only evaluated when the status is not inactive
        if ((dirtyFlags & 0x40L) != 0) {
            viewModelStatusActivating = (viewModelStatus == ViewStatus.ACTIVATING);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Worked cases: INACTIVE or ACTIVATING makes the nested layout VISIBLE and the refresh
            // layout INVISIBLE. Any other status, or null, gives GONE and VISIBLE. INVISIBLE keeps
            // the refresh layout's space while it is hidden.
            if (viewModelStatusInactive) {
                viewModelStatusActivating = true;
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelStatusActivating) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            businessStateVisibility = ((viewModelStatusActivating) ? (View.VISIBLE) : (View.GONE));
            refreshLayoutVisibility = ((viewModelStatusActivating) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.button.setOnClickListener(androidViewViewOnClickListener);
            this.businessStateBinding.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
            this.businessStateBinding.setVisibility(businessStateVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs only for a new view model or a full invalidate, not for a status-only change.
            this.businessStateBinding.setViewModel(viewModel);
        }
        // Runs the nested binding's pending work now, after it has received this pass's handler,
        // view model and visibility.
        executeBindingsOn(businessStateBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The handler that clicks are forwarded to.
         */
        private FullVSimConnectPageEventHandler value;
        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller sets no listener rather than one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's onActionClicked.
            this.value.onActionClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
