/*
 * Binds the charge-bar sublayout of the network-quality card to an
 * OperatorNetworkQualityViewModel. The model's ChargeBarStatus supplies two texts and three
 * boolean flags: the texts fill the title and detail views, and the flags show or hide the
 * warning, limit and charge-bar layouts. The model's check-pay and retry actions go to the two
 * buttons. Each of the five LiveData values has its own observer slot, 0 to 4, and a change in
 * slot n sets dirty bit 1<<n; setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings
 * uses up those bits and rereads only the LiveData whose masks match.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class CardSlaveLimitInNetworkQualitySublayoutBindingImpl extends CardSlaveLimitInNetworkQualitySublayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the two views that mapBindings finds by view id, layout_bg in slot 8 and
     * limit_progressbar in slot 9; slots 0 to 7 come from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 8);
        sViewsWithIds.put(R.id.limit_progressbar, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CardSlaveLimitInNetworkQualitySublayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a ten-slot array: eight tagged views in slots 0 to 7 plus the two views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardSlaveLimitInNetworkQualitySublayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves five observable slots, one for each ChargeBarStatus LiveData. Slots 8 and 9
        // become layoutBg and progressBar, which this class never binds to data.
        super(bindingComponent, root, 5
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the views taken from tagged slots 0 to 7, after mapping has
        // used them.
        this.buttonPrimary.setTag(null);
        this.titleText.setTag(null);
        this.layoutWarning.setTag(null);
        this.layoutLimit.setTag(null);
        this.buttonSecondary.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutChargeBar.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x40 is part of every mask executeBindings tests (0x7f, 0x7e, 0x60, 0x61, 0x62, 0x64, 0x68,
     * 0x70), so a full invalidation refreshes all seven bound views.
     */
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

    /**
     * Accepts only variable id 130; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is also in every mask, so replacing the model rereads every ChargeBarStatus value
     * and registers all five observers on the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
     * chargeFailText, 1 loadingText, 2 inited, 3 chargeFail, 4 loading. Each cast relies on that
     * pairing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onThirdFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onFourthFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onFifthFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * As with the text handlers, only field id 0 counts; bit 0x4 makes the next pass recompute
     * only the limit layout's visibility.
     */
    private boolean onThirdFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFifthFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData LiveDataObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then tests masks built from the changed bit plus
     * 0x20 and 0x40. Example: if only the loading flag changed, dirtyFlags is 0x10. 0x10 & 0x7e is
     * nonzero, so chargeBar is read and the 0x70 block sets layoutChargeBar. Meanwhile 0x10 gives
     * zero against 0x60, 0x61, 0x62, 0x64 and 0x68, so no other view is touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChargeBarDetailTextGet = null;
        int layoutWarningVisibilityValue = 0;
        java.lang.String viewModelChargeBarTitleTextGet = null;
        int layoutLimitVisibilityJavaLangObjectNullViewViewGoneVisible = 0;
        com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel viewModel = this.viewModel;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelCheckPayAction = null;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelRetryAction = null;
        int layoutChargeBarVisibilityandroidViewViewGone = 0;


        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7e covers bits 0x2 through 0x40, every bit except chargeFailText, which is handled
            // in the 0x61 block further down.
            if ((dirtyFlags & 0x7eL) != 0) {
                    com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel.ChargeBarStatus viewModelChargeBar = null;
                    if (viewModel != null) {
                        // read viewModel.chargeBar
                        viewModelChargeBar = viewModel.getChargeBar();
                    }

                    if ((dirtyFlags & 0x62L) != 0) {
                        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> chargeBarLoadingText = null;
                        if (viewModelChargeBar != null) {
                            // read viewModel.chargeBar.loadingText
                            chargeBarLoadingText = viewModelChargeBar.getLoadingText();
                        }
                        // Registers slot 1 on whatever loadingText LiveData the current
                        // ChargeBarStatus returns; a null status registers null and leaves the
                        // detail text null.
                        updateLiveDataRegistration(1, chargeBarLoadingText);
                        if (chargeBarLoadingText != null) {
                            viewModelChargeBarDetailTextGet = chargeBarLoadingText.getValue();
                        }
                    }

                    layoutChargeBarVisibilityandroidViewViewGone = android.view.View.GONE;
                    if ((dirtyFlags & 0x64L) != 0) {
                        com.huawei.hicloud.livedata.BooleanLiveData chargeBarInited = null;
                        if (viewModelChargeBar != null) {
                            // read viewModel.chargeBar.inited
                            chargeBarInited = viewModelChargeBar.getInited();
                        }
                        updateLiveDataRegistration(2, chargeBarInited);
                        // safeUnbox turns a null LiveData or a null value into false, so with no
                        // view model or no ChargeBarStatus the limit layout resolves to GONE.
                        boolean chargeBarInitedBoolean = ViewDataBinding.safeUnbox(chargeBarInited != null ? chargeBarInited.getValue() : null);
                        if((dirtyFlags & 0x64L) != 0) {
                            if(chargeBarInitedBoolean) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read viewModel.chargeBar.inited ? View.VISIBLE : View.GONE
                        layoutLimitVisibilityJavaLangObjectNullViewViewGoneVisible = (chargeBarInitedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }

                    if ((dirtyFlags & 0x68L) != 0) {
                        com.huawei.hicloud.livedata.BooleanLiveData chargeBarChargeFail = null;
                        if (viewModelChargeBar != null) {
                            // read viewModel.chargeBar.chargeFail
                            chargeBarChargeFail = viewModelChargeBar.getChargeFail();
                        }
                        updateLiveDataRegistration(3, chargeBarChargeFail);
                        boolean chargeBarChargeFailBoolean = ViewDataBinding.safeUnbox(chargeBarChargeFail != null ? chargeBarChargeFail.getValue() : null);
                        if((dirtyFlags & 0x68L) != 0) {
                            if(chargeBarChargeFailBoolean) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        // read viewModel.chargeBar.chargeFail ? View.VISIBLE : View.GONE
                        layoutWarningVisibilityValue = (chargeBarChargeFailBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }

                    if ((dirtyFlags & 0x70L) != 0) {
                        com.huawei.hicloud.livedata.BooleanLiveData chargeBarLoading = null;
                        if (viewModelChargeBar != null) {
                            // read viewModel.chargeBar.loading
                            chargeBarLoading = viewModelChargeBar.getLoading();
                        }
                        updateLiveDataRegistration(4, chargeBarLoading);
                        boolean chargeBarLoadingBoolean = ViewDataBinding.safeUnbox(chargeBarLoading != null ? chargeBarLoading.getValue() : null);
                        if((dirtyFlags & 0x70L) != 0) {
                            if(chargeBarLoadingBoolean) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        // layoutChargeBar starts as GONE in this block and becomes VISIBLE only
                        // when loading reads true.
                        if (chargeBarLoadingBoolean) {
                            layoutChargeBarVisibilityandroidViewViewGone = android.view.View.VISIBLE;
                        }
                    }
                    else {
                        layoutChargeBarVisibilityandroidViewViewGone = android.view.View.VISIBLE;
                    }
            }
            // Both actions are read under 0x60 and applied together further down, so a model
            // change rebinds both buttons; with a null model both buttons receive null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel.retryAction
                    viewModelRetryAction = viewModel.getRetryAction();
                    // read viewModel.checkPayAction
                    viewModelCheckPayAction = viewModel.getCheckPayAction();
            }
            // Gets the ChargeBarStatus again because this block also runs when only bit 0x1 is
            // set, and in that case the 0x7e block above is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                    com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel.ChargeBarStatus viewModelChargeBar = null;
                    if (viewModel != null) {
                        viewModelChargeBar = viewModel.getChargeBar();
                    }
                    com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> chargeBarChargeFailText = null;
                    if (viewModelChargeBar != null) {
                        // read viewModel.chargeBar.chargeFailText
                        chargeBarChargeFailText = viewModelChargeBar.getChargeFailText();
                    }
                    // Slot 0 follows the current chargeFailText LiveData, whose value becomes the
                    // title text.
                    updateLiveDataRegistration(0, chargeBarChargeFailText);


                    if (chargeBarChargeFailText != null) {
                        viewModelChargeBarTitleTextGet = chargeBarChargeFailText.getValue();
                    }
            }
        }
        // buttonPrimary gets the check-pay action and buttonSecondary the retry action.
        if ((dirtyFlags & 0x60L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.buttonPrimary, viewModelCheckPayAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.buttonSecondary, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelChargeBarTitleTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.layoutWarning.setVisibility(layoutWarningVisibilityValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.layoutLimit.setVisibility(layoutLimitVisibilityJavaLangObjectNullViewViewGoneVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.layoutChargeBar.setVisibility(layoutChargeBarVisibilityandroidViewViewGone);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelChargeBarDetailTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chargeBar.chargeFailText
        flag 1 (0x2L): viewModel.chargeBar.loadingText
        flag 2 (0x4L): viewModel.chargeBar.inited
        flag 3 (0x8L): viewModel.chargeBar.chargeFail
        flag 4 (0x10L): viewModel.chargeBar.loading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.chargeBar.inited false
        flag 8 (0x100L): viewModel.chargeBar.inited true
        flag 9 (0x200L): viewModel.chargeBar.loading false
        flag 10 (0x400L): viewModel.chargeBar.loading true
        flag 11 (0x800L): viewModel.chargeBar.chargeFail false
        flag 12 (0x1000L): viewModel.chargeBar.chargeFail true
    flag mapping end*/
}
