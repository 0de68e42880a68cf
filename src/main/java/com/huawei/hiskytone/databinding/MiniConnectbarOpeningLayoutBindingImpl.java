/*
 * Binds the opening-state connect bar. The view model's title and order-count strings go to two
 * text views, two of its booleans set whether the action button is enabled and whether it is
 * shown, and the event handler supplies the button's close-connect click. Setters and view-model
 * property changes set bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits and updates only the views whose masks match, with 0x80 meaning refresh
 * everything.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarOpeningLayoutBindingImpl extends MiniConnectbarOpeningLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all four views are located through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEventHandlerOnCloseConnectClickedAndroidViewViewOnClickListener;

    public MiniConnectbarOpeningLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the status text, 2 the message text and 3 the action
        // button, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarOpeningLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // A full invalidate at the end of construction makes the first binding pass fill every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask in executeBindings, so this one bit forces all views
                // to refresh.
                mDirtyFlags = 0x80L;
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
        // Same id mapping as the other connect-bar layouts: 1 is the handler, 72 the visibility
        // and 126 the view model; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler EventHandler) {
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
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
        // Moves the property listener to the new view model, and bit 0x1 lies in every view-model
        // mask, so all four view-model properties are reread.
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
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // View-model field ids map to bits: 81 sets 0x8 (title), 33 sets 0x10 (order count), 83
        // sets 0x20 (enabled state) and 2 sets 0x40 (button visibility), while 0 marks the whole
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        String viewModelMainTitle = null;
        boolean viewModelShowSpeedOrder = false;
        MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        int viewModelShowTryoutEndedViewVISIBLEViewGONE = 0;
        int visibility = mVisibility;
        String viewModelOrderCountText = null;
        MiniVSimConnectBarViewModel viewModel = mViewModel;
        OnClickListenerImpl eventHandlerOnCloseConnectClickedListener = null;

        // The listener is created once and reused; with a null handler the local stays null and
        // the button's listener is cleared below.
        if ((dirtyFlags & 0x82L) != 0 && eventHandler != null) {
            if (mEventHandlerOnCloseConnectClickedAndroidViewViewOnClickListener == null) {
                mEventHandlerOnCloseConnectClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            eventHandlerOnCloseConnectClickedListener = mEventHandlerOnCloseConnectClickedAndroidViewViewOnClickListener.setValue(eventHandler);
        }
        // 0xf9 is the union of the view-model masks, so a handler or visibility change alone makes
        // no getter calls.
        if ((dirtyFlags & 0xf9L) != 0) {
            if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                // read viewModel.mainTitle
                viewModelMainTitle = viewModel.getMainTitle();
            }
            // With no view model showSpeedOrder stays false, which disables the button.
            if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                // read viewModel.showSpeedOrder
                viewModelShowSpeedOrder = viewModel.getShowSpeedOrder();
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean viewModelShowTryoutEnded = false;
                if (viewModel != null) {
                    // read viewModel.showTryoutEnded
                    viewModelShowTryoutEnded = viewModel.getShowTryoutEnded();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelShowTryoutEnded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // showTryoutEnded true gives VISIBLE; false, or a null view model, gives GONE and
                // hides the button.
                viewModelShowTryoutEndedViewVISIBLEViewGONE = ((viewModelShowTryoutEnded) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                // read viewModel.orderCountText
                viewModelOrderCountText = viewModel.getOrderCountText();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.actionButton.setOnClickListener(eventHandlerOnCloseConnectClickedListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The button gets three separate updates with their own masks, so a field 83 change
            // (0x20) re-evaluates only its enabled state through 0xa1.
            this.actionButton.setEnabled(viewModelShowSpeedOrder);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.actionButton.setVisibility(viewModelShowTryoutEndedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Root visibility comes from the int variable and changes only on bit 0x4 or a full
            // refresh.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Both texts become null when there is no view model.
            TextViewBindingAdapter.setText(this.messageText, viewModelOrderCountText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelMainTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setValue(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // A null handler yields a null listener, so no click callback is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the handler's close-connect callback with the clicked view.
            this.value.onCloseConnectClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
