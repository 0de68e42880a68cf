/*
 * Pushes the values of an OrderConfirmProductViewModel data item into six inherited views using
 * the data binding dirty-flag scheme. setDataItem, invalidateAll or a LiveData change handler sets
 * a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads only the LiveData whose bits are set, moves its observers onto
 * them and writes the results to the views. Every writer and the reader of dirtyFlags lock on this
 * object, so a bit set while a pass is running survives to the next pass instead of being lost.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;

/**
 * Binds the views of the discount label layout to the product view model (OrderConfirmProductViewModel). Seven LiveData values of the
 * data item are observed, and each one drives one visibility, text, clickable or max-width setting
 * on a pair of views.
 */
public class ProductDiscountBinding extends DiscountLabelAndTextCommonLayoutBinding {

    /**
     * No included sub-layouts are declared, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps two view ids that have no bound expression to binding-array slots 7 and 8 so that
     * mapBindings records them; the private constructor hands those slots on to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.product_discount_content, 7);
        viewIndexById.put(R.id.bottom_margin, 8);
    }

    // Bits 0x1-0x40 mark the observed LiveData fields, 0x80 the data item, 0x100 a full rebind.
    private long dirtyFlags = -1;
    /**
     * The layout root, taken from bindings[0]; the constructor clears its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the view tree under root and returns an array of 9 slots, index 0 being
     * the root, filled from the layout's binding tags and from viewIndexById.
     */
    public ProductDiscountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexById));
    }

    /**
     * Called when an observed LiveData reports a change; localFieldId is the slot it was
     * registered under in executeBindings: 0 getDiscountPicVisible, 1 getDiscountLabelVisible, 2
     * getDiscountPicWidth, 3 getDiscountLabel, 4 and 5 both getDiscountDescVisible, 6
     * getDiscountDesc. The casts rely on that mapping; an unknown slot returns false and requests
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPrimaryVisibilityChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onSecondaryVisibilityChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onMaxWidthChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onPrimaryTextChanged((CharSequenceLiveData) object, fieldId);
            case 4 :
                return onTertiaryVisibilityChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onClickableChanged((BooleanLiveData) object, fieldId);
            case 6 :
                return onSecondaryTextChanged((CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below ORs its slot's bit (1 << slot, here slot 1 and 0x2) into dirtyFlags and
     * returns true so the base class schedules a rebind; a report under any field id other than
     * BR._all is ignored and returns false.
     */
    private boolean onSecondaryVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            // Locked because executeBindings reads and clears dirtyFlags under the same monitor.
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTertiaryVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onClickableChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryTextChanged(CharSequenceLiveData CharSequenceLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryTextChanged(CharSequenceLiveData CharSequenceLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 handler; bit 0x4 makes the next pass reapply the max width of hintText and unitText.
     */
    private boolean onMaxWidthChanged(androidx.lifecycle.MutableLiveData<Integer> maxWidthData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy the pending bits to a local and zero the field inside one lock, so a change
        // reported while views are being written sets a fresh bit and causes another pass instead
        // of being wiped by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once per pass; if it is null every getter below is skipped, every LiveData local
        // stays null and each slot is left unobserved.
        com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel dataItem = mDataItem;
        java.lang.CharSequence dataItemErrorText = null;
        java.lang.CharSequence dataItemDialogText = null;
        com.huawei.hicloud.livedata.CharSequenceLiveData dataItemErrorText1 = null;
        com.huawei.hicloud.livedata.CharSequenceLiveData dataItemDialogText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> dataItemStateCode = null;
        com.huawei.hicloud.livedata.BooleanLiveData dataItemProgressVisibleFlag = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataItemProgressVisibleFlag = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataItemCancelableFlag = false;
        com.huawei.hicloud.livedata.BooleanLiveData dataItemCancelableFlag = null;
        int dataItemProgressVisibleFlagViewVISIBLEViewGONE = 0;
        int textViewNumberInteger = 0;
        int dataItemCancelableFlagViewVISIBLEViewGONE = 0;
        int dataItemCancelableFlagViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataItemExpandedFlag = false;
        com.huawei.hicloud.livedata.BooleanLiveData dataItemExpandedFlag = null;
        int dataItemExpandedFlagViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataItemEnabledFlag = false;
        com.huawei.hicloud.livedata.BooleanLiveData dataItemEnabledFlag = null;

        // 0x1ff covers the seven slot bits, 0x80 (new data item) and 0x100 (full rebind); with
        // none of them set there is nothing to re-read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is slot 0's bit plus 0x80 and 0x100, the pattern every block below follows
            // (0x182, 0x184 up to 0x1c0). A new data item or invalidateAll therefore re-reads all
            // seven LiveData, while a single LiveData change re-reads only its own.
            if ((dirtyFlags & 0x181L) != 0) {
                if (dataItem != null) {
                    dataItemCancelableFlag = dataItem.getDiscountPicVisible();
                }
                // Points slot 0's observer at the LiveData just fetched, dropping the one from any
                // previous data item; with null the slot is left unobserved.
                updateLiveDataRegistration(0, dataItemCancelableFlag);

                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // counts as false.
                androidxDatabindingViewDataBindingSafeUnboxDataItemCancelableFlag = ViewDataBinding.safeUnbox(
                        dataItemCancelableFlag != null ? dataItemCancelableFlag.getValue() : null);

                if((dirtyFlags & 0x181L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDataItemCancelableFlag) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // Opposite visibilities from one flag: true gives rowTwo VISIBLE and rowOne GONE,
                // while false or null gives rowOne VISIBLE and rowTwo GONE, so exactly one of the
                // two rows shows.
                dataItemCancelableFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataItemCancelableFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataItemCancelableFlagViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataItemCancelableFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (dataItem != null) {
                    dataItemProgressVisibleFlag = dataItem.getDiscountLabelVisible();
                }
                updateLiveDataRegistration(1, dataItemProgressVisibleFlag);

                androidxDatabindingViewDataBindingSafeUnboxDataItemProgressVisibleFlag = ViewDataBinding.safeUnbox(
                        dataItemProgressVisibleFlag != null ? dataItemProgressVisibleFlag.getValue() : null);

                if((dirtyFlags & 0x182L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDataItemProgressVisibleFlag) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                dataItemProgressVisibleFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataItemProgressVisibleFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (dataItem != null) {
                    dataItemStateCode = dataItem.getDiscountPicWidth();
                }
                updateLiveDataRegistration(2, dataItemStateCode);

                // A null LiveData or value unboxes to 0, which then becomes the max width of
                // hintText and unitText.
                textViewNumberInteger = ViewDataBinding.safeUnbox(
                        dataItemStateCode != null ? dataItemStateCode.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (dataItem != null) {
                    dataItemDialogText1 = dataItem.getDiscountLabel();
                }
                updateLiveDataRegistration(3, dataItemDialogText1);

                // The text stays null when the LiveData is null.
                if (dataItemDialogText1 != null) {
                    dataItemDialogText = dataItemDialogText1.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (dataItem != null) {
                    dataItemExpandedFlag = dataItem.getDiscountDescVisible();
                }
                updateLiveDataRegistration(4, dataItemExpandedFlag);

                androidxDatabindingViewDataBindingSafeUnboxDataItemExpandedFlag = ViewDataBinding.safeUnbox(
                        dataItemExpandedFlag != null ? dataItemExpandedFlag.getValue() : null);

                if((dirtyFlags & 0x190L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDataItemExpandedFlag) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                dataItemExpandedFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataItemExpandedFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (dataItem != null) {
                    // Same getter as slot 4, registered again under slot 5 and used for
                    // clickability rather than visibility; one change in that LiveData fires both
                    // observers, setting 0x10 and 0x20.
                    dataItemEnabledFlag = dataItem.getDiscountDescVisible();
                }
                updateLiveDataRegistration(5, dataItemEnabledFlag);

                androidxDatabindingViewDataBindingSafeUnboxDataItemEnabledFlag = ViewDataBinding.safeUnbox(
                        dataItemEnabledFlag != null ? dataItemEnabledFlag.getValue() : null);
            }
            // Slot 6 holds the text shared by hintText and unitText.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (dataItem != null) {
                    dataItemErrorText1 = dataItem.getDiscountDesc();
                }
                updateLiveDataRegistration(6, dataItemErrorText1);

                if (dataItemErrorText1 != null) {
                    dataItemErrorText = dataItemErrorText1.getValue();
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when its
        // source LiveData, the data item or a full rebind is pending.
        if ((dirtyFlags & 0x181L) != 0) {
            this.rowOne.setVisibility(dataItemCancelableFlagViewGONEViewVISIBLE);
            this.rowTwo.setVisibility(dataItemCancelableFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // labelText and valueText both receive the same label text;
            // TextViewBindingAdapter.setText returns early when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, dataItemDialogText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, dataItemDialogText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.labelText.setVisibility(dataItemProgressVisibleFlagViewVISIBLEViewGONE);
            this.valueText.setVisibility(dataItemProgressVisibleFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.hintText.setClickable(androidxDatabindingViewDataBindingSafeUnboxDataItemEnabledFlag);
            this.unitText.setClickable(androidxDatabindingViewDataBindingSafeUnboxDataItemEnabledFlag);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextView.setMaxWidth takes pixels: a width value of 240 caps both views at 240 px,
            // while a null value gives 0.
            this.hintText.setMaxWidth(textViewNumberInteger);
            this.unitText.setMaxWidth(textViewNumberInteger);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, dataItemErrorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, dataItemErrorText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.hintText.setVisibility(dataItemExpandedFlagViewVISIBLEViewGONE);
            this.unitText.setVisibility(dataItemExpandedFlagViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
            // True from the moment a setter or change handler sets a bit until executeBindings
            // zeroes the field.
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x100 alone is enough because every mask in
                // executeBindings contains it, so the next pass re-reads and rewrites everything.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public void setDataItem(@Nullable com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel DataItem) {
        // Stored before the bit is set; executeBindings reads mDataItem at the start of the pass,
        // so the rebind requested below picks up this object.
        this.mDataItem = DataItem;
        synchronized(this) {
            // 0x80 is in every read mask, so a new data item re-reads all seven LiveData and moves
            // the observers onto the new item's values.
            dirtyFlags |= 0x80L;
        }
        // Notifies under BR.viewModel, the same id setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the object must be a OrderConfirmProductViewModel or the cast
        // throws. Any other id returns false.
        if (BR.viewModel == variableId) {
            setDataItem((com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ProductDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots, matching the updateLiveDataRegistration ids 0 to 6.
        super(bindingComponent, root, 7

            , (View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read from these views.
        this.rootLayout.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.unitText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass after construction writes every view even
        // before a data item is set.
        invalidateAll();
    }

}
