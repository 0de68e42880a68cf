/*
 * Connects a PresentCardViewModel to the pay-after-use screen. setViewModel stores the model, sets
 * bit 512 and requests a rebind. executeBindings reads the model's LiveData values, each watched
 * in one of nine observable slots. onFieldChange turns a change in one slot into one dirty bit,
 * and executeBindings then recomputes only the values whose masks match. It pushes the results
 * into views, click and check handlers, and the loading, error and empty included bindings. The
 * includes follow this binding's lifecycle owner, invalidation and pending state, and are flushed
 * at the end of every pass.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardViewModel;
import com.huawei.hiskytone.widget.CustomScrollView;
import com.huawei.hiskytone.widget.ExpendableTextView;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;

/**
 * Generated binding for the pay-after-use screen: nine LiveData values from PresentCardViewModel
 * drive visibility, text, check state and click actions, and three included layouts are rebound
 * with it.
 */
public class PayAfterUseBindingImpl extends PayAfterUseBinding {

    /**
     * Declares that the root view (index 0) includes three layouts, whose bindings land at indices
     * 13, 14 and 15 of the 28-slot view array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // Maps view ids to their index in the bound views array.
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Loading include from slot 13; it receives only a progress visibility, which follows
     * getLoading.
     */
    @Nullable
    private final LoadDataProgressBinding loadingLayout;
    /**
     * Error include from slot 14; it receives the whole viewModel plus an error code derived from
     * getCommonError.
     */
    @Nullable
    private final NewCommonErrorBinding errorLayout;
    /**
     * Empty-state include from slot 15; its text and icon are set only under bit 1024, and its
     * data index is set whenever getEmpty is recomputed.
     */
    @Nullable
    private final CommonEmptyLayoutBinding emptyLayout;
    /**
     * Taken from slot 2; no value is ever bound to it, only its tag is cleared.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayout;
    /**
     * Taken from slot 3; like refreshLayout, it is only untagged and kept.
     */
    @NonNull
    private final LinearLayout innerLayout;
    /**
     * Taken from slot 5; its visibility follows getLogin, and it is hidden when that value is
     * true.
     */
    @NonNull
    private final LinearLayout bottomLayout;
    // Bit set of bindings that need to be re-evaluated.
    private long dirtyFlags;

    static {
        // 28 must match the array size passed to mapBindings; every index used below must stay
        // under it.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        sIncludes = includedLayouts;
        // View 0 is the parent that holds the includes; the three names, slot indices and layout
        // ids are matched by position, so all three arrays must keep the same order.
        includedLayouts.setIncludes(0, new String[]{"load_data_progress", "new_common_error_layout", "common_empty_layout"}, new int[]{13, 14, 15}, new int[]{R.layout.load_data_progress, R.layout.new_common_error_layout, R.layout.common_empty_layout});
        // Views found by id rather than by binding tag fill the slots left over by tagged views
        // and includes: 9 to 12 and 16 to 27.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pay_after_use_price, 9);
        sparseIntArray.put(R.id.pay_after_use_desc, 10);
        sparseIntArray.put(R.id.pay_after_use_more_huge, 11);
        sparseIntArray.put(R.id.pay_after_use_more, 12);
        sparseIntArray.put(R.id.v_appbar, 16);
        sparseIntArray.put(R.id.scrollview_detail, 17);
        sparseIntArray.put(R.id.tv_global_payafteruse_title, 18);
        sparseIntArray.put(R.id.tv_global_payafteruse_subtitle, 19);
        sparseIntArray.put(R.id.card_pay_after_use_area_parent, 20);
        sparseIntArray.put(R.id.card_pay_after_area_title, 21);
        sparseIntArray.put(R.id.card_pay_after_area_desc, 22);
        sparseIntArray.put(R.id.card_pay_after_use_introduce_parent, 23);
        sparseIntArray.put(R.id.card_pay_after_use_introduce_title, 24);
        sparseIntArray.put(R.id.card_pay_after_use_introduce, 25);
        sparseIntArray.put(R.id.ll_bottom_enable, 26);
        sparseIntArray.put(R.id.card_pay_after_use_privacy, 27);
    }

