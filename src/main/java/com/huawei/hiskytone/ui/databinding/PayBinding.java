/*
 * Binds an OrderConfirmViewModel to an order-confirmation bottom bar that holds two parallel rows,
 * a discount row and a pay row, each with a text and a button. Six LiveData values from the model
 * feed them, registered in slots 0 to 5: footerText, actionEnabled, buttonVisible, emptyVisible,
 * accText and errorText. Each value is written to the matching view in both rows, while
 * emptyVisible decides which row is shown. As in the other bindings, setters and LiveData
 * callbacks only set bits in a long mask and request a rebind; executeBindings then reads and
 * writes just the values whose bits are set.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class PayBinding extends OrderConfirmBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three views without binding expressions take indexes 9 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.paybtn_layout, 10);
        sViewsWithIds.put(R.id.all_price_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mDiscountLayout;
    @NonNull
    private final android.widget.TextView mDiscountText;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mDiscountButton;
    /**
     * mPayLayout, mPriceText and mPayButton form the pay row, mirroring the discount row above.
     * executeBindings writes the same text, visibility and enabled state to both rows.
     */
    @NonNull
    private final android.widget.LinearLayout mPayLayout;
    @NonNull
    private final android.widget.TextView mPriceText;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mPayButton;

    public PayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve indexes: 1, 3, 4, 5, 7 and 8 are kept in this class's own fields, and the rest go
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one for each LiveData that onFieldChange handles.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[11]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Each bound view's tag is cleared once mapBindings has found it.
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.mDiscountLayout = (android.widget.LinearLayout) bindings[1];
        this.mDiscountLayout.setTag(null);
        this.mDiscountText = (android.widget.TextView) bindings[3];
        this.mDiscountText.setTag(null);
        this.mDiscountButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[4];
        this.mDiscountButton.setTag(null);
        this.mPayLayout = (android.widget.LinearLayout) bindings[5];
        this.mPayLayout.setTag(null);
        this.mPriceText = (android.widget.TextView) bindings[7];
        this.mPriceText.setTag(null);
        this.mPayButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[8];
        this.mPayButton.setTag(null);
        this.buttonLayout.setTag(null);
        setRootTag(root);
        // The full invalidation makes the first pass write every bound view in both rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone selects every branch in executeBindings, because each mask there
                // includes it.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only UiBindingIds.t1 is accepted; any other id returns false.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.OrderConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OrderConfirmViewModel ViewModel) {
        // The model is stored before bit 0x40 is set so the next pass reads it. It is not
        // registered; only its LiveData are observed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 footerText, 1 actionEnabled, 2
        // buttonVisible, 3 emptyVisible, 4 accText and 5 errorText. Go by these slots, not by the
        // handler names.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 1 :
                return onChangePayEnabledData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeTextVisibleData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeLayoutVisibleData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeDiscountData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 5 :
                return onChangePriceData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit equal to 1 shifted left by its slot number (slot 0 gives 0x1, slot
     * 5 gives 0x20), and only for a change reported with UiBindingIds._all.
     */
    private boolean onChangeTitleData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayEnabledData(com.huawei.hicloud.livedata.BooleanLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextVisibleData(com.huawei.hicloud.livedata.BooleanLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVisibleData(com.huawei.hicloud.livedata.BooleanLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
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
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change made during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean payEnableDataValueData = null;
        java.lang.CharSequence titleDataValueData = null;
        java.lang.Boolean textVisibleDataValueData = null;
        com.huawei.hiskytone.viewmodel.OrderConfirmViewModel viewModel = this.viewModel;
        java.lang.Boolean layoutVisibleDataValueData = null;
        androidx.lifecycle.LiveData titleData = null;
        int textVisibleDataValueDataViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData payEnableData = null;
        androidx.lifecycle.LiveData textVisibleData = null;
        int layoutVisibleDataValueDataViewGONEViewVISIBLE = 0;
        java.lang.CharSequence errorTextDataValueData = null;
        androidx.lifecycle.LiveData layoutVisibleData = null;
        java.lang.CharSequence accTextDataValueData = null;
        androidx.lifecycle.LiveData errorTextData = null;
        int layoutVisibleDataValueDataViewVISIBLEViewGONE = 0;
        boolean payEnableDataValueDataPayButtonAndroidEnabledPayButtonAndroidEnabledFalse2 = false;
        androidx.lifecycle.LiveData accTextData = null;

        // 0xff covers bits 0 to 7, the only bits that setters, callbacks and invalidateAll set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is a value's own bit plus 0x40 (new model) and 0x80 (full invalidation).
            // For example, an emptyVisible change alone gives 0x8, which passes 0xc8 and no other
            // mask, so only the two row layouts change visibility.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerText
                    titleData = viewModel.getFooterText();
                }
                // Re-registration binds slot 0 to the current model's LiveData. A null model
                // passes null, which drops the old observer, and the text stays null.
                updateLiveDataRegistration(0, titleData);

                if (titleData != null) {
                    // read viewModel.footerText.value
                    titleDataValueData = (java.lang.CharSequence) titleData.getValue();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.actionEnabled
                    payEnableData = viewModel.getActionEnabled();
                }
                updateLiveDataRegistration(1, payEnableData);

                if (payEnableData != null) {
                    // read viewModel.actionEnabled.value
                    payEnableDataValueData = (java.lang.Boolean) payEnableData.getValue();
                }
                // a missing value counts as false
                payEnableDataValueDataPayButtonAndroidEnabledPayButtonAndroidEnabledFalse2 = safeUnbox(payEnableDataValueData);
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonVisible
                    textVisibleData = viewModel.getButtonVisible();
                }
                updateLiveDataRegistration(2, textVisibleData);

                if (textVisibleData != null) {
                    // read viewModel.buttonVisible.value
                    textVisibleDataValueData = (java.lang.Boolean) textVisibleData.getValue();
                }
                // A null flag unboxes to false, so both texts stay GONE until the model reports
                // true.
                boolean buttonVisible = safeUnbox(textVisibleDataValueData);
                if (buttonVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read viewModel.buttonVisible.value ? View.VISIBLE : View.GONE
                textVisibleDataValueDataViewVISIBLEViewGONE = buttonVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyVisible
                    layoutVisibleData = viewModel.getEmptyVisible();
                }
                updateLiveDataRegistration(3, layoutVisibleData);

                if (layoutVisibleData != null) {
                    // read viewModel.emptyVisible.value
                    layoutVisibleDataValueData = (java.lang.Boolean) layoutVisibleData.getValue();
                }
                // One flag yields opposite visibilities. True shows the discount row and hides the
                // pay row; false or null does the reverse, so one row shows at a time.
                boolean emptyVisible = safeUnbox(layoutVisibleDataValueData);
                if (emptyVisible) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }

                // read viewModel.emptyVisible.value ? View.GONE : View.VISIBLE
                layoutVisibleDataValueDataViewGONEViewVISIBLE = emptyVisible ? View.GONE : View.VISIBLE;
                // read viewModel.emptyVisible.value ? View.VISIBLE : View.GONE
                layoutVisibleDataValueDataViewVISIBLEViewGONE = emptyVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accText
                    accTextData = viewModel.getAccText();
                }
                updateLiveDataRegistration(4, accTextData);

                if (accTextData != null) {
                    // read viewModel.accText.value
                    accTextDataValueData = (java.lang.CharSequence) accTextData.getValue();
                }
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorText
                    errorTextData = viewModel.getErrorText();
                }
                updateLiveDataRegistration(5, errorTextData);

                if (errorTextData != null) {
                    // read viewModel.errorText.value
                    errorTextDataValueData = (java.lang.CharSequence) errorTextData.getValue();
                }
            }
        }
        // Writes use the same masks as the reads above, so views whose bits are clear keep their
        // current content.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, accTextDataValueData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, accTextDataValueData);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mDiscountLayout.setVisibility(layoutVisibleDataValueDataViewVISIBLEViewGONE);
            this.mPayLayout.setVisibility(layoutVisibleDataValueDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDiscountText, titleDataValueData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceText, titleDataValueData);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                    this.mDiscountText.setVisibility(textVisibleDataValueDataViewVISIBLEViewGONE);
                    this.mPriceText.setVisibility(textVisibleDataValueDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                    // Both buttons share one enabled state. With no model or no value they are
                    // disabled.
                    this.mDiscountButton.setEnabled(payEnableDataValueDataPayButtonAndroidEnabledPayButtonAndroidEnabledFalse2);
                    this.mPayButton.setEnabled(payEnableDataValueDataPayButtonAndroidEnabledPayButtonAndroidEnabledFalse2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // errorText becomes the label of both buttons, and a null value clears the labels.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDiscountButton, errorTextDataValueData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPayButton, errorTextDataValueData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.footerText
        flag 1 (0x2L): viewModel.actionEnabled
        flag 2 (0x4L): viewModel.buttonVisible
        flag 3 (0x8L): viewModel.emptyVisible
        flag 4 (0x10L): viewModel.accText
        flag 5 (0x20L): viewModel.errorText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.emptyVisible.viewVISIBLE.viewGONE
        flag 9 (0x200L): viewModel.emptyVisible.viewVISIBLE.viewGONE
        flag 10 (0x400L): viewModel.emptyVisible.viewGONE.viewVISIBLE
        flag 11 (0x800L): viewModel.emptyVisible.viewGONE.viewVISIBLE
        flag 12 (0x1000L): viewModel.buttonVisible.viewVISIBLE.viewGONE
        flag 13 (0x2000L): viewModel.buttonVisible.viewVISIBLE.viewGONE
    flag mapping end*/
}
