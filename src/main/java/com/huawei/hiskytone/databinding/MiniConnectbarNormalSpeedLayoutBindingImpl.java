/*
 * Binds a small status-bar layout to a connect-bar view model, an event handler and an integer
 * visibility. It pushes view-model strings into three text views, shows one of two sibling views
 * and wires a click listener onto statusText. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, and view-model property changes set further bits through
 * onFieldChange. executeBindings then snapshots and clears the bits and refreshes only the views
 * whose masks overlap the snapshot. Bit 0x100 stands for a full refresh because it is part of
 * every mask.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarNormalSpeedLayoutBindingImpl extends MiniConnectbarNormalSpeedLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view at binding index 7 is found by this id instead of by a binding tag, and no
        // expression below ever writes it.
        sViewsWithIds.put(R.id.using_left, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    // listeners
    private OnClickListenerImpl mEventHandlerOnAccelerateClickedAndroidViewViewOnClickListener;

    public MiniConnectbarNormalSpeedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, are filled from the inflated root, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarNormalSpeedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the view model, local field 0, is watched
        // for property changes.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (EmuiButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Tags are cleared on every view that was mapped by tag; the view at index 7 was found by
        // id and keeps its tag.
        this.messageText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit, so
        // the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since 0x100 already selects every view and any
                // partial bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or view-model change has marked work that executeBindings has
            // not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1, 72 or 126 leaves the binding untouched and returns false, telling
        // the caller that the variable isn't part of this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            // For id 72 the value must be a non-null Integer, because the cast unboxes it.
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
        // After notifying observers of this binding, the rebind only touches the click listener,
        // because bit 0x2 occurs only in mask 0x102.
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
        // Registration comes before assignment so the change listener moves from the old view
        // model to the new one, and later property changes arrive in onFieldChange with local id
        // 0.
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
        // Local field 0 is the only registered observable, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // Field id 0 means any property may have changed and marks the whole view model dirty;
        // each other id sets one bit that gates one getter, for example 184 sets 0x8, which
        // refreshes only valueText through mask 0x109.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unrecognised field ids mark nothing dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTipMsg = null;
        String viewModelTryoutNotice = null;
        String viewModelSpeedText = null;
        String viewModelBottomText = null;
        int mboundView3Visibility = 0;
        int mboundView6Visibility = 0;
        // Each field is read once into a local, so every view in this pass sees the same handler,
        // visibility and view model.
        MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        int visibility = mVisibility;
        MiniVSimConnectBarViewModel viewModel = mViewModel;
        OnClickListenerImpl eventHandlerOnAccelerateClickedListener = null;

        // One listener object is created lazily and reused, and setValue swaps in the current
        // handler; with a null handler the local stays null.
        if ((dirtyFlags & 0x102L) != 0 && eventHandler != null) {
            if (mEventHandlerOnAccelerateClickedAndroidViewViewOnClickListener == null) {
                mEventHandlerOnAccelerateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            eventHandlerOnAccelerateClickedListener = mEventHandlerOnAccelerateClickedAndroidViewViewOnClickListener.setValue(eventHandler);
        }
        // 0x1f9 is the union of every view-model mask, so a handler-only or visibility-only change
        // skips all getter calls.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                boolean viewModelIsPoorNetwork = false;
                // Without a view model the flag stays false, which selects the no-service tip.
                if (viewModel != null) {
                    // read viewModel.isPoorNetwork
                    viewModelIsPoorNetwork = viewModel.isPoorNetwork();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelIsPoorNetwork) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // When isPoorNetwork is true the short poor-network string is chosen; when it is
                // false, or there is no view model, the no-service tip is used. Both strings are
                // loaded from mboundView6's resources.
                viewModelTipMsg = viewModelIsPoorNetwork ? mboundView6.getResources().getString(R.string.net_poor_tip_text_short) : mboundView6.getResources().getString(R.string.vsim_noservice_tip);
            }
            if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
                // read viewModel.tryoutNotice
                viewModelTryoutNotice = viewModel.getTryoutNotice();
            }
            if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                // read viewModel.bottomText
                viewModelBottomText = viewModel.getBottomText();
            }
            if ((dirtyFlags & 0x111L) != 0) {
                boolean viewModelShowHelpLink = false;
                if (viewModel != null) {
                    // read viewModel.showHelpLink
                    viewModelShowHelpLink = viewModel.getShowHelpLink();
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModelShowHelpLink) {
                            dirtyFlags |= 0x400L | 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x2000L;
                    }
                }
                // The help-link text and the container at index 3 are shown alternately: true
                // shows mboundView6 and hides mboundView3, false does the opposite.
                mboundView6Visibility = ((viewModelShowHelpLink) ? (View.VISIBLE) : (View.GONE));
                mboundView3Visibility = ((viewModelShowHelpLink) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
                // read viewModel.speedText
                viewModelSpeedText = viewModel.getSpeedText();
            }
        }
        // Each write below uses the same mask as its read above, so a text is only replaced when
        // its source was reread; with a null view model the text is set to null.
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelTryoutNotice);
        }
        // Only bit 0x4 or a full refresh touches the root visibility, so setting the view model
        // alone (dirtyFlags 0x1) leaves it unchanged.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        // Both visibilities come from one boolean and are always written together.
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelBottomText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelTipMsg);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // A null listener here removes any earlier listener after the handler was cleared.
            this.statusText.setOnClickListener(eventHandlerOnAccelerateClickedListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelSpeedText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MiniVSimConnectBarEventHandler value;
        /**
         * Returns null for a null handler so the view gets no listener at all rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the handler's accelerate callback with the clicked view.
            this.value.onAccelerateClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
