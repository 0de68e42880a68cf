/*
 * Binds a container LinearLayout and two TextViews to a view model and an int visibility.
 * statusText shows the model's message, titleText shows its sim loading text, and the container
 * takes the visibility. setViewModel registers the model in local slot 0, so its property changes
 * come back through onFieldChange, which turns each property id into its own dirty bit.
 * executeBindings then reads only the properties whose bits, or the full-invalidate bit 0x20, are
 * set, and writes only those views.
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

public class VsimBusinessStateRegisteringBindingImpl extends VsimBusinessStateRegisteringBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;

    public VsimBusinessStateRegisteringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map or includes are given, so mapBindings finds all three views by their tags: the
        // container goes to slot 0, status to 1 and title to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VsimBusinessStateRegisteringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1], (TextView) bindings[2]);
        this.statusText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit. Every mask in executeBindings contains it, so
                // it refreshes all three views.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        } else if (72 == variableId) {
            setVisibility((Integer) variable);
        } else if (80 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel) {
        // Registering slot 0 makes later property changes on this model arrive through
        // onFieldChange. Setting a new model replaces the earlier registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in both text masks, so a new model causes both message and sim loading text
            // to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, and it holds the view model. Other slots
                // return false, meaning no rebind is needed.
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed, so it maps to 0x1, the same bit a new model
        // sets.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String messageStr = null;
        java.lang.String simLoadingTextStr = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes made during this pass set
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        int visibility = this.visibility;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = this.viewModel;
        // 0x39 is the union of the two text masks. When property 33 changes, the bits are 0x10:
        // 0x10 & 0x31 is nonzero, so simLoadingText is read, while 0x10 & 0x29 is 0, so message is
        // not read.
        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    // With no model the string stays null, and the title is then given null text.
                    if (viewModel != null) {
                        // read viewModel.simLoadingText
                        simLoadingTextStr = viewModel.getSimLoadingText();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        messageStr = viewModel.getMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, messageStr);
        }
        // 0x24 is visibility (0x4) plus full invalidate. The model bits never touch the container.
        if ((dirtyFlags & 0x24L) != 0) {

            this.containerLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, simLoadingTextStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
