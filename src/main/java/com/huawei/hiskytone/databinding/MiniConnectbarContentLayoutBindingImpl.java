/*
 * Binds a mini connection bar layout to a MiniVSimConnectBarViewModel and a
 * MiniVSimConnectBarEventHandler. It drives twenty included sub-layouts, several container views,
 * a progress bar and two click targets. The variable setters and the view model's property
 * notifications only set bits in a dirty mask and request a rebind. executeBindings later takes
 * and clears that mask, reads only the getters whose bits are set, and pushes visibilities, alpha,
 * progress state and click listeners to the views. Each included binding then gets the view model,
 * thirteen of them also get the event handler, and all have their own pending bindings run in the
 * same pass; the mask is shared by these paths and guarded by locking on this object.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.hiskytone.widget.BlurLinearLayout;
import com.huawei.hiskytone.widget.circledialprogress.MinCircleDialProgressBar;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * Concrete binding for the connect bar content layout. The superclass holds the six views passed
 * to its constructor plus the mEventHandler and mViewModel fields that the setters below write and
 * executeBindings reads.
 */
public class MiniConnectbarContentLayoutBindingImpl extends MiniConnectbarContentLayoutBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent view and which
     * bindings-array slot each one fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to bindings-array slots for views that carry no binding expressions and so are
     * found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 30 is the size of the bindings array: slots 0 to 27 are tagged views and includes, and
        // 28 and 29 are filled from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Four includes sit under the view in slot 1 and land in slots 8, 25, 26 and 27. The three
        // arrays are parallel, so the name, slot and layout resource at the same position belong
        // together; for example, the second entry puts the network disconnect layout in slot 25.
        sIncludes.setIncludes(1, new String[] {"mini_connectbar_inactive_layout", "mini_connectbar_network_disconnect_layout", "mini_connectbar_slave_preload_layout", "mini_connectbar_airplane_layout"}, new int[] {8, 25, 26, 27}, new int[] {R.layout.mini_connectbar_inactive_layout, R.layout.mini_connectbar_network_disconnect_layout, R.layout.mini_connectbar_slave_preload_layout, R.layout.mini_connectbar_airplane_layout});
        // Sixteen includes sit under the view in slot 5 and fill slots 9 through 24 in the same
        // order as the names. For example, the third name, the unknown layout, goes to slot 11,
        // which the constructor casts to MiniConnectbarUnknownLayoutBinding.
        sIncludes.setIncludes(5, new String[] {"mini_connectbar_activing_layout", "mini_connectbar_out_coverage_layout", "mini_connectbar_unknown_layout", "mini_connectbar_in_coverage_layout", "mini_connectbar_opening_layout", "mini_connectbar_closing_layout", "mini_connectbar_loading_order_layout", "mini_connectbar_high_speed_layout", "mini_connectbar_load_order_failed_layout", "mini_connectbar_normal_speed_layout", "mini_connectbar_loading_accelerate_layout", "mini_connectbar_load_accelerate_failed_layout", "mini_connectbar_error_layout", "mini_connectbar_use_experience_coupon_layout", "mini_connectbar_use_tryout_layout", "mini_connectbar_network_feedback_layout"}, new int[] {9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24}, new int[] {R.layout.mini_connectbar_activing_layout, R.layout.mini_connectbar_out_coverage_layout, R.layout.mini_connectbar_unknown_layout, R.layout.mini_connectbar_in_coverage_layout, R.layout.mini_connectbar_opening_layout, R.layout.mini_connectbar_closing_layout, R.layout.mini_connectbar_loading_order_layout, R.layout.mini_connectbar_high_speed_layout, R.layout.mini_connectbar_load_order_failed_layout, R.layout.mini_connectbar_normal_speed_layout, R.layout.mini_connectbar_loading_accelerate_layout, R.layout.mini_connectbar_load_accelerate_failed_layout, R.layout.mini_connectbar_error_layout, R.layout.mini_connectbar_use_experience_coupon_layout, R.layout.mini_connectbar_use_tryout_layout, R.layout.mini_connectbar_network_feedback_layout});
        // Slots 28 and 29 are handed to the superclass constructor as a FrameLayout and a
        // BlurLinearLayout; no binding expression touches them afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mini_connect_view_sliding, 28);
        sViewsWithIds.put(R.id.simple_miniconnect_bg, 29);
    }
    /**
     * Included binding in slot 8. Its bar visibility follows the view model's showInactive flag,
     * and it also receives the view model and the event handler.
     */
    @Nullable
    private final MiniConnectbarInactiveLayoutBinding mboundView8;
    /**
     * Slot 25 include; its visibility follows showRenewalHint (field 27, dirty bit 0x10000000).
     */
    @Nullable
    private final MiniConnectbarNetworkDisconnectLayoutBinding mboundView25;
    /**
     * Slot 26 include; its visibility follows showSlavePreload (field 163, dirty bit 0x20000000).
     */
    @Nullable
    private final MiniConnectbarSlavePreloadLayoutBinding mboundView26;
    /**
     * Slot 27 include; its visibility follows showAirplane (field 179, dirty bit 0x40000000). It
     * receives the view model but not the event handler.
     */
    @Nullable
    private final MiniConnectbarAirplaneLayoutBinding mboundView27;
    /**
     * Plain view in slot 2 whose alpha follows the view model's barAlpha.
     */
    @NonNull
    private final View mboundView2;
    /**
     * Slot 3 container, shown or hidden by showSimpleTitle.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Parent of the sixteen includes in slots 9 to 24. It is shown exactly when showMinibarTitle
     * is false, the opposite of mboundView6.
     */
    @NonNull
    private final FrameLayout mboundView5;
    /**
     * Slot 9 include; its visibility follows showActivating. It receives the view model but not
     * the event handler.
     */
    @Nullable
    private final MiniConnectbarActivingLayoutBinding mboundView9;
    /**
     * Slot 18 include; its visibility follows showNormalSpeed.
     */
    @Nullable
    private final MiniConnectbarNormalSpeedLayoutBinding mboundView18;
    /**
     * Slot 19 include; its visibility follows showLoadingSpeed. It gets only the view model.
     */
    @Nullable
    private final MiniConnectbarLoadingAccelerateLayoutBinding mboundView19;
    /**
     * Slot 20 include; it receives the isRetryLimited visibility through setBarVisibility rather
     * than setVisibility.
     */
    @Nullable
    private final MiniConnectbarLoadAccelerateFailedLayoutBinding mboundView20;
    /**
     * Slot 21 include; its visibility follows showServiceError.
     */
    @Nullable
    private final MiniConnectbarErrorLayoutBinding mboundView21;
    /**
     * Slot 22 include; its visibility follows the view model's showRetryHint flag (field 164).
     */
    @Nullable
    private final MiniConnectbarUseExperienceCouponLayoutBinding mboundView22;
    /**
     * Slot 23 include; the showTryout visibility int is passed to its setStatus variable.
     */
    @Nullable
    private final MiniConnectbarUseTryoutLayoutBinding mboundView23;
    /**
     * Slot 24 include; its visibility follows showSimpleBar (field 192).
     */
    @Nullable
    private final MiniConnectbarNetworkFeedbackLayoutBinding mboundView24;
    /**
     * Slot 10 include; its visibility follows showConnectGuide (field 8).
     */
    @Nullable
    private final MiniConnectbarOutCoverageLayoutBinding mboundView10;
    /**
     * Slot 11 include; its visibility follows showUnKnown (field 4).
     */
    @Nullable
    private final MiniConnectbarUnknownLayoutBinding mboundView11;
    /**
     * Slot 12 include; it receives the showInCoverage visibility through setBarVisibility and gets
     * only the view model.
     */
    @Nullable
    private final MiniConnectbarInCoverageLayoutBinding mboundView12;
    /**
     * Slot 13 include; its visibility follows showOpening (field 35).
     */
    @Nullable
    private final MiniConnectbarOpeningLayoutBinding mboundView13;
    /**
     * Slot 14 include; its visibility follows showClosing (field 26). It gets only the view model.
     */
    @Nullable
    private final MiniConnectbarClosingLayoutBinding mboundView14;
    /**
     * Slot 15 include; its visibility follows showCheckpayLoading (field 40).
     */
    @Nullable
    private final MiniConnectbarLoadingOrderLayoutBinding mboundView15;
    /**
     * Slot 16 include; its visibility follows showHighSpeed (field 61).
     */
    @Nullable
    private final MiniConnectbarHighSpeedLayoutBinding mboundView16;
    /**
     * Slot 17 include; its visibility follows showCheckpayRetry (field 181).
     */
    @Nullable
    private final MiniConnectbarLoadOrderFailedLayoutBinding mboundView17;
    /**
     * Slot 6 container, visible exactly when showMinibarTitle is true.
     */
    @NonNull
    private final RelativeLayout mboundView6;
    /**
     * Cached click listener for connectBarLayout. It is created the first time a non-null handler
     * is bound and then re-pointed at each new handler instead of being reallocated.
     */
    private OnClickListenerImpl mMiniVSimConnectBarEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener;
    /**
     * Cached click listener for newUserGuideButton, kept under the same reuse rule as the field
     * above.
     */
    private OnClickListenerImpl1 mMiniVSimConnectBarEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener;
    // Dirty bits: bit 0 view model, bit 1 event handler, higher bits single view model properties
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. Both the constructor path and invalidateAll reset it to zero, and
     * hasPendingBindings treats any bit set in it as pending work.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * mapBindings walks the inflated view tree and fills a 30-slot array using the layout tags,
     * the include table and the id table; the private constructor then reads views out of that
     * array by slot.
     */
    public MiniConnectbarContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Index convention: slot N of bindings holds the view or included binding that the field
     * suffix N names, for example mboundView17 comes from bindings[17].
     */
    private MiniConnectbarContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps. Slot 0 is the only one used,
        // for the view model, by setViewModel and onFieldChange.
        super(bindingComponent, root, 1
            , (MinCircleDialProgressBar) bindings[4]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[28]
            , (BlurLinearLayout) bindings[29]
            , (EmuiButton) bindings[7]
            );
        this.mboundView8 = (MiniConnectbarInactiveLayoutBinding) bindings[8];
        // Registering each include as a contained binding makes its rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.mboundView8);
        this.mboundView25 = (MiniConnectbarNetworkDisconnectLayoutBinding) bindings[25];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (MiniConnectbarSlavePreloadLayoutBinding) bindings[26];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (MiniConnectbarAirplaneLayoutBinding) bindings[27];
        setContainedBinding(this.mboundView27);
        this.mboundView2 = (View) bindings[2];
        // Clearing the tag removes the marker the layout used so mapBindings could find this view,
        // leaving the tag free for other code.
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (MiniConnectbarActivingLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView18 = (MiniConnectbarNormalSpeedLayoutBinding) bindings[18];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (MiniConnectbarLoadingAccelerateLayoutBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView20 = (MiniConnectbarLoadAccelerateFailedLayoutBinding) bindings[20];
        setContainedBinding(this.mboundView20);
        this.mboundView21 = (MiniConnectbarErrorLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (MiniConnectbarUseExperienceCouponLayoutBinding) bindings[22];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (MiniConnectbarUseTryoutLayoutBinding) bindings[23];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (MiniConnectbarNetworkFeedbackLayoutBinding) bindings[24];
        setContainedBinding(this.mboundView24);
        this.mboundView10 = (MiniConnectbarOutCoverageLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (MiniConnectbarUnknownLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (MiniConnectbarInCoverageLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (MiniConnectbarOpeningLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (MiniConnectbarClosingLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (MiniConnectbarLoadingOrderLayoutBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (MiniConnectbarHighSpeedLayoutBinding) bindings[16];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (MiniConnectbarLoadOrderFailedLayoutBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        // These four are superclass fields taken from slots 4, 1, 0 and 7; their layout tags are
        // cleared the same way.
        this.miniVsimProgressBar.setTag(null);
        this.connectBarLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.newUserGuideButton.setTag(null);
        // Stores this binding on the root view so it can be looked up later from the view.
        setRootTag(root);
        // Runs once at construction so the first binding pass applies every value, not just ones
        // set later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 31 is an everything-changed bit: every mask tested in executeBindings includes
        // 0x80000000, so this single bit makes every branch run, including the listener, view
        // model and progress blocks. All lower bits are cleared because bit 31 already covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Each of the twenty includes is invalidated too, so their own views fully rebind when
        // executeBindingsOn runs them at the end of the next pass.
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use, so a bit set concurrently is
        // not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // After the own flags, any include with pending work makes the whole binding report
        // pending. The checks stop at the first true.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns whether the id belongs to this layout, so callers can set variables by id
        // without knowing the binding type.
        boolean variableSet = true;
        // 1 and 126 are the ids of the eventHandler and viewModel variables. Passing an object of
        // the wrong type fails at the cast with ClassCastException.
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) variable);
        } 
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        } 
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler) {
        // The handler is not observed, so unlike setViewModel there is no updateRegistration call;
        // only bit 1 marks it dirty.
        this.mEventHandler = eventHandler;
        synchronized(this) {
            // Bit 1 is excluded from the view-model mask 0xfffffffd, so a handler change alone
            // re-wires listeners and includes without calling any view model getter.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding object itself that the eventHandler variable changed;
        // this is separate from the view rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Moves observer slot 0 from the old view model to the new one, so later property changes
        // arrive in onFieldChange with localFieldId 0; passing null just drops the old
        // registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 is part of every view-model mask in executeBindings, so a new view model
            // re-reads and re-applies all derived values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a change reported for any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id into one dirty bit so the next pass recomputes only what depends on it.
     * Returning true asks the base class to schedule a rebind, while false leaves the views alone.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel viewModel, int fieldId) {
        // Field id 0 signals that all properties changed, so it sets bit 0, which re-runs every
        // view-model block just as a new view model does.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        // An unrecognised property id does not mark anything dirty and does not trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The flags are copied and zeroed under the lock before any view is touched. A change that
        // arrives during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // These defaults stand whenever the view model is null: every flag reads false and becomes
        // View.GONE, numbers stay 0, and the bar alpha ends up 0. Values whose bits are not dirty
        // are computed but not applied, because each apply step below reuses the same mask.
        boolean viewModelProgressType = false;
        int viewModelShowRetryHintVisibility = 0;
        int viewModelShowRenewalHintVisibility = 0;
        float viewModelBarAlpha = 0;
        long viewModelRemainingTime = 0;
        int viewModelShowMinibarTitleInverseVisibility = 0;
        int viewModelShowSimpleTitleVisibility = 0;
        boolean viewModelShouldAutoRetry = false;
        int viewModelShowUnKnownVisibility = 0;
        int viewModelShowMinibarTitleVisibility = 0;
        // Handler and view model are read once into locals so the whole pass uses one consistent
        // pair even if a setter runs meanwhile.
        MiniVSimConnectBarEventHandler eventHandler = mEventHandler;
        int viewModelShowCheckpayLoadingVisibility = 0;
        int viewModelShowSlavePreloadVisibility = 0;
        int viewModelShowCheckpayRetryVisibility = 0;
        MiniVSimConnectBarViewModel viewModel = mViewModel;
        int viewModelShowHighSpeedVisibility = 0;
        int viewModelShowInactiveVisibility = 0;
        int viewModelShowServiceErrorVisibility = 0;
        int viewModelShowClosingVisibility = 0;
        int viewModelShowLoadingSpeedVisibility = 0;
        int viewModelShowSimpleBarVisibility = 0;
        int viewModelShowConnectGuideVisibility = 0;
        boolean viewModelIsBlurEnable = false;
        int viewModelShowOpeningVisibility = 0;
        int viewModelShowInCoverageVisibility = 0;
        boolean viewModelShowPreload = false;
        int viewModelShowNormalSpeedVisibility = 0;
        long viewModelAutoCloseTime = 0;
        int viewModelShowActivatingVisibility = 0;
        int viewModelShowAirplaneVisibility = 0;
        int viewModelShowTryoutVisibility = 0;
        int viewModelIsRetryLimitedVisibility = 0;
        View.OnClickListener mEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener = null;

        // 0x80000002 means either the everything bit 31 or the handler bit 1 is set.
        if ((dirtyFlags & 0x80000002L) != 0) {
            if (eventHandler != null) {
                // Reuses the cached listener and points it at the current handler. If the handler
                // is null, this block is skipped and both listener locals stay null, so the
                // setOnClickListener calls below clear the click listeners.
                mEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener = (((mMiniVSimConnectBarEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener == null) ? (mMiniVSimConnectBarEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMiniVSimConnectBarEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener).setValue(eventHandler));
                mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener = (((mMiniVSimConnectBarEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener == null) ? (mMiniVSimConnectBarEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMiniVSimConnectBarEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener).setValue(eventHandler));
            }
        }
        // 0xfffffffd is every bit except bit 1, so view model getters run only when the view model
        // or one of its properties is dirty.
        if ((dirtyFlags & 0xfffffffdL) != 0) {

            // The six progress values share one mask and are read together because
            // setProgressState takes all of them at once.
            if ((dirtyFlags & 0x800007e1L) != 0) {
                    if (viewModel != null) {
                        viewModelProgressType = viewModel.getProgressType();
                        viewModelRemainingTime = viewModel.getRemainingTime();
                        viewModelShouldAutoRetry = viewModel.getShouldAutoRetry();
                        viewModelIsBlurEnable = viewModel.getIsBlurEnable();
                        viewModelShowPreload = viewModel.getShowPreload();
                        viewModelAutoCloseTime = viewModel.getAutoCloseTime();
                    }
            }
            // Each block below follows one pattern: the mask is bit 31, bit 0 and the property's
            // own bit. For example, 0x80100001 is bits 31, 20 and 0, and bit 20 comes from field
            // 181.
            if ((dirtyFlags & 0x80100001L) != 0) {
                    boolean viewModelShowCheckpayRetry = false;
                    if (viewModel != null) {
                        viewModelShowCheckpayRetry = viewModel.getShowCheckpayRetry();
                    }
                if((dirtyFlags & 0x80100001L) != 0) {
                    if(viewModelShowCheckpayRetry) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                    // GONE rather than INVISIBLE, so a hidden include takes no layout space in its
                    // parent.
                    viewModelShowCheckpayRetryVisibility = viewModelShowCheckpayRetry ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x84000001L) != 0) {
                    boolean viewModelShowTryout = false;
                    if (viewModel != null) {
                        viewModelShowTryout = viewModel.getShowTryout();
                    }
                if((dirtyFlags & 0x84000001L) != 0) {
                    if(viewModelShowTryout) {
                        dirtyFlags_1 |= 0x2000L;
                    } else {
                        dirtyFlags_1 |= 0x1000L;
                    }
                }
                    viewModelShowTryoutVisibility = viewModelShowTryout ? View.VISIBLE : View.GONE;
            }
            // With a null view model the alpha stays 0, which makes mboundView2 fully transparent
            // once applied.
            if ((dirtyFlags & 0x80000005L) != 0) {
                    if (viewModel != null) {
                        viewModelBarAlpha = viewModel.getBarAlpha();
                    }
            }
            if ((dirtyFlags & 0x80010001L) != 0) {
                    boolean viewModelShowOpening = false;
                    if (viewModel != null) {
                        viewModelShowOpening = viewModel.getShowOpening();
                    }
                if((dirtyFlags & 0x80010001L) != 0) {
                    if(viewModelShowOpening) {
                        dirtyFlags_1 |= 0x2L;
                    } else {
                        dirtyFlags_1 |= 0x1L;
                    }
                }
                    viewModelShowOpeningVisibility = viewModelShowOpening ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80008001L) != 0) {
                    boolean viewModelShowInCoverage = false;
                    if (viewModel != null) {
                        viewModelShowInCoverage = viewModel.getShowInCoverage();
                    }
                if((dirtyFlags & 0x80008001L) != 0) {
                    if(viewModelShowInCoverage) {
                        dirtyFlags_1 |= 0x8L;
                    } else {
                        dirtyFlags_1 |= 0x4L;
                    }
                }
                    viewModelShowInCoverageVisibility = viewModelShowInCoverage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80080001L) != 0) {
                    boolean viewModelShowHighSpeed = false;
                    if (viewModel != null) {
                        viewModelShowHighSpeed = viewModel.getShowHighSpeed();
                    }
                if((dirtyFlags & 0x80080001L) != 0) {
                    if(viewModelShowHighSpeed) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                    viewModelShowHighSpeedVisibility = viewModelShowHighSpeed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80040001L) != 0) {
                    boolean viewModelShowCheckpayLoading = false;
                    if (viewModel != null) {
                        viewModelShowCheckpayLoading = viewModel.getShowCheckpayLoading();
                    }
                if((dirtyFlags & 0x80040001L) != 0) {
                    if(viewModelShowCheckpayLoading) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                    viewModelShowCheckpayLoadingVisibility = viewModelShowCheckpayLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x82000001L) != 0) {
                    boolean viewModelShowRetryHint = false;
                    if (viewModel != null) {
                        viewModelShowRetryHint = viewModel.getShowRetryHint();
                    }
                if((dirtyFlags & 0x82000001L) != 0) {
                    if(viewModelShowRetryHint) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                    viewModelShowRetryHintVisibility = viewModelShowRetryHint ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80001001L) != 0) {
                    boolean viewModelShowActivating = false;
                    if (viewModel != null) {
                        viewModelShowActivating = viewModel.getShowActivating();
                    }
                if((dirtyFlags & 0x80001001L) != 0) {
                    if(viewModelShowActivating) {
                        dirtyFlags_1 |= 0x200L;
                    } else {
                        dirtyFlags_1 |= 0x100L;
                    }
                }
                    viewModelShowActivatingVisibility = viewModelShowActivating ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x90000001L) != 0) {
                    boolean viewModelShowRenewalHint = false;
                    if (viewModel != null) {
                        viewModelShowRenewalHint = viewModel.getShowRenewalHint();
                    }
                if((dirtyFlags & 0x90000001L) != 0) {
                    if(viewModelShowRenewalHint) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                    viewModelShowRenewalHintVisibility = viewModelShowRenewalHint ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x81000001L) != 0) {
                    boolean viewModelShowServiceError = false;
                    if (viewModel != null) {
                        viewModelShowServiceError = viewModel.getShowServiceError();
                    }
                if((dirtyFlags & 0x81000001L) != 0) {
                    if(viewModelShowServiceError) {
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                    viewModelShowServiceErrorVisibility = viewModelShowServiceError ? View.VISIBLE : View.GONE;
            }
            // 0xc0000001 is bit 31, bit 30 (field 179) and bit 0, so airplane visibility is
            // recomputed only for a full invalidation, a new view model or a showAirplane change.
            if ((dirtyFlags & 0xc0000001L) != 0) {
                    boolean viewModelShowAirplane = false;
                    if (viewModel != null) {
                        viewModelShowAirplane = viewModel.getShowAirplane();
                    }
                if((dirtyFlags & 0xc0000001L) != 0) {
                    if(viewModelShowAirplane) {
                        dirtyFlags_1 |= 0x800L;
                    } else {
                        dirtyFlags_1 |= 0x400L;
                    }
                }
                    viewModelShowAirplaneVisibility = viewModelShowAirplane ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80002001L) != 0) {
                    boolean viewModelShowConnectGuide = false;
                    if (viewModel != null) {
                        viewModelShowConnectGuide = viewModel.getShowConnectGuide();
                    }
                if((dirtyFlags & 0x80002001L) != 0) {
                    if(viewModelShowConnectGuide) {
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                    viewModelShowConnectGuideVisibility = viewModelShowConnectGuide ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80000009L) != 0) {
                    boolean viewModelShowInactive = false;
                    if (viewModel != null) {
                        viewModelShowInactive = viewModel.getShowInactive();
                    }
                if((dirtyFlags & 0x80000009L) != 0) {
                    if(viewModelShowInactive) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                    viewModelShowInactiveVisibility = viewModelShowInactive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80400001L) != 0) {
                    boolean viewModelShowLoadingSpeed = false;
                    if (viewModel != null) {
                        viewModelShowLoadingSpeed = viewModel.getShowLoadingSpeed();
                    }
                if((dirtyFlags & 0x80400001L) != 0) {
                    if(viewModelShowLoadingSpeed) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                    viewModelShowLoadingSpeedVisibility = viewModelShowLoadingSpeed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80000801L) != 0) {
                    boolean viewModelShowMinibarTitle = false;
                    if (viewModel != null) {
                        viewModelShowMinibarTitle = viewModel.getShowMinibarTitle();
                    }
                if((dirtyFlags & 0x80000801L) != 0) {
                    if(viewModelShowMinibarTitle) {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                    // Worked example: showMinibarTitle true gives mboundView5 GONE and mboundView6
                    // VISIBLE, and false gives the reverse, so exactly one of the two containers
                    // shows.
                    viewModelShowMinibarTitleInverseVisibility = viewModelShowMinibarTitle ? View.GONE : View.VISIBLE;
                    viewModelShowMinibarTitleVisibility = viewModelShowMinibarTitle ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80004001L) != 0) {
                    boolean viewModelShowUnKnown = false;
                    if (viewModel != null) {
                        viewModelShowUnKnown = viewModel.getShowUnKnown();
                    }
                if((dirtyFlags & 0x80004001L) != 0) {
                    if(viewModelShowUnKnown) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                    viewModelShowUnKnownVisibility = viewModelShowUnKnown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80000011L) != 0) {
                    boolean viewModelShowSimpleTitle = false;
                    if (viewModel != null) {
                        viewModelShowSimpleTitle = viewModel.getShowSimpleTitle();
                    }
                if((dirtyFlags & 0x80000011L) != 0) {
                    if(viewModelShowSimpleTitle) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                    viewModelShowSimpleTitleVisibility = viewModelShowSimpleTitle ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x88000001L) != 0) {
                    boolean viewModelShowSimpleBar = false;
                    if (viewModel != null) {
                        viewModelShowSimpleBar = viewModel.getShowSimpleBar();
                    }
                if((dirtyFlags & 0x88000001L) != 0) {
                    if(viewModelShowSimpleBar) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                    viewModelShowSimpleBarVisibility = viewModelShowSimpleBar ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa0000001L) != 0) {
                    boolean viewModelShowSlavePreload = false;
                    if (viewModel != null) {
                        viewModelShowSlavePreload = viewModel.getShowSlavePreload();
                    }
                if((dirtyFlags & 0xa0000001L) != 0) {
                    if(viewModelShowSlavePreload) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                    viewModelShowSlavePreloadVisibility = viewModelShowSlavePreload ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80200001L) != 0) {
                    boolean viewModelShowNormalSpeed = false;
                    if (viewModel != null) {
                        viewModelShowNormalSpeed = viewModel.getShowNormalSpeed();
                    }
                if((dirtyFlags & 0x80200001L) != 0) {
                    if(viewModelShowNormalSpeed) {
                        dirtyFlags_1 |= 0x20L;
                    } else {
                        dirtyFlags_1 |= 0x10L;
                    }
                }
                    viewModelShowNormalSpeedVisibility = viewModelShowNormalSpeed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80020001L) != 0) {
                    boolean viewModelShowClosing = false;
                    if (viewModel != null) {
                        viewModelShowClosing = viewModel.getShowClosing();
                    }
                if((dirtyFlags & 0x80020001L) != 0) {
                    if(viewModelShowClosing) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                    viewModelShowClosingVisibility = viewModelShowClosing ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80800001L) != 0) {
                    boolean viewModelIsRetryLimited = false;
                    if (viewModel != null) {
                        viewModelIsRetryLimited = viewModel.getIsRetryLimited();
                    }
                if((dirtyFlags & 0x80800001L) != 0) {
                    if(viewModelIsRetryLimited) {
                        dirtyFlags_1 |= 0x80L;
                    } else {
                        dirtyFlags_1 |= 0x40L;
                    }
                }
                    viewModelIsRetryLimitedVisibility = viewModelIsRetryLimited ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x80000002L) != 0) {
            // Passes the handler to thirteen includes (8, 10, 11, 13, 17, 18, 20 to 26). The
            // includes in slots 9, 12, 14, 15, 16, 19 and 27 are given only the view model.
            this.mboundView8.setEventHandler(eventHandler);
            this.mboundView25.setEventHandler(eventHandler);
            this.mboundView26.setEventHandler(eventHandler);
            this.mboundView18.setEventHandler(eventHandler);
            this.mboundView20.setEventHandler(eventHandler);
            this.mboundView21.setEventHandler(eventHandler);
            this.mboundView22.setEventHandler(eventHandler);
            this.mboundView23.setEventHandler(eventHandler);
            this.mboundView24.setEventHandler(eventHandler);
            this.mboundView10.setEventHandler(eventHandler);
            this.mboundView11.setEventHandler(eventHandler);
            this.mboundView13.setEventHandler(eventHandler);
            this.mboundView17.setEventHandler(eventHandler);
            // The listeners are null when the handler is null, which removes any previous click
            // listener from these views.
            this.connectBarLayout.setOnClickListener(mEventHandlerExpandVSimConnectPageClickedAndroidViewViewOnClickListener);
            this.newUserGuideButton.setOnClickListener(mEventHandlerOnNewUserGuideClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x80000001L) != 0) {
            // All twenty includes receive the same view model instance. Each one then observes it
            // on its own, through its own setViewModel.
            this.mboundView8.setViewModel(viewModel);
            this.mboundView25.setViewModel(viewModel);
            this.mboundView26.setViewModel(viewModel);
            this.mboundView27.setViewModel(viewModel);
            this.mboundView9.setViewModel(viewModel);
            this.mboundView18.setViewModel(viewModel);
            this.mboundView19.setViewModel(viewModel);
            this.mboundView20.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
            this.mboundView22.setViewModel(viewModel);
            this.mboundView23.setViewModel(viewModel);
            this.mboundView24.setViewModel(viewModel);
            this.mboundView10.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x80000009L) != 0) {
            // From here each computed value is applied under the same mask that computed it, so
            // untouched views are not re-set.
            this.mboundView8.setBarVisibility(viewModelShowInactiveVisibility);
        }
        if ((dirtyFlags & 0x90000001L) != 0) {
            this.mboundView25.setVisibility(viewModelShowRenewalHintVisibility);
        }
        if ((dirtyFlags & 0xa0000001L) != 0) {
            this.mboundView26.setVisibility(viewModelShowSlavePreloadVisibility);
        }
        if ((dirtyFlags & 0xc0000001L) != 0) {
            this.mboundView27.setVisibility(viewModelShowAirplaneVisibility);
        }
        if ((dirtyFlags & 0x80000005L) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms skip the alpha
            // update.
            if(getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(viewModelBarAlpha);
            }
        }
        if ((dirtyFlags & 0x80000011L) != 0) {
            this.mboundView3.setVisibility(viewModelShowSimpleTitleVisibility);
        }
        if ((dirtyFlags & 0x80000801L) != 0) {
            // Both containers are set from one flag in one step, keeping them mutually exclusive.
            this.mboundView5.setVisibility(viewModelShowMinibarTitleInverseVisibility);
            this.mboundView6.setVisibility(viewModelShowMinibarTitleVisibility);
        }
        if ((dirtyFlags & 0x80001001L) != 0) {
            this.mboundView9.setVisibility(viewModelShowActivatingVisibility);
        }
        if ((dirtyFlags & 0x80200001L) != 0) {
            this.mboundView18.setVisibility(viewModelShowNormalSpeedVisibility);
        }
        if ((dirtyFlags & 0x80400001L) != 0) {
            this.mboundView19.setVisibility(viewModelShowLoadingSpeedVisibility);
        }
        if ((dirtyFlags & 0x80800001L) != 0) {
            this.mboundView20.setBarVisibility(viewModelIsRetryLimitedVisibility);
        }
        if ((dirtyFlags & 0x81000001L) != 0) {
            this.mboundView21.setVisibility(viewModelShowServiceErrorVisibility);
        }
        if ((dirtyFlags & 0x82000001L) != 0) {
            this.mboundView22.setVisibility(viewModelShowRetryHintVisibility);
        }
        if ((dirtyFlags & 0x84000001L) != 0) {
            // The tryout include receives the visibility int through its status variable instead
            // of a visibility setter.
            this.mboundView23.setStatus(viewModelShowTryoutVisibility);
        }
        if ((dirtyFlags & 0x88000001L) != 0) {
            this.mboundView24.setVisibility(viewModelShowSimpleBarVisibility);
        }
        if ((dirtyFlags & 0x80002001L) != 0) {
            this.mboundView10.setVisibility(viewModelShowConnectGuideVisibility);
        }
        if ((dirtyFlags & 0x80004001L) != 0) {
            this.mboundView11.setVisibility(viewModelShowUnKnownVisibility);
        }
        if ((dirtyFlags & 0x80008001L) != 0) {
            this.mboundView12.setBarVisibility(viewModelShowInCoverageVisibility);
        }
        if ((dirtyFlags & 0x80010001L) != 0) {
            this.mboundView13.setVisibility(viewModelShowOpeningVisibility);
        }
        if ((dirtyFlags & 0x80020001L) != 0) {
            this.mboundView14.setVisibility(viewModelShowClosingVisibility);
        }
        if ((dirtyFlags & 0x80040001L) != 0) {
            this.mboundView15.setVisibility(viewModelShowCheckpayLoadingVisibility);
        }
        if ((dirtyFlags & 0x80080001L) != 0) {
            this.mboundView16.setVisibility(viewModelShowHighSpeedVisibility);
        }
        if ((dirtyFlags & 0x80100001L) != 0) {
            this.mboundView17.setVisibility(viewModelShowCheckpayRetryVisibility);
        }
        if ((dirtyFlags & 0x800007e1L) != 0) {
            // Hands all six progress values to the shared adapter in one call, whichever of them
            // changed.
            DataBindingAdapters.setProgressState(this.miniVsimProgressBar, viewModelProgressType, viewModelIsBlurEnable, viewModelAutoCloseTime, viewModelRemainingTime, viewModelShowPreload, viewModelShouldAutoRetry);
        }
        // Runs each include's pending bindings right away, after its variables were set above, so
        // child views update in this same pass rather than in a later frame.
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Handler the click is forwarded to; it is replaced on every binding pass that has a
         * non-null handler.
         */
        private MiniVSimConnectBarEventHandler value;
        /**
         * Returns this listener for a non-null handler and null otherwise, so the caller can use
         * the result directly as the listener to install or as no listener at all.
         */
        public OnClickListenerImpl setValue(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's expandVSimConnectPageClicked method; this
            // listener is installed on connectBarLayout.
            this.value.expandVSimConnectPageClicked(arg0); 
        }
    }
    /**
     * Same caching scheme as OnClickListenerImpl, but it is installed on newUserGuideButton.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private MiniVSimConnectBarEventHandler value;
        /**
         * Same null-to-null rule as the other listener, letting the caller clear the button's
         * listener when no handler is bound.
         */
        public OnClickListenerImpl1 setValue(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's onNewUserGuideClicked method.
            this.value.onNewUserGuideClicked(arg0); 
        }
    }
}
