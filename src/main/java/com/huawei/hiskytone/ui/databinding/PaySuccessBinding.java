/*
 * Connects a DetailViewModel to an inflated view tree through Android data binding, including
 * three nested include bindings. The constructors map the views once, link the include bindings as
 * children and mark everything dirty. LiveData changes enter through onFieldChange, which sets one
 * bit per observed field in mDirtyFlags. setViewModel sets bit 20 and invalidateAll sets bit 21.
 * executeBindings snapshots and clears those bits, then re-reads and re-observes only the LiveData
 * whose bits are set, turns booleans into VISIBLE or GONE, pushes text, visibility and click
 * actions onto the views, and finally runs the child bindings. mDirtyFlags is the shared state and
 * is read and written only inside synchronized(this) blocks.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.ButtonGroupBindings;

/**
 * Concrete binding whose superclass declares the view fields and the viewModel field used below;
 * this class adds two plain layouts and all the dirty-flag logic that decides what to update.
 */
public class PaySuccessBinding extends PaySuccessActivityBinding  {

    /**
     * Lists which layouts are included under which mapped views, and the slot of the bindings
     * array that each include binding is stored in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have no binding tag and are found by resource id instead, each mapped to its slot
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 28 matches the slot count passed to mapBindings, so every slot index used
        // below, 0 to 27, fits.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The view in slot 2, held here as secondLayout, contains one include whose binding goes
        // to slot 22; the private constructor passes that slot to the superclass as a
        // CashCouponIncludeBinding.
        sIncludes.setIncludes(2, 
            new String[] {"cash_coupon_include_layout"},
            new int[] {22},
            new int[] {com.huawei.hiskytone.ui.R.layout.cash_coupon_include_layout});
        // The RelativeLayout in slot 7 contains two includes whose bindings go to slots 23 and 24,
        // cast later to PaySuccessSubCouponIncludeBinding and PaySuccessSubIncludeBinding in that
        // order.
        sIncludes.setIncludes(7, 
            new String[] {"pay_success_sub_coupon_include_layout", "pay_success_sub_include_layout"},
            new int[] {23, 24},
            new int[] {com.huawei.hiskytone.ui.R.layout.pay_success_sub_coupon_include_layout,
                com.huawei.hiskytone.ui.R.layout.pay_success_sub_include_layout});
        // Slots 25 to 27 are filled by id lookup; the constructor casts slot 25 and slot 26 to
        // LinearLayout and slot 27 to RefreshLinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.root_layout, 25);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.v_order_exec_big_font, 26);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.v_order_exec, 27);
    }
    /**
     * Taken from slot 0 of the mapped array; it is set up in the constructor but no binding
     * expression below changes it.
     */
    @NonNull
    private final android.widget.LinearLayout firstLayout;
    /**
     * Taken from slot 2, the view that hosts the cash coupon include.
     */
    @NonNull
    private final android.widget.LinearLayout secondLayout;

