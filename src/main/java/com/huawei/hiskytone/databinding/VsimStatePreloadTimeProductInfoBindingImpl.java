/*
 * Binds a FullVSimConnectPageViewModel to a small layout of text views by keeping one dirty bit
 * per observable value. setViewModel registers the model in listener slot 0, so the model's
 * property notifications arrive through onFieldChange and onChangeViewModel, which turn field ids
 * into bits and ask for a rebind. executeBindings takes a snapshot of the bits and clears them
 * under the instance lock. It then calls only the getters whose bit is set and writes only the
 * matching views. Bit 0x40 means every value is stale and is part of every mask.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class VsimStatePreloadTimeProductInfoBindingImpl extends VsimStatePreloadTimeProductInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.used_in_country, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;

    public VsimStatePreloadTimeProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and fills a 5-element array; slots 0 to 3 are
        // views tagged for binding, and slot 4 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private VsimStatePreloadTimeProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single registration
        // slot that setViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the view tags that mapBindings used to locate these views.
        this.mboundView3.setTag(null);
        this.preloadLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // execute pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with 0x40, which
                // is in every mask, so the next pass refreshes every bound view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set while a rebind is already queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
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
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler) {
        // executeBindings never reads eventHandler here, so storing it needs no dirty bit and no
        // rebind.
        this.eventHandler = eventHandler;
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel) {
        // Moves listener slot 0 from the previous model to this one, so property changes of the
        // new model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Fires the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model field id to one dirty bit: 0 (the whole object) to 0x1, 81 to 0x4 (remain
     * time), 46 to 0x8 (active state), 41 to 0x10 (caption) and 99 to 0x20 (unit text). It returns
     * true only when a bit was set.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the bits under one lock means a setter that runs
            // after this point sets a fresh bit, and that bit survives for the next pass instead
            // of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUnitText = null;
        java.lang.String viewModelRemainTime = null;
        java.lang.String viewModelCaption = null;
        boolean viewModelVsimActive = false;
        int viewModelVsimActiveGONEViewModelVsimActiveVISIBLE = 0;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = this.viewModel;

        // 0x7d is the union of 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40; when none of these is set, no
        // getter is called.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Example: a change to field 41 sets 0x10. 0x10 & 0x51 is nonzero, so the caption is
            // read again. 0x10 & 0x45 is zero, so the remain-time text is left alone.
            if ((dirtyFlags & 0x51L) != 0) {
                    // With a null view model the getters are skipped, and the defaults (null text,
                    // false, and therefore VISIBLE) are written to the views.
                    if (viewModel != null) {
                        // read viewModel.getCaption()
                        viewModelCaption = viewModel.getCaption();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRemainTime()
                        viewModelRemainTime = viewModel.getRemainTime();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVsimActive()
                        viewModelVsimActive = viewModel.isVsimActive();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    // isVsimActive true hides detailText with GONE; false, or a null model, shows
                    // it.
                    if(viewModelVsimActive) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isVsimActive() ? View.GONE : View.VISIBLE
                    viewModelVsimActiveGONEViewModelVsimActiveVISIBLE = ((viewModelVsimActive) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getUnitText()
                        viewModelUnitText = viewModel.getUnitText();
                    }
            }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its
        // value was just computed.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUnitText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCaption);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelRemainTime);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.detailText.setVisibility(viewModelVsimActiveGONEViewModelVsimActiveVISIBLE);
        }
    }
    // dirty flag

    private   long dirtyFlags = 0xffffffffffffffffL;

}
