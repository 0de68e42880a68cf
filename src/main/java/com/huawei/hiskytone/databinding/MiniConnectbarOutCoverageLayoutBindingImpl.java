/*
 * Binds the out-of-coverage connect bar. The view model's available-service count text fills the
 * description view, the event handler's new-user-guide callback becomes the action button's click,
 * and the int variable sets the root's visibility. Each setter or view-model change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings applies only the views whose masks overlap
 * the snapshot, with 0x10 meaning refresh everything.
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

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarOutCoverageLayoutBindingImpl extends MiniConnectbarOutCoverageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 3, the title text, is found by this id and has no binding expression, so
        // executeBindings never writes it.
        sViewsWithIds.put(R.id.out_coverage_title, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener;

    public MiniConnectbarOutCoverageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the action button, 2 the description and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarOutCoverageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tags are cleared on the views mapped by tag; the title, found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // A full invalidate makes the first binding pass fill every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask below, so it forces a complete refresh.
                mDirtyFlags = 0x10L;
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
        // Moves the property listener to the new view model so its changes reach onFieldChange
        // under local id 0.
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
        // Field id 0 marks the whole model; 111 sets 0x8, which only rereads the service-count
        // text through mask 0x19.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id marks nothing dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        int visibility = mVisibility;
        MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        MiniVSimConnectBarViewModel viewModel = mViewModel;
        OnClickListenerImpl eventHandlerOnNewUserGuideClickedListener = null;
        String viewModelAvailableServiceCountText = null;

        // The listener object is reused across passes; a null handler leaves the local null so the
        // button's listener is removed.
        if ((dirtyFlags & 0x12L) != 0 && eventHandler != null) {
            if (mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener == null) {
                mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            eventHandlerOnNewUserGuideClickedListener = mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener.setValue(eventHandler);
        }
        // For example, a field 111 change gives dirtyFlags 0x8: 0x8 & 0x19 is nonzero, so the text
        // is reread, while 0x8 & 0x14 and 0x8 & 0x12 are zero, so the visibility and listener are
        // left alone.
        if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
            // read viewModel.availableServiceCountText
            viewModelAvailableServiceCountText = viewModel.getAvailableServiceCountText();
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.actionButton.setOnClickListener(eventHandlerOnNewUserGuideClickedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model the description text is set to null.
            TextViewBindingAdapter.setText(this.descriptionText, viewModelAvailableServiceCountText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setValue(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // A null handler yields null, so the button gets no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the handler's new-user-guide callback with the clicked view.
            this.value.onNewUserGuideClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
