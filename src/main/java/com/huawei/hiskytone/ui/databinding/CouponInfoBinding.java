/*
 * Binds a DetailViewModel to a refreshing coupon row. Four LiveData text values (summary, price,
 * hint and tip) fill three text views and the footer's content description, and the model's back
 * action drives the action button. A long bitmask records what changed: bits 0 to 3 for those
 * LiveData, bit 4 for a new view model and bit 5 for a full invalidation. Setters and LiveData
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the mask,
 * re-reads only the values whose bits are set, and re-registers each LiveData under the slot that
 * onFieldChange maps back to its bit.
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
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class CouponInfoBinding extends CashCouponIncludeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed indexes 6 to 8, so mapBindings
        // can place them in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.divider_layout, 7);
        sViewsWithIds.put(R.id.coupon_name_layout, 8);
    }
    // views
    @NonNull
    private final RefreshLinearLayout mRoot;

    public CouponInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up all nine views (indexes 0 to 8) under root once, then hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CouponInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that onFieldChange handles (0 to 3). Indexes 1 to 8
        // fill the base class's view fields, and index 0 is kept here as the root layout.
        super(bindingComponent, root, 4
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[4]
            , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.mRoot = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.statusText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidation bit set. Every mask in executeBindings includes 0x20,
        // so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id UiBindingIds.t1 is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DetailViewModel ViewModel) {
        // The model is stored before bit 0x10 is set so the coming pass reads it. The model itself
        // is not registered; only the LiveData taken from it are observed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the summary, 1 the
        // price, 2 the hint and 3 the tip. Go by these slots, not by the handler names.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponNameData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 1 :
                return onChangeOriginalPriceData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 2 :
                return onChangePriceData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 3 :
                return onChangeDescriptionData((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponNameData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        // Only a change to the whole value (field id UiBindingIds._all) marks the field dirty; other property
        // ids are ignored.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the price LiveData, so bit 0x2 leads to titleText being rewritten.
     */
    private boolean onChangeOriginalPriceData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the hint LiveData, so bit 0x4 leads to amountText being rewritten.
     */
    private boolean onChangePriceData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the tip LiveData, so bit 0x8 leads to the footer's content description being
     * rewritten.
     */
    private boolean onChangeDescriptionData(com.huawei.hicloud.livedata.CharSequenceLiveData DataBindingField, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change that arrives while the views
            // are being written sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence descriptionDataValueData = null;
        com.huawei.hiskytone.viewmodel.DetailViewModel viewModel = this.viewModel;
        com.huawei.hicloud.databinding.action.ClickActionWrapper cancelClickAction = null;
        java.lang.CharSequence priceDataValueData = null;
        java.lang.CharSequence originalPriceDataValueData = null;
        androidx.lifecycle.LiveData travelCountDownData = null;
        androidx.lifecycle.LiveData priceData = null;
        androidx.lifecycle.LiveData originalPriceData = null;
        androidx.lifecycle.LiveData descriptionData = null;
        java.lang.CharSequence travelCountDownDataValueData = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask below is the value's own bit plus 0x10 (new model) and 0x20 (full
            // invalidation). For example, a price change alone gives 0x2, which passes 0x32 but
            // not 0x31, 0x34 or 0x38, so only titleText is rewritten.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backAction2
                    cancelClickAction = viewModel.getBackAction2();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summary
                    travelCountDownData = viewModel.getSummary();
                }
                // Re-registering on every pass moves the slot's observer to whatever LiveData the
                // current model returns. With a null model, the null argument drops the old
                // observer and the value stays null.
                updateLiveDataRegistration(0, travelCountDownData);

                if (travelCountDownData != null) {
                    // read viewModel.summary.value
                    travelCountDownDataValueData = (java.lang.CharSequence) travelCountDownData.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    priceData = viewModel.getPrice();
                }
                updateLiveDataRegistration(1, priceData);

                if (priceData != null) {
                    // read viewModel.price.value
                    priceDataValueData = (java.lang.CharSequence) priceData.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    originalPriceData = viewModel.getHint();
                }
                updateLiveDataRegistration(2, originalPriceData);

                if (originalPriceData != null) {
                    // read viewModel.hint.value
                    originalPriceDataValueData = (java.lang.CharSequence) originalPriceData.getValue();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tip
                    descriptionData = viewModel.getTip();
                }
                updateLiveDataRegistration(3, descriptionData);

                if (descriptionData != null) {
                    // read viewModel.tip.value
                    descriptionDataValueData = (java.lang.CharSequence) descriptionData.getValue();
                }
            }
        }
        // Views are written only for masks that also passed above, so a view whose bits are clear
        // keeps its current content.
        if ((dirtyFlags & 0x30L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionButton, cancelClickAction);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, priceDataValueData);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, originalPriceDataValueData);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, travelCountDownDataValueData);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The tip is never shown as visible text. It becomes the footer's content description,
            // and only when getBuildSdkInt() reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.footerLayout.setContentDescription(descriptionDataValueData);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.summary.value
        flag 1 (0x2L): viewModel.price.value
        flag 2 (0x4L): viewModel.hint.value
        flag 3 (0x8L): viewModel.tip.value
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
