/*
 * Binds the details row's views to MyViewModel and MyFragmentEventHandler with a dirty-bit scheme.
 * Setters and view-model property callbacks each OR a bit into mDirtyFlags under the object lock
 * and request a rebind. executeBindings then takes and clears the flags, reads only the view-model
 * values whose masks are hit, and writes text, visibility and click listeners to the affected
 * views. Bits 0x1 and 0x2 mark the two variables, 0x4 through 0x80 mark single view-model
 * properties, and 0x100 marks a full invalidation that every mask includes. Four small listener
 * classes, cached across passes, forward clicks to the handler.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class MyDetailsItemFourBindingImpl extends MyDetailsItemFourBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the ids of views that have no binding expression to their slots 8–15 in the bindings
     * array; slots 0–7 are found through the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.setting_orders_tips_img, 8);
        sViewIds.put(R.id.setting_order_text, 9);
        sViewIds.put(R.id.setting_tickets_tips_img, 10);
        sViewIds.put(R.id.setting_coupon_text, 11);
        sViewIds.put(R.id.setting_favorite_image_view, 12);
        sViewIds.put(R.id.setting_image_option_favorite_text, 13);
        sViewIds.put(R.id.setting_message_tips_image, 14);
        sViewIds.put(R.id.setting_message_text, 15);
    }

    // views
    @NonNull

    private final RefreshLinearLayout mRoot;

    /**
     * Each listener is created on the first pass that has a handler and is reused afterwards, with
     * only its handler reference swapped.
     */
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;
    private OnClickListenerImpl2 mOnClickListener2;
    private OnClickListenerImpl3 mOnClickListener3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public MyDetailsItemFourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view hierarchy into a 16-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, sViewIds));
    }

    private MyDetailsItemFourBindingImpl (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order; 1 is the number of
        // observable local fields, with slot 0 for the view model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[11]//优惠券
                , (android.widget.LinearLayout) bindings[5]//订单
                , (android.widget.ImageView) bindings[12]//收藏
                , (android.widget.TextView) bindings[13]//收藏
                , (android.widget.LinearLayout) bindings[6]//工单
                , (android.widget.LinearLayout) bindings[1]//优惠券
                , (android.widget.LinearLayout) bindings[3]//消息
                , (android.widget.TextView) bindings[15]//消息
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[14]//消息提示
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]//订单提示展示
                , (android.widget.ImageView) bindings[8]//订单提示
                , (android.widget.TextView) bindings[4]//工单提示展示
                , (android.widget.ImageView) bindings[10]//工单提示
                );
        this.mRoot = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0];
        // Clearing the tags on the views that executeBindings writes removes the binding markers
        // mapBindings used to find them.
        this.mRoot.setTag(null);
        this.ordersLayout.setTag(null);
        this.ticketsLayout.setTag(null);
        this.couponLayout.setTag(null);
        this.messageLayout.setTag(null);
        this.ticketsText.setTag(null);
        this.ordersText.setTag(null);
        this.ticketsCountText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll schedules the first
        // full pass so every view gets its initial values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x100 alone is enough because each mask in executeBindings
                // includes it. For example, 0x100 & 0x105 is non-zero, so countText is read and
                // set.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 130 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows this binding has no such variable.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.MyFragmentEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MyViewModel viewModel) {
        // Registers the new view model as observed local field 0 and drops the observer on the
        // previous one, so property changes reach onFieldChange; a null view model only
        // unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so replacing the view model refreshes all
            // view-model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable MyFragmentEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x102, so a new handler rewires the four click
            // listeners and touches nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; returning true tells the framework a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.MyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MyViewModel viewModel, int fieldId) {
        // Field id 0 means every property changed and sets the same bit as replacing the view
        // model. Each other known id sets one bit that only its matching mask reads; for example,
        // 19 sets 0x4, which only 0x105 (countText) includes.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown property ids leave the flags alone and return false, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countText = null;
        boolean showMark = false;
        java.lang.String ticketCountText = null;
        java.lang.String couponCode = null;
        boolean couponFlag = false;
        boolean isUsedVsim = false;
        boolean couponFlag1 = false;
        int ordersTextVfalse = 0;
        int messageLayoutVfalse = 0;
        int hasNoReadCouponsVgone = 0;
        int couponStrVfalse = 0;
        // Local copies of the fields, so this pass uses one consistent handler and view model even
        // if a setter runs meanwhile.
        com.huawei.hiskytone.ui.MyFragmentEventHandler eventHandler = this.eventHandler;
        com.huawei.hiskytone.viewmodel.MyViewModel viewModel = this.viewModel;
        OnClickListenerImpl setPresent = null;
        OnClickListenerImpl1 setPresent1 = null;
        OnClickListenerImpl2 setPresent2 = null;
        OnClickListenerImpl3 setPresent3 = null;

        if ((dirtyFlags & 0x102L) != 0) {
            // With a null handler all four listeners stay null, and the setOnClickListener calls
            // below then clear the layouts' listeners.
            if (eventHandler != null) {

                setPresent = mOnClickListener;
                if (setPresent == null) {
                    setPresent = new OnClickListenerImpl();
                    mOnClickListener = setPresent;
                }
                // For a non-null handler setHandler returns the listener itself, so the cached
                // object is reused rather than reallocated on each pass.
                setPresent = setPresent.setHandler(eventHandler);
                setPresent1 = mOnClickListener1;
                if (setPresent1 == null) {
                    setPresent1 = new OnClickListenerImpl1();
                    mOnClickListener1 = setPresent1;
                }
                setPresent1 = setPresent1.setHandler(eventHandler);
                setPresent2 = mOnClickListener2;
                if (setPresent2 == null) {
                    setPresent2 = new OnClickListenerImpl2();
                    mOnClickListener2 = setPresent2;
                }
                setPresent2 = setPresent2.setHandler(eventHandler);
                setPresent3 = mOnClickListener3;
                if (setPresent3 == null) {
                    setPresent3 = new OnClickListenerImpl3();
                    mOnClickListener3 = setPresent3;
                }
                setPresent3 = setPresent3.setHandler(eventHandler);
            }
        }
        // 0x1fd covers every bit except the handler bit 0x2, so a change of handler alone skips
        // all view-model reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


                if ((dirtyFlags & 0x105L) != 0) {
                    // read viewModel.countText
                    countText = viewModel != null ? viewModel.getCountText() : null;
                }

                // Mask 0x121 (view model, property id 49, full pass) drives the visibility of
                // ticketsCountText: showMark true gives VISIBLE, and false or a null view model
                // gives GONE.
                if ((dirtyFlags & 0x121L) != 0) {
                    // read viewModel.showMark
                    showMark = viewModel != null ? viewModel.isShowMark() : false;
                    if((dirtyFlags & 0x121L) != 0) {
                        if(showMark) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read showMark ? VISIBLE : GONE
                    hasNoReadCouponsVgone = showMark ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    // read viewModel.ticketCountText
                    ticketCountText = viewModel != null ? viewModel.getTicketCountText() : null;
                }

                // Mask 0x141 (property id 46) reads couponCode, which is written into ticketsText
                // below.
                if ((dirtyFlags & 0x141L) != 0) {
                    // read viewModel.couponCode
                    couponCode = viewModel != null ? viewModel.getCouponCode() : null;
                }

                // Mask 0x181 (property id 149) controls the visibility of ticketsText, so that
                // view's text and visibility are refreshed independently.
                if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.couponFlag
                    couponFlag = viewModel != null ? viewModel.isCouponFlag() : false;
                    if((dirtyFlags & 0x181L) != 0) {
                        if(couponFlag) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read couponFlag ? VISIBLE : GONE
                    couponStrVfalse = couponFlag ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // isUsedVsim has no property bit of its own, so it is re-read only when the view
                // model is replaced, when all properties change (id 0) or on a full pass.
                if ((dirtyFlags & 0x101L) != 0) {
                    // read viewModel.isUsedVsim
                    isUsedVsim = viewModel != null ? viewModel.isUsedVsim() : false;
                    if((dirtyFlags & 0x101L) != 0) {
                        if(isUsedVsim) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read isUsedVsim ? VISIBLE : GONE
                    messageLayoutVfalse = isUsedVsim ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Mask 0x109 (property id 153) controls the visibility of ordersText, separately
                // from its text under 0x105.
                if ((dirtyFlags & 0x109L) != 0) {
                    // read viewModel.showCouponMark
                    couponFlag1 = viewModel != null ? viewModel.isShowCouponMark() : false;
                    if((dirtyFlags & 0x109L) != 0) {
                        if(couponFlag1) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read showCouponMark ? VISIBLE : GONE
                    ordersTextVfalse = couponFlag1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0x102L) != 0) {

            // Each layout gets a different listener class, and each class forwards to a different
            // MyFragmentEventHandler method.
            this.ordersLayout.setOnClickListener(setPresent1);
            this.ticketsLayout.setOnClickListener(setPresent2);
            this.couponLayout.setOnClickListener(setPresent);
            this.messageLayout.setOnClickListener(setPresent3);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.messageLayout.setVisibility(messageLayoutVfalse);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketsText, couponCode);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.ticketsText.setVisibility(couponStrVfalse);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordersText, countText);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.ordersText.setVisibility(ordersTextVfalse);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketsCountText, ticketCountText);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.ticketsCountText.setVisibility(hasNoReadCouponsVgone);
        }
    }
    /**
     * Each listener holds one handler reference and calls a single handler method. setHandler
     * returns null for a null handler, so executeBindings never installs a listener that has a
     * null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyFragmentEventHandler value;
        public OnClickListenerImpl setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyFragmentEventHandler value;
        public OnClickListenerImpl1 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavoriteClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyFragmentEventHandler value;
        public OnClickListenerImpl3 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCouponClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyFragmentEventHandler value;
        public OnClickListenerImpl2 setHandler(MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMessageClicked(arg0); 
        }
    }
}
