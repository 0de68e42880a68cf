/*
 * Binds the order information layout to an OrderInfoViewModel, an OrderInfoEventHandler and a
 * title, and embeds a title bar layout as a nested binding. The view model is observed in local
 * field slot 0: its property changes reach onChangeViewModel, which sets one dirty bit per
 * property, while the three setters set bits 0x1, 0x2 and 0x4. executeBindings takes the collected
 * bits and reads only the getters whose bits are set. It turns booleans into VISIBLE or GONE,
 * writes text and visibility to the views, forwards the handler and title to the nested title bar,
 * then runs that bar's own bindings.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class OrderInfoLayoutBindingImpl extends OrderInfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 to 18 for the layout's views, 19 for the included title bar and 20 for the
        // one view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The root view in slot 0 contains the ui_title_appbar layout, whose binding is stored in
        // slot 19.
        sIncludes.setIncludes(0, 
            new String[] {"ui_title_appbar"},
            new int[] {19},
            new int[] {R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this view is found by its id; the others are reached through their slots and have
        // their tags cleared in the constructor.
        sViewsWithIds.put(R.id.order_num_dsc_extra, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows orderNo.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows orderEndTime, as mboundView12 does.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Visible only when autoRenew is true, like contentLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Also shows orderEndTime.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Visible only when autoRenew is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Copy trigger: gets the copy listener and is visible only when showDetail is true;
     * mboundView18 behaves the same way.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows orderStartTime, as dscText does.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Visible only when cancelable is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows orderName.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Visible only when refundable is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows orderStatusText.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Visible only when payAvailable is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Shows orderPrice.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows orderPlan.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Visible only when autoRenew is false, like mboundView13.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Nested title bar binding; it receives this binding's handler and title.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mboundView191;
    /**
     * Cached copy listener reused across rebinds, with only its handler swapped.
     */
    private OnClickListenerImpl mEventHandlerOnClickAndroidViewViewOnClickListener;

    public OrderInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent 
        bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent 
        bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is reserved for the view model; slots 20, 16 and 14
        // fill the superclass's public view fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView191 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[19];
        // Links the nested binding to this one, so a rebind request from the title bar is routed
        // through this binding.
        setContainedBinding(this.mboundView191);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag used to find that view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.contentLayout.setTag(null);
        this.dscText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the invalidation bit 0x1000, which every mask in executeBindings
                // contains, so the next pass reads every getter and sets every view.
                mDirtyFlags = 0x1000L;
        }
        // The nested title bar is invalidated too, so a full rebind also refreshes it.
        mboundView191.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title bar counts as pending here, because executeBindings
        // runs it.
        if (mboundView191.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 2 and 143 select the view model, event handler and title; 2 and 143 are the same
        // ids OrderConfirmUiTitleAppbarBindingImpl uses for its handler and title. Any other id
        // returns false.
        if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.OrderInfoViewModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.databinding.OrderInfoEventHandler) variable);
        }
        else if (143 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OrderInfoViewModel ViewModel) {
        // Observes the new model in slot 0 and stops observing the previous one, so its
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view model mask, so a new model refreshes all of its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.databinding.OrderInfoEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 covers the copy listener and the handler passed to the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 only forwards the title to the title bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the nested title bar so both bindings share one lifecycle.
        mboundView191.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.OrderInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Known ids each set one property bit: 70 orderNo, 79 orderName, 41 orderStatusText, 63
     * orderPrice, 44 orderPlan, 84 autoRenew, 115 orderEndTime, 144 orderStartTime, 45 showDetail.
     * payAvailable, refundable and cancelable have no bit of their own and are reread only with
     * 0x1 or 0x1000.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.OrderInfoViewModel ViewModel, int fieldId) {
        // Field id 0 signals that any property may have changed, so it sets 0x1, which every view
        // model mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unknown field ids return false, telling the caller no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made during this pass marks the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.OrderInfoViewModel viewModel = mViewModel;
        com.huawei.hiskytone.databinding.OrderInfoEventHandler eventHandler = mEventHandler;
        java.lang.String title = mTitle;
        java.lang.String viewModelOrderPrice = null;
        boolean viewModelPayAvailable = false;
        boolean viewModelAutoRenew = false;
        java.lang.String viewModelOrderNo = null;
        java.lang.String viewModelOrderStatusText = null;
        boolean viewModelCancelable = false;
        boolean viewModelShowDetail = false;
        java.lang.String viewModelOrderPlan = null;
        boolean viewModelRefundable = false;
        java.lang.String viewModelOrderName = null;
        int viewModelShowDetailViewVISIBLEViewGONE = 0;
        int viewModelPayAvailableViewVISIBLEViewGONE = 0;
        int viewModelCancelableViewVISIBLEViewGONE = 0;
        int viewModelRefundableViewVISIBLEViewGONE = 0;
        int viewModelAutoRenewViewVISIBLEViewGONE = 0;
        int viewModelAutoRenewViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener eventHandlerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelOrderStartTime = null;
        java.lang.String viewModelOrderEndTime = null;

        // 0x1ff9 is the union of 0x1, bits 0x8 to 0x800 and 0x1000, so this whole block is skipped
        // when only the handler or title changed.
        if ((dirtyFlags & 0x1ff9L) != 0) {


            // Example: a change to orderPrice sets 0x40, so only the 0x1041 tests match here and
            // below; orderPrice is reread and only mboundView7's text is set.
            if ((dirtyFlags & 0x1041L) != 0) {
                    // A null view model leaves every string null and every boolean false.
                    if (viewModel != null) {
                        // read viewModel.orderPrice
                        viewModelOrderPrice = viewModel.getOrderPrice();
                    }
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                    // The three flags share mask 0x1001, so they are read together on a model
                    // change or full rebind.
                    if (viewModel != null) {
                        // read viewModel.payAvailable
                        viewModelPayAvailable = viewModel.getPayAvailable();
                        // read viewModel.refundable
                        viewModelRefundable = viewModel.getRefundable();
                        // read viewModel.cancelable
                        viewModelCancelable = viewModel.getCancelable();
                    }
                if((dirtyFlags & 0x1001L) != 0) {
                    if(viewModelPayAvailable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1001L) != 0) {
                    if(viewModelRefundable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1001L) != 0) {
                    if(viewModelCancelable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // Example: payAvailable false gives GONE for mboundView6; a null view model
                    // hides the pay, refund and cancel views alike.
                    viewModelPayAvailableViewVISIBLEViewGONE = ((viewModelPayAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelRefundableViewVISIBLEViewGONE = ((viewModelRefundable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelCancelableViewVISIBLEViewGONE = ((viewModelCancelable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderStartTime
                        viewModelOrderStartTime = viewModel.getOrderStartTime();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showDetail
                        viewModelShowDetail = viewModel.getShowDetail();
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelShowDetail) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // showDetail drives both copy triggers, mboundView15 and mboundView18.
                    viewModelShowDetailViewVISIBLEViewGONE = ((viewModelShowDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderStatusText
                        viewModelOrderStatusText = viewModel.getOrderStatusText();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderEndTime
                        viewModelOrderEndTime = viewModel.getOrderEndTime();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.autoRenew
                        viewModelAutoRenew = viewModel.getAutoRenew();
                    }
                if((dirtyFlags & 0x1101L) != 0) {
                    if(viewModelAutoRenew) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // Two opposite values: autoRenew true gives VISIBLE to mboundView11 and
                    // contentLayout and GONE to mboundView13 and mboundView9; false, including a
                    // null view model, reverses them.
                    viewModelAutoRenewViewGONEViewVISIBLE = ((viewModelAutoRenew) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    viewModelAutoRenewViewVISIBLEViewGONE = ((viewModelAutoRenew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderPlan
                        viewModelOrderPlan = viewModel.getOrderPlan();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderNo
                        viewModelOrderNo = viewModel.getOrderNo();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderName
                        viewModelOrderName = viewModel.getOrderName();
                    }
            }
        }
        // Runs when the handler changes or on a full rebind; a null handler leaves the listener
        // null, so both copy triggers lose their listener.
        if ((dirtyFlags & 0x1002L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler::onCopyClick
                    eventHandlerOnClickAndroidViewViewOnClickListener = (((mEventHandlerOnClickAndroidViewViewOnClickListener == null) ? (mEventHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnClickAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }

        if ((dirtyFlags & 0x1002L) != 0) {
            // The handler is also handed to the nested title bar.
            this.mboundView191.setEventHandler(eventHandler);
            // Both copy triggers share one listener, which calls onCopyClick.
            this.mboundView15.setOnClickListener(eventHandlerOnClickAndroidViewViewOnClickListener);
            this.mboundView18.setOnClickListener(eventHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // The title is not shown in this layout's own views; it only reaches the title bar.
            this.mboundView191.setTitle(title);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderNo);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            // orderEndTime fills two text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelOrderEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelOrderEndTime);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // autoRenew swaps two groups: mboundView11 and contentLayout against mboundView13 and
            // mboundView9.
            this.mboundView11.setVisibility(viewModelAutoRenewViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelAutoRenewViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelAutoRenewViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(viewModelAutoRenewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView15.setVisibility(viewModelShowDetailViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(viewModelShowDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // orderStartTime fills mboundView17 and dscText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelOrderStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dscText, viewModelOrderStartTime);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // The cancel, refund and pay sections follow cancelable, refundable and payAvailable
            // respectively.
            this.mboundView2.setVisibility(viewModelCancelableViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelRefundableViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelPayAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOrderName);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelOrderStatusText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelOrderPrice);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelOrderPlan);
        }
        // Runs the title bar's pending bindings last, after the calls above have marked it, so its
        // handler and title appear in this same pass.
        executeBindingsOn(mboundView191);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.databinding.OrderInfoEventHandler value;
        /**
         * Returns this for a non-null handler and null otherwise, so a null handler clears the
         * listener.
         */
        public OnClickListenerImpl setValue(com.huawei.hiskytone.databinding.OrderInfoEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on a copy trigger to onCopyClick with the clicked view.
            this.value.onCopyClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): title
        flag 3 (0x8L): viewModel.orderNo
        flag 4 (0x10L): viewModel.orderName
        flag 5 (0x20L): viewModel.orderStatusText
        flag 6 (0x40L): viewModel.orderPrice
        flag 7 (0x80L): viewModel.orderPlan
        flag 8 (0x100L): viewModel.autoRenew
        flag 9 (0x200L): viewModel.orderEndTime
        flag 10 (0x400L): viewModel.orderStartTime
        flag 11 (0x800L): viewModel.showDetail
        flag 12 (0x1000L): null
    */
}
