/*
 * Binds a MyViewModel to seven inherited views using the data binding dirty-flag scheme. Six
 * LiveData values, texts and unread flags, are observed in slots 0 to 5. Two enabled flags and
 * four click actions are plain getters that are read only when the view model is replaced or a
 * full rebind runs. setViewModel, invalidateAll and the change handlers set bits in dirtyFlags
 * under the object lock and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads only the affected values, moves the observers and writes the results to the views.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;

public class SettingBinding extends MyDetailsItemFourBinding {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Eight view ids without bound expressions, mapped to binding-array slots 8 to 15 so
     * mapBindings records them; the private constructor passes them on to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.setting_orders_tips_img, 8);
        viewIndexById.put(R.id.setting_order_text, 9);
        viewIndexById.put(R.id.setting_tickets_tips_img, 10);
        viewIndexById.put(R.id.setting_coupon_text, 11);
        viewIndexById.put(R.id.setting_favorite_image_view, 12);
        viewIndexById.put(R.id.setting_image_option_favorite_text, 13);
        viewIndexById.put(R.id.setting_message_tips_image, 14);
        viewIndexById.put(R.id.setting_message_text, 15);
    }

    // Bits 0x1-0x20 mark the observed LiveData fields, 0x40 the view model, 0x80 a full rebind.
    private long dirtyFlags = -1;
    /**
     * The layout root from bindings[0]; its tag is cleared in the constructor.
     */
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout rootLayout;

    /**
     * mapBindings returns 16 slots: 0 is the root, 1 to 7 the bound views and 8 to 15 the ids
     * listed in viewIndexById.
     */
    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIndexById));
    }

    /**
     * localFieldId is the slot used in executeBindings: 0 getOrderText, 1 getCouponUnread, 2
     * getMessageUnread, 3 getSubtitleText, 4 getMessageTitle, 5 getOrderUnread. The casts rely on
     * that order, and any other slot returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrdersTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1 :
                return onCouponVisibilityChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onMessageVisibilityChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onMessageTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 4 :
                return onCouponTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 5 :
                return onOrdersVisibilityChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs its slot's bit (1 << slot, here slot 5 and 0x20, which rewrites subText's
     * visibility) and returns true so the base class schedules a rebind; reports under an id other
     * than BR._all are ignored.
     */
    private boolean onOrdersVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the next pass resets subText's text.
     */
    private boolean onOrdersTextChanged(AnyThreadMutableLiveData<String> AnyThreadMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the next pass resets footText's visibility.
     */
    private boolean onCouponVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the next pass resets footText's text.
     */
    private boolean onCouponTextChanged(AnyThreadMutableLiveData<String> AnyThreadMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the next pass resets countText's visibility.
     */
    private boolean onMessageVisibilityChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the next pass resets countText's text.
     */
    private boolean onMessageTextChanged(AnyThreadMutableLiveData<String> AnyThreadMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under one lock, so bits a handler sets during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once per pass; when it is null every getter is skipped, the LiveData slots are
        // unregistered, flags unbox to false and the action locals stay null.
        com.huawei.hiskytone.viewmodel.MyViewModel viewModel = mViewModel;
        java.lang.String viewModelOrderText = null;
        java.lang.String viewModelSubtitleText = null;
        java.lang.String viewModelMessageTitle = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelOrderText1 = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelSubtitleText1 = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> viewModelMessageTitle1 = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelSettingsAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelAuthAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelRefreshAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelRefreshSwitchAction = null;
        boolean viewModelRoamingEnabled = false;
        boolean viewModelVsimEnabled = false;
        int viewModelRoamingEnabledViewVISIBLEViewGONE = 0;
        int viewModelVsimEnabledViewVISIBLEViewGONE = 0;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelCouponUnread = null;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelMessageUnread = null;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelOrderUnread = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCouponUnread = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMessageUnread = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOrderUnread = false;
        int viewModelCouponUnreadViewVISIBLEViewGONE = 0;
        int viewModelMessageUnreadViewVISIBLEViewGONE = 0;
        int viewModelOrderUnreadViewVISIBLEViewGONE = 0;

        // 0xff is the six slot bits plus 0x40 (new view model) and 0x80 (full rebind); with none
        // of them set nothing is re-read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each group's mask is its slot bit plus 0xc0, for example 0xc1 for slot 0 and 0xe0
            // for slot 5, so replacing the view model or calling invalidateAll refreshes all six
            // LiveData groups.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelOrderText1 = viewModel.getOrderText();
                }
                // Moves slot 0's observer to the LiveData just fetched and releases the previous
                // view model's one; null leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelOrderText1);

                if (viewModelOrderText1 != null) {
                    viewModelOrderText = viewModelOrderText1.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelCouponUnread = viewModel.getCouponUnread();
                }
                updateLiveDataRegistration(1, viewModelCouponUnread);

                // safeUnbox maps a null LiveData or a null value to false, which hides footText.
                androidxDatabindingViewDataBindingSafeUnboxViewModelCouponUnread = ViewDataBinding.safeUnbox(
                        viewModelCouponUnread != null ? viewModelCouponUnread.getValue() : null);

                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCouponUnread) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                viewModelCouponUnreadViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCouponUnread) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xc0 has no slot bit: these six values come from plain getters with no
            // observer, so a change in them reaches the views only when setViewModel or
            // invalidateAll runs.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    viewModelSettingsAction = viewModel.getSettingsAction();
                    // roamingEnabled drives the visibility of both itemOne and itemTwo, and
                    // vsimEnabled that of itemFour.
                    viewModelRoamingEnabled = viewModel.getRoamingEnabled();
                    viewModelAuthAction = viewModel.getAuthAction();
                    viewModelVsimEnabled = viewModel.getVsimEnabled();
                    viewModelRefreshAction = viewModel.getRefreshAction();
                    viewModelRefreshSwitchAction = viewModel.getRefreshSwitchAction();
                }

                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelRoamingEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelVsimEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // Example: roamingEnabled true and vsimEnabled false give itemOne and itemTwo
                // VISIBLE and itemFour GONE; itemThree's visibility is never set in this class.
                viewModelRoamingEnabledViewVISIBLEViewGONE = ((viewModelRoamingEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelVsimEnabledViewVISIBLEViewGONE = ((viewModelVsimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelMessageUnread = viewModel.getMessageUnread();
                }
                updateLiveDataRegistration(2, viewModelMessageUnread);

                // A null flag unboxes to false, which leaves countText GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelMessageUnread = ViewDataBinding.safeUnbox(
                        viewModelMessageUnread != null ? viewModelMessageUnread.getValue() : null);

                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMessageUnread) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                viewModelMessageUnreadViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMessageUnread) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleText1 = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(3, viewModelSubtitleText1);

                if (viewModelSubtitleText1 != null) {
                    viewModelSubtitleText = viewModelSubtitleText1.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelMessageTitle1 = viewModel.getMessageTitle();
                }
                updateLiveDataRegistration(4, viewModelMessageTitle1);

                if (viewModelMessageTitle1 != null) {
                    viewModelMessageTitle = viewModelMessageTitle1.getValue();
                }
            }
            // Slot 5's mask 0xe0 combines its bit 0x20 with 0xc0; orderUnread sets subText's
            // visibility, while slot 0 sets its text.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelOrderUnread = viewModel.getOrderUnread();
                }
                updateLiveDataRegistration(5, viewModelOrderUnread);

                // A null flag unboxes to false, which leaves subText GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelOrderUnread = ViewDataBinding.safeUnbox(
                        viewModelOrderUnread != null ? viewModelOrderUnread.getValue() : null);

                if((dirtyFlags & 0xe0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOrderUnread) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                viewModelOrderUnreadViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOrderUnread) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when one of its
        // sources, the view model or a full rebind is pending.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.itemOne.setVisibility(viewModelRoamingEnabledViewVISIBLEViewGONE);
            // The action passed here is null when no view model is set.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.itemOne, viewModelAuthAction);
            this.itemTwo.setVisibility(viewModelRoamingEnabledViewVISIBLEViewGONE);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.itemTwo, viewModelRefreshSwitchAction);
            // itemThree only gets a click action; this binding never sets its visibility.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.itemThree, viewModelSettingsAction);
            this.itemFour.setVisibility(viewModelVsimEnabledViewVISIBLEViewGONE);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.itemFour, viewModelRefreshAction);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // countText takes its text from slot 3 and its visibility from slot 2, so either can
            // change without rewriting the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.countText.setVisibility(viewModelMessageUnreadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // subText takes its text from slot 0 and its visibility from slot 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subText, viewModelOrderText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.subText.setVisibility(viewModelOrderUnreadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // footText takes its text from slot 4 and its visibility from slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footText, viewModelMessageTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.footText.setVisibility(viewModelCouponUnreadViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
            // True from the moment a setter or handler sets a bit until executeBindings zeroes the
            // field.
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
                // Plain assignment: 0x80 alone suffices because every read mask in executeBindings
                // contains it.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MyViewModel ViewModel) {
        // Stored before the bit is set, so the pass requested below reads this view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every read mask, so a new view model refreshes all LiveData groups and
            // the six plain getters.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the value must be a MyViewModel or the cast throws;
        // any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observer slots, matching the updateLiveDataRegistration ids 0 to 5.
        super(bindingComponent, root, 6

            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            );
        this.rootLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read from these views.
        this.rootLayout.setTag(null);
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemFour.setTag(null);
        this.countText.setTag(null);
        this.subText.setTag(null);
        this.footText.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes every view even before a view model
        // is set.
        invalidateAll();
    }

}
