/*
 * Shows exactly one of three included product layouts, chosen by the view model's product type.
 * The same event handler and view model go to all three children, and the display mode is applied
 * to the root layout. Setters and change callbacks set bits in mDirtyFlags. executeBindings pushes
 * values into the children according to those bits and then runs each child's own bindings. 0x100
 * is the full-refresh bit that every mask includes.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimProductinfoStateNormalLimitBindingImpl extends VsimProductinfoStateNormalLimitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds three include tags that map to bindings slots 1, 2 and 3 with
        // their layouts. The constructor takes slot 2 as flux, slot 1 as time and slot 3 as acc.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"vsim_time_product_info", "vsim_flux_product_info", "vsim_acc_product_info"},
            new int[] {1, 2, 3},
            new int[] {R.layout.vsim_time_product_info,
                R.layout.vsim_flux_product_info, R.layout.vsim_acc_product_info});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VsimProductinfoStateNormalLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VsimProductinfoStateNormalLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 gives slots 0 to 2, which onFieldChange treats as the flux,
        // time and acc children, and slot 3, which setViewModel registers.
        super(bindingComponent, root, 4
            , (com.huawei.hiskytone.databinding.VsimFluxProductInfoBinding) bindings[2]
            , (com.huawei.hiskytone.databinding.VsimTimeProductInfoBinding) bindings[1]
            , (com.huawei.hiskytone.databinding.VsimAccProductInfoBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The children are invalidated as well, so one call fully refreshes the whole
                // tree.
                mDirtyFlags = 0x100L;
        }
        timeProductInfo.invalidateAll();
        fluxProductInfo.invalidateAll();
        accProductInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding or any of the three children has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeProductInfo.hasPendingBindings()) {
            return true;
        }
        if (fluxProductInfo.hasPendingBindings()) {
            return true;
        }
        if (accProductInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((com.huawei.hiskytone.logic.vsim.ViewStatus) variable);
        }
        else if (72 == variableId) {
            // Here id 72 goes to setDisplayMode, while the flux binding routes the same id to
            // setVisibility. The cast unboxes, so null throws.
            setDisplayMode((int) variable);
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
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewStatus(@Nullable com.huawei.hiskytone.logic.vsim.ViewStatus ViewStatus) {
        // Only stores the value; no dirty bit is set and executeBindings never reads it.
        this.mViewStatus = ViewStatus;
    }
    @Override
    public void setDisplayMode(int DisplayMode) {
        this.mDisplayMode = DisplayMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel) {
        // Slot 3 is used because slots 0 to 2 belong to the child bindings.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFluxProductInfo((com.huawei.hiskytone.databinding.VsimFluxProductInfoBinding) object, fieldId);
            case 1 :
                return onChangeTimeProductInfo((com.huawei.hiskytone.databinding.VsimTimeProductInfoBinding) object, fieldId);
            case 2 :
                return onChangeAccProductInfo((com.huawei.hiskytone.databinding.VsimAccProductInfoBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId 0 change in the child returns true, so a rebind is scheduled and executeBindingsOn
     * runs that child again.
     */
    private boolean onChangeFluxProductInfo(com.huawei.hiskytone.databinding.VsimFluxProductInfoBinding FluxProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeProductInfo(com.huawei.hiskytone.databinding.VsimTimeProductInfoBinding TimeProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccProductInfo(com.huawei.hiskytone.databinding.VsimAccProductInfoBinding AccProductInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x8, which the view-model and visibility masks read. 189 sets 0x80, which
     * only the 0x188 mask includes, so only the three child visibilities are recomputed.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        int timeProductVisibility = 0;
        int accProductVisibility = 0;
        FullVSimConnectPageEventHandler eventHandler = mEventHandler;
        int displayMode = mDisplayMode;
        int viewModelProductType = 0;
        int fluxProductVisibility = 0;
        FullVSimConnectPageViewModel viewModel = mViewModel;

        // Example: product type 2 makes flux VISIBLE and time and acc GONE. With no view model the
        // type stays 0, and so does any value other than 1, 2 or 3; all three children are then
        // GONE.
        if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.productType
                    viewModelProductType = viewModel.getProductType();
                }
                // product type selects which of the included product layouts is shown
                boolean isAccProduct = viewModelProductType == 3;
                boolean isTimeProduct = viewModelProductType == 1;
                boolean isFluxProduct = viewModelProductType == 2;

                if ((dirtyFlags & 0x188L) != 0) {
                    if (isAccProduct) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (isTimeProduct) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    if (isFluxProduct) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                accProductVisibility = isAccProduct ? View.VISIBLE : View.GONE;
                timeProductVisibility = isTimeProduct ? View.VISIBLE : View.GONE;
                fluxProductVisibility = isFluxProduct ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x110L) != 0) {
            // Each child's setter records its own dirty bit, so the child picks the change up when
            // it is run below.
            this.fluxProductInfo.setEventHandler(eventHandler);
            this.timeProductInfo.setEventHandler(eventHandler);
            this.accProductInfo.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.fluxProductInfo.setViewModel(viewModel);
            this.timeProductInfo.setViewModel(viewModel);
            this.accProductInfo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Each value is View.VISIBLE or View.GONE. The flux child gets it through
            // setVisibility, the time child through setProductIndex and the acc child through
            // setProductType.
            this.fluxProductInfo.setVisibility(fluxProductVisibility);
            this.timeProductInfo.setProductIndex(timeProductVisibility);
            this.accProductInfo.setProductType(accProductVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The display mode is applied unchanged as the root's visibility, so it must be a View
            // visibility constant.
            this.mboundView0.setVisibility(displayMode);
        }
        // The children run after this binding has pushed the handler, model and visibilities into
        // them. They therefore bind with the current values in the same pass.
        executeBindingsOn(timeProductInfo);
        executeBindingsOn(fluxProductInfo);
        executeBindingsOn(accProductInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
