/*
 * Binds an ExchangeRateViewModel to the exchange-rate screen: two amount edit fields kept in step
 * both ways with the view model's amount LiveData, currency codes, names and signs from two
 * CurrencyInfo LiveData, text colours that depend on two editing flags, and two clickable layouts
 * that set a status. A state change only sets a bit in mDirtyFlags under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits, re-reads only the LiveData
 * whose bits are set, re-registers each one under its local field id 0 to 5, and updates the
 * matching views. onFieldChange turns a later LiveData change back into its bit, which closes the
 * loop.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.generated.callback.ViewClickListener;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.LastInputEditText;

/**
 * Implements ViewClickListener.ClickCallback so that the two click listeners built in the
 * constructor can route clicks back into onClick2.
 */
public class ExchangeRateBinding extends ExchangeRateFragmentBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the two LinearLayouts that are found by view id rather than by binding tag to slots 11
     * and 12 of the 13-slot array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root RefreshLinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final RefreshLinearLayout mboundView0;

    /**
     * Click listener for toCountryLayout, built with id 2; onClick2 turns id 2 into setStatus(2).
     */
    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * Click listener for rateLayout, built with id 1; onClick2 turns id 1 into setStatus(1).
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * Inverse-binding listeners for the two edit fields. They are created in the instance
     * initializer and attached only in an executeBindings pass that carries the full-invalidate
     * bit 0x80.
     */
    private InverseBindingListener localAmountWatcher;
    private InverseBindingListener baseAmountWatcher;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_local_amount, 11);
        sViewsWithIds.put(R.id.ll_base_amount, 12);
    }

    {
        // Fires on text changes in fromAmountEdit and writes the current text into
        // viewModel.getBaseAmount(), which is the same LiveData that executeBindings shows in
        // fromAmountEdit. With no view model, or a null LiveData, the edit is dropped.
        localAmountWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.baseAmount.getValue()
                String localAmountEditTextInputValue =
                        TextViewBindingAdapter.getTextString(fromAmountEdit);
                // viewModel
                ExchangeRateViewModel viewModel = ExchangeRateBinding.this.viewModel;
                // viewModel.baseAmount
                MutableLiveData<String> baseAmount = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    baseAmount = viewModel.getBaseAmount();

                    boolean baseAmountJavaLangObjectNull = (baseAmount) != (null);
                    if (baseAmountJavaLangObjectNull) {
                        baseAmount.setValue(((localAmountEditTextInputValue)));
                    }
                }
            }
        };
        // Mirror of localAmountWatcher: text typed in toAmountEdit goes into
        // viewModel.getLocalAmount(), and executeBindings shows that LiveData back in
        // toAmountEdit.
        baseAmountWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.localAmount.getValue()
                String baseAmountEditTextInputValue =
                        TextViewBindingAdapter.getTextString(toAmountEdit);
                // viewModel
                ExchangeRateViewModel viewModel = ExchangeRateBinding.this.viewModel;
                // viewModel.localAmount
                MutableLiveData<String> localAmount = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    localAmount = viewModel.getLocalAmount();

                    boolean localAmountJavaLangObjectNull = (localAmount) != (null);
                    if (localAmountJavaLangObjectNull) {
                        localAmount.setValue(((baseAmountEditTextInputValue)));
                    }
                }
            }
        };
    }

    /**
     * mapBindings walks the inflated tree and fills a 13-element array from the tagged views and
     * the two ids in sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public ExchangeRateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 6 reserves the six observation slots that updateLiveDataRegistration uses
     * with ids 0 to 5.
     */
    private ExchangeRateBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 6
                , (LastInputEditText) bindings[10]
                , (LastInputEditText) bindings[5]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[1]
                , (EmuiTextView) bindings[8]
                , (EmuiTextView) bindings[7]
                , (EmuiTextView) bindings[9]
                , (EmuiTextView) bindings[3]
                , (EmuiTextView) bindings[2]
                , (EmuiTextView) bindings[4]
                );
        // Clears the tags that mapBindings used to find each view, once the view has been
        // captured.
        this.fromAmountEdit.setTag(null);
        this.toAmountEdit.setTag(null);
        this.toCountryLayout.setTag(null);
        this.rateLayout.setTag(null);
        this.mboundView0 = (RefreshLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fromCurrencyText.setTag(null);
        this.toCurrencyText.setTag(null);
        this.rateText.setTag(null);
        this.updateTimeText.setTag(null);
        this.tipText.setTag(null);
        this.noticeText.setTag(null);
        // Records this binding on the root view, so that DataBindingUtil can later find it from
        // the view.
        setRootTag(root);
        // listeners
        mCallback5 = new ViewClickListener(this, 2);
        mCallback6 = new ViewClickListener(this, 1);
        // Starts with a full pass, so the first executeBindings reads and registers every LiveData
        // and attaches the watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending bits with 0x80 alone. Nothing is lost, because that bit is inside
        // every mask executeBindings tests and so forces every value to be re-read. It is also the
        // only bit that attaches the text watchers and click listeners.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules an executeBindings pass; further calls made before it runs share that same
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; bits are cleared only at the
            // start of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. For any other id nothing is stored and false is
        // returned.
        if (BR.viewModel == variableId) {
            setViewModel((ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExchangeRateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is inside every data mask (0xc1, 0xc2, 0xcc, 0xd0, 0xe0) but is not 0x80. A
            // new view model therefore refreshes every LiveData and its registration without
            // re-attaching the watchers or click listeners.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners of this binding's viewModel property that a new model was set.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids here are the ids passed to updateLiveDataRegistration in
        // executeBindings, not the helper names below: id 0 is getBaseAmount, 1 getLocalAmount, 2
        // getLocalEditing, 3 getBaseEditing, 4 getLocalCurrency and 5 getBaseCurrency. Each case
        // sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeLocalAmountChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeBaseAmountChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeLoadingChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeSwapChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeRateDataChanged((MutableLiveData<CurrencyInfo>) object, fieldId);
            case 5 :
                return onChangeBaseRateChanged((MutableLiveData<CurrencyInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive as BR._all. Returning true for them makes ViewDataBinding schedule a
     * rebind, while any other field id is ignored. Bit 0x1 re-reads getBaseAmount and refreshes
     * fromAmountEdit.
     */
    private boolean onChangeLocalAmountChanged(MutableLiveData<String> ViewModelLocalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers getLocalAmount and toAmountEdit.
     */
    private boolean onChangeBaseAmountChanged(MutableLiveData<String> ViewModelBaseAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of mask 0xcc, so it re-evaluates both editing flags and all four text
     * colours.
     */
    private boolean onChangeLoadingChanged(BooleanLiveData ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, also in mask 0xcc, belongs to getBaseEditing.
     */
    private boolean onChangeSwapChanged(BooleanLiveData ViewModelSwap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (mask 0xd0) re-reads getLocalCurrency and refreshes updateTimeText, tipText and
     * noticeText.
     */
    private boolean onChangeRateDataChanged(MutableLiveData<CurrencyInfo> ViewModelRateData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (mask 0xe0) re-reads getBaseCurrency and refreshes fromCurrencyText, toCurrencyText
     * and rateText.
     */
    private boolean onChangeBaseRateChanged(MutableLiveData<CurrencyInfo> ViewModelBaseRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives while the views
        // are being updated then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExchangeRateViewModel viewModel = this.viewModel;
        // the currency name language depends on the framework check
        if ((dirtyFlags & 0xf0L) != 0) {
            // Derived bits choose the name getter for each CurrencyInfo. For the local currency,
            // 0x800 means getZhCurrencyName when FrameworkUtils.isSupportWCdma() is true, and
            // 0x400 means getEnCurrencyName otherwise. 0x200000 and 0x100000 make the same choice
            // for the base currency.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (FrameworkUtils.isSupportWCdma()) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (FrameworkUtils.isSupportWCdma()) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        java.lang.String viewModelBaseAmount = null;
        java.lang.String viewModelLocalAmount = null;
        boolean viewModelEditingValueSafeUnbox = false;
        CurrencyInfo viewModelRateDataValue = null;
        java.lang.String viewModelRateDataValueCurrency = null;
        java.lang.String viewModelRateDataValueSign = null;
        CurrencyInfo viewModelBaseRateValue = null;
        java.lang.String viewModelBaseRateValueSign = null;
        java.lang.String viewModelBaseRateValueCurrency = null;
        // Each block below reads one LiveData only when its own bit, 0x40 or 0x80 is set. It
        // re-registers that LiveData under its local field id so that a later change reaches
        // onFieldChange; with a null view model the registration is cleared and the value stays
        // null.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: a change to getBaseAmount sets only 0x1, so 0xc1 matches here while 0xc2,
            // 0xcc, 0xd0 and 0xe0 do not, and only fromAmountEdit is updated below.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<String> baseAmount = viewModel != null ? viewModel.getBaseAmount() : null;
                updateLiveDataRegistration(0, baseAmount);
                viewModelBaseAmount = baseAmount != null ? baseAmount.getValue() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                MutableLiveData<String> localAmount = viewModel != null ? viewModel.getLocalAmount() : null;
                updateLiveDataRegistration(1, localAmount);
                viewModelLocalAmount = localAmount != null ? localAmount.getValue() : null;
            }
            if ((dirtyFlags & 0xccL) != 0) {
                BooleanLiveData viewModelEditing = viewModel != null ? viewModel.getLocalEditing() : null;
                updateLiveDataRegistration(2, viewModelEditing);
                // safeUnbox turns a null LiveData or a null value into false.
                viewModelEditingValueSafeUnbox = ViewDataBinding.safeUnbox(
                        viewModelEditing != null ? viewModelEditing.getValue() : null);
                // 0x200 records that getLocalEditing is true and 0x100 that it is false; only the
                // false case reads getBaseEditing below.
                if (viewModelEditingValueSafeUnbox) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<CurrencyInfo> viewModelRateData =
                        viewModel != null ? viewModel.getLocalCurrency() : null;
                updateLiveDataRegistration(4, viewModelRateData);
                viewModelRateDataValue = viewModelRateData != null ? viewModelRateData.getValue() : null;
                if (viewModelRateDataValue != null) {
                    viewModelRateDataValueCurrency = viewModelRateDataValue.getCurrency();
                    viewModelRateDataValueSign = viewModelRateDataValue.getSign();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<CurrencyInfo> viewModelBaseRate =
                        viewModel != null ? viewModel.getBaseCurrency() : null;
                updateLiveDataRegistration(5, viewModelBaseRate);
                viewModelBaseRateValue = viewModelBaseRate != null ? viewModelBaseRate.getValue() : null;
                if (viewModelBaseRateValue != null) {
                    viewModelBaseRateValueSign = viewModelBaseRateValue.getSign();
                    viewModelBaseRateValueCurrency = viewModelBaseRateValue.getCurrency();
                }
            }
        }
        boolean viewModelLocalEditingValueSafeUnbox = false;
        // getBaseEditing is read and registered only when getLocalEditing is false, so the
        // combined flag is local OR base. Example: local false and base true set 0x100, this read
        // gives true, and the highlighted colours are used.
        if ((dirtyFlags & 0x100L) != 0) {
            BooleanLiveData viewModelLocalEditing = viewModel != null ? viewModel.getBaseEditing() : null;
            updateLiveDataRegistration(3, viewModelLocalEditing);
            viewModelLocalEditingValueSafeUnbox = ViewDataBinding.safeUnbox(
                    viewModelLocalEditing != null ? viewModelLocalEditing.getValue() : null);
        }
        java.lang.String viewModelBaseRateValueZhCurrencyName = null;
        // Only one of the two name getters runs for each CurrencyInfo, chosen by the derived bits
        // set earlier; a null CurrencyInfo leaves the name null.
        if ((dirtyFlags & 0x200000L) != 0) {
                if (viewModelBaseRateValue != null) {
                    // read viewModel.baseRateValue.zhCurrencyName()
                    viewModelBaseRateValueZhCurrencyName = viewModelBaseRateValue.getZhCurrencyName();
                }
        }
        java.lang.String viewModelRateDataValueEnCurrencyName = null;
        if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelRateDataValue != null) {
                    // read viewModel.rateDataValue.enCurrencyName()
                    viewModelRateDataValueEnCurrencyName = viewModelRateDataValue.getEnCurrencyName();
                }
        }
        java.lang.String viewModelRateDataValueZhCurrencyName1 = null;
        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModelRateDataValue != null) {
                    // read viewModel.rateDataValue.zhCurrencyName()
                    viewModelRateDataValueZhCurrencyName1 = viewModelRateDataValue.getZhCurrencyName();
                }
        }
        java.lang.String viewModelBaseRateValueEnCurrencyName = null;
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModelBaseRateValue != null) {
                    // read viewModel.baseRateValue.enCurrencyName()
                    viewModelBaseRateValueEnCurrencyName = viewModelBaseRateValue.getEnCurrencyName();
                }
        }
        int fromAmountEditTextColor = 0;
        int toAmountEditTextColor = 0;
        int rateTextTextColor = 0;
        int noticeTextTextColor = 0;
        if ((dirtyFlags & 0xccL) != 0) {
            // either amount being edited highlights the texts
            if (viewModelEditingValueSafeUnbox) {
                viewModelLocalEditingValueSafeUnbox = true;
            }
            // When highlighted, both edit fields use h_textColorPrimary and rateText and
            // noticeText use h_textColorSecondary; otherwise all four use h_textColorTertiary.
            // Each colour is resolved through its view's context.
            if (viewModelLocalEditingValueSafeUnbox) {
                dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x80000L;
            }
            else {
                dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x40000L;
            }
            fromAmountEditTextColor = ViewDataBinding.getColorFromResource(fromAmountEdit,
                    viewModelLocalEditingValueSafeUnbox ? R.color.h_textColorPrimary : R.color.h_textColorTertiary);
            rateTextTextColor = ViewDataBinding.getColorFromResource(rateText,
                    viewModelLocalEditingValueSafeUnbox ? R.color.h_textColorSecondary : R.color.h_textColorTertiary);
            if (viewModelLocalEditingValueSafeUnbox) {
                toAmountEditTextColor = ViewDataBinding.getColorFromResource(toAmountEdit, R.color.h_textColorPrimary);
                noticeTextTextColor = ViewDataBinding.getColorFromResource(noticeText, R.color.h_textColorSecondary);
            }
            else {
                toAmountEditTextColor = ViewDataBinding.getColorFromResource(toAmountEdit, R.color.h_textColorTertiary);
                noticeTextTextColor = ViewDataBinding.getColorFromResource(noticeText, R.color.h_textColorTertiary);
            }
        }
        // Chooses the text for tipText. When isSupportWCdma() is true, the Chinese name read under
        // 0x800 replaces the English one; otherwise the English name read under 0x400 stays. The
        // else branch only nulls a value that is not applied while 0xd0 is clear.
        if ((dirtyFlags & 0xd0L) != 0) {
            if (FrameworkUtils.isSupportWCdma()){
                viewModelRateDataValueEnCurrencyName = viewModelRateDataValueZhCurrencyName1;
            }
        }
        else {
            viewModelRateDataValueEnCurrencyName = null;
        }
        // Makes the same choice for toCurrencyText, with the test inverted because this variable
        // already holds the Chinese name. Without isSupportWCdma() it is replaced by the English
        // name read under 0x100000.
        if ((dirtyFlags & 0xe0L) != 0) {
            if (!FrameworkUtils.isSupportWCdma()) {
                viewModelBaseRateValueZhCurrencyName = viewModelBaseRateValueEnCurrencyName;
            }
        }
        else {
            viewModelBaseRateValueZhCurrencyName = null;
        }
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value a
        // watcher has just written back does not reset the field the user is typing in.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.fromAmountEdit, viewModelBaseAmount);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.fromAmountEdit, fromAmountEditTextColor);
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.toAmountEdit, toAmountEditTextColor);
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.rateText, rateTextTextColor);
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.noticeText, noticeTextTextColor);
        }
        // Only a full invalidation, from the constructor or invalidateAll, attaches the watchers
        // and click listeners. They read this.viewModel when an event fires, so a later
        // setViewModel needs no re-attach.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fromAmountEdit, null, null, null, localAmountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.toAmountEdit, null, null, null, baseAmountWatcher);
            this.toCountryLayout.setOnClickListener(mCallback5);
            this.rateLayout.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.toAmountEdit, viewModelLocalAmount);
        }
        // Base currency: fromCurrencyText gets its getCurrency value, toCurrencyText the chosen
        // name and rateText its sign.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.fromCurrencyText, viewModelBaseRateValueCurrency);
            TextViewBindingAdapter.setText(this.toCurrencyText, viewModelBaseRateValueZhCurrencyName);
            TextViewBindingAdapter.setText(this.rateText, viewModelBaseRateValueSign);
        }
        // Local currency: updateTimeText gets its getCurrency value, tipText the chosen name and
        // noticeText its sign.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.updateTimeText, viewModelRateDataValueCurrency);
            TextViewBindingAdapter.setText(this.tipText, viewModelRateDataValueEnCurrencyName);
            TextViewBindingAdapter.setText(this.noticeText, viewModelRateDataValueSign);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int id, View view) {
        // localize variables for thread safety
        // viewModel
        ExchangeRateViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Each id is passed on as the status. A click with no view model set, or with any other
        // id, does nothing.
        switch(id) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setStatus(1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setStatus(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
