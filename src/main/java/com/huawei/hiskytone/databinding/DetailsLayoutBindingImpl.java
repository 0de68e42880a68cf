/*
 * Binds a details screen of 65 mapped views to a DetailsViewModel, a DetailsEventHandler and a
 * title, and passes the title and handler on to an included app bar binding. Setters and
 * recognised view-model property changes set bits in mDirtyFlags under the object lock and then
 * request a rebind. executeBindings takes and clears those bits and reads only the getters whose
 * bits are set. It derives visibilities (0 visible, 8 gone), enabled states and texts, and writes
 * only to views whose mask matches. A second local flag word records branch outcomes that decide
 * which extra getters get read. Clicks go through cached listener objects that forward to handler
 * methods.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hiskytone.viewmodel.DetailsViewModel;
import com.huawei.hiskytone.widget.vsimview.VSimDetailCardView;
import com.huawei.hiskytone.widget.vsimview.VSimPresentCardView;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * Bit meanings: 0x1 is the view model as a whole, 0x2 the event handler, 0x4 the title, 0x8
 * through 0x4000000000 single view-model properties, and 0x8000000000 a full invalidation. Every
 * mask that guards a view write in executeBindings contains that last bit, so invalidateAll forces
 * every write. For example, mask 0x8000000081 updates the card-info views when the view model is
 * replaced (0x1), when its property 75 changes (0x80), or when everything is invalidated.
 */
public class DetailsLayoutBindingImpl extends DetailsLayoutBinding {

    /**
     * Describes the one include. The view in slot 1, titleContainer, hosts the ui_title_appbar
     * layout, and that layout's binding is stored in slot 60 of the slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id instead of by binding tag. They go to slots 61 to 64, have no
     * expressions in this class, and are only handed to the base class through the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 65 is the size of the slot array. Bound views use slots 0 to 59, the included app bar
        // uses 60, and the id-only views use 61 to 64. The public constructor must pass the same
        // count to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(65);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {60},
            new int[] {com.huawei.hiskytone.R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.R.id.scroll_view, 61);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.manual_Switch_enter, 62);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.button_layout, 63);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.btn_layout, 64);
    }
    /**
     * Listener objects are created on first use in executeBindings and then kept. Later rebinds
     * reuse the same instance and only swap the handler it forwards to, so a view keeps the same
     * listener object across handler changes. The numeric suffix matches the nested class name and
     * says nothing about order of use.
     */
    private OnClickListenerImpl1 mEventHandlerOnCloseClickAndroidViewViewOnClickListener1;
    private OnClickListenerImpl3 mEventHandlerOnReportClickAndroidViewViewOnClickListener3;
    private OnClickListenerImpl4 mEventHandlerOnAgreeClickAndroidViewViewOnClickListener4;
    private OnClickListenerImpl5 mEventHandlerOnCheckClickAndroidViewViewOnClickListener5;
    private OnClickListenerImpl6 mEventHandlerOnSecondaryClickAndroidViewViewOnClickListener6;
    private OnClickListenerImpl7 mEventHandlerOnOpenDetailClickAndroidViewViewOnClickListener7;
    private OnClickListenerImpl8 mEventHandlerOnDetailClickAndroidViewViewOnClickListener8;
    private OnClickListenerImpl9 mEventHandlerOnRetryClickAndroidViewViewOnClickListener9;
    private OnClickListenerImpl10 mEventHandlerOnDismissClickAndroidViewViewOnClickListener10;
    private OnClickListenerImpl11 mEventHandlerOnHelpClickAndroidViewViewOnClickListener11;
    private OnClickListenerImpl12 mEventHandlerOnPrimaryClickAndroidViewViewOnClickListener12;
    private OnClickListenerImpl13 mEventHandlerOnNavigationBackAndroidViewViewOnClickListener13;
    private OnClickListenerImpl14 mEventHandlerOnRefundClickAndroidViewViewOnClickListener14;
    private OnClickListenerImpl15 mEventHandlerOnCouponClickAndroidViewViewOnClickListener15;
    private OnClickListenerImpl16 mEventHandlerOnShareClickAndroidViewViewOnClickListener16;
    private OnClickListenerImpl17 mEventHandlerOnCancelOrderAndroidViewViewOnClickListener17;
    private OnClickListenerImpl2 mEventHandlerOnSubmitClickAndroidViewViewOnClickListener2;
    private OnClickListenerImpl mEventHandlerOnCopyClickAndroidViewViewOnClickListener;
    // Each bit marks a binding expression that has to be evaluated again.
    private long mDirtyFlags = -1L;
    /**
     * Second word of pending flags. invalidateAll and executeBindings reset it to zero, and
     * hasPendingBindings counts it as pending work while it is non-zero. Inside executeBindings a
     * local copy of it records branch outcomes.
     */
    private long mDirtyFlagsLow = -1L;
    /**
     * Root view. Its fitsSystemWindows flag follows isPresentCard, and that call runs only on SDK
     * 14 and later.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Binding of the included app bar, taken from slot 60. It receives the title and the handler.
     * It is invalidated, checked for pending work, given the lifecycle owner and executed together
     * with this binding.
     */
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;
    /**
     * Carries the refund listener. It is visible only when the screen shows neither a present card
     * nor card info.
     */
    @NonNull
    private final RefreshLinearLayout mboundView10;
    /**
     * Carries the detail listener. It is visible only while card info is hidden, which is the
     * opposite of mboundView28 to mboundView30.
     */
    @NonNull
    private final RefreshLinearLayout mboundView11;
    /**
     * Visible when retry is visible or when the card is a present card.
     */
    @NonNull
    private final View mboundView12;
    @NonNull
    private final RefreshLinearLayout mboundView13;
    @NonNull
    private final RefreshLinearLayout mboundView14;
    /**
     * Retry target. Its visibility follows isRetryVisible, and its listener and clickable flag are
     * set together.
     */
    @NonNull
    private final RefreshLinearLayout mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final RefreshLinearLayout mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Help divider. It is visible when help is visible, or when card info is hidden and the
     * primary action is visible.
     */
    @NonNull
    private final View mboundView20;
    /**
     * Dismiss target. It pairs the dismiss listener with isDismissEnabled, and its visibility
     * follows isDismissVisible.
     */
    @NonNull
    private final RefreshLinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    /**
     * Help target. It is enabled by isHelpEnabled and shown by isHelpVisible, and each of these
     * has its own mask.
     */
    @NonNull
    private final RefreshLinearLayout mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView26;
    /**
     * Primary action shown when card info is hidden. It shares the primary listener with
     * mboundView31.
     */
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final View mboundView28;
    @NonNull
    private final TextView mboundView29;
    /**
     * Detail card view. It is fed from getRecordCouponDetailData whenever bit 0x20 (property 94)
     * is set.
     */
    @NonNull
    private final VSimDetailCardView mboundView3;
    @NonNull
    private final TextView mboundView30;
    /**
     * Primary action shown on the card-info path, only when card info and the primary action are
     * both visible.
     */
    @NonNull
    private final TextView mboundView31;
    @NonNull
    private final LinearLayout mboundView33;
    @NonNull
    private final ColumnLinearLayout mboundView35;
    @NonNull
    private final ColumnLinearLayout mboundView36;
    @NonNull
    private final View mboundView38;
    @NonNull
    private final RelativeLayout mboundView39;
    @NonNull
    private final RefreshLinearLayout mboundView4;
    @NonNull
    private final ColumnLinearLayout mboundView41;
    @NonNull
    private final LinearLayout mboundView43;
    @NonNull
    private final RelativeLayout mboundView44;
    /**
     * Mirrors reportButton: same text, same enabled state and same report listener.
     */
    @NonNull
    private final EmuiButton mboundView45;
    @NonNull
    private final ColumnLinearLayout mboundView46;
    @NonNull
    private final EmuiButton mboundView47;
    @NonNull
    private final ColumnLinearLayout mboundView48;
    /**
     * Mirrors checkButton: same text, same enabled state and same check listener.
     */
    @NonNull
    private final EmuiButton mboundView49;
    /**
     * Present card view. It is fed from getPresentCardRecord whenever bit 0x40 (property 113) is
     * set.
     */
    @NonNull
    private final VSimPresentCardView mboundView5;
    @NonNull
    private final ColumnLinearLayout mboundView51;
    @NonNull
    private final RelativeLayout mboundView53;
    @NonNull
    private final ColumnLinearLayout mboundView56;
    @NonNull
    private final ColumnLinearLayout mboundView58;
    /**
     * Carries the coupon listener. It is visible only when card info is visible and the card is
     * not a present card.
     */
    @NonNull
    private final RefreshLinearLayout mboundView6;
    @NonNull
    private final View mboundView7;
    /**
     * Auto-execute divider. It is visible only when auto-execute is visible and card info is
     * hidden.
     */
    @NonNull
    private final View mboundView9;

