/*
 * Keeps a layout's views in step with four view-model variables. It looks up the views once, then
 * copies LiveData values into visibility, image, content-description and include-binding setters.
 * Each setter or observed change ORs a bit into mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings later takes and clears those bits in one step and touches only the views
 * whose mask matches. The order view model feeds most values through LiveData that is
 * re-registered on each pass, while the other three variables go straight to included layout
 * bindings. Each pass ends by running the included bindings and any inflated view-stub bindings,
 * so one call flushes the whole tree.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ViewStubInflateAction;
import com.huawei.hicloud.databinding.adatpters.ImageViewDataBindingAdapter;
import com.huawei.hicloud.databinding.adatpters.ViewStubBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.hiskytone.viewmodel.OrderConfirmViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.viewmodel.CardInfoViewModel;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;

public class OrderConfirmBindingImpl extends OrderconfirmActivityLayoutBinding {

    /**
     * These static tables are built once and shared by all instances; mapBindings reads them in
     * the public constructor to know which slot each view or include lands in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Views at binding indices 0, 5 and 7 that the superclass does not hold; mboundView7 receives
     * the title icon.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;

    static {
        // There are twenty-six slots, one per binding index 0-25; the root at index 0 contributes
        // one include, stored at index 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"orderconfirm_bottom_include_layout"},
            new int[]{12}, new int[]{com.huawei.hiskytone.ui.R.layout.orderconfirm_bottom_include_layout});
        // The RefreshLinearLayout at index 5 hosts four includes, which fill indices 8-11; names,
        // indices and layout resources are matched by array position.
        sIncludes.setIncludes(5, new String[]{"orderconfirm_title_present_include_layout", "orderconfirm_title_product_include_layout", "orderconfirm_title_acc_include_layout", "orderconfirm_choose_include_layout"},
            new int[]{8, 9, 10, 11}, new int[]{com.huawei.hiskytone.ui.R.layout.orderconfirm_title_present_include_layout, com.huawei.hiskytone.ui.R.layout.orderconfirm_title_product_include_layout, com.huawei.hiskytone.ui.R.layout.orderconfirm_title_acc_include_layout, com.huawei.hiskytone.ui.R.layout.orderconfirm_choose_include_layout});
        // Maps view ids to binding indices for views found by id: indices 1 and 3 are view stubs
        // and 13-25 are views handed to the superclass. The other indices are reached through the
        // include table or view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.vstub_loading_tip, 1);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.vstub_net_errortip, 3);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.orderconfirm_bottom_sheet, 13);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.title_layout_detail, 14);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.vstub_retry_tip, 15);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.choice_the_pay_type, 16);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.list_paytype, 17);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.blank_space, 18);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.mini_connect_bar_bg, 19);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.mini_connect_bar, 20);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.v_mask, 21);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.v_drag, 22);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.v_drag_content, 23);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.detail_content, 24);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.discount_des_content, 25);
    }

    public OrderConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 26 entries indexed as in the two static
        // tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private OrderConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of local field ids this binding watches, matching cases 0-10 in
        // onFieldChange. Each cast relies on the index layout of the static tables, so changing an
        // index there without changing it here yields a ClassCastException or the wrong view.
        super(bindingComponent, root, 11
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.hiskytone.ui.databinding.OrderConfirmBottomBinding) bindings[12]
            , (com.huawei.hiskytone.ui.databinding.OrderConfirmChooseIncludeLayoutBinding) bindings[11]
            , (com.huawei.skytone.widget.error.ErrorView) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiBottomSheet) bindings[13]
            , (com.huawei.hiskytone.ui.databinding.OrderConfirmTitleAccIncludeLayoutBinding) bindings[10]
            , (com.huawei.skytone.widget.emui.EmuiAppbar) bindings[14]
            , (com.huawei.hiskytone.ui.databinding.OrderconfirmTitlePresentIncludeLayoutBinding) bindings[8]
            , (com.huawei.hiskytone.ui.databinding.OrderConfirmTitleProductBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            );
        // Tags used to find views while the array was built are cleared here; setRootTag below
        // then ties the root to this binding.
        this.scrollView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.orderContentLayout.setTag(null);
        // Each include is linked to this binding as its container, so rebind requests coming from
        // an include are routed through this binding.
        setContainedBinding(this.mbottomIncludeLayout);
        setContainedBinding(this.titleChooseIncludeLayout);
        this.refreshNetError.setTag(null);
        setContainedBinding(this.titleAccIncludeLayout);
        setContainedBinding(this.titlePresentIncludeLayout);
        setContainedBinding(this.titleProductIncludeLayout);
        // Stub proxies record this binding too; the binding for a stub exists only after it
        // inflates, which is why executeBindings checks getBinding for null.
        this.vstubLoadingTip.setContainingBinding(this);
        this.vstubNetErrortip.setContainingBinding(this);
        this.vstubRetryTip.setContainingBinding(this);
        setRootTag(root);
        // The field initializer left all bits set; invalidateAll narrows that to the full-rebind
        // bit, so the first pass fills every view once.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, which is harmless because 0x8000 is part of every mask tested in
     * executeBindings. Each include is invalidated as well, since this binding's pass does not
     * recompute their internal values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        titlePresentIncludeLayout.invalidateAll();
        titleProductIncludeLayout.invalidateAll();
        titleAccIncludeLayout.invalidateAll();
        titleChooseIncludeLayout.invalidateAll();
        mbottomIncludeLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding or any include has unapplied changes; own flags are read
     * under the same lock the setters use, then includes are asked in turn and the first true ends
     * the search. Inflated stub bindings are not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlePresentIncludeLayout.hasPendingBindings()) {
            return true;
        }
        if (titleProductIncludeLayout.hasPendingBindings()) {
            return true;
        }
        if (titleAccIncludeLayout.hasPendingBindings()) {
            return true;
        }
        if (titleChooseIncludeLayout.hasPendingBindings()) {
            return true;
        }
        if (mbottomIncludeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by UiBindingIds id to the typed setter; false tells the caller the id is not a
     * variable of this layout. Null is stored as-is, while an object of the wrong type fails at
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (UiBindingIds.confirmViewModel == variableId) {
            setConfirmViewModel((com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel) variable);
        }
        else if (UiBindingIds.orderInfo == variableId) {
            setOrderInfo((com.huawei.hiskytone.viewmodel.CardInfoViewModel) variable);
        }
        else if (UiBindingIds.payInfo == variableId) {
            setPayInfo((com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel) variable);
        }
        else if (UiBindingIds.t1 == variableId) {
            // The order view model is keyed by UiBindingIds.t1; setOrderViewModel reports its
            // change under that same id.
            setOrderViewModel((com.huawei.hiskytone.viewmodel.OrderConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks bit 0x800 and schedules a pass; that bit appears only in mask
     * 0x8800, so a new value reaches only the present-title include.
     */
    @Override
    public void setConfirmViewModel(@Nullable com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel ConfirmViewModel) {
        this.mConfirmViewModel = ConfirmViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(UiBindingIds.confirmViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is tested only by mask 0x9000, so new order info reaches only the choose include
     * through setChooseData.
     */
    @Override
    public void setOrderInfo(@Nullable com.huawei.hiskytone.viewmodel.CardInfoViewModel OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(UiBindingIds.orderInfo);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 matches mask 0xa000 only; the same pay info object goes to both the acc include
     * and the product include.
     */
    @Override
    public void setPayInfo(@Nullable com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel PayInfo) {
        this.mPayInfo = PayInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(UiBindingIds.payInfo);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 is in every mask of the form 0xc..., so a new order view model recomputes all
     * LiveData-driven values and moves their observers. The include data pushed under 0x8800,
     * 0x9000 and 0xa000 is left alone.
     */
    @Override
    public void setOrderViewModel(@Nullable com.huawei.hiskytone.viewmodel.OrderConfirmViewModel OrderViewModel) {
        this.mOrderViewModel = OrderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all five includes, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlePresentIncludeLayout.setLifecycleOwner(lifecycleOwner);
        titleProductIncludeLayout.setLifecycleOwner(lifecycleOwner);
        titleAccIncludeLayout.setLifecycleOwner(lifecycleOwner);
        titleChooseIncludeLayout.setLifecycleOwner(lifecycleOwner);
        mbottomIncludeLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local field id under which an include or LiveData was registered: ids 0, 1, 2,
     * 5 and 9 are includes, and the rest match the ids passed to updateLiveDataRegistration in
     * executeBindings. Returning true asks for a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleChooseIncludeLayout((com.huawei.hiskytone.ui.databinding.OrderConfirmChooseIncludeLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTitlePresentIncludeLayout((com.huawei.hiskytone.ui.databinding.OrderconfirmTitlePresentIncludeLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTitleProductIncludeLayout((com.huawei.hiskytone.ui.databinding.OrderConfirmTitleProductBinding) object, fieldId);
            case 3 :
                return onChangeOrderViewModelNetErrorVisible((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeOrderViewModelProductTitleVisible((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeMbottomIncludeLayout((com.huawei.hiskytone.ui.databinding.OrderConfirmBottomBinding) object, fieldId);
            case 6 :
                return onChangeOrderViewModelPresentTitleVisible((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeOrderViewModelAccTitleVisible((BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeOrderViewModelTitleDescription((CharSequenceLiveData) object, fieldId);
            case 9 :
                return onChangeTitleAccIncludeLayout((com.huawei.hiskytone.ui.databinding.OrderConfirmTitleAccIncludeLayoutBinding) object, fieldId);
            case 10 :
                return onChangeOrderViewModelTitleIcon((AnyThreadMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to the whole-object id UiBindingIds._all by setting its single bit;
     * any other field id returns false and triggers no rebind.
     */
    private boolean onChangeTitleChooseIncludeLayout(com.huawei.hiskytone.ui.databinding.OrderConfirmChooseIncludeLayoutBinding TitleChooseIncludeLayout, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitlePresentIncludeLayout(com.huawei.hiskytone.ui.databinding.OrderconfirmTitlePresentIncludeLayoutBinding TitlePresentIncludeLayout, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleProductIncludeLayout(com.huawei.hiskytone.ui.databinding.OrderConfirmTitleProductBinding TitleProductIncludeLayout, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls in masks 0xc5d8 and 0xc008 only, so a net-error change recomputes and applies
     * nothing but refreshNetError's visibility.
     */
    private boolean onChangeOrderViewModelNetErrorVisible(BooleanLiveData OrderViewModelNetErrorVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also lies inside 0xc0d0, so a product-title change recomputes all three title
     * values plus the shared scroll-view and bottom visibility.
     */
    private boolean onChangeOrderViewModelProductTitleVisible(BooleanLiveData OrderViewModelProductTitleVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMbottomIncludeLayout(com.huawei.hiskytone.ui.databinding.OrderConfirmBottomBinding MbottomIncludeLayout, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderViewModelPresentTitleVisible(BooleanLiveData OrderViewModelPresentTitleVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderViewModelAccTitleVisible(BooleanLiveData OrderViewModelAccTitleVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is matched by 0xc100, which re-reads the description and sets it on
     * orderContentLayout.
     */
    private boolean onChangeOrderViewModelTitleDescription(CharSequenceLiveData OrderViewModelTitleDescription, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleAccIncludeLayout(com.huawei.hiskytone.ui.databinding.OrderConfirmTitleAccIncludeLayoutBinding TitleAccIncludeLayout, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is matched by 0xc400 alone, which re-reads the icon and sets it on mboundView7.
     */
    private boolean onChangeOrderViewModelTitleIcon(AnyThreadMutableLiveData<Integer> OrderViewModelTitleIcon, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: compute values from the order view model for whichever masks match,
     * apply them and the plain variables to views, then run includes and inflated stubs. For
     * example, after setPayInfo alone the snapshot is 0x2000, which misses 0xc5d8, so every
     * computed local keeps its default and only the 0xa000 block applies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags as one step under the lock, so a setter racing with this pass
        // sets bits that survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each field once, so one pass works from a single value of each variable even if a
        // setter replaces it meanwhile.
        OrderConfirmPresentViewModel confirmViewModel = mConfirmViewModel;
        CardInfoViewModel orderInfo = mOrderInfo;
        OrderConfirmProductViewModel payInfo = mPayInfo;
        OrderConfirmViewModel orderViewModel = mOrderViewModel;
        int orderViewModelTitleIconGetValue = 0;
        int netErrorVisibility;
        int titleVisibility;
        int accTitleVisibility;
        ViewStubInflateAction orderViewModelNetErrorInflateAction;
        CharSequence orderViewModelTitleDescriptionGetValue;
        int presentTitleVisibility;
        ViewStubInflateAction orderViewModelLoadingInflateAction;
        int productTitleVisibility;

        // 0xc5d8 is every order-view-model LiveData bit (0x8, 0x10, 0x40, 0x80, 0x100, 0x400) plus
        // 0x4000 and 0x8000. When none is set, the else branch fills defaults that are never
        // applied, because each apply block using these locals is guarded by a mask inside this
        // one.
        if ((dirtyFlags & 0xc5d8L) != 0) {
            long netErrorDirtyFlags = dirtyFlags & 0xc008L;
            if (netErrorDirtyFlags != 0) {
                LiveData<Boolean> orderViewModelNetErrorVisible = null;
                if (orderViewModel != null) {
                    orderViewModelNetErrorVisible = orderViewModel.getContentNetErrorVisible();
                }
                // Re-points observer slot 3 at the LiveData the current view model returns, so
                // swapping view models moves the observation; with no view model, null is passed
                // and the slot stops observing.
                updateLiveDataRegistration(3, orderViewModelNetErrorVisible);
                // safeUnbox turns a missing view model or an unset value into false, which hides
                // the error view.
                boolean netErrorVisible = safeUnbox(orderViewModelNetErrorVisible != null ? orderViewModelNetErrorVisible.getValue() : null);
                if (netErrorDirtyFlags != 0) {
                    if (netErrorVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // For example, true gives VISIBLE, while false or null gives GONE, applied to
                // refreshNetError under the same 0xc008 mask.
                netErrorVisibility = netErrorVisible ? View.VISIBLE : View.GONE;
            } else {
                // Zero is only a placeholder; refreshNetError is updated under 0xc008, the very
                // mask just missed.
                netErrorVisibility = 0;
            }
            // The three title flags are read together because the scroll view and bottom include
            // depend on all of them at once.
            if ((dirtyFlags & 0xc0d0L) != 0) {
                LiveData<Boolean> orderViewModelProductTitleVisible = null;
                LiveData<Boolean> orderViewModelPresentTitleVisible = null;
                LiveData<Boolean> orderViewModelAccTitleVisible = null;
                if (orderViewModel != null) {
                    orderViewModelProductTitleVisible = orderViewModel.getTitleProductVisible();
                    orderViewModelPresentTitleVisible = orderViewModel.getTitlePresentVisible();
                    orderViewModelAccTitleVisible = orderViewModel.getTitleAccVisible();
                }
                // Slots 4, 6 and 7 are re-registered on every change to any one of the three,
                // keeping each observer on the current view model's LiveData.
                updateLiveDataRegistration(4, orderViewModelProductTitleVisible);
                updateLiveDataRegistration(6, orderViewModelPresentTitleVisible);
                updateLiveDataRegistration(7, orderViewModelAccTitleVisible);
                Boolean orderViewModelProductTitleVisibleGetValue = orderViewModelProductTitleVisible != null ? orderViewModelProductTitleVisible.getValue() : null;
                Boolean orderViewModelPresentTitleVisibleGetValue = orderViewModelPresentTitleVisible != null ? orderViewModelPresentTitleVisible.getValue() : null;
                Boolean orderViewModelAccTitleVisibleGetValue = orderViewModelAccTitleVisible != null ? orderViewModelAccTitleVisible.getValue() : null;
                boolean productTitleVisible = safeUnbox(orderViewModelProductTitleVisibleGetValue);
                boolean presentTitleVisible = safeUnbox(orderViewModelPresentTitleVisibleGetValue);
                boolean accTitleVisible = safeUnbox(orderViewModelAccTitleVisibleGetValue);
                if ((dirtyFlags & 0xc010L) != 0) {
                    if (productTitleVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (presentTitleVisible) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                    if (accTitleVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // If its own mask 0xc010 was missed, this comes out VISIBLE but is never applied,
                // because the product include's root is updated only under 0xc010.
                productTitleVisibility = (dirtyFlags & 0xc010L) != 0 && !productTitleVisible ? View.GONE : View.VISIBLE;
                presentTitleVisibility = (dirtyFlags & 0xc040L) != 0 && !presentTitleVisible ? View.GONE : View.VISIBLE;
                // For example, product false, present true and acc false give true, so the scroll
                // view and bottom include stay VISIBLE; only all three false hides both.
                boolean anyTitleVisible = productTitleVisible | presentTitleVisible | accTitleVisible;
                if ((dirtyFlags & 0xc0d0L) != 0) {
                    if (anyTitleVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                titleVisibility = anyTitleVisible ? View.VISIBLE : View.GONE;
                accTitleVisibility = (dirtyFlags & 0xc080L) != 0 && !accTitleVisible ? View.GONE : View.VISIBLE;
            } else {
                titleVisibility = 0;
                accTitleVisibility = 0;
                productTitleVisibility = 0;
                presentTitleVisibility = 0;
            }
            // Stub listeners are fetched only when the view model itself changed or on a full
            // rebind; LiveData-only changes keep the listeners already set.
            if ((dirtyFlags & 0xc000L) != 0 && orderViewModel != null) {
                orderViewModelNetErrorInflateAction = orderViewModel.getNetErrorStub();
                orderViewModelLoadingInflateAction = orderViewModel.getLoadingStub();
            } else {
                orderViewModelNetErrorInflateAction = null;
                orderViewModelLoadingInflateAction = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<CharSequence> orderViewModelTitleDescription = null;
                if (orderViewModel != null) {
                    // The description comes from moreTypeTalkback(); a null view model or an unset
                    // value leaves it null, and that null is still set on orderContentLayout.
                    orderViewModelTitleDescription = orderViewModel.moreTypeTalkback();
                }
                updateLiveDataRegistration(8, orderViewModelTitleDescription);
                if (orderViewModelTitleDescription != null) {
                    orderViewModelTitleDescriptionGetValue = orderViewModelTitleDescription.getValue();
                } else {
                    orderViewModelTitleDescriptionGetValue = null;
                }
            } else {
                orderViewModelTitleDescriptionGetValue = null;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Integer> orderViewModelTitleIcon = null;
                if (orderViewModel != null) {
                    orderViewModelTitleIcon = orderViewModel.arrowIcon();
                }
                updateLiveDataRegistration(10, orderViewModelTitleIcon);
                // A missing view model or unset icon becomes 0 through safeUnbox and is still
                // passed to setImageSrc.
                orderViewModelTitleIconGetValue = safeUnbox(orderViewModelTitleIcon != null ? orderViewModelTitleIcon.getValue() : null);
            }
        } else {
            // As in the inner branches, these defaults are not applied, since no apply block using
            // them can match when 0xc5d8 did not.
            orderViewModelTitleIconGetValue = 0;
            presentTitleVisibility = 0;
            netErrorVisibility = 0;
            titleVisibility = 0;
            accTitleVisibility = 0;
            productTitleVisibility = 0;
            orderViewModelTitleDescriptionGetValue = null;
            orderViewModelLoadingInflateAction = null;
            orderViewModelNetErrorInflateAction = null;
        }
        // Scroll view and bottom include share titleVisibility, so they always show or hide
        // together.
        if ((dirtyFlags & 0xc0d0L) != 0) {
            this.scrollView.setVisibility(titleVisibility);
            this.mbottomIncludeLayout.getRoot().setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.mboundView7, orderViewModelTitleIconGetValue);
        }
        // Mask 0xc100 ties this to description changes, view-model swaps and full rebinds; it is
        // further gated on getBuildSdkInt() returning at least 4.
        if ((dirtyFlags & 0xc100L) != 0 && getBuildSdkInt() >= 4) {
            this.orderContentLayout.setContentDescription(orderViewModelTitleDescriptionGetValue);
        }
        // On a view-model change the bottom include receives the same object, and the loading and
        // net-error stubs get its inflate actions; vstubRetryTip gets no listener from this
        // binding.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.mbottomIncludeLayout.setViewModel(orderViewModel);
            ViewStubBindingAdapter.setOnInflateListener(this.vstubLoadingTip, orderViewModelLoadingInflateAction);
            ViewStubBindingAdapter.setOnInflateListener(this.vstubNetErrortip, orderViewModelNetErrorInflateAction);
        }
        // Masks 0x9000, 0xa000 and 0x8800 pair a plain variable's bit with 0x8000 only, so these
        // pushes run on their own setter or a full rebind, never on LiveData changes.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.titleChooseIncludeLayout.setChooseData(orderInfo);
        }
        // Uses the same mask under which netErrorVisibility was computed, so the placeholder zero
        // can never reach the view.
        if ((dirtyFlags & 0xc008L) != 0) {
            this.refreshNetError.setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.titleAccIncludeLayout.getRoot().setVisibility(accTitleVisibility);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            this.titleAccIncludeLayout.setData(payInfo);
            this.titleProductIncludeLayout.setProductModel(payInfo);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.titlePresentIncludeLayout.getRoot().setVisibility(presentTitleVisibility);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            this.titlePresentIncludeLayout.setViewModel(confirmViewModel);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.titleProductIncludeLayout.getRoot().setVisibility(productTitleVisibility);
        }
        // Includes run after their inputs were set above, so each one shows the values from this
        // same pass in its own views.
        executeBindingsOn(titlePresentIncludeLayout);
        executeBindingsOn(titleProductIncludeLayout);
        executeBindingsOn(titleAccIncludeLayout);
        executeBindingsOn(titleChooseIncludeLayout);
        executeBindingsOn(mbottomIncludeLayout);
        // A stub's binding exists only once the stub has inflated; before then getBinding returns
        // null and there is nothing to run.
        if (this.vstubLoadingTip.getBinding() != null) {
            executeBindingsOn(this.vstubLoadingTip.getBinding());
        }
        if (this.vstubNetErrortip.getBinding() != null) {
            executeBindingsOn(this.vstubNetErrortip.getBinding());
        }
        if (this.vstubRetryTip.getBinding() != null) {
            executeBindingsOn(this.vstubRetryTip.getBinding());
        }
    }
    // Bits 0x1-0x400 follow the includes and live data observed in onFieldChange,
    // 0x800-0x4000 the variables, 0x8000 a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
