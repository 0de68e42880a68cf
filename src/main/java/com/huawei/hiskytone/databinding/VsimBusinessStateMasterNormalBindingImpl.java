/*
 * Binds a layout in which the root LinearLayout takes its visibility from an int variable and
 * stateText shows the view model's state text; openingDescText is found by id and gets no value.
 * Setters and view-model change callbacks record what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits under the same lock and updates only the
 * views whose bits are set. The view model is observed through local field slot 0, so replacing it
 * moves the change listener to the new object.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class VsimBusinessStateMasterNormalBindingImpl extends VsimBusinessStateMasterNormalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id state_opening_desc fills slot 2, which becomes openingDescText; slot 0
        // (the root) and slot 1 (stateText) come from binding tags.
        sViewsWithIds.put(R.id.state_opening_desc, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VsimBusinessStateMasterNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root, stateText and openingDescText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateMasterNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setViewModel uses it through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // stateText was found by its binding tag, so the tag is cleared after mapping;
        // openingDescText, found by id, keeps its tag.
        this.stateText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x10, replacing the all-ones start value of
        // mDirtyFlags, so the first executeBindings fills both bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of both masks tested in executeBindings, so it refreshes the
                // text and the visibility.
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
        // Returns false for an id this layout does not declare, so the caller can tell that the
        // variable was not taken.
        boolean variableSet = true;
        // variable ids: 1 event handler, 72 visibility, 80 view model
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (72 == variableId) {
            // A null Integer throws NullPointerException when it is unboxed for the int parameter.
            setVisibility((java.lang.Integer) variable);
        }
        else if (80 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler EventHandler) {
        // Only stores the handler; no dirty bit is set and no rebind is requested.
        this.eventHandler = EventHandler;
    }
    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            // Bit 0x4 selects only the root visibility update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel) {
        // Stops listening to the previous view model in slot 0 and listens to the new one, so its
        // later changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model object as replaced, which makes executeBindings re-read
            // the state text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is in use; returning true from here lets the base class request a
                // rebind, and false requests nothing.
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // 0: any property changed, 81: the property shown as text
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    // Bit 0x8 limits the next pass to the text, leaving the visibility alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change flagged while the views
        // update stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityJavaLangInteger = 0;
        java.lang.String viewModelStateText = null;
        // A local copy keeps the null check and the getter working on the same object.
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = this.viewModel;

        visibilityJavaLangInteger = visibility;
        // Mask 0x19 is view model replaced (0x1), text property changed (0x8) or full refresh
        // (0x10); a property 81 change leaves 0x8, and 0x8 & 0x19 is nonzero, so only the text is
        // refreshed.
        if ((dirtyFlags & 0x19L) != 0) {



                // With no view model the text stays null and is passed on as null.
                if (viewModel != null) {
                    viewModelStateText = viewModel.getStateText();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, viewModelStateText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 is visibility (0x4) or full refresh (0x10); the int goes straight to
            // View.setVisibility, whose VISIBLE constant is 0, the field's default.
            this.mboundView0.setVisibility(visibilityJavaLangInteger);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
