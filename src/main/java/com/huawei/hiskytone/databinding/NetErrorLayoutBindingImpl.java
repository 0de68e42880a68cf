/*
 * Binds the network-error panel. Setters store a value, OR a dirty bit, announce the change and
 * request a rebind, and view-model property callbacks do the same through onFieldChange.
 * executeBindings takes and clears the flags and applies only the parts whose masks are hit: the
 * title text from the view model, the click listener with its clickable flag on the root layout,
 * and the visibility of the root layout and of the network button. Bit 0x40 marks a full pass and
 * is in every mask.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.hiskytone.R;

public class NetErrorLayoutBindingImpl extends NetErrorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots 3 and 4 are found by view id; slots 0–2 carry binding expressions and are found by
        // their binding tags.
        sViewIds.put(R.id.v_neterror, 3);
        sViewIds.put(R.id.net_error_img, 4);
    }

    // views
    @NonNull

    private final RelativeLayout rootLayout;

    private OnClickListenerImpl mOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public NetErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewIds));
    }

    private NetErrorLayoutBindingImpl (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.huawei.hiskytone.widget.SetNetworkBtn) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[3]
                );
        this.networkButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        // Attaches this binding to the root view and schedules a first full pass, so every bound
        // view gets its starting state.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setErrorViewModel((ErrorViewModel) variable);
        }
        else if (2 == variableId) {
            setErrorEventHandler((ErrorEventHandler) variable);
        }
        else if (118 == variableId) {
            // Ids 118, 64 and 97 unbox the argument, so a null for any of them throws
            // NullPointerException instead of returning false.
            setLayoutVisibility((java.lang.Integer) variable);
        }
        else if (64 == variableId) {
            setClickable((boolean) variable);
        }
        else if (97 == variableId) {
            setButtonVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorViewModel(@Nullable ErrorViewModel ErrorViewModel) {
        // Observes the view model as local field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, ErrorViewModel);
        this.errorViewModel = ErrorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setErrorEventHandler(@Nullable ErrorEventHandler eventHandler) {
        this.errorEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLayoutVisibility(int layoutVisibility) {
        this.layoutVisibility = layoutVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        synchronized(this) {
            // Example: setClickable(false) sets 0x8. 0x8 & 0x4a is non-zero, so the root layout's
            // listener and clickable state are reapplied, while 0x8 & 0x44 is zero, so its
            // visibility is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setButtonVisibility(int buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorViewModel((ErrorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorViewModel(ErrorViewModel ErrorViewModel, int fieldId) {
        // Id 0 (all properties) sets the view-model bit and id 99 sets 0x20; both are in the title
        // mask 0x61, so either one refreshes errorText.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made while this pass runs sets a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorViewModel vm = this.errorViewModel;
        java.lang.String vmTitle = null;
        ErrorEventHandler vmEventHandler = this.errorEventHandler;
        int vmLayoutVisibility = this.layoutVisibility;
        boolean vmClickable = this.clickable;
        int vmButtonVisibility = this.buttonVisibility;
        OnClickListenerImpl eventHandlerOnClick = null;

        if ((dirtyFlags & 0x61L) != 0) {
            // read vm.title
            vmTitle = vm != null ? vm.getTitle() : null;
        }
        // The listener is cached and only gets a new handler; with a null handler,
        // eventHandlerOnClick stays null.
        if ((dirtyFlags & 0x4aL) != 0 && vmEventHandler != null) {
            OnClickListenerImpl listener = mOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mOnClickListener = listener;
            }
            eventHandlerOnClick = listener.setEventHandler(vmEventHandler);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // ViewBindingAdapter.setOnClick installs the listener and then sets the clickable
            // flag, so the clickable input overrides the clickability that setting a listener
            // gives.
            ViewBindingAdapter.setOnClick(this.rootLayout, eventHandlerOnClick, vmClickable);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.networkButton.setVisibility(vmButtonVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.rootLayout.setVisibility(vmLayoutVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, vmTitle);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ErrorEventHandler value;
        public OnClickListenerImpl setEventHandler(ErrorEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click to onCloseClick; setEventHandler returns null for a null
            // handler, so executeBindings never installs this listener without one.
            this.value.onCloseClick(arg0); 
        }
    }
}
