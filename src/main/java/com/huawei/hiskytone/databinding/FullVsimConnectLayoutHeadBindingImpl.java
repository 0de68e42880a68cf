/*
 * Fills the connect page header binding, whose root LinearLayout holds two included layouts. Their
 * bindings receive the event handler, the view model, and a visibility value computed from the
 * view model's status. Setters and property-change callbacks record bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, pushes values to
 * the nested bindings whose masks match, then flushes both nested bindings in a fixed order.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class FullVsimConnectLayoutHeadBindingImpl extends FullVsimConnectLayoutHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, and the two included layouts go in slots 1 and 2 under it,
        // in the order of the name and layout arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"vsim_business_open_out_service", "vsim_circle_busniess"},
            new int[] {1, 2},
            new int[] {R.layout.vsim_business_open_out_service,
                R.layout.vsim_circle_busniess});
        // No other views are looked up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FullVsimConnectLayoutHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FullVsimConnectLayoutHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: index 0 the first nested binding, 1 the second, and 2 the view model,
        // matching onFieldChange.
        super(bindingComponent, root, 3
            , (VsimBusinessOpenOutServiceBinding) bindings[1]
            , (VsimCircleBusniessBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that was only needed to find the view during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask of executeBindings, so it forces a full pass. Both nested
                // bindings are invalidated too, because they are flushed at the end of each pass.
                mDirtyFlags = 0x40L;
        }
        openOutServiceBinding.invalidateAll();
        circleBusinessBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts.
        if (openOutServiceBinding.hasPendingBindings()) {
            return true;
        }
        if (circleBusinessBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps ids 1, 134 and 80 to their setters and returns false for any other id.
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
            // 0x8 is in mask 0x48, which passes the handler to both nested bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setStatus(@Nullable ViewStatus status) {
        // Stores the value only; no bit is set and no rebind is requested.
        this.status = status;
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Observes the new view model at field index 2 and drops the old registration.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0x64 and 0x44, so both the visibilities and the nested view models
            // are redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOpenOutServiceBinding((VsimBusinessOpenOutServiceBinding) object, fieldId);
            case 1 :
                return onChangeCircleBusinessBinding((VsimCircleBusniessBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenOutServiceBinding(VsimBusinessOpenOutServiceBinding OpenOutServiceBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleBusinessBinding(VsimCircleBusniessBinding CircleBusinessBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed. Id 134 sets only 0x20, which redoes the
        // visibilities but does not hand the view model to the nested bindings again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits in mDirtyFlags: 0x1 and 0x2 the nested bindings changed, 0x4 view model, 0x8
        // handler, 0x20 view model status, 0x40 full invalidate.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        ViewStatus viewModelStatus = null;
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        int openOutServiceVisibility = 0;
        int circleBusinessVisibility = 0;

        // Mask 0x64 covers a new view model, a status change or a full invalidate. A null view
        // model leaves the status null, which is not CLOSED_OUT_OF_SERVICE.
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }
                boolean viewModelStatusOutOfService = (viewModelStatus == ViewStatus.CLOSED_OUT_OF_SERVICE);

            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelStatusOutOfService) {
                        // Bits from 0x80 up live only in the local copy and record which branch
                        // was taken.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

            // Worked case: CLOSED_OUT_OF_SERVICE gives the first included layout VISIBLE and the
            // second GONE. Any other status, or null, gives the reverse, so the two values are
            // always opposite.
            openOutServiceVisibility = ((viewModelStatusOutOfService) ? (View.VISIBLE) : (View.GONE));
            circleBusinessVisibility = ((viewModelStatusOutOfService) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.openOutServiceBinding.setEventHandler(eventHandler);
            this.circleBusinessBinding.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.openOutServiceBinding.setViewModel(viewModel);
            this.circleBusinessBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The visibility values go through the nested bindings' own variables, named
            // setPosition and setDisplayState, rather than being set on views here.
            this.openOutServiceBinding.setPosition(openOutServiceVisibility);
            this.circleBusinessBinding.setDisplayState(circleBusinessVisibility);
        }
        // Flushes both nested bindings now, after they have received this pass's values.
        executeBindingsOn(openOutServiceBinding);
        executeBindingsOn(circleBusinessBinding);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