    /**
     * mapBindings walks the root's view tree once and fills a 28-slot array from the views'
     * binding tags, sViewsWithIds and sIncludes. The array is built inline because a this(...)
     * call must be the constructor's first statement.
     */
    public PaySuccessBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array; every cast below must match the type the layout puts in that
     * slot, or construction fails with a ClassCastException.
     */
    private PaySuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of local field ids the base class reserves for observed objects,
        // matching onFieldChange's cases 0 to 19. The arguments follow the superclass parameter
        // order, not slot order, so slot 13 comes first and slot 11 comes last.
        super(bindingComponent, root, 20
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[13]
            , (com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[18]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[16]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[17]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[15]
            , (com.huawei.skytone.widget.custom.ButtonGroupView) bindings[12]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (com.huawei.hiskytone.ui.databinding.PaySuccessSubIncludeBinding) bindings[24]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[20]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ScrollView) bindings[1]
            , (com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding) bindings[22]
            , (com.huawei.hiskytone.ui.databinding.PaySuccessSubCouponIncludeBinding) bindings[23]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[14]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Tagged views had markers that let mapBindings find them; clearing the tags frees each
        // view's tag slot now that the reference is held in a field. The id-only views in slots 25
        // to 27 are not in this list.
        this.backButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.tipText.setTag(null);
        this.confirmButton.setTag(null);
        this.helpButton.setTag(null);
        this.retryButton.setTag(null);
        this.actionButton.setTag(null);
        this.buttonGroup.setTag(null);
        this.messageText.setTag(null);
        this.contentLayout.setTag(null);
        this.hintText.setTag(null);
        this.footerLayout.setTag(null);
        // firstLayout and secondLayout are assigned here rather than in super, since only this
        // class declares them; being final, they must be assigned in the constructor.
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        // Include bindings are linked as children instead of having a tag cleared, so their rebind
        // requests are routed through this binding.
        setContainedBinding(this.orderContainer);
        this.extraButton.setTag(null);
        this.firstRefreshLayout.setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(this.titleBarLayout);
        setContainedBinding(this.headerLayout);
        this.titleLayout.setTag(null);
        this.statusText.setTag(null);
        this.subStatusText.setTag(null);
        this.resultText.setTag(null);
        this.extraLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings can reach every
        // view and include.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 21 alone instead of OR-ing. That is enough because every compute
     * and apply mask in executeBindings contains 0x300000, so bit 21 re-runs every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // The three include bindings are invalidated as well, so a full refresh also reaches the
        // views inside them.
        titleBarLayout.invalidateAll();
        headerLayout.invalidateAll();
        orderContainer.invalidateAll();
        // Schedules executeBindings rather than running it now; several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit, or if any of the three includes has pending
     * work. The lock is released before the children are asked, so their own locks are never taken
     * while this one is held.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (orderContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A non-null
     * value of another type throws ClassCastException at the cast, while null is passed on as a
     * cleared view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 20 (0x100000) is part of every block mask, so a new model makes each LiveData block
     * re-fetch from it, re-register its observer, and rebinds the click actions and child view
     * models. With null, every registration is dropped, texts become null and each visibility is
     * computed from false.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells listeners observing this binding as an Observable that its viewModel property
        // changed.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a pass; the views change when executeBindings runs, not when this method
        // returns.
        super.requestRebind();
    }

    /**
     * Passes the same owner to all three includes, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        orderContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this with the local id used when the object was registered. Ids 0 to 19
     * each map to bit 1 << id; for example, id 12 goes to onChangeSelected, which sets 0x1000. An
     * unknown id returns false and sets nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 1 :
                return onChangeSubtitle((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 2 :
                return onChangePayInfo((com.huawei.hiskytone.ui.databinding.PaySuccessSubIncludeBinding) object, fieldId);
            case 3 :
                return onChangeCollapsed((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeProgressVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeExpanded((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeDismissible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeCouponInclude((com.huawei.hiskytone.ui.databinding.PaySuccessSubCouponIncludeBinding) object, fieldId);
            case 8 :
                return onChangeCaption((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 9 :
                return onChangeLabel((com.huawei.hicloud.livedata.CharSequenceLiveData) object, fieldId);
            case 10 :
                return onChangePressed((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeReady((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 12 :
                return onChangeSelected((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 13 :
                return onChangeEnabled((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 14 :
                return onChangeSaving((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 15 :
                return onChangeDirty((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 16 :
                return onChangeTouched((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 17 :
                return onChangeResult((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 18 :
                return onChangeCashCouponInclude((com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding) object, fieldId);
            case 19 :
                return onChangeChecked((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        // Reached only for ids outside 0 to 19, which this binding never registers.
        return false;
    }
    /**
     * Each handler below marks its bit only when fieldId is BR._all, the id reported for a
     * whole-object change. Returning true tells the base class to schedule a rebind; any other
     * fieldId returns false and leaves the flags as they were.
     */
    private boolean onChangeTitle(com.huawei.hicloud.livedata.CharSequenceLiveData TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(com.huawei.hicloud.livedata.CharSequenceLiveData SubtitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ids 2, 7 and 18 belong to include bindings. Their bits, 0x4, 0x80 and 0x40000, are outside
     * every compute and apply mask in executeBindings.
     */
    private boolean onChangePayInfo(com.huawei.hiskytone.ui.databinding.PaySuccessSubIncludeBinding PayInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollapsed(com.huawei.hicloud.livedata.BooleanLiveData CollapsedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressVisible(com.huawei.hicloud.livedata.BooleanLiveData ProgressVisibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(com.huawei.hicloud.livedata.BooleanLiveData ExpandedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDismissible(com.huawei.hicloud.livedata.BooleanLiveData DismissibleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 sets 0x80; like 0x4 and 0x40000, no view update below tests this bit.
     */
    private boolean onChangeCouponInclude(com.huawei.hiskytone.ui.databinding.PaySuccessSubCouponIncludeBinding CouponInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(com.huawei.hicloud.livedata.CharSequenceLiveData CaptionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(com.huawei.hicloud.livedata.CharSequenceLiveData LabelLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePressed(com.huawei.hicloud.livedata.BooleanLiveData PressedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReady(com.huawei.hicloud.livedata.BooleanLiveData ReadyLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(com.huawei.hicloud.livedata.BooleanLiveData SelectedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(com.huawei.hicloud.livedata.BooleanLiveData EnabledLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaving(com.huawei.hicloud.livedata.BooleanLiveData SavingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDirty(com.huawei.hicloud.livedata.BooleanLiveData DirtyLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTouched(com.huawei.hicloud.livedata.BooleanLiveData TouchedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResult(com.huawei.hicloud.livedata.BooleanLiveData ResultLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 sets 0x40000, the cash coupon include's bit.
     */
    private boolean onChangeCashCouponInclude(com.huawei.hiskytone.ui.databinding.CashCouponIncludeBinding CashCouponInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 sets 0x80000, which decides backButton's visibility in executeBindings.
     */
    private boolean onChangeChecked(com.huawei.hicloud.livedata.BooleanLiveData CheckedLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first computes new values only for the blocks whose bits are set,
     * registering observers as it goes, then applies each value under the same mask that computed
     * it. Child bindings run last.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock, so a change that arrives during the
        // pass sets fresh bits in mDirtyFlags and is picked up by a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one model even if setViewModel runs
        // meanwhile.
        DetailViewModel viewModel = this.viewModel;
        // These defaults are used only when a block is skipped. Each view update below is guarded
        // by the same mask as the block that computes its value, so a default, whether null text
        // or 0 (which equals View.VISIBLE), never reaches a view.
        java.lang.CharSequence titleValue = null;
        java.lang.CharSequence subtitleValue = null;
        java.lang.CharSequence captionValue = null;
        java.lang.CharSequence labelValue = null;
        ClickActionWrapper<Void> checkedButtonAction = null;
        ClickActionWrapper<Void> mainAction = null;
        ClickActionWrapper<Void> groupFirstAction = null;
        ClickActionWrapper<Void> textAction = null;
        ClickActionWrapper<Void> extraAction = null;
        ClickActionWrapper<Void> minorAction = null;
        ClickActionWrapper<Void> textButtonAction = null;
        ClickActionWrapper<Void> groupSecondAction = null;
        int collapsedVisibilityInt = 0;
        int progressVisibleVisibilityInt = 0;
        int expandedVisibilityInt = 0;
        int dismissibleVisibilityInt = 0;
        int pressedVisibilityInt = 0;
        int readyVisibilityInt = 0;
        int selectedVisibilityInt = 0;
        int enabledVisibilityInt = 0;
        int savingVisibilityInt = 0;
        int dirtyVisibilityInt = 0;
        int touchedVisibilityInt = 0;
        int resultVisibilityInt = 0;
        int checkedVisibilityInt = 0;

        // 0x3bff7b covers bits 0, 1, 3 to 6, 8 to 17 and 19 (every LiveData-backed id) plus bits
        // 20 and 21. If only an include bit such as 0x4 is set, the whole compute section is
        // skipped, and no apply mask matches either.
        if ((dirtyFlags & 0x3bff7bL) != 0) {
            // Each block's mask is its own bit OR 0x300000. When only the title changes, the flags
            // are 0x1, and 0x1 & 0x300001 is not zero, so this block and the setText under the
            // same mask run while every other block is skipped.
            if ((dirtyFlags & 0x300001L) != 0) {
                CharSequenceLiveData titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                // Observes the LiveData under id 0 and replaces whatever was observed under that
                // id before. Passing null drops the observation, which is why this runs even when
                // viewModel is null: the old model's LiveData then stops marking this binding
                // dirty.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                CharSequenceLiveData subtitleLiveData = null;
                if (viewModel != null) {
                    subtitleLiveData = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleValue = subtitleLiveData.getValue();
                }
            }
            // Click actions are plain getters, not observed LiveData, so they are fetched again
            // only when bit 20 or 21 is set. A later change to what a getter returns reaches the
            // buttons only on the next such pass.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                checkedButtonAction = viewModel.getCloseAction();
                mainAction = viewModel.getCancelAction();
                groupFirstAction = viewModel.getConfirmAction();
                textAction = viewModel.getShareAction();
                extraAction = viewModel.getSearchAction();
                minorAction = viewModel.getNavAction();
                textButtonAction = viewModel.getRefreshAction();
                groupSecondAction = viewModel.getRetryAction();
            }
            // The boolean blocks below all follow one pattern: fetch the LiveData, register it
            // under its id, unbox the value, and map it to a visibility.
            long collapsedDirty = dirtyFlags & 0x300008L;
            if (collapsedDirty != 0) {
                BooleanLiveData collapsedLiveData = null;
                if (viewModel != null) {
                    collapsedLiveData = viewModel.getCollapsed();
                }
                updateLiveDataRegistration(3, collapsedLiveData);
                // safeUnbox turns a null Boolean into false, so with no view model or no value
                // yet, collapsed is false and titleLayout becomes GONE.
                boolean collapsedValue = safeUnbox(collapsedLiveData != null ? collapsedLiveData.getValue() : null);
                if (collapsedDirty != 0) {
                    // Records which branch was taken by setting a bit above bit 21 in the local
                    // copy only; mDirtyFlags is not touched.
                    dirtyFlags |= collapsedValue ? 0x200000000000L : 0x100000000000L;
                }
                // GONE removes the view from layout as well as hiding it, so the surrounding views
                // reflow.
                collapsedVisibilityInt = collapsedValue ? View.VISIBLE : View.GONE;
            }
            long progressVisibleDirty = dirtyFlags & 0x300010L;
            if (progressVisibleDirty != 0) {
                BooleanLiveData progressVisibleLiveData = null;
                if (viewModel != null) {
                    progressVisibleLiveData = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(4, progressVisibleLiveData);
                // Here the false default from safeUnbox yields VISIBLE, unlike the other boolean
                // blocks: no view model or a null value leaves the button group shown.
                boolean progressVisibleValue = safeUnbox(progressVisibleLiveData != null ? progressVisibleLiveData.getValue() : null);
                if (progressVisibleDirty != 0) {
                    dirtyFlags |= progressVisibleValue ? 0x80000000L : 0x40000000L;
                }
                // the button group is hidden while this value is true
                progressVisibleVisibilityInt = progressVisibleValue ? View.GONE : View.VISIBLE;
            }
            // Id 5, bit 0x20, decides extraLayout's visibility.
            long expandedDirty = dirtyFlags & 0x300020L;
            if (expandedDirty != 0) {
                BooleanLiveData expandedLiveData = null;
                if (viewModel != null) {
                    expandedLiveData = viewModel.getExpanded();
                }
                updateLiveDataRegistration(5, expandedLiveData);
                boolean expandedValue = safeUnbox(expandedLiveData != null ? expandedLiveData.getValue() : null);
                if (expandedDirty != 0) {
                    dirtyFlags |= expandedValue ? 0x200000000L : 0x100000000L;
                }
                expandedVisibilityInt = expandedValue ? View.VISIBLE : View.GONE;
            }
            // Id 6, bit 0x40, decides contentLayout's visibility.
            long dismissibleDirty = dirtyFlags & 0x300040L;
            if (dismissibleDirty != 0) {
                BooleanLiveData dismissibleLiveData = null;
                if (viewModel != null) {
                    dismissibleLiveData = viewModel.getDismissible();
                }
                updateLiveDataRegistration(6, dismissibleLiveData);
                boolean dismissibleValue = safeUnbox(dismissibleLiveData != null ? dismissibleLiveData.getValue() : null);
                if (dismissibleDirty != 0) {
                    dirtyFlags |= dismissibleValue ? 0x20000000L : 0x10000000L;
                }
                dismissibleVisibilityInt = dismissibleValue ? View.VISIBLE : View.GONE;
            }
            // A null caption LiveData leaves captionValue null, and the apply step still passes
            // that null to messageText's setText.
            if ((dirtyFlags & 0x300100L) != 0) {
                CharSequenceLiveData captionLiveData = null;
                if (viewModel != null) {
                    captionLiveData = viewModel.getCaption();
                }
                updateLiveDataRegistration(8, captionLiveData);
                if (captionLiveData != null) {
                    captionValue = captionLiveData.getValue();
                }
            }
            // Id 9 supplies tipText's text, while id 15 decides tipText's visibility; the two
            // change independently.
            if ((dirtyFlags & 0x300200L) != 0) {
                CharSequenceLiveData labelLiveData = null;
                if (viewModel != null) {
                    labelLiveData = viewModel.getLabel();
                }
                updateLiveDataRegistration(9, labelLiveData);
                if (labelLiveData != null) {
                    labelValue = labelLiveData.getValue();
                }
            }
            // Id 10, bit 0x400, sets the visibility of headerLayout's root view.
            long pressedDirty = dirtyFlags & 0x300400L;
            if (pressedDirty != 0) {
                BooleanLiveData pressedLiveData = null;
                if (viewModel != null) {
                    pressedLiveData = viewModel.getPressed();
                }
                updateLiveDataRegistration(10, pressedLiveData);
                boolean pressedValue = safeUnbox(pressedLiveData != null ? pressedLiveData.getValue() : null);
                if (pressedDirty != 0) {
                    dirtyFlags |= pressedValue ? 0x80000000000L : 0x40000000000L;
                }
                pressedVisibilityInt = pressedValue ? View.VISIBLE : View.GONE;
            }
            // Id 11, bit 0x800, decides footerLayout's visibility.
            long readyDirty = dirtyFlags & 0x300800L;
            if (readyDirty != 0) {
                BooleanLiveData readyLiveData = null;
                if (viewModel != null) {
                    readyLiveData = viewModel.getReady();
                }
                updateLiveDataRegistration(11, readyLiveData);
                boolean readyValue = safeUnbox(readyLiveData != null ? readyLiveData.getValue() : null);
                if (readyDirty != 0) {
                    dirtyFlags |= readyValue ? 0x2000000000L : 0x1000000000L;
                }
                readyVisibilityInt = readyValue ? View.VISIBLE : View.GONE;
            }
            // Id 12, bit 0x1000, sets the visibility of orderContainer's root view.
            long selectedDirty = dirtyFlags & 0x301000L;
            if (selectedDirty != 0) {
                BooleanLiveData selectedLiveData = null;
                if (viewModel != null) {
                    selectedLiveData = viewModel.getSelected();
                }
                updateLiveDataRegistration(12, selectedLiveData);
                boolean selectedValue = safeUnbox(selectedLiveData != null ? selectedLiveData.getValue() : null);
                if (selectedDirty != 0) {
                    dirtyFlags |= selectedValue ? 0x800000L : 0x400000L;
                }
                selectedVisibilityInt = selectedValue ? View.VISIBLE : View.GONE;
            }
            // Id 13, bit 0x2000, sets the visibility of titleBarLayout's root view.
            long enabledDirty = dirtyFlags & 0x302000L;
            if (enabledDirty != 0) {
                BooleanLiveData enabledLiveData = null;
                if (viewModel != null) {
                    enabledLiveData = viewModel.getEnabled();
                }
                updateLiveDataRegistration(13, enabledLiveData);
                boolean enabledValue = safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : null);
                if (enabledDirty != 0) {
                    dirtyFlags |= enabledValue ? 0x800000000000L : 0x400000000000L;
                }
                enabledVisibilityInt = enabledValue ? View.VISIBLE : View.GONE;
            }
            // Id 14, bit 0x4000, decides firstRefreshLayout's visibility.
            long savingDirty = dirtyFlags & 0x304000L;
            if (savingDirty != 0) {
                BooleanLiveData savingLiveData = null;
                if (viewModel != null) {
                    savingLiveData = viewModel.getSaving();
                }
                updateLiveDataRegistration(14, savingLiveData);
                boolean savingValue = safeUnbox(savingLiveData != null ? savingLiveData.getValue() : null);
                if (savingDirty != 0) {
                    dirtyFlags |= savingValue ? 0x800000000L : 0x400000000L;
                }
                savingVisibilityInt = savingValue ? View.VISIBLE : View.GONE;
            }
            // Id 15, bit 0x8000, decides tipText's visibility.
            long dirtyDirty = dirtyFlags & 0x308000L;
            if (dirtyDirty != 0) {
                BooleanLiveData dirtyLiveData = null;
                if (viewModel != null) {
                    dirtyLiveData = viewModel.getDirty();
                }
                updateLiveDataRegistration(15, dirtyLiveData);
                boolean dirtyValue = safeUnbox(dirtyLiveData != null ? dirtyLiveData.getValue() : null);
                if (dirtyDirty != 0) {
                    dirtyFlags |= dirtyValue ? 0x20000000000L : 0x10000000000L;
                }
                dirtyVisibilityInt = dirtyValue ? View.VISIBLE : View.GONE;
            }
            // Id 16 uses bit 0x10000; the apply step at that mask is the only place this value is
            // used.
            long touchedDirty = dirtyFlags & 0x310000L;
            if (touchedDirty != 0) {
                BooleanLiveData touchedLiveData = null;
                if (viewModel != null) {
                    touchedLiveData = viewModel.getTouched();
                }
                updateLiveDataRegistration(16, touchedLiveData);
                // touched drives bottomLayout's visibility.
                boolean touchedValue = safeUnbox(touchedLiveData != null ? touchedLiveData.getValue() : null);
                if (touchedDirty != 0) {
                    dirtyFlags |= touchedValue ? 0x8000000L : 0x4000000L;
                }
                touchedVisibilityInt = touchedValue ? View.VISIBLE : View.GONE;
            }
            // This block observes the model's getEditable LiveData under id 17, bit 0x20000, and
            // its value decides scrollView's visibility.
            long resultDirty = dirtyFlags & 0x320000L;
            if (resultDirty != 0) {
                BooleanLiveData resultLiveData = null;
                if (viewModel != null) {
                    resultLiveData = viewModel.getEditable();
                }
                updateLiveDataRegistration(17, resultLiveData);
                boolean resultValue = safeUnbox(resultLiveData != null ? resultLiveData.getValue() : null);
                if (resultDirty != 0) {
                    dirtyFlags |= resultValue ? 0x2000000L : 0x1000000L;
                }
                resultVisibilityInt = resultValue ? View.VISIBLE : View.GONE;
            }
            // Id 19, bit 0x80000; mask 0x380000 combines it with bits 20 and 21.
            long checkedDirty = dirtyFlags & 0x380000L;
            if (checkedDirty != 0) {
                BooleanLiveData checkedLiveData = null;
                if (viewModel != null) {
                    checkedLiveData = viewModel.getChecked();
                }
                updateLiveDataRegistration(19, checkedLiveData);
                boolean checkedValue = safeUnbox(checkedLiveData != null ? checkedLiveData.getValue() : null);
                if (checkedDirty != 0) {
                    dirtyFlags |= checkedValue ? 0x8000000000L : 0x4000000000L;
                }
                checkedVisibilityInt = checkedValue ? View.VISIBLE : View.GONE;
            }
        }
        // Some actions go to two views: mainAction is set on both confirmButton and helpButton,
        // and minorAction on both retryButton and actionButton.
        if ((dirtyFlags & 0x300000L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.backButton, checkedButtonAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.confirmButton, mainAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.helpButton, mainAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.retryButton, minorAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionButton, minorAction);
            // Both the first and the second action are passed to the button group in one call.
            ButtonGroupBindings.bindClickActions(this.buttonGroup, groupFirstAction, groupSecondAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.hintText, textAction);
            // The includes receive the same model here; setting it marks them dirty, and
            // executeBindingsOn at the end applies it in this same pass.
            this.orderContainer.setViewModel(viewModel);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.extraButton, extraAction);
            this.titleBarLayout.setViewModel(viewModel);
            this.headerLayout.setViewModel(viewModel);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.resultText, textButtonAction);
        }
        // Each apply step below repeats its compute block's mask, so a view is written only when
        // its own input, the view model, or a full invalidate changed.
        if ((dirtyFlags & 0x380000L) != 0) {
            this.backButton.setVisibility(checkedVisibilityInt);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            this.bottomLayout.setVisibility(touchedVisibilityInt);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            // Label text goes to tipText; a null labelValue is passed on to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, labelValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            this.tipText.setVisibility(dirtyVisibilityInt);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            this.buttonGroup.setVisibility(progressVisibleVisibilityInt);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, captionValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            this.contentLayout.setVisibility(dismissibleVisibilityInt);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.footerLayout.setVisibility(readyVisibilityInt);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            // An include binding is not a View, so its visibility is set on its root view.
            this.orderContainer.getRoot().setVisibility(selectedVisibilityInt);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            this.firstRefreshLayout.setVisibility(savingVisibilityInt);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.scrollView.setVisibility(resultVisibilityInt);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.titleBarLayout.getRoot().setVisibility(enabledVisibilityInt);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.headerLayout.getRoot().setVisibility(pressedVisibilityInt);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.titleLayout.setVisibility(collapsedVisibilityInt);
        }
        // The subtitle goes to statusText and, below, the title goes to subStatusText.
        if ((dirtyFlags & 0x300002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, subtitleValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subStatusText, titleValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            this.extraLayout.setVisibility(expandedVisibilityInt);
        }
        // Runs after the child view models were set above, so each include binds with the current
        // model in the same pass.
        executeBindingsOn(titleBarLayout);
        executeBindingsOn(headerLayout);
        executeBindingsOn(orderContainer);
    }
    // bits 0-19: observed fields by local field id, bit 20: view model, bit 21: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