    public PayAfterUseBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 28 here must equal the IncludedLayouts size, or the indices read in the private
        // constructor can fall outside the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private PayAfterUseBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 9 is the number of observable slots; it must cover the registration indices 0 to 8
        // used in executeBindings.
        super(dataBindingComponent, view, 9, (EmuiButton) objArr[4], (EmuiButton) objArr[7], (ExpendableTextView) objArr[22], (EmuiTextView) objArr[21], (EmuiAdvancedCardView) objArr[20], (EmuiTextView) objArr[25], (EmuiAdvancedCardView) objArr[23], (EmuiTextView) objArr[24], (EmuiTextView) objArr[27], (RefreshLinearLayout) objArr[26], (ErrorView) objArr[8], (EmuiHwCheckBox) objArr[6], (View) objArr[10], (View) objArr[12], (View) objArr[11], (View) objArr[9], (RelativeLayout) objArr[1], (LinearLayout) objArr[0], (CustomScrollView) objArr[17], (EmuiTextView) objArr[19], (EmuiTextView) objArr[18], (EmuiAppbar) objArr[16]);

        // Forces everything dirty until invalidateAll below narrows it to 1024.
        this.dirtyFlags = -1L;

        this.cancelAutoNewPayfeature.setTag(null);
        this.removeAutoNewPayfeature.setTag(null);

        // Included bindings must be registered as contained so that lifecycle, rebinds and pending
        // checks reach them.
        LoadDataProgressBinding loadDataProgressBinding = (LoadDataProgressBinding) objArr[13];
        this.loadingLayout = loadDataProgressBinding;
        setContainedBinding(loadDataProgressBinding);

        NewCommonErrorBinding newCommonErrorBinding = (NewCommonErrorBinding) objArr[14];
        this.errorLayout = newCommonErrorBinding;
        setContainedBinding(newCommonErrorBinding);

        CommonEmptyLayoutBinding commonEmptyLayoutBinding = (CommonEmptyLayoutBinding) objArr[15];
        this.emptyLayout = commonEmptyLayoutBinding;
        setContainedBinding(commonEmptyLayoutBinding);

        RefreshLinearLayout refreshLinearLayout = (RefreshLinearLayout) objArr[2];
        this.refreshLayout = refreshLinearLayout;
        // Clearing tags written by the layout inflater marks these views as bound; mapBindings
        // relies on those tags only once.
        refreshLinearLayout.setTag(null);

        LinearLayout linearLayout = (LinearLayout) objArr[3];
        this.innerLayout = linearLayout;
        linearLayout.setTag(null);

        LinearLayout linearLayout2 = (LinearLayout) objArr[5];
        this.bottomLayout = linearLayout2;
        linearLayout2.setTag(null);

        this.improveNow.setTag(null);
        this.AutoNewPayfeatureText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Ties the root view to this binding, so the binding can be found from the view.
        setRootTag(view);

