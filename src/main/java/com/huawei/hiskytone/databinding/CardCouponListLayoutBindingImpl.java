/*
 * Binds the coupon-list layout to a CardCouponBaseModel. Four BooleanLiveData values set the
 * visibility of the content, column, empty-state and frame layouts, and an Integer LiveData sets
 * mirrored start and end margins. The model's retry and login actions go to two pairs of buttons.
 * An included error-group binding receives the same model and is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this binding. Setters and LiveData
 * callbacks only set bits in mDirtyFlags, and executeBindings takes those bits under the lock and
 * refreshes only the views whose masks match.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class CardCouponListLayoutBindingImpl extends CardCouponListLayoutBinding {

    /**
     * The layout has 14 slots; its one include sits under the root (slot 0), and the include's
     * binding is stored in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_error_group_layout"},
            new int[] {11}, new int[] {R.layout.include_error_group_layout});
        // Two views without binding tags are found by id and placed in slots 12 and 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_total_layout, 12);
        sViewsWithIds.put(R.id.card_coupon_order_list, 13);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout emptyStateLayout;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView endMarginText;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton retryButton;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton loginButton;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton secondRetryButton;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton secondLoginButton;
    @NonNull
    private final android.widget.ImageView startMarginImage;

    public CardCouponListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // mapBindings fills the 14-slot array, including the included binding in slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private CardCouponListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // 6 observable slots, numbered 0 to 5 as onFieldChange dispatches them.
        super(bindingComponent, root, 6
                , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[12]
                , (com.huawei.hiskytone.widget.pulllist.PullToRefreshListView) bindings[13]
                , (android.widget.FrameLayout) bindings[8]
                , (com.huawei.hiskytone.databinding.IncludeErrorGroupLayoutBinding) bindings[11]
        );
        // Clears the tags that mapBindings used to locate the bound views.
        this.columnLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyStateLayout = (android.widget.RelativeLayout) bindings[1];
        this.emptyStateLayout.setTag(null);
        this.endMarginText = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[10];
        this.endMarginText.setTag(null);
        this.retryButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[3];
        this.retryButton.setTag(null);
        this.loginButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[4];
        this.loginButton.setTag(null);
        this.secondRetryButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[6];
        this.secondRetryButton.setTag(null);
        this.secondLoginButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[7];
        this.secondLoginButton.setTag(null);
        this.startMarginImage = (android.widget.ImageView) bindings[9];
        this.startMarginImage.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit 0x80, which every mask in executeBindings includes, and
        // invalidates the included binding too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x80L;
        }
        // The include keeps its own flags, so it has to be invalidated separately to rebind fully.
        errorGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's pass
        // runs it.
        if (errorGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 130 is routed to setBaseModel; any other id changes nothing and returns false.
        if (130 == variableId) {
            setBaseModel((com.huawei.hiskytone.viewmodel.CardCouponBaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseModel(@Nullable com.huawei.hiskytone.viewmodel.CardCouponBaseModel BaseModel) {
        this.mBaseModel = BaseModel;
        synchronized (this) {
            // Bit 0x40 is in every inner mask. A new model therefore refreshes every view and
            // action, re-registers each LiveData slot and is handed to the include.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the include's LiveData observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        errorGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1, slot 1 sets 0x2, and so on doubling up to slot 5, which sets 0x20.
        // An unknown slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onHeaderVisibleChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onMarginChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onErrorGroupChanged((com.huawei.hiskytone.databinding.IncludeErrorGroupLayoutBinding) object, fieldId);
            case 3 :
                return onColumnVisibleChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onTotalVisibleChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onFrameVisibleChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderVisibleChanged(com.huawei.hicloud.livedata.BooleanLiveData HeaderVisible, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the bit; other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMarginChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Margin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 is absent from mask 0xfb and from every inner mask, so it never refreshes views
     * here. It only keeps hasPendingBindings true until the next pass.
     */
    private boolean onErrorGroupChanged(com.huawei.hiskytone.databinding.IncludeErrorGroupLayoutBinding ErrorGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onColumnVisibleChanged(com.huawei.hicloud.livedata.BooleanLiveData ColumnVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTotalVisibleChanged(com.huawei.hicloud.livedata.BooleanLiveData TotalVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFrameVisibleChanged(com.huawei.hicloud.livedata.BooleanLiveData FrameVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags in one locked step, so bits set while the pass runs are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so the whole pass works on a single snapshot.
        com.huawei.hiskytone.viewmodel.CardCouponBaseModel baseModel = mBaseModel;
        int baseModelLoadErrorVisibleViewVISIBLEViewGONE = 0;
        com.huawei.hicloud.databinding.action.PreventRepeatAction baseModelLoginAction = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> baseModelMargin = null;
        int baseModelLoadingVisibleViewVISIBLEViewGONE = 0;
        com.huawei.hicloud.livedata.BooleanLiveData baseModelEmptyStateVisible = null;
        boolean baseModelLoadErrorVisibleSafeUnbox = false;
        int baseModelEmptyStateVisibleViewVISIBLEViewGONE = 0;
        boolean baseModelEmptyStateVisibleSafeUnbox = false;
        boolean baseModelLoadingVisibleSafeUnbox = false;
        com.huawei.hicloud.livedata.BooleanLiveData baseModelInitBooleanGroup = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> baseModelRetryClick = null;
        com.huawei.hicloud.livedata.BooleanLiveData baseModelLoadingVisible = null;
        int baseModelMarginInt0 = 0;
        com.huawei.hicloud.livedata.BooleanLiveData baseModelLoadErrorVisible = null;
        int baseModelInitBooleanGroupBooleanGroupValue4VISIBLEViewGONE = 0;
        boolean baseModelInitBooleanGroupSafeUnbox = false;

        // 0xfb is every bit up to 0x80 except 0x4. Example: a dirty value of 0x4 alone skips this
        // block and every view update below, so only executeBindingsOn(errorGroup) runs.
        if ((dirtyFlags & 0xfbL) != 0) {
            // The click actions are not observed, so they change only on invalidate (0x80) or a
            // new model (0x40).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (baseModel != null) {
                    baseModelLoginAction = baseModel.getLoginAction();
                    baseModelRetryClick = baseModel.getRetryClick();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (baseModel != null) {
                        // margin is read as a field, unlike the getters used for the other values.
                        baseModelMargin = baseModel.margin;
                    }
                updateLiveDataRegistration(1, baseModelMargin);


                if (baseModelMargin != null) {
                    // A null Integer unboxes to 0, so with no model or no value both margins
                    // become 0.
                    baseModelMarginInt0 = ViewDataBinding.safeUnbox(baseModelMargin.getValue());
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (baseModel != null) {
                        baseModelLoadingVisible = baseModel.getLoadingVisible();
                    }
                // Re-points observer slot 0 at the current loading flag; a null model clears the
                // slot.
                updateLiveDataRegistration(0, baseModelLoadingVisible);


                if (baseModelLoadingVisible != null) {
                    baseModelLoadingVisibleSafeUnbox = ViewDataBinding.safeUnbox(baseModelLoadingVisible.getValue());
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(baseModelLoadingVisibleSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // Example: a loading value of true gives View.VISIBLE for the content layout;
                    // false or null gives View.GONE.
                    baseModelLoadingVisibleViewVISIBLEViewGONE = ((baseModelLoadingVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (baseModel != null) {
                        baseModelLoadErrorVisible = baseModel.getLoadErrorVisible();
                    }
                updateLiveDataRegistration(3, baseModelLoadErrorVisible);


                if (baseModelLoadErrorVisible != null) {
                    baseModelLoadErrorVisibleSafeUnbox = ViewDataBinding.safeUnbox(baseModelLoadErrorVisible.getValue());
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(baseModelLoadErrorVisibleSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // This flag drives the column layout: VISIBLE when true, otherwise GONE.
                    baseModelLoadErrorVisibleViewVISIBLEViewGONE = ((baseModelLoadErrorVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (baseModel != null) {
                        baseModelEmptyStateVisible = baseModel.getEmptyStateVisible();
                    }
                updateLiveDataRegistration(4, baseModelEmptyStateVisible);


                if (baseModelEmptyStateVisible != null) {
                    baseModelEmptyStateVisibleSafeUnbox = ViewDataBinding.safeUnbox(baseModelEmptyStateVisible.getValue());
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(baseModelEmptyStateVisibleSafeUnbox) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // This flag drives the empty-state layout: VISIBLE when true, otherwise GONE.
                baseModelEmptyStateVisibleViewVISIBLEViewGONE = ((baseModelEmptyStateVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (baseModel != null) {
                        // initBooleanGroup is called on each pass that matches 0xe0, and its
                        // result is registered in slot 5, so the returned LiveData is the one
                        // observed.
                        baseModelInitBooleanGroup = baseModel.initBooleanGroup();
                    }
                updateLiveDataRegistration(5, baseModelInitBooleanGroup);


                if (baseModelInitBooleanGroup != null) {
                    baseModelInitBooleanGroupSafeUnbox = ViewDataBinding.safeUnbox(baseModelInitBooleanGroup.getValue());
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(baseModelInitBooleanGroupSafeUnbox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // The frame is VISIBLE when that flag is true, otherwise GONE.
                baseModelInitBooleanGroupBooleanGroupValue4VISIBLEViewGONE = ((baseModelInitBooleanGroupSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view below is touched only when its own mask matches. Example: dirty 0x8 matches
        // only 0xc8 here, so only columnLayout changes.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.columnLayout.setVisibility(baseModelLoadErrorVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.contentLayout.setVisibility(baseModelLoadingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.frameLayout.setVisibility(baseModelInitBooleanGroupBooleanGroupValue4VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.emptyStateLayout.setVisibility(baseModelEmptyStateVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The int is widened to float for the adapters. Example: a margin of 24 becomes 24.0f,
            // applied as the end margin on the text and the start margin on the image.
            float margin = baseModelMarginInt0;
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setLayoutMarginEnd(this.endMarginText, margin);
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setLayoutMarginStart(this.startMarginImage, margin);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Retry and login actions are each shared by two buttons, so both copies of each
            // control run the same action.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.retryButton, baseModelRetryClick);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.loginButton, baseModelLoginAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.secondRetryButton, baseModelRetryClick);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.secondLoginButton, baseModelLoginAction);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The include gets the model under the same 0xc0 condition as the actions, before it
            // executes below, so it binds against the new model in this pass.
            this.errorGroup.setModel(baseModel);
        }
        // Runs the include's pending bindings at the end of every pass, whichever bits were set.
        executeBindingsOn(errorGroup);
    }
    // dirty flag bits: 0x1-0x20 observed fields, 0x40 base model, 0x80 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
