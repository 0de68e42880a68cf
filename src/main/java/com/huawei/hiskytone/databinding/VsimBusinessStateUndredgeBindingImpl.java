/*
 * Binds the undredge state layout. The view model's status decides whether the connect button,
 * title and tip are shown or the progress container is, the event handler's onConnectClicked
 * becomes the button's click listener, and an int visibility applies to the root. Each setter or
 * view-model change sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits under the lock and refreshes only the views whose masks match. The constructor
 * ends with invalidateAll so that the first pass sets every view.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class VsimBusinessStateUndredgeBindingImpl extends VsimBusinessStateUndredgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.oiis_openning, 5);
        sViewsWithIds.put(R.id.switch_vsimbtn_progress, 6);
    }
    /**
     * Kept across rebinds, so a new handler only swaps the target inside the same listener object.
     */
    private OnClickListenerImpl mHandlerOnConnectClickedAndroidViewViewOnClickListener;
    // Dirty bits: 0x1 view model, 0x2 event handler, 0x8 visibility, 0x10 view model status, 0x20 all
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView tipView;

    public VsimBusinessStateUndredgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    /**
     * Slot 3 is the button, slot 4 the container, and slots 5 and 6 the id-mapped views. One local
     * field is reserved for the view-model observer.
     */
    private VsimBusinessStateUndredgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (EmuiProgressBar) bindings[6]
            );
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.tipView = (TextView) bindings[2];
        this.tipView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 134 is accepted even though its setter only stores the value. Unknown ids return
        // false, and a null for id 72 throws when it is unboxed to int.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((ViewStatus) variable);
        }
        else if (72 == variableId) {
            setVisibility((Integer) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the value and sets no bit; executeBindings reads the status from the view model
     * rather than from this field.
     */
    public void setViewStatus(@Nullable ViewStatus ViewStatus) {
                this.viewStatus = ViewStatus;
    }
    @Override
    public void setVisibility(int Visibility) {
                this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Moves the observer in local field 0 to the new view model, so that its property changes
        // reach onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        ViewStatus viewModelStatus = null;
        int visibility = this.visibility;
        OnClickListenerImpl eventHandlerOnConnectClicked = null;
        FullVSimConnectPageViewModel viewModel = this.viewModel;

        // Runs on a full refresh or a handler change. A null handler leaves the local listener
        // null, so the button's click listener is cleared below.
        if ((dirtyFlags & 0x22L) != 0 && eventHandler != null) {
            OnClickListenerImpl listener;
            if (this.mHandlerOnConnectClickedAndroidViewViewOnClickListener == null) {
                listener = new OnClickListenerImpl();
                this.mHandlerOnConnectClickedAndroidViewViewOnClickListener = listener;
            } else {
                listener = this.mHandlerOnConnectClickedAndroidViewViewOnClickListener;
            }
            eventHandlerOnConnectClicked = listener.setValue(eventHandler);
        }
        int viewModelStatusEqualsInactiveViewVISIBLEViewGONE;
        int viewModelStatusEqualsActivatingViewVISIBLEViewGONE;
        // 0x31 covers a full refresh, a view-model replacement and a status change. Example:
        // status INACTIVE makes the button, title and tip VISIBLE and the container GONE, and
        // ACTIVATING does the reverse. Any other status, or no view model, hides all four.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }
                boolean viewModelStatusEqualsActivating = viewModelStatus == ViewStatus.ACTIVATING;
                boolean viewModelStatusEqualsInactive = viewModelStatus == ViewStatus.INACTIVE;
            // These bits record the result of each status test in the local copy only; mDirtyFlags
            // is not changed.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelStatusEqualsActivating) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelStatusEqualsInactive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                viewModelStatusEqualsInactiveViewVISIBLEViewGONE = viewModelStatusEqualsInactive ? View.VISIBLE : View.GONE;
                viewModelStatusEqualsActivatingViewVISIBLEViewGONE = viewModelStatusEqualsActivating ? View.VISIBLE : View.GONE;
        } else {
            viewModelStatusEqualsActivatingViewVISIBLEViewGONE = 0;
            viewModelStatusEqualsInactiveViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.button.setOnClickListener(eventHandlerOnConnectClicked);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.button.setVisibility(viewModelStatusEqualsInactiveViewVISIBLEViewGONE);
            this.titleView.setVisibility(viewModelStatusEqualsInactiveViewVISIBLEViewGONE);
            this.tipView.setVisibility(viewModelStatusEqualsInactiveViewVISIBLEViewGONE);
            this.container.setVisibility(viewModelStatusEqualsActivatingViewVISIBLEViewGONE);
        }
        // 0x28 means a full refresh or a visibility change.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
    }

    /**
     * Forwards clicks to the stored handler. setValue returns null for a null handler, so no
     * listener is installed with a null target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FullVSimConnectPageEventHandler value;
        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConnectClicked(arg0); 
        }
    }
}
