/*
 * Binds a FullVSimConnectPageViewModel and a FullVSimConnectPageEventHandler to the time-product
 * info layout: several texts, a refresh image with a click handler, and the visibility of several
 * layouts. Setters and model property notifications each set a bit in dirtyFlags and request a
 * rebind. executeBindings takes a snapshot of the bits, calls only the getters whose bit is set,
 * then writes only the matching views. Bit 0x2000 means every value is stale and is in every mask.
 * Clicks go through the nested OnClickListenerImpl, which forwards to onRefreshClick and is reused
 * across passes.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hiskytone.R;

public class VsimTimeProductInfoBindingImpl extends VsimTimeProductInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views reached only through their id: service_type_ll goes to slot 10,
        // full_vsim_out_service_text to slot 11 and used_in_country to slot 12.
        sViewsWithIds.put(R.id.service_type_ll, 10);
        sViewsWithIds.put(R.id.full_vsim_out_service_text, 11);
        sViewsWithIds.put(R.id.used_in_country, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Cached listener: it is created on the first pass that has a handler, and later passes only
     * swap its handler.
     */
    private OnClickListenerImpl mEventHandlerOnClickAndroidViewViewOnClickListener;

    public VsimTimeProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 to 9 come from binding-tagged views in the layout, and 10 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    private VsimTimeProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order as stored in the base fields: 1 dataUsedText, 8 dataLimitText, 9
        // validityText, 11 unitText, 2 serviceTypeLayout, 0 serviceHeaderLayout, 10
        // fullVsimLayout, 7 countryText, 12 detailLayout, 6 priceText, 5 usageTimeText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.dataUsedText.setTag(null);
        this.dataLimitText.setTag(null);
        this.validityText.setTag(null);
        // imageView (slot 3) and contentLayout (slot 4) are not base-class fields, so this class
        // assigns them itself; imageView carries the bound click listener and the refresh
        // visibility.
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.serviceTypeLayout.setTag(null);
        this.serviceHeaderLayout.setTag(null);
        this.countryText.setTag(null);
        this.priceText.setTag(null);
        this.usageTimeText.setTag(null);
        setRootTag(root);
        // execute pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 replaces the all-ones start value and is in every mask, so the next pass
                // rewrites every bound view, including the click listener.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts ids 1, 134, 72 and 80, and returns false for any other id.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((com.huawei.hiskytone.logic.vsim.ViewStatus) variable);
        }
        else if (72 == variableId) {
            setProductIndex((int) variable);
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
        this.eventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x2 is in only the 0x2002 masks, so a new handler rebuilds and reattaches the
            // click listener without calling any view-model getter.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewStatus(@Nullable com.huawei.hiskytone.logic.vsim.ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }
    @Override
    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x2008 mask, which drives serviceHeaderLayout.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel) {
        // Moves listener slot 0 to the new model, so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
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
     * Maps field ids to bits: 0 to 0x1, 75 to 0x10 (banner), 124 to 0x20 (ready), 45 to 0x40
     * (refresh enable), 81 to 0x80 (remain time), 46 to 0x100 (active), 41 to 0x200 (caption), 99
     * to 0x400 (unit), 194 to 0x800 (data limit) and 116 to 0x1000 (validity). Any other id
     * returns false and requests no rebind.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under one lock keeps bits that a setter sets during
            // the pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCaption = null;
        int viewModelRefreshEnableVISIBLEViewModelRefreshEnableGONE = 0;
        int viewModelVsimReadyGONEViewModelVsimReadyVISIBLE = 0;
        OnClickListenerImpl eventHandlerOnClickAndroidViewViewOnClickListener = null;
        int viewModelVsimReadyVISIBLEViewModelVsimReadyGONE = 0;
        com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        int productIndex = this.productIndex;
        java.lang.String viewModelBannerText = null;
        java.lang.String viewModelDataLimitText = null;
        int viewModelVsimActiveGONEViewModelVsimActiveVISIBLE = 0;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = this.viewModel;
        java.lang.String viewModelUnitText = null;
        java.lang.String viewModelRemainTime = null;
        java.lang.String viewModelValidityPeriod = null;

        // The listener is built only when a handler exists. With a null handler the local stays
        // null, and the write further down detaches any earlier click listener.
        if ((dirtyFlags & 0x2002L) != 0 && eventHandler != null) {
            // read eventHandler::onRefreshClick
            OnClickListenerImpl listener;
            if (mEventHandlerOnClickAndroidViewViewOnClickListener == null) {
                listener = new OnClickListenerImpl();
                mEventHandlerOnClickAndroidViewViewOnClickListener = listener;
            }
            else {
                listener = mEventHandlerOnClickAndroidViewViewOnClickListener;
            }
            // setHandler returns the listener itself for a non-null handler.
            eventHandlerOnClickAndroidViewViewOnClickListener = listener.setHandler(eventHandler);
        }
        // 0x3ff1 covers 0x1, every field bit from 0x10 to 0x1000, and 0x2000. A change limited to
        // the handler or the product index (0x2 or 0x8) skips all getter calls.
        if ((dirtyFlags & 0x3ff1L) != 0) {
            if ((dirtyFlags & 0x2201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCaption()
                    viewModelCaption = viewModel.getCaption();
                }
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getValidityPeriod()
                    viewModelValidityPeriod = viewModel.getValidityPeriod();
                }
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRemainTime()
                    viewModelRemainTime = viewModel.getRemainTime();
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                boolean viewModelRefreshEnable = false;
                if (viewModel != null) {
                    // read viewModel.isRefreshEnable()
                    viewModelRefreshEnable = viewModel.isRefreshEnable();
                }
                if((dirtyFlags & 0x2041L) != 0) {
                    // isRefreshEnable true shows the refresh image; false, or a null model, hides
                    // it with GONE.
                    if(viewModelRefreshEnable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.isRefreshEnable() ? View.VISIBLE : View.GONE
                viewModelRefreshEnableVISIBLEViewModelRefreshEnableGONE = ((viewModelRefreshEnable) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBannerText()
                    viewModelBannerText = viewModel.getBannerText();
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDataLimitText()
                    viewModelDataLimitText = viewModel.getDataLimitText();
                }
            }
            // Example: field 124 sets 0x20, and only this 0x2021 block matches. If isVsimReady
            // returns true, contentLayout becomes GONE and serviceTypeLayout VISIBLE; false, or a
            // null model, gives the reverse.
            if ((dirtyFlags & 0x2021L) != 0) {
                boolean viewModelVsimReady = false;
                if (viewModel != null) {
                    // read viewModel.isVsimReady()
                    viewModelVsimReady = viewModel.isVsimReady();
                }
                if((dirtyFlags & 0x2021L) != 0) {
                    if(viewModelVsimReady) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.isVsimReady() ? View.GONE : View.VISIBLE
                viewModelVsimReadyGONEViewModelVsimReadyVISIBLE = ((viewModelVsimReady) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.isVsimReady() ? View.VISIBLE : View.GONE
                viewModelVsimReadyVISIBLEViewModelVsimReadyGONE = ((viewModelVsimReady) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                boolean viewModelVsimActive = false;
                if (viewModel != null) {
                    // read viewModel.isVsimActive()
                    viewModelVsimActive = viewModel.isVsimActive();
                }
                if((dirtyFlags & 0x2101L) != 0) {
                    // An active VSIM hides usageTimeText with GONE; inactive, or a null model,
                    // shows it.
                    if(viewModelVsimActive) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.isVsimActive() ? View.GONE : View.VISIBLE
                viewModelVsimActiveGONEViewModelVsimActiveVISIBLE = ((viewModelVsimActive) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getUnitText()
                    viewModelUnitText = viewModel.getUnitText();
                }
            }
        }
        // Each write reuses the mask of its read. For example, setViewModel sets 0x1, which is in
        // every view-model mask, so all texts and visibilities are refreshed while the 0x2002
        // click listener is left as it is.
        if ((dirtyFlags & 0x2011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataUsedText, viewModelBannerText);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataLimitText, viewModelDataLimitText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, viewModelValidityPeriod);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // Passing null here removes the click listener.
            this.imageView.setOnClickListener(eventHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.imageView.setVisibility(viewModelRefreshEnableVISIBLEViewModelRefreshEnableGONE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.contentLayout.setVisibility(viewModelVsimReadyGONEViewModelVsimReadyVISIBLE);
            this.serviceTypeLayout.setVisibility(viewModelVsimReadyVISIBLEViewModelVsimReadyGONE);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.serviceHeaderLayout.setVisibility(productIndex);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, viewModelUnitText);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelCaption);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usageTimeText, viewModelRemainTime);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            this.usageTimeText.setVisibility(viewModelVsimActiveGONEViewModelVsimActiveVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value;
        /**
         * Returning null for a null handler lets executeBindings hand the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's onRefreshClick.
            this.value.onRefreshClick(arg0);
        }
    }
    // dirty flag

    private   long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Filled in the constructor from slot 3.
     */
    @NonNull
    private final ImageView imageView;
}