        // Schedules the first full bind, which sets the constant empty-state text and icon.
        invalidateAll();
    }

    /**
     * Each onFlagNChanged handler sets one bit of dirtyFlags; N is that bit in hex, so 0x8 here
     * and 0x20 = 32 below. Only the change id UiBindingIds._all marks the binding dirty; any other id returns
     * false, so no rebind is requested.
     */
    private boolean onFlag8Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is slot 3 (getData); it reaches executeBindings through mask 1544.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onFlag2Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is slot 1 (getEmpty); mask 1538 picks it up.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onFlag20Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 32 is slot 5 (getLoading); mask 1568 picks it up.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onFlag100Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 256 is slot 8 (getContentVisible); mask 1792 picks it up.
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onFlag80Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 128 is slot 7 (getNetError); mask 1664 picks it up.
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onFlag10Changed(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 16 is slot 4 (getLoading2); mask 1552 picks it up and rebinds the checkbox
            // state.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onFlag1Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is slot 0 (getLogin); mask 1537 picks it up and rebinds bottomLayout.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onFlag40Changed(CharSequenceLiveData charSequenceLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 64 is slot 6 (getTitle); mask 1600 picks it up and reapplies the title text.
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onFlag4Changed(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is slot 2 (getCommonError); mask 1540 picks it up and resends the error code.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit layout: 1..256 (bits 0-8) are the nine LiveData slots, in registration order; 512 is the
     * viewModel; 1024 is set only by invalidateAll. Each mask is its slot plus 512|1024; for
     * example, 1537 = 1 + 512 + 1024 reruns hideBottom on a value change, a new viewModel or a
     * full invalidate.
     */
    @Override
    protected void executeBindings() {
        long flags;
        int i;
        int emptyDataIndex;
        boolean checked;
        ClickActionWrapper<Void> clickActionWrapper;
        CheckedAction checkedAction;
        int progressVisibility;
        int orderWarnVisibility;
        int improveNowVisibility;
        int errorCode;
        int contentVisibility;
        ClickActionWrapper<Void> clickActionWrapper2;
        CharSequence charSequence;
        ClickActionWrapper<Void> clickActionWrapper3;
        int subOrderWarnVisibility;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The viewModel field is read once after the lock is released, so every step of this pass
        // uses the same model even if setViewModel runs during the pass.
        PresentCardViewModel presentCardViewModel = this.viewModel;
        // 2047 covers bits 0-10. Bits 2048 and above are only ORed into the local copy after this
        // point and never gate any step.
        if ((2047 & flags) != 0) {
            // Actions depend only on the viewModel itself, not on any LiveData, so they are
            // refetched just on 512 or 1024. A null viewModel leaves every action null, which
            // clears the click handlers.
            if ((flags & 1536) != 0 && presentCardViewModel != null) {
                checkedAction = presentCardViewModel.getCheckedAction();
                clickActionWrapper3 = presentCardViewModel.getTertiaryAction();
                clickActionWrapper2 = presentCardViewModel.getSecondaryAction();
                clickActionWrapper = presentCardViewModel.getPrimaryAction();
            } else {
                checkedAction = null;
                clickActionWrapper3 = null;
                clickActionWrapper2 = null;
                clickActionWrapper = null;
            }
            // For example, when only getLogin changes, flags is 1: 1 & 1537 is nonzero, so this
            // block runs, while 1 & 1538 is 0, so the getEmpty block below is skipped.
            if ((flags & 1537) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getLogin() : null;
                // Registering with a null LiveData drops the previous observer for slot 0, so an
                // old viewModel stops triggering rebinds.
                updateLiveDataRegistration(0, liveData);
                // A null LiveData or a null value unboxes to false.
                boolean safeUnbox1 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                // This repeats the outer test and so always matches here, since flags has only
                // gained bits in between.
                if ((flags & 1537) != 0) {
                    flags |= safeUnbox1 ? 16384L : 8192L;
                }
                // hideBottom is inverted: true gives 8 (View.GONE), and false or null gives 0
                // (View.VISIBLE).
                i = safeUnbox1 ? 8 : 0;
            } else {
                i = 0;
            }
            // Slot 1, getEmpty: mask 1538 = 2 + 512 + 1024.
            if ((flags & 1538) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getEmpty() : null;
                updateLiveDataRegistration(1, liveData);
                boolean safeUnbox = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1538) != 0) {
                    flags |= safeUnbox ? 16777216L : 8388608L;
                }
                // For the show* flags, only true makes the view visible; false or null yields
                // GONE.
                emptyDataIndex = safeUnbox ? 0 : 8;
            } else {
                emptyDataIndex = 0;
            }
            // Slot 2, getCommonError: mask 1540 = 4 + 1536; true gives error code 0 and false or
            // null gives 8.
            if ((flags & 1540) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getCommonError() : null;
                updateLiveDataRegistration(2, liveData);
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1540) != 0) {
                    flags |= safeUnbox2 ? 1048576L : 524288L;
                }
                // This visibility value is passed to errorLayout as its error code, not to a
                // view's setVisibility.
                errorCode = safeUnbox2 ? 0 : 8;
            } else {
                errorCode = 0;
            }
            // Slot 3, getData: mask 1544 = 8 + 1536; the result sets contentLayout's visibility.
            if ((flags & 1544) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getData() : null;
                updateLiveDataRegistration(3, liveData);
                boolean safeUnbox3 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1544) != 0) {
                    flags |= safeUnbox3 ? 4194304L : 2097152L;
                }
                contentVisibility = safeUnbox3 ? 0 : 8;
            } else {
                contentVisibility = 0;
            }
            // Slot 4, getLoading2: mask 1552 = 16 + 1536; the unboxed value becomes the checkbox
            // state, not a visibility.
            if ((flags & 1552) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getLoading2() : null;
                updateLiveDataRegistration(4, liveData);
                // Checked state comes from an AnyThreadMutableLiveData slot (4), so
                // onFlag10Changed casts to that type rather than BooleanLiveData.
                checked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                checked = false;
            }
            // Slot 5, getLoading: mask 1568 = 32 + 1536; true gives 0 (visible) to the loading
            // include and false gives 8.
            if ((flags & 1568) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getLoading() : null;
                updateLiveDataRegistration(5, liveData);
                boolean safeUnbox5 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1568) != 0) {
                    flags |= safeUnbox5 ? 4096L : 2048L;
                }
                progressVisibility = safeUnbox5 ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
            // Slot 6, getTitle: mask 1600 = 64 + 1536; it is the only slot carrying text rather
            // than a Boolean.
            if ((flags & 1600) != 0) {
                LiveData<CharSequence> liveData = presentCardViewModel != null ? presentCardViewModel.getTitle() : null;
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    // Text can be null; it is forwarded as is.
                    charSequence = liveData.getValue();
                } else {
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            // Slot 7, getNetError: mask 1664 = 128 + 1536; the result sets improveNow's
            // visibility.
            if ((flags & 1664) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getNetError() : null;
                updateLiveDataRegistration(7, liveData);
                boolean safeUnbox6 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1664) != 0) {
                    flags |= safeUnbox6 ? 67108864L : 33554432L;
                }
                improveNowVisibility = safeUnbox6 ? 0 : 8;
            } else {
                improveNowVisibility = 0;
            }
            // Slot 8, getContentVisible: mask 1792 = 256 + 1536.
            if ((flags & 1792) != 0) {
                LiveData<Boolean> liveData = presentCardViewModel != null ? presentCardViewModel.getContentVisible() : null;
                updateLiveDataRegistration(8, liveData);
                boolean safeUnbox7 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((flags & 1792) != 0) {
                    // One flag drives two views in opposite directions, so both branch bits are
                    // recorded.
                    flags |= safeUnbox7 ? 65536L | 262144L : 32768L | 131072L;
                }
                // True hides rlOrderWarn and shows date4TextSubOrderWarn; false does the reverse.
                orderWarnVisibility = safeUnbox7 ? 8 : 0;
                subOrderWarnVisibility = safeUnbox7 ? 0 : 8;
            } else {
                // These zeros are never applied, because the step that sets rlOrderWarn and
                // date4TextSubOrderWarn is gated by the same mask 1792.
                orderWarnVisibility = 0;
                subOrderWarnVisibility = 0;
            }
        } else {
            // No relevant bit is dirty; these defaults are never applied because every apply step
            // below is gated by a mask inside 2047.
            i = 0;
            emptyDataIndex = 0;
            progressVisibility = 0;
            orderWarnVisibility = 0;
            improveNowVisibility = 0;
            errorCode = 0;
            contentVisibility = 0;
            subOrderWarnVisibility = 0;
            checkedAction = null;
            checked = false;
            charSequence = null;
            clickActionWrapper3 = null;
            clickActionWrapper2 = null;
            clickActionWrapper = null;
        }
        // Apply steps reuse the same masks as the reads above, so a view is touched only when its
        // source value was recomputed.
        if ((flags & 1536) != 0) {
            // cancelAutoNewPayfeature gets the primary action, removeAutoNewPayfeature the
            // secondary and improveNow the tertiary; with a null viewModel all three receive null.
            ViewBindingAdapter.setClickAction(this.cancelAutoNewPayfeature, clickActionWrapper);
            ViewBindingAdapter.setClickAction(this.removeAutoNewPayfeature, clickActionWrapper2);
            // errorLayout gets the whole viewModel, so a viewModel swap must reach it along with
            // the click actions.
            this.errorLayout.setViewModel(presentCardViewModel);
            ViewBindingAdapter.setClickAction(this.improveNow, clickActionWrapper3);
            // Only the change listener is set here; the checked value is applied under mask 1552,
            // so listener and state can be refreshed in different passes.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.AutoNewPayfeatureText, checkedAction);
        }
        if ((flags & 1568) != 0) {
            // This only sets the include's variable; the include renders it when it is flushed at
            // the end of this pass.
            this.loadingLayout.setProgressVisibility(progressVisibility);
        }
        if ((flags & 1540) != 0) {
            this.errorLayout.setErrorCode(errorCode);
        }
        // 1024 alone: the empty-state text and icon are constant and set only on a full
        // invalidate.
        if ((flags & 1024) != 0) {
            this.emptyLayout.setText(getRoot().getResources().getString(R.string.product_store_empty));
            this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_order));
        }
        if ((flags & 1538) != 0) {
            // The index is 0 when getEmpty holds true and 8 otherwise, using the same values as
            // the visibilities.
            this.emptyLayout.setDataIndex(emptyDataIndex);
        }
        if ((flags & 1537) != 0) {
            // i comes from getLogin: 8 when it is true, 0 when it is false or absent.
            this.bottomLayout.setVisibility(i);
        }
        if ((flags & 1664) != 0) {
            this.improveNow.setVisibility(improveNowVisibility);
        }
        if ((flags & 1600) != 0) {
            // The title is passed to improveNow through ErrorViewBindingAdapter, with the
            // remaining five content arguments null.
            ErrorViewBindingAdapter.setContent(this.improveNow, charSequence, null, null, null, null, null);
        }
        if ((flags & 1552) != 0) {
            // A null viewModel, LiveData or value leaves the box unchecked, because safeUnbox
            // yields false.
            CompoundButtonBindingAdapter.setChecked(this.AutoNewPayfeatureText, checked);
        }
        if ((flags & 1792) != 0) {
            this.rlOrderWarn.setVisibility(orderWarnVisibility);
            this.date4TextSubOrderWarn.setVisibility(subOrderWarnVisibility);
        }
        if ((1544 & flags) != 0) {
            // contentLayout is shown only while getData holds true.
            this.contentLayout.setVisibility(contentVisibility);
        }
        // Included bindings are flushed last, after their variables were set above, so they bind
        // the new values in the same pass.
        ViewDataBinding.executeBindingsOn(this.loadingLayout);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are checked first; included layouts are consulted only when this binding
        // is clean.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The three includes are checked in order, and the first one with unflushed changes makes
        // this method return true.
        return this.loadingLayout.hasPendingBindings() || this.errorLayout.hasPendingBindings() || this.emptyLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 rather than all bits: every mask includes 1024, so this alone reruns every
            // step.
            this.dirtyFlags = 1024;
        }
        // Included layouts must be invalidated too, otherwise their own constant bindings would
        // not rerun.
        this.loadingLayout.invalidateAll();
        this.errorLayout.invalidateAll();
        this.emptyLayout.invalidateAll();
        // The rebind is requested after the includes are invalidated, so the one pass that follows
        // flushes their new bits through executeBindingsOn.
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PresentCardViewModel presentCardViewModel) {
        // The field is written before the bit is set, so a bind triggered by the bit always sees
        // the new viewModel.
        this.viewModel = presentCardViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        // Announces the change under UiBindingIds.t1, the same id that setVariable accepts.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast must match the type observed in that slot: slot 4 is an
        // AnyThreadMutableLiveData, slot 6 a CharSequenceLiveData, and the others BooleanLiveData.
        // Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onFlag1Changed((BooleanLiveData) object, fieldId);
            case 1:
                return onFlag2Changed((BooleanLiveData) object, fieldId);
            case 2:
                return onFlag4Changed((BooleanLiveData) object, fieldId);
            case 3:
                return onFlag8Changed((BooleanLiveData) object, fieldId);
            case 4:
                return onFlag10Changed((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onFlag20Changed((BooleanLiveData) object, fieldId);
            case 6:
                return onFlag40Changed((CharSequenceLiveData) object, fieldId);
            case 7:
                return onFlag80Changed((BooleanLiveData) object, fieldId);
            case 8:
                return onFlag100Changed((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the LiveData observed inside the includes starts and stops with the same
        // owner as this binding's own observers.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only UiBindingIds.t1 is accepted; a non-null value of another type fails the
        // PresentCardViewModel cast with a ClassCastException.
        if (UiBindingIds.t1 != variableId) {
            return false;
        }
        setViewModel((PresentCardViewModel) value);
        return true;
    }
}