    /**
     * Maps the inflated view tree into 65 slots using the include table and the id table, then
     * hands the array to the private constructor.
     */
    public DetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Pulls each view out of the slot array by index. The casts must match the view types in the
     * layout, or construction fails with a ClassCastException.
     */
    private DetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots the base class tracks; slot 0 is filled by
        // setViewModel. The views that follow must stay in the order of the base-class constructor
        // parameters, because they become its named fields.
        super(bindingComponent, root, 1
            , (com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[37]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[40]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[42]
            , (android.widget.LinearLayout) bindings[64]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[50]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[57]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[59]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[55]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[54]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[52]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ScrollView) bindings[61]
            );
        // Binding tags placed on mapped views are cleared once the views are stored, which leaves
        // each view's tag free.
        this.autoExecuteLayout.setTag(null);
        this.checkButton.setTag(null);
        this.reportButton.setTag(null);
        this.actionHintView.setTag(null);
        this.presentTopView.setTag(null);
        this.cancelOrderButton.setTag(null);
        this.openDetailButton.setTag(null);
        this.submitButton.setTag(null);
        this.agreeButton.setTag(null);
        this.titleContainer.setTag(null);
        this.presentBottomView.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding registers the app bar binding from slot 60 as a child of this
        // binding.
        this.titleAppbar = (UiTitleAppbarBinding) bindings[60];
        setContainedBinding(this.titleAppbar);
        this.mboundView10 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (com.huawei.hiskytone.widget.vsimview.VSimDetailCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.view.View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.RelativeLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.RelativeLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (com.huawei.hiskytone.widget.vsimview.VSimPresentCardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView53 = (android.widget.RelativeLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView56 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView58 = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView6 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.onlineBtn.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    /**
     * Sets only the full-invalidation bit and clears the low word. Every view mask contains that
     * bit, so the next pass recomputes and rewrites all views, listeners and the title. The app
     * bar keeps its own flags, so it is invalidated separately before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000000L;
                mDirtyFlagsLow = 0L;
        }
        titleAppbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either flag word is non-zero or the included app bar still has
     * pending bindings. The two words are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsLow != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by numeric id: 2 goes to setEventHandler, 143 to setTitle and 13 to
     * setViewModel. Any other id changes nothing and returns false, which tells the caller this
     * layout has no such variable. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((DetailsEventHandler) variable);
        }
        else if (143 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x2. That bit drives listener creation, every
     * setOnClickListener call, the retry and dismiss click bindings, and the app bar's handler.
     * With a null handler, all of those views end up with no listener.
     */
    @Override
    public void setEventHandler(@Nullable DetailsEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        // Flags change only under the lock, so a setter cannot interleave with executeBindings
        // while it copies and clears them.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the title and sets bit 0x4. Only the app bar title write tests that bit. 0x4 is the
     * one bit left out of the mask that guards view-model evaluation, so a title change reads no
     * getters.
     */
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    /**
     * Registers the new model in observable slot 0 before storing it, so its property changes
     * reach onFieldChange; a previous model in that slot is replaced. Bit 0x1 is in every
     * view-model mask, so a new model recomputes every derived value. With null, each boolean
     * becomes false, each number 0 and each text null.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DetailsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Gives the included app bar the same lifecycle owner, so both bindings observe under one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only slot 0, the view model, is registered, so a change reported for any other slot returns
     * false and marks nothing dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.DetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id of the view model into dirty bits. Returning true means this
     * layout uses that property. Each recognised id sets only the bits of the masks that read the
     * matching getter. Ids not listed return false and leave the flags alone.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.DetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Property 0 stands for the whole object. It sets 0x1, which marks every
                    // view-model expression just as a new model would.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    // Property 38 sets two bits because isPresentCard feeds two groups. 0x8 covers
                    // presentTopView, presentBottomView, titleContainer and the root window flag.
                    // 0x10 covers mboundView2, 4, 13 and 14 and the combined results for
                    // mboundView12, 10 and 6.
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    // Bit 0x20 re-reads getRecordCouponDetailData for the detail card view.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    // Bit 0x40 re-reads getPresentCardRecord for the present card view.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    // Bit 0x80 is shared by every result that depends on card info. That covers
                    // the card-info views, refund and coupon visibility, both primary action
                    // views, the help divider and the auto-execute divider.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    // Bit 0x100 re-reads isDividerVisible for mboundView7.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    // Bit 0x200 re-reads isOrderEnabled. That value sets closeButton's enabled
                    // state and the auto-execute layout status, and it feeds checkEnabled.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    // Bit 0x400 re-reads isAutoExecuteVisible for autoExecuteLayout and for the
                    // auto-execute divider.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    // Bit 0x800 re-reads isRetryVisible for mboundView15 and for the
                    // retry-or-present result of mboundView12.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    // Bit 0x1000 re-reads isRetryClickable and rebuilds the retry listener that is
                    // applied together with it.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    // Bit 0x2000 re-reads getStatusTextColor for mboundView16.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    // Bit 0x4000 re-reads getTipText for mboundView17's text.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    // Bit 0x8000 re-reads isTipVisible for mboundView17's visibility, which is
                    // separate from its text.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // Bit 0x10000 re-reads getDescText for mboundView18.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    // Bit 0x20000 re-reads getDescTextColor, which also goes to mboundView18.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    // Bit 0x40000 re-reads isHelpVisible for mboundView24's visibility and for the
                    // help divider.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    // Bit 0x80000 re-reads isCardInfoVisible. It updates both primary action views
                    // and the help divider, but not the plain card-info views guarded by
                    // 0x8000000081.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    // Bit 0x100000 re-reads isDismissEnabled and rebuilds the dismiss listener
                    // applied together with it.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    // Bit 0x200000 re-reads isDismissVisible for mboundView21.
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    // Bit 0x400000 re-reads isHelpEnabled for mboundView24, 25 and 26.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    // Bit 0x800000 re-reads getCardInfoText for mboundView30.
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    // Bit 0x1000000 re-reads getTopMargin, which is applied to titleContainer.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    // Bit 0x2000000 re-reads getIconResource for onlineBtn.
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    // Bit 0x4000000 re-reads isAlternateLayoutVisible for mboundView35 and
                    // mboundView43.
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    // Bits 0x8000000 and 0x10000000 both belong to the option views mask
                    // 0x8018000001. This one re-reads isOptionLayoutVisible.
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    // Bit 0x10000000 belongs to both the option views mask and the check button
                    // mask 0x8010000201, so it updates checkEnabled as well as the option views.
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    // Bit 0x20000000 re-reads getCheckButtonText for checkButton and mboundView49.
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    // Bits 0x40000000 and 0x80000000 together form the action layout mask
                    // 0x80c0000001 for mboundView39 and mboundView44.
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    // Bit 0x100000000 re-reads isActionEnabled for the action buttons and the
                    // views hidden while actions are enabled.
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    // Bit 0x200000000 re-reads getReportButtonText for reportButton and
                    // mboundView45.
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    // Bit 0x400000000 re-reads isBottomColumnVisible for mboundView51.
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    // Bit 0x800000000 re-reads isExtraTipLayoutVisible for mboundView53.
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    // Bit 0x1000000000 re-reads isFirstExtraButtonVisible for mboundView56.
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    // Bit 0x2000000000 re-reads isSecondExtraButtonVisible for mboundView58.
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                    // Bit 0x4000000000 re-reads getOpenDetailButtonText for openDetailButton.
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It reads the three variables once and builds listeners.
     * It then evaluates the getters each dirty group needs, resolves values that combine several
     * properties, and writes views group by group. Last, it runs the app bar's pass. A value left
     * at its default is never written, because its write tests the same mask that skipped its
     * computation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsLow;
        // Flags are copied and zeroed under the lock. A setter or property change arriving during
        // the pass sets fresh bits and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlagsLow = mDirtyFlagsLow;
            mDirtyFlagsLow = 0L;
        }
        // Fields are read once into locals, so the whole pass uses one value of each variable.
        DetailsEventHandler eventHandler = mEventHandler;
        String title = mTitle;
        DetailsViewModel viewModel = mViewModel;
        OnClickListenerImpl2 submitClickListener;
        OnClickListenerImpl3 reportClickListener;
        OnClickListenerImpl7 openDetailClickListener;
        OnClickListenerImpl10 dismissClickListener;
        OnClickListenerImpl11 helpClickListener;
        OnClickListenerImpl13 navigationBackClickListener;
        OnClickListenerImpl15 couponClickListener;
        OnClickListenerImpl16 shareClickListener;
        OnClickListenerImpl1 closeClickListener;
        OnClickListenerImpl9 retryClickListener;
        OnClickListenerImpl copyClickListener;
        OnClickListenerImpl17 cancelOrderClickListener;
        OnClickListenerImpl5 checkClickListener;
        OnClickListenerImpl4 agreeClickListener;
        OnClickListenerImpl6 secondaryClickListener;
        OnClickListenerImpl8 detailClickListener;
        OnClickListenerImpl14 refundClickListener;
        OnClickListenerImpl12 primaryClickListener;
        // Listeners matter when the handler changed (0x2), the model changed (0x1), the properties
        // behind isRetryClickable or isDismissEnabled changed (0x1000, 0x100000), or on full
        // invalidation.
        if ((0x8000101003L & dirtyFlags) != 0L) {
            // All listeners except retry and dismiss depend only on the handler. If the handler is
            // null or did not change, they stay null here. That is harmless when only the model
            // changed, because these listeners are written only under mask 0x8000000002.
            if ((dirtyFlags & 0x8000000002L) != 0L && eventHandler != null) {
                // Each cached listener is created once. setValue rebinds it to the current handler
                // and returns it, so the same instance stays on the view across rebinds.
                if (mEventHandlerOnCopyClickAndroidViewViewOnClickListener == null) {
                    mEventHandlerOnCopyClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                copyClickListener = mEventHandlerOnCopyClickAndroidViewViewOnClickListener.setValue(eventHandler);
                if (mEventHandlerOnCloseClickAndroidViewViewOnClickListener1 == null) {
                    mEventHandlerOnCloseClickAndroidViewViewOnClickListener1 = new OnClickListenerImpl1();
                }
                closeClickListener = mEventHandlerOnCloseClickAndroidViewViewOnClickListener1.setValue(eventHandler);
                if (mEventHandlerOnSubmitClickAndroidViewViewOnClickListener2 == null) {
                    mEventHandlerOnSubmitClickAndroidViewViewOnClickListener2 = new OnClickListenerImpl2();
                }
                submitClickListener = mEventHandlerOnSubmitClickAndroidViewViewOnClickListener2.setValue(eventHandler);
                if (mEventHandlerOnReportClickAndroidViewViewOnClickListener3 == null) {
                    mEventHandlerOnReportClickAndroidViewViewOnClickListener3 = new OnClickListenerImpl3();
                }
                reportClickListener = mEventHandlerOnReportClickAndroidViewViewOnClickListener3.setValue(eventHandler);
                if (mEventHandlerOnAgreeClickAndroidViewViewOnClickListener4 == null) {
                    mEventHandlerOnAgreeClickAndroidViewViewOnClickListener4 = new OnClickListenerImpl4();
                }
                agreeClickListener = mEventHandlerOnAgreeClickAndroidViewViewOnClickListener4.setValue(eventHandler);
                if (mEventHandlerOnCheckClickAndroidViewViewOnClickListener5 == null) {
                    mEventHandlerOnCheckClickAndroidViewViewOnClickListener5 = new OnClickListenerImpl5();
                }
                checkClickListener = mEventHandlerOnCheckClickAndroidViewViewOnClickListener5.setValue(eventHandler);
                if (mEventHandlerOnSecondaryClickAndroidViewViewOnClickListener6 == null) {
                    mEventHandlerOnSecondaryClickAndroidViewViewOnClickListener6 = new OnClickListenerImpl6();
                }
                secondaryClickListener = mEventHandlerOnSecondaryClickAndroidViewViewOnClickListener6.setValue(eventHandler);
                if (mEventHandlerOnOpenDetailClickAndroidViewViewOnClickListener7 == null) {
                    mEventHandlerOnOpenDetailClickAndroidViewViewOnClickListener7 = new OnClickListenerImpl7();
                }
                openDetailClickListener = mEventHandlerOnOpenDetailClickAndroidViewViewOnClickListener7.setValue(eventHandler);
                if (mEventHandlerOnDetailClickAndroidViewViewOnClickListener8 == null) {
                    mEventHandlerOnDetailClickAndroidViewViewOnClickListener8 = new OnClickListenerImpl8();
                }
                detailClickListener = mEventHandlerOnDetailClickAndroidViewViewOnClickListener8.setValue(eventHandler);
                if (mEventHandlerOnHelpClickAndroidViewViewOnClickListener11 == null) {
                    mEventHandlerOnHelpClickAndroidViewViewOnClickListener11 = new OnClickListenerImpl11();
                }
                helpClickListener = mEventHandlerOnHelpClickAndroidViewViewOnClickListener11.setValue(eventHandler);
                if (mEventHandlerOnPrimaryClickAndroidViewViewOnClickListener12 == null) {
                    mEventHandlerOnPrimaryClickAndroidViewViewOnClickListener12 = new OnClickListenerImpl12();
                }
                primaryClickListener = mEventHandlerOnPrimaryClickAndroidViewViewOnClickListener12.setValue(eventHandler);
                if (mEventHandlerOnNavigationBackAndroidViewViewOnClickListener13 == null) {
                    mEventHandlerOnNavigationBackAndroidViewViewOnClickListener13 = new OnClickListenerImpl13();
                }
                navigationBackClickListener = mEventHandlerOnNavigationBackAndroidViewViewOnClickListener13.setValue(eventHandler);
                if (mEventHandlerOnRefundClickAndroidViewViewOnClickListener14 == null) {
                    mEventHandlerOnRefundClickAndroidViewViewOnClickListener14 = new OnClickListenerImpl14();
                }
                refundClickListener = mEventHandlerOnRefundClickAndroidViewViewOnClickListener14.setValue(eventHandler);
                if (mEventHandlerOnCouponClickAndroidViewViewOnClickListener15 == null) {
                    mEventHandlerOnCouponClickAndroidViewViewOnClickListener15 = new OnClickListenerImpl15();
                }
                couponClickListener = mEventHandlerOnCouponClickAndroidViewViewOnClickListener15.setValue(eventHandler);
                if (mEventHandlerOnShareClickAndroidViewViewOnClickListener16 == null) {
                    mEventHandlerOnShareClickAndroidViewViewOnClickListener16 = new OnClickListenerImpl16();
                }
                shareClickListener = mEventHandlerOnShareClickAndroidViewViewOnClickListener16.setValue(eventHandler);
                if (mEventHandlerOnCancelOrderAndroidViewViewOnClickListener17 == null) {
                    mEventHandlerOnCancelOrderAndroidViewViewOnClickListener17 = new OnClickListenerImpl17();
                }
                cancelOrderClickListener = mEventHandlerOnCancelOrderAndroidViewViewOnClickListener17.setValue(eventHandler);
            } else {
                closeClickListener = null;
                checkClickListener = null;
                cancelOrderClickListener = null;
                submitClickListener = null;
                reportClickListener = null;
                secondaryClickListener = null;
                openDetailClickListener = null;
                copyClickListener = null;
                agreeClickListener = null;
                detailClickListener = null;
                helpClickListener = null;
                primaryClickListener = null;
                navigationBackClickListener = null;
                refundClickListener = null;
                couponClickListener = null;
                shareClickListener = null;
            }
            // The retry listener is also rebuilt for 0x1 and 0x1000. It is written together with
            // retryClickable through ViewBindingAdapter.setOnClick under mask 0x8000001003.
            if ((dirtyFlags & 0x8000001003L) != 0L && eventHandler != null) {
                if (mEventHandlerOnRetryClickAndroidViewViewOnClickListener9 == null) {
                    mEventHandlerOnRetryClickAndroidViewViewOnClickListener9 = new OnClickListenerImpl9();
                }
                retryClickListener = mEventHandlerOnRetryClickAndroidViewViewOnClickListener9.setValue(eventHandler);
            } else {
                retryClickListener = null;
            }
            // Likewise the dismiss listener pairs with isDismissEnabled under mask 0x8000100003,
            // so model changes rebuild it too.
            if ((dirtyFlags & 0x8000100003L) != 0L && eventHandler != null) {
                if (mEventHandlerOnDismissClickAndroidViewViewOnClickListener10 == null) {
                    mEventHandlerOnDismissClickAndroidViewViewOnClickListener10 = new OnClickListenerImpl10();
                }
                dismissClickListener = mEventHandlerOnDismissClickAndroidViewViewOnClickListener10.setValue(eventHandler);
            } else {
                dismissClickListener = null;
            }
        } else {
            // No listener bit is set. These nulls are never written, because every listener write
            // is guarded by a mask contained in the one that just failed.
            closeClickListener = null;
            agreeClickListener = null;
            detailClickListener = null;
            checkClickListener = null;
            submitClickListener = null;
            reportClickListener = null;
            refundClickListener = null;
            openDetailClickListener = null;
            cancelOrderClickListener = null;
            secondaryClickListener = null;
            copyClickListener = null;
            retryClickListener = null;
            helpClickListener = null;
            primaryClickListener = null;
            navigationBackClickListener = null;
            couponClickListener = null;
            shareClickListener = null;
            dismissClickListener = null;
        }
        // Starts visible. Only the help-divider step can change it to 8, and it is written only
        // under that step's mask.
        int helpDividerVisibility = 0;
        boolean retryVisible;
        boolean helpVisible;
        boolean presentCard;
        boolean cardInfoVisible;
        boolean cardInfoHidden;
        boolean optionLayoutVisible;
        boolean actionLayoutVisible;
        boolean autoExecuteVisible;
        int firstExtraButtonVisibility;
        int retryVisibility;
        int helpDisabledVisibility;
        boolean helpEnabled;
        int helpEnabledVisibility;
        String tipText;
        RecordCouponDetailData recordCouponDetailData;
        int statusTextColor;
        int iconResource;
        int helpVisibility;
        int notPresentCardVisibility;
        String openDetailButtonText;
        String cardInfoText;
        boolean presentCardLayout;
        int titleContainerVisibility;
        int cardInfoHiddenVisibility;
        int tipVisibility;
        int alternateLayoutVisibility;
        int alternateLayoutHiddenVisibility;
        int bottomColumnVisibility;
        int secondExtraButtonVisibility;
        int extraTipLayoutVisibility;
        int topMargin;
        int dividerVisibility;
        String descText;
        PresentCardRecord presentCardRecord;
        int descTextColor;
        int dismissVisibility;
        boolean retryClickable;
        boolean orderEnabled;
        int autoExecuteVisibility;
        boolean notPresentCard;
        String checkButtonText;
        boolean actionEnabled;
        int actionHiddenVisibility;
        String reportButtonText;
        int presentCardLayoutVisibility;
        int cardInfoVisibility;
        int presentCardVisibility;
        boolean dismissEnabled;
        // Every bit except the title bit 0x4 reaches this block. The handler bit 0x2 is included
        // because it also feeds isDismissEnabled and isRetryClickable. With a null model, each
        // getter is skipped and its default is used.
        if ((dirtyFlags & 0xfffffffffbL) != 0L) {
            // Most groups below follow one pattern. Read the getter when the group's mask matches,
            // fall back to false, 0 or null when the model is null, and map a boolean to 0 for
            // visible or 8 for gone. For this group, false hides mboundView56.
            long firstExtraButtonDirty = dirtyFlags & 0x9000000001L;
            if (firstExtraButtonDirty != 0L) {
                boolean firstExtraButtonVisible;
                if (viewModel != null) {
                    firstExtraButtonVisible = viewModel.isFirstExtraButtonVisible();
                } else {
                    firstExtraButtonVisible = false;
                }
                if (firstExtraButtonDirty != 0L) {
                    dirtyFlagsLow |= firstExtraButtonVisible ? 137438953472L : 68719476736L;
                }
                if (!firstExtraButtonVisible) {
                    firstExtraButtonVisibility = 8;
                } else {
                    firstExtraButtonVisibility = 0;
                }
            } else {
                firstExtraButtonVisibility = 0;
            }
            // isRetryVisible is also read on present-card changes (0x10), because mboundView12
            // shows when retry or present card is visible. The retry visibility itself uses the
            // narrower mask 0x8000000801.
            long retryDirty = dirtyFlags & 0x8000000811L;
            if (retryDirty != 0L) {
                if (viewModel != null) {
                    retryVisible = viewModel.isRetryVisible();
                } else {
                    retryVisible = false;
                }
                if (retryDirty != 0L) {
                    // A false result sets low bit 0x100. That bit later makes the pass read
                    // isPresentCard for mboundView12, even when the present-card group itself did
                    // not run.
                    dirtyFlagsLow |= retryVisible ? 512L : 256L;
                }
                long retryVisibilityDirty = dirtyFlags & 0x8000000801L;
                if (retryVisibilityDirty != 0L) {
                    dirtyFlagsLow |= retryVisible ? 562949953421312L : 281474976710656L;
                }
                // The value becomes 8 only when the narrower mask matched. Otherwise it stays 0
                // and is not written, because mboundView15's visibility write uses that same mask.
                if (retryVisibilityDirty != 0L && !retryVisible) {
                    retryVisibility = 8;
                } else {
                    retryVisibility = 0;
                }
            } else {
                retryVisibility = 0;
                retryVisible = false;
            }
            // isHelpEnabled drives three views. mboundView24 is enabled by it, mboundView25 shows
            // when it is true and mboundView26 when it is false, so exactly one of those two is
            // visible after this group runs.
            long helpEnabledDirty = dirtyFlags & 0x8000400001L;
            if (helpEnabledDirty != 0L) {
                if (viewModel != null) {
                    helpEnabled = viewModel.isHelpEnabled();
                } else {
                    helpEnabled = false;
                }
                if (helpEnabledDirty != 0L) {
                    dirtyFlagsLow |= helpEnabled ? 2147483648L : 1073741824L;
                }
                boolean helpDisabled = !helpEnabled;
                if (helpEnabled) {
                    helpEnabledVisibility = 0;
                } else {
                    helpEnabledVisibility = 8;
                }
                if (helpEnabledDirty != 0L) {
                    dirtyFlagsLow |= helpDisabled ? 2199023255552L : 1099511627776L;
                }
                if (helpDisabled) {
                    helpDisabledVisibility = 0;
                } else {
                    helpDisabledVisibility = 8;
                }
            } else {
                helpDisabledVisibility = 0;
                helpEnabled = false;
                helpEnabledVisibility = 0;
            }
            // isActionEnabled enables reportButton, cancelOrderButton, openDetailButton,
            // agreeButton and mboundView45. When true, it also hides actionHintView, submitButton
            // and mboundView46; for example, true gives actionHiddenVisibility 8.
            long actionEnabledDirty = dirtyFlags & 0x8100000001L;
            if (actionEnabledDirty != 0L) {
                if (viewModel != null) {
                    actionEnabled = viewModel.isActionEnabled();
                } else {
                    actionEnabled = false;
                }
                if (actionEnabledDirty != 0L) {
                    dirtyFlags |= actionEnabled ? 9007199254740992L : 4503599627370496L;
                }
                if (actionEnabled) {
                    actionHiddenVisibility = 8;
                } else {
                    actionHiddenVisibility = 0;
                }
            } else {
                actionHiddenVisibility = 0;
                actionEnabled = false;
            }
            if ((dirtyFlags & 0x8020000001L) != 0L && viewModel != null) {
                checkButtonText = viewModel.getCheckButtonText();
            } else {
                checkButtonText = null;
            }
            if ((dirtyFlags & 0x8000004001L) != 0L && viewModel != null) {
                tipText = viewModel.getTipText();
            } else {
                tipText = null;
            }
            if ((dirtyFlags & 0x8000000021L) != 0L && viewModel != null) {
                recordCouponDetailData = viewModel.getRecordCouponDetailData();
            } else {
                recordCouponDetailData = null;
            }
            // This mask includes the handler bit 0x2, because the value is passed along with the
            // dismiss listener, and that listener is rewritten whenever the handler changes.
            if ((dirtyFlags & 0x8000100003L) != 0L && viewModel != null) {
                dismissEnabled = viewModel.isDismissEnabled();
            } else {
                dismissEnabled = false;
            }
            if ((dirtyFlags & 0x8000002001L) != 0L && viewModel != null) {
                statusTextColor = viewModel.getStatusTextColor();
            } else {
                statusTextColor = 0;
            }
            if ((dirtyFlags & 0x8002000001L) != 0L && viewModel != null) {
                iconResource = viewModel.getIconResource();
            } else {
                iconResource = 0;
            }
            // isHelpVisible is also read on card-info changes (0x80, 0x80000), because the help
            // divider combines it with card-info state and primary action state.
            long helpVisibleDirty = dirtyFlags & 0x80000c0081L;
            if (helpVisibleDirty != 0L) {
                if (viewModel != null) {
                    helpVisible = viewModel.isHelpVisible();
                } else {
                    helpVisible = false;
                }
                if (helpVisibleDirty != 0L) {
                    // A false result sets low bit 0x1000000. That bit later forces
                    // isCardInfoVisible to be read, so the help divider can fall back to the
                    // primary action check.
                    if (helpVisible) {
                        dirtyFlagsLow |= 0x2000000L;
                    } else {
                        dirtyFlagsLow |= 0x1000000L;
                    }
                }
                long helpVisibilityDirty = dirtyFlags & 0x8000040001L;
                if (helpVisibilityDirty != 0L) {
                    dirtyFlagsLow |= helpVisible ? 536870912L : 268435456L;
                }
                if (helpVisibilityDirty != 0L && !helpVisible) {
                    helpVisibility = 8;
                } else {
                    helpVisibility = 0;
                }
            } else {
                helpVisibility = 0;
                helpVisible = false;
            }
            // isPresentCard is also read when card info (0x80) changes, because refund and coupon
            // visibility combine it with isCardInfoVisible.
            long presentCardDirty = dirtyFlags & 0x8000000091L;
            if (presentCardDirty != 0L) {
                if (viewModel != null) {
                    presentCard = viewModel.isPresentCard();
                } else {
                    presentCard = false;
                }
                if (presentCardDirty != 0L) {
                    dirtyFlags |= presentCard ? 562949953421312L : 281474976710656L;
                }
                long presentCardVisibilityDirty = dirtyFlags & 0x8000000011L;
                if (presentCardVisibilityDirty != 0L) {
                    dirtyFlagsLow |= presentCard ? 8589934592L : 4294967296L;
                }
                // notPresentCard and the two present-card visibilities are derived only under the
                // narrower mask 0x8000000011, which is the mask their writes use. True shows
                // mboundView4, 13 and 14 and hides mboundView2.
                if (presentCardVisibilityDirty != 0L) {
                    notPresentCard = !presentCard;
                    if (presentCard) {
                        presentCardVisibility = 0;
                    } else {
                        presentCardVisibility = 8;
                    }
                    if (presentCardVisibilityDirty != 0L) {
                        dirtyFlagsLow |= notPresentCard ? 34359738368L : 17179869184L;
                    }
                    if (notPresentCard) {
                        notPresentCardVisibility = 0;
                    } else {
                        notPresentCardVisibility = 8;
                    }
                } else {
                    notPresentCardVisibility = 0;
                    notPresentCard = false;
                    presentCardVisibility = 0;
                }
            } else {
                notPresentCardVisibility = 0;
                presentCard = false;
                notPresentCard = false;
                presentCardVisibility = 0;
            }
            if ((dirtyFlags & 0xc000000001L) != 0L && viewModel != null) {
                openDetailButtonText = viewModel.getOpenDetailButtonText();
            } else {
                openDetailButtonText = null;
            }
            if ((dirtyFlags & 0x8000800001L) != 0L && viewModel != null) {
                cardInfoText = viewModel.getCardInfoText();
            } else {
                cardInfoText = null;
            }
            // isPresentCard is read again for the layout group (bit 0x8). True shows
            // presentTopView and presentBottomView, hides titleContainer and turns on
            // fitsSystemWindows of the root; false reverses each of these.
            long presentCardLayoutDirty = dirtyFlags & 0x8000000009L;
            if (presentCardLayoutDirty != 0L) {
                if (viewModel != null) {
                    presentCardLayout = viewModel.isPresentCard();
                } else {
                    presentCardLayout = false;
                }
                if (presentCardLayoutDirty != 0L) {
                    long presentCardLayoutLowFlag;
                    if (presentCardLayout) {
                        dirtyFlags |= 0x800000000000L;
                        presentCardLayoutLowFlag = 131072L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                        presentCardLayoutLowFlag = 65536L;
                    }
                    dirtyFlagsLow |= presentCardLayoutLowFlag;
                }
                if (presentCardLayout) {
                    presentCardLayoutVisibility = 0;
                } else {
                    presentCardLayoutVisibility = 8;
                }
                if (presentCardLayout) {
                    titleContainerVisibility = 8;
                } else {
                    titleContainerVisibility = 0;
                }
            } else {
                presentCardLayoutVisibility = 0;
                presentCardLayout = false;
                titleContainerVisibility = 0;
            }
            // isCardInfoVisible is read when card info (0x80), property 1 (0x80000) or present
            // card (0x10) changes. Present card is included because the coupon and refund results
            // combine the two.
            if ((dirtyFlags & 0x8000080091L) != 0L) {
                if (viewModel != null) {
                    cardInfoVisible = viewModel.isCardInfoVisible();
                } else {
                    cardInfoVisible = false;
                }
                // Either outcome later allows isPrimaryActionVisible to be read. Visible does so
                // through bit 0x8000000000000 here, and hidden through low bit 0x80000000000,
                // which is set further down.
                if ((dirtyFlags & 0x8000080081L) != 0L) {
                    if (cardInfoVisible) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000000091L) != 0L) {
                    // A visible result sets the sign bit Long.MIN_VALUE. That bit later makes
                    // notPresentCard be recomputed for the coupon view.
                    dirtyFlags |= cardInfoVisible ? Long.MIN_VALUE : 4611686018427387904L;
                }
                long cardInfoDirty = dirtyFlags & 0x8000000081L;
                if (cardInfoDirty != 0L) {
                    long cardInfoLowFlags;
                    long cardInfoExtraFlag;
                    if (cardInfoVisible) {
                        cardInfoLowFlags = dirtyFlagsLow | 0x20L;
                        cardInfoExtraFlag = 35184372088832L;
                    } else {
                        cardInfoLowFlags = dirtyFlagsLow | 0x10L;
                        cardInfoExtraFlag = 17592186044416L;
                    }
                    dirtyFlagsLow = cardInfoLowFlags | cardInfoExtraFlag;
                }
                // Card info visible shows mboundView28, 29 and 30 and hides mboundView11; hidden
                // does the opposite. Both values stay 0, and are not written, when only 0x80000 or
                // 0x10 is dirty.
                if (cardInfoDirty != 0L) {
                    if (cardInfoVisible) {
                        cardInfoVisibility = 0;
                    } else {
                        cardInfoVisibility = 8;
                    }
                    if (cardInfoVisible) {
                        cardInfoHiddenVisibility = 8;
                    } else {
                        cardInfoHiddenVisibility = 0;
                    }
                } else {
                    cardInfoVisibility = 0;
                    cardInfoHiddenVisibility = 0;
                }
                long cardInfoHiddenDirty = dirtyFlags & 0x8000080081L;
                if (cardInfoHiddenDirty != 0L) {
                    cardInfoHidden = !cardInfoVisible;
                    if (cardInfoHiddenDirty != 0L || (dirtyFlagsLow & 0x1000000L) != 0L) {
                        if (cardInfoHidden) {
                            dirtyFlagsLow |= 0x80000000000L;
                        } else {
                            dirtyFlagsLow |= 0x40000000000L;
                        }
                    }
                } else {
                    cardInfoHidden = false;
                }
            } else {
                cardInfoVisible = false;
                cardInfoVisibility = 0;
                cardInfoHiddenVisibility = 0;
                cardInfoHidden = false;
            }
            long tipDirty = dirtyFlags & 0x8000008001L;
            if (tipDirty != 0L) {
                boolean tipVisible;
                if (viewModel != null) {
                    tipVisible = viewModel.isTipVisible();
                } else {
                    tipVisible = false;
                }
                if (tipDirty != 0L) {
                    dirtyFlagsLow |= tipVisible ? 8L : 4L;
                }
                if (!tipVisible) {
                    tipVisibility = 8;
                } else {
                    tipVisibility = 0;
                }
            } else {
                tipVisibility = 0;
            }
            // isAlternateLayoutVisible shows mboundView43 and hides mboundView35 when true, and
            // does the reverse when false.
            long alternateLayoutDirty = dirtyFlags & 0x8004000001L;
            if (alternateLayoutDirty != 0L) {
                boolean alternateLayoutVisible;
                if (viewModel != null) {
                    alternateLayoutVisible = viewModel.isAlternateLayoutVisible();
                } else {
                    alternateLayoutVisible = false;
                }
                if (alternateLayoutDirty != 0L) {
                    long alternateLayoutLowFlag;
                    if (alternateLayoutVisible) {
                        dirtyFlags |= 0x800000000000000L;
                        alternateLayoutLowFlag = 9007199254740992L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                        alternateLayoutLowFlag = 4503599627370496L;
                    }
                    dirtyFlagsLow |= alternateLayoutLowFlag;
                }
                if (alternateLayoutVisible) {
                    alternateLayoutVisibility = 0;
                } else {
                    alternateLayoutVisibility = 8;
                }
                if (alternateLayoutVisible) {
                    alternateLayoutHiddenVisibility = 8;
                } else {
                    alternateLayoutHiddenVisibility = 0;
                }
            } else {
                alternateLayoutVisibility = 0;
                alternateLayoutHiddenVisibility = 0;
            }
            // isBottomColumnVisible false hides mboundView51.
            long bottomColumnDirty = dirtyFlags & 0x8400000001L;
            if (bottomColumnDirty != 0L) {
                boolean bottomColumnVisible;
                if (viewModel != null) {
                    bottomColumnVisible = viewModel.isBottomColumnVisible();
                } else {
                    bottomColumnVisible = false;
                }
                if (bottomColumnDirty != 0L) {
                    dirtyFlags |= bottomColumnVisible ? 2199023255552L : 1099511627776L;
                }
                if (!bottomColumnVisible) {
                    bottomColumnVisibility = 8;
                } else {
                    bottomColumnVisibility = 0;
                }
            } else {
                bottomColumnVisibility = 0;
            }
            // isSecondExtraButtonVisible false hides mboundView58, in the same way the first extra
            // button controls mboundView56.
            long secondExtraButtonDirty = dirtyFlags & 0xa000000001L;
            if (secondExtraButtonDirty != 0L) {
                boolean secondExtraButtonVisible;
                if (viewModel != null) {
                    secondExtraButtonVisible = viewModel.isSecondExtraButtonVisible();
                } else {
                    secondExtraButtonVisible = false;
                }
                if (secondExtraButtonDirty != 0L) {
                    dirtyFlagsLow |= secondExtraButtonVisible ? 524288L : 262144L;
                }
                if (!secondExtraButtonVisible) {
                    secondExtraButtonVisibility = 8;
                } else {
                    secondExtraButtonVisibility = 0;
                }
            } else {
                secondExtraButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x8200000001L) != 0L && viewModel != null) {
                reportButtonText = viewModel.getReportButtonText();
            } else {
                reportButtonText = null;
            }
            // isExtraTipLayoutVisible false hides mboundView53.
            long extraTipLayoutDirty = dirtyFlags & 0x8800000001L;
            if (extraTipLayoutDirty != 0L) {
                boolean extraTipLayoutVisible;
                if (viewModel != null) {
                    extraTipLayoutVisible = viewModel.isExtraTipLayoutVisible();
                } else {
                    extraTipLayoutVisible = false;
                }
                if (extraTipLayoutDirty != 0L) {
                    dirtyFlagsLow |= extraTipLayoutVisible ? 36028797018963968L : 18014398509481984L;
                }
                if (!extraTipLayoutVisible) {
                    extraTipLayoutVisibility = 8;
                } else {
                    extraTipLayoutVisibility = 0;
                }
            } else {
                extraTipLayoutVisibility = 0;
            }
            // getTopMargin is later applied to titleContainer through CommonBindingAdapters.
            if ((dirtyFlags & 0x8001000001L) != 0L && viewModel != null) {
                topMargin = viewModel.getTopMargin();
            } else {
                topMargin = 0;
            }
            // Only the raw value is kept here. mboundView36, 38 and 48 show when it or
            // isOperationAllowed is true, and that is resolved later. A false result sets low bit
            // 0x400000 to request the isOperationAllowed read.
            long optionLayoutDirty = dirtyFlags & 0x8018000001L;
            if (optionLayoutDirty != 0L) {
                if (viewModel != null) {
                    optionLayoutVisible = viewModel.isOptionLayoutVisible();
                } else {
                    optionLayoutVisible = false;
                }
                if (optionLayoutDirty != 0L) {
                    dirtyFlagsLow |= optionLayoutVisible ? 8388608L : 4194304L;
                }
            } else {
                optionLayoutVisible = false;
            }
            // isDividerVisible false hides mboundView7.
            long dividerDirty = dirtyFlags & 0x8000000101L;
            if (dividerDirty != 0L) {
                boolean dividerVisible;
                if (viewModel != null) {
                    dividerVisible = viewModel.isDividerVisible();
                } else {
                    dividerVisible = false;
                }
                if (dividerDirty != 0L) {
                    dirtyFlagsLow |= dividerVisible ? 2L : 1L;
                }
                if (!dividerVisible) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }
            // A false result sets bit 0x40000000000 in the high word. That bit later requests
            // isActionLayoutRequired as the fallback for mboundView39 and mboundView44.
            long actionLayoutVisibleDirty = dirtyFlags & 0x80c0000001L;
            if (actionLayoutVisibleDirty != 0L) {
                if (viewModel != null) {
                    actionLayoutVisible = viewModel.isActionLayoutVisible();
                } else {
                    actionLayoutVisible = false;
                }
                if (actionLayoutVisibleDirty != 0L) {
                    if (actionLayoutVisible) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                actionLayoutVisible = false;
            }
            // A false result sets low bit 0x40, so isOperationAllowed is read later as the
            // fallback for checkEnabled.
            long orderEnabledDirty = dirtyFlags & 0x8010000201L;
            if (orderEnabledDirty != 0L) {
                if (viewModel != null) {
                    orderEnabled = viewModel.isOrderEnabled();
                } else {
                    orderEnabled = false;
                }
                if (orderEnabledDirty != 0L) {
                    dirtyFlagsLow |= orderEnabled ? 128L : 64L;
                }
            } else {
                orderEnabled = false;
            }
            if ((dirtyFlags & 0x8000010001L) != 0L && viewModel != null) {
                descText = viewModel.getDescText();
            } else {
                descText = null;
            }
            // isAutoExecuteVisible is also read on card-info change (0x80), because the
            // auto-execute divider combines it with card info. A true result sets low bit
            // 0x8000000000, which makes the pass re-read isCardInfoVisible for that divider.
            long autoExecuteDirty = dirtyFlags & 0x8000000481L;
            if (autoExecuteDirty != 0L) {
                if (viewModel != null) {
                    autoExecuteVisible = viewModel.isAutoExecuteVisible();
                } else {
                    autoExecuteVisible = false;
                }
                long autoExecuteVisibilityDirty = dirtyFlags & 0x8000000401L;
                if (autoExecuteVisibilityDirty != 0L) {
                    dirtyFlagsLow |= autoExecuteVisible ? 8192L : 4096L;
                }
                if (autoExecuteDirty != 0L) {
                    dirtyFlagsLow |= autoExecuteVisible ? 549755813888L : 274877906944L;
                }
                // autoExecuteLayout becomes 8 only when the value is false and the narrower mask
                // 0x8000000401 matched.
                autoExecuteVisibility = autoExecuteVisibilityDirty != 0L && !autoExecuteVisible ? 8 : 0;
            } else {
                autoExecuteVisibility = 0;
                autoExecuteVisible = false;
            }
            if ((dirtyFlags & 0x8000000041L) != 0L && viewModel != null) {
                presentCardRecord = viewModel.getPresentCardRecord();
            } else {
                presentCardRecord = null;
            }
            if ((dirtyFlags & 0x8000020001L) != 0L && viewModel != null) {
                descTextColor = viewModel.getDescTextColor();
            } else {
                descTextColor = 0;
            }
            long dismissVisibleDirty = dirtyFlags & 0x8000200001L;
            if (dismissVisibleDirty != 0L) {
                boolean dismissVisible;
                if (viewModel != null) {
                    dismissVisible = viewModel.isDismissVisible();
                } else {
                    dismissVisible = false;
                }
                if (dismissVisibleDirty != 0L) {
                    dirtyFlagsLow |= dismissVisible ? 32768L : 16384L;
                }
                if (!dismissVisible) {
                    dismissVisibility = 8;
                } else {
                    dismissVisibility = 0;
                }
            } else {
                dismissVisibility = 0;
            }
            // This mask includes the handler bit 0x2, because the value is passed along with the
            // retry listener, which is rewritten when the handler changes.
            if ((dirtyFlags & 0x8000001003L) != 0L && viewModel != null) {
                retryClickable = viewModel.isRetryClickable();
            } else {
                retryClickable = false;
            }
        } else {
            // Only the title bit, or nothing at all, is set here, so these defaults are
            // placeholders. Every later write tests bits that are clear, apart from the app bar
            // title update.
            orderEnabled = false;
            autoExecuteVisibility = 0;
            retryVisible = false;
            statusTextColor = 0;
            helpVisible = false;
            presentCard = false;
            notPresentCard = false;
            cardInfoVisible = false;
            cardInfoHidden = false;
            optionLayoutVisible = false;
            actionLayoutVisible = false;
            autoExecuteVisible = false;
            actionEnabled = false;
            actionHiddenVisibility = 0;
            presentCardLayoutVisibility = 0;
            titleContainerVisibility = 0;
            presentCardLayout = false;
            topMargin = 0;
            cardInfoHiddenVisibility = 0;
            cardInfoVisibility = 0;
            presentCardVisibility = 0;
            notPresentCardVisibility = 0;
            retryVisibility = 0;
            retryClickable = false;
            tipVisibility = 0;
            descTextColor = 0;
            dismissVisibility = 0;
            dismissEnabled = false;
            helpEnabled = false;
            helpEnabledVisibility = 0;
            helpDisabledVisibility = 0;
            helpVisibility = 0;
            alternateLayoutHiddenVisibility = 0;
            alternateLayoutVisibility = 0;
            bottomColumnVisibility = 0;
            extraTipLayoutVisibility = 0;
            firstExtraButtonVisibility = 0;
            secondExtraButtonVisibility = 0;
            dividerVisibility = 0;
            iconResource = 0;
            checkButtonText = null;
            reportButtonText = null;
            openDetailButtonText = null;
            tipText = null;
            descText = null;
            recordCouponDetailData = null;
            cardInfoText = null;
            presentCardRecord = null;
        }
        // This second stage reads getters that matter only for particular branch outcomes. It runs
        // when actionLayoutVisible was false (high bit 0x40000000000), or when the low word holds
        // one of these bits: retry hidden 0x100, order disabled 0x40, option hidden 0x400000, help
        // hidden 0x1000000, or auto-execute visible 0x8000000000.
        long actionRequiredDirty = dirtyFlags & 0x40000000000L;
        boolean operationAllowed;
        boolean actionLayoutShown;
        if (actionRequiredDirty == 0L && (dirtyFlagsLow & 0x8001400140L) == 0L) {
            operationAllowed = false;
            actionLayoutShown = false;
        } else {
            if (actionRequiredDirty != 0L && viewModel != null) {
                actionLayoutShown = viewModel.isActionLayoutRequired();
            } else {
                actionLayoutShown = false;
            }
            // Retry was hidden, so mboundView12 depends on isPresentCard alone. It is read here
            // because the present-card group may not have run when only retry visibility changed.
            if ((dirtyFlagsLow & 0x100L) != 0L) {
                if (viewModel != null) {
                    presentCard = viewModel.isPresentCard();
                }
                if ((dirtyFlags & 0x8000000091L) != 0L) {
                    dirtyFlags |= presentCard ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x8000000011L) != 0L) {
                    dirtyFlagsLow |= presentCard ? 8589934592L : 4294967296L;
                }
            }
            // When help is hidden or auto-execute is visible, the help divider and the
            // auto-execute divider depend on card info. isCardInfoVisible is therefore read again,
            // and its branch bits and cardInfoHidden are set exactly as in the card-info group.
            if ((dirtyFlagsLow & 0x8001000000L) != 0L) {
                if (viewModel != null) {
                    cardInfoVisible = viewModel.isCardInfoVisible();
                }
                if ((dirtyFlags & 0x8000080081L) != 0L) {
                    if (cardInfoVisible) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000000091L) != 0L) {
                    dirtyFlags |= cardInfoVisible ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0x8000000081L) != 0L) {
                    long cardInfoLowFlags;
                    long cardInfoExtraFlag;
                    if (cardInfoVisible) {
                        cardInfoLowFlags = dirtyFlagsLow | 0x20L;
                        cardInfoExtraFlag = 35184372088832L;
                    } else {
                        cardInfoLowFlags = dirtyFlagsLow | 0x10L;
                        cardInfoExtraFlag = 17592186044416L;
                    }
                    dirtyFlagsLow = cardInfoLowFlags | cardInfoExtraFlag;
                }
                cardInfoHidden = !cardInfoVisible;
                if ((dirtyFlags & 0x8000080081L) != 0L || (dirtyFlagsLow & 0x1000000L) != 0L) {
                    if (cardInfoHidden) {
                        dirtyFlagsLow |= 0x80000000000L;
                    } else {
                        dirtyFlagsLow |= 0x40000000000L;
                    }
                }
            }
            // isOperationAllowed is read only when order was disabled (0x40) or the option layout
            // was hidden (0x400000). Those are the two cases in which it decides a result.
            if ((dirtyFlagsLow & 0x400040L) != 0L && viewModel != null) {
                operationAllowed = viewModel.isOperationAllowed();
            } else {
                operationAllowed = false;
            }
        }
        // mboundView39 and mboundView44 show when actionLayoutVisible or isActionLayoutRequired is
        // true. For example, visible false with required true gives 0.
        long actionLayoutDirty = dirtyFlags & 0x80c0000001L;
        int actionLayoutVisibility;
        if (actionLayoutDirty != 0L) {
            if (actionLayoutVisible) {
                actionLayoutShown = true;
            }
            if (actionLayoutDirty != 0L) {
                dirtyFlagsLow |= actionLayoutShown ? 2048L : 1024L;
            }
            actionLayoutVisibility = actionLayoutShown ? 0 : 8;
        } else {
            actionLayoutVisibility = 0;
        }
        // checkEnabled is orderEnabled or, failing that, isOperationAllowed. It must be computed
        // before the option step below, which overwrites operationAllowed with true whenever the
        // option layout is visible.
        boolean checkEnabled;
        if ((dirtyFlags & 0x8010000201L) != 0L) {
            checkEnabled = orderEnabled ? true : operationAllowed;
        } else {
            checkEnabled = false;
        }
        // mboundView12 shows when retry or present card is visible. For example, retryVisible
        // false with presentCard true gives 0.
        long retryOrPresentDirty = dirtyFlags & 0x8000000811L;
        int retryOrPresentVisibility;
        if (retryOrPresentDirty != 0L) {
            boolean retryOrPresent;
            if (retryVisible) {
                retryOrPresent = true;
            } else {
                retryOrPresent = presentCard;
            }
            if (retryOrPresentDirty != 0L) {
                dirtyFlags |= retryOrPresent ? 35184372088832L : 17592186044416L;
            }
            retryOrPresentVisibility = retryOrPresent ? 0 : 8;
        } else {
            retryOrPresentVisibility = 0;
        }
        // optionVisibility is optionLayoutVisible or operationAllowed, and operationAllowed is
        // reused as the result. For example, false with false gives 8.
        long optionDirty = dirtyFlags & 0x8018000001L;
        int optionVisibility;
        if (optionDirty != 0L) {
            if (optionLayoutVisible) {
                operationAllowed = true;
            }
            if (optionDirty != 0L) {
                dirtyFlagsLow |= operationAllowed ? 134217728L : 67108864L;
            }
            optionVisibility = operationAllowed ? 0 : 8;
        } else {
            optionVisibility = 0;
        }
        // mboundView9 shows only when auto-execute is visible and card info is hidden. For
        // example, auto-execute visible with card info visible gives 8.
        long autoExecuteDividerDirty = dirtyFlags & 0x8000000481L;
        int autoExecuteDividerVisibility;
        if (autoExecuteDividerDirty != 0L) {
            boolean autoExecuteWithoutCardInfo;
            if (autoExecuteVisible) {
                autoExecuteWithoutCardInfo = cardInfoHidden;
            } else {
                autoExecuteWithoutCardInfo = false;
            }
            if (autoExecuteDividerDirty != 0L) {
                if (autoExecuteWithoutCardInfo) {
                    dirtyFlagsLow |= 0x8000000000000L;
                } else {
                    dirtyFlagsLow |= 0x4000000000000L;
                }
            }
            autoExecuteDividerVisibility = autoExecuteWithoutCardInfo ? 0 : 8;
        } else {
            autoExecuteDividerVisibility = 0;
        }
        // mboundView10 is hidden when either present card or card info is visible. For example,
        // both false gives 0.
        long refundDirty = dirtyFlags & 0x8000000091L;
        int refundVisibility;
        if (refundDirty != 0L) {
            boolean presentOrCardInfo;
            if (presentCard) {
                presentOrCardInfo = true;
            } else {
                presentOrCardInfo = cardInfoVisible;
            }
            if (refundDirty != 0L) {
                dirtyFlags |= presentOrCardInfo ? 36028797018963968L : 18014398509481984L;
            }
            refundVisibility = presentOrCardInfo ? 8 : 0;
        } else {
            refundVisibility = 0;
        }
        // isPrimaryActionVisible is read only after card-info state was decided in this pass: high
        // bit 0x8000000000000 means visible and low bit 0x80000000000 means hidden. Without either
        // bit, the value is false.
        boolean primaryActionVisible;
        if ((dirtyFlags & 0x8000000000000L) == 0L && (dirtyFlagsLow & 0x80000000000L) == 0L || viewModel == null) {
            primaryActionVisible = false;
        } else {
            primaryActionVisible = viewModel.isPrimaryActionVisible();
        }
        // When card info is visible (the sign bit was set earlier), notPresentCard is recomputed
        // from presentCard, because the present-card group may have left it at its default.
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            notPresentCard = !presentCard;
            if ((dirtyFlags & 0x8000000011L) != 0L) {
                dirtyFlagsLow |= notPresentCard ? 34359738368L : 17179869184L;
            }
        }
        // mboundView31 shows when card info and the primary action are both visible.
        long primaryOnCardDirty = dirtyFlags & 0x8000080081L;
        int primaryOnCardVisibility;
        if (primaryOnCardDirty != 0L) {
            boolean primaryOnCard;
            if (cardInfoVisible) {
                primaryOnCard = primaryActionVisible;
            } else {
                primaryOnCard = false;
            }
            if (primaryOnCardDirty != 0L) {
                dirtyFlagsLow |= primaryOnCard ? 140737488355328L : 70368744177664L;
            }
            primaryOnCardVisibility = primaryOnCard ? 0 : 8;
        } else {
            primaryOnCardVisibility = 0;
        }
        // mboundView6 shows when card info is visible and the card is not a present card;
        // notPresentCard is forced to false when card info is hidden. For example, cardInfoVisible
        // true with presentCard false gives 0.
        long couponDirty = dirtyFlags & 0x8000000091L;
        int couponVisibility;
        if (couponDirty != 0L) {
            if (!cardInfoVisible) {
                notPresentCard = false;
            }
            if (couponDirty != 0L) {
                dirtyFlags |= notPresentCard ? 144115188075855872L : 72057594037927936L;
            }
            couponVisibility = notPresentCard ? 0 : 8;
        } else {
            couponVisibility = 0;
        }
        // mboundView27 shows when card info is hidden and the primary action is visible.
        // primaryActionVisible is narrowed in place to that conjunction, and the help-divider step
        // reuses it, so these two steps must keep their order.
        long primaryDirty = dirtyFlags & 0x8000080081L;
        int primaryVisibility;
        if (primaryDirty == 0L && (dirtyFlagsLow & 0x1000000L) == 0L) {
            primaryVisibility = 0;
            primaryActionVisible = false;
        } else {
            if (!cardInfoHidden) {
                primaryActionVisible = false;
            }
            if (primaryDirty != 0L && !primaryActionVisible) {
                primaryVisibility = 8;
            } else {
                primaryVisibility = 0;
            }
        }
        // The help divider shows when help is visible or the narrowed primary result holds. For
        // example, help false, card info hidden and primary true gives 0 for mboundView27 and for
        // mboundView20, while mboundView31 gets 8.
        long helpDividerDirty = dirtyFlags & 0x80000c0081L;
        if (helpDividerDirty != 0L) {
            if (helpVisible) {
                primaryActionVisible = true;
            }
            if (helpDividerDirty != 0L) {
                dirtyFlags |= primaryActionVisible ? 2305843009213693952L : 1152921504606846976L;
            }
            if (!primaryActionVisible) {
                helpDividerVisibility = 8;
            }
        }
        // From here on, each view is written only when its mask matches, using values computed
        // above. isOrderEnabled drives both the auto-execute layout status and closeButton.
        if ((dirtyFlags & 0x8000000201L) != 0L) {
            autoExecuteLayout.setEnableStatus(orderEnabled);
            closeButton.setEnabled(orderEnabled);
        }
        if ((dirtyFlags & 0x8000000401L) != 0L) {
            autoExecuteLayout.setVisibility(autoExecuteVisibility);
        }
        // mboundView49 follows checkButton in enabled state, and also in text and listener below.
        if ((dirtyFlags & 0x8010000201L) != 0L) {
            checkButton.setEnabled(checkEnabled);
            mboundView49.setEnabled(checkEnabled);
        }
        // Plain listeners are rewritten only when the handler changed or on full invalidation.
        // mboundView27 and mboundView31 share the primary listener, and the submit listener goes
        // to three views.
        if ((dirtyFlags & 0x8000000002L) != 0L) {
            checkButton.setOnClickListener(checkClickListener);
            reportButton.setOnClickListener(reportClickListener);
            cancelOrderButton.setOnClickListener(cancelOrderClickListener);
            openDetailButton.setOnClickListener(openDetailClickListener);
            submitButton.setOnClickListener(submitClickListener);
            agreeButton.setOnClickListener(agreeClickListener);
            closeButton.setOnClickListener(closeClickListener);
            titleAppbar.setEventHandler(eventHandler);
            mboundView10.setOnClickListener(refundClickListener);
            mboundView11.setOnClickListener(detailClickListener);
            mboundView13.setOnClickListener(copyClickListener);
            mboundView14.setOnClickListener(shareClickListener);
            mboundView19.setOnClickListener(secondaryClickListener);
            mboundView24.setOnClickListener(helpClickListener);
            mboundView27.setOnClickListener(primaryClickListener);
            mboundView31.setOnClickListener(primaryClickListener);
            mboundView33.setOnClickListener(navigationBackClickListener);
            mboundView41.setOnClickListener(submitClickListener);
            mboundView45.setOnClickListener(reportClickListener);
            mboundView47.setOnClickListener(submitClickListener);
            mboundView49.setOnClickListener(checkClickListener);
            mboundView6.setOnClickListener(couponClickListener);
        }
        if ((0x8020000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(checkButton, checkButtonText);
            TextViewBindingAdapter.setText(mboundView49, checkButtonText);
        }
        if ((0x8100000001L & dirtyFlags) != 0L) {
            reportButton.setEnabled(actionEnabled);
            actionHintView.setVisibility(actionHiddenVisibility);
            cancelOrderButton.setEnabled(actionEnabled);
            openDetailButton.setEnabled(actionEnabled);
            submitButton.setVisibility(actionHiddenVisibility);
            agreeButton.setEnabled(actionEnabled);
            mboundView45.setEnabled(actionEnabled);
            mboundView46.setVisibility(actionHiddenVisibility);
        }
        if ((0x8200000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(reportButton, reportButtonText);
            TextViewBindingAdapter.setText(mboundView45, reportButtonText);
        }
        if ((0x8000000009L & dirtyFlags) != 0L) {
            presentTopView.setVisibility(presentCardLayoutVisibility);
            titleContainer.setVisibility(titleContainerVisibility);
            presentBottomView.setVisibility(presentCardLayoutVisibility);
            // getBuildSdkInt guards setFitsSystemWindows, a View method from SDK 14, so older SDKs
            // skip only that call.
            if (getBuildSdkInt() >= 14) {
                mboundView0.setFitsSystemWindows(presentCardLayout);
            }
        }
        if ((0xc000000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(openDetailButton, openDetailButtonText);
        }
        if ((0x8001000001L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(titleContainer, topMargin);
        }
        if ((0x8000000004L & dirtyFlags) != 0L) {
            titleAppbar.setTitle(title);
        }
        if ((dirtyFlags & 0x8000000091L) != 0L) {
            mboundView10.setVisibility(refundVisibility);
            mboundView6.setVisibility(couponVisibility);
        }
        if ((0x8000000081L & dirtyFlags) != 0L) {
            mboundView11.setVisibility(cardInfoHiddenVisibility);
            mboundView28.setVisibility(cardInfoVisibility);
            mboundView29.setVisibility(cardInfoVisibility);
            mboundView30.setVisibility(cardInfoVisibility);
        }
        if ((dirtyFlags & 0x8000000811L) != 0L) {
            mboundView12.setVisibility(retryOrPresentVisibility);
        }
        if ((dirtyFlags & 0x8000000011L) != 0L) {
            mboundView13.setVisibility(presentCardVisibility);
            mboundView14.setVisibility(presentCardVisibility);
            mboundView2.setVisibility(notPresentCardVisibility);
            mboundView4.setVisibility(presentCardVisibility);
        }
        if ((0x8000000801L & dirtyFlags) != 0L) {
            mboundView15.setVisibility(retryVisibility);
        }
        // ViewBindingAdapter.setOnClick applies both the listener and the clickable flag, so
        // mboundView15 can hold the retry listener and still not be clickable when
        // isRetryClickable is false.
        if ((0x8000001003L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setOnClick(mboundView15, retryClickListener, retryClickable);
        }
        if ((0x8000002001L & dirtyFlags) != 0L) {
            // The status colour goes in the first numeric argument of the night-mode adapter, and
            // the other arguments get 0 or null.
            NightModeBindingAdapters.setViewNightMode(mboundView16, statusTextColor, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((0x8000004001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView17, tipText);
        }
        if ((0x8000008001L & dirtyFlags) != 0L) {
            mboundView17.setVisibility(tipVisibility);
        }
        if ((0x8000010001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView18, descText);
        }
        if ((0x8000020001L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(mboundView18, descTextColor, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((0x80000c0081L & dirtyFlags) != 0L) {
            mboundView20.setVisibility(helpDividerVisibility);
        }
        if ((0x8000200001L & dirtyFlags) != 0L) {
            mboundView21.setVisibility(dismissVisibility);
        }
        // As with retry, the dismiss listener and isDismissEnabled are applied as one pair to
        // mboundView21.
        if ((0x8000100003L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setOnClick(mboundView21, dismissClickListener, dismissEnabled);
        }
        // These two views follow isDismissEnabled under a mask without the handler bit, because
        // they carry no listener.
        if ((0x8000100001L & dirtyFlags) != 0L) {
            mboundView22.setEnabled(dismissEnabled);
            mboundView23.setEnabled(dismissEnabled);
        }
        // Enabled state and the enabled/disabled hint pair come from isHelpEnabled. mboundView24's
        // visibility comes separately from isHelpVisible below.
        if ((0x8000400001L & dirtyFlags) != 0L) {
            mboundView24.setEnabled(helpEnabled);
            mboundView25.setVisibility(helpEnabledVisibility);
            mboundView26.setVisibility(helpDisabledVisibility);
        }
        if ((0x8000040001L & dirtyFlags) != 0L) {
            mboundView24.setVisibility(helpVisibility);
        }
        // Both primary action views are written together. They are never both visible, because one
        // needs card info visible and the other needs it hidden.
        if ((dirtyFlags & 0x8000080081L) != 0L) {
            mboundView27.setVisibility(primaryVisibility);
            mboundView31.setVisibility(primaryOnCardVisibility);
        }
        if ((0x8000000021L & dirtyFlags) != 0L) {
            mboundView3.setRecordCouponDetailData(recordCouponDetailData);
        }
        if ((0x8000800001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView30, cardInfoText);
        }
        if ((0x8004000001L & dirtyFlags) != 0L) {
            mboundView35.setVisibility(alternateLayoutHiddenVisibility);
            mboundView43.setVisibility(alternateLayoutVisibility);
        }
        if ((0x8018000001L & dirtyFlags) != 0L) {
            mboundView36.setVisibility(optionVisibility);
            mboundView38.setVisibility(optionVisibility);
            mboundView48.setVisibility(optionVisibility);
        }
        if ((0x80c0000001L & dirtyFlags) != 0L) {
            mboundView39.setVisibility(actionLayoutVisibility);
            mboundView44.setVisibility(actionLayoutVisibility);
        }
        if ((0x8000000041L & dirtyFlags) != 0L) {
            mboundView5.setCardData(presentCardRecord);
        }
        if ((0x8400000001L & dirtyFlags) != 0L) {
            mboundView51.setVisibility(bottomColumnVisibility);
        }
        if ((0x8800000001L & dirtyFlags) != 0L) {
            mboundView53.setVisibility(extraTipLayoutVisibility);
        }
        if ((0x9000000001L & dirtyFlags) != 0L) {
            mboundView56.setVisibility(firstExtraButtonVisibility);
        }
        if ((0xa000000001L & dirtyFlags) != 0L) {
            mboundView58.setVisibility(secondExtraButtonVisibility);
        }
        if ((0x8000000101L & dirtyFlags) != 0L) {
            mboundView7.setVisibility(dividerVisibility);
        }
        if ((0x8000000481L & dirtyFlags) != 0L) {
            mboundView9.setVisibility(autoExecuteDividerVisibility);
        }
        // The icon resource goes in the sixth numeric argument of the night-mode adapter for
        // onlineBtn, and the other arguments get 0 or null.
        if ((dirtyFlags & 0x8002000001L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(onlineBtn, 0, 0, 0, 0, 0, iconResource, 0, 0, (Boolean) null, (Boolean) null);
        }
        // The app bar runs its own pass after the title and handler have been handed to it above.
        executeBindingsOn(titleAppbar);
    }

    /**
     * Forwards clicks to onCancelOrder. It is attached to cancelOrderButton, which is enabled by
     * isActionEnabled.
     */
    public static class OnClickListenerImpl17 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            /**
             * Returns null for a null handler, so the caller attaches no listener instead of one
             * whose onClick would have nothing to call.
             */
            public OnClickListenerImpl17 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onCancelOrder(arg0); 
            }
        }
    /**
     * Forwards clicks to onShareClick. It is attached to mboundView14, which is visible only for a
     * present card.
     */
    public static class OnClickListenerImpl16 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl16 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onShareClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onCouponClick. It is attached to mboundView6, which is visible when card
     * info is visible and the card is not a present card.
     */
    public static class OnClickListenerImpl15 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl15 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onCouponClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onRefundClick. It is attached to mboundView10, which is visible when
     * neither present card nor card info is visible.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl14 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onRefundClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onNavigationBack. It is attached to mboundView33.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl13 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onNavigationBack(arg0); 
            }
        }
    /**
     * Forwards clicks to onPrimaryClick. It is attached to both mboundView27 and mboundView31, and
     * at most one of them is visible at a time.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl12 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onPrimaryClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onHelpClick. It is attached to mboundView24, which isHelpEnabled enables
     * and isHelpVisible shows.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl11 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onHelpClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onDismissClick. It is attached to mboundView21 together with the
     * isDismissEnabled clickable flag.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl10 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onDismissClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onRetryClick. It is attached to mboundView15 together with the
     * isRetryClickable clickable flag.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl9 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onRetryClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onDetailClick. It is attached to mboundView11, which is visible only
     * while card info is hidden.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl8 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onDetailClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onOpenDetailClick. It is attached to openDetailButton, whose text comes
     * from getOpenDetailButtonText.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl7 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onOpenDetailClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onSecondaryClick. It is attached to mboundView19.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl6 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onSecondaryClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onCheckClick. It is attached to checkButton and mboundView49, both of
     * which are enabled by checkEnabled.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl5 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onCheckClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onAgreeClick. It is attached to agreeButton, which is enabled by
     * isActionEnabled.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl4 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onAgreeClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onReportClick. It is attached to reportButton and mboundView45, which
     * share text and enabled state.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl3 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onReportClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onSubmitClick. It is attached to submitButton, mboundView41 and
     * mboundView47.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl2 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onSubmitClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onCloseClick. It is attached to closeButton, which is enabled by
     * isOrderEnabled.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl1 setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onCloseClick(arg0); 
            }
        }
    /**
     * Forwards clicks to onCopyClick. It is attached to mboundView13, which is visible only for a
     * present card.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private DetailsEventHandler value;
            public OnClickListenerImpl setValue(DetailsEventHandler value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onCopyClick(arg0); 
            }
        }

}
