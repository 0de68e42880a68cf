/*
 * Binds a PresentCardClaimViewModel and an integer status onto a claim screen's buttons and
 * layouts. Setters and change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits in one step, then updates
 * only the views whose mask overlaps them. The view model is watched in observable slot 0, and its
 * maxSize and hugeScreen LiveData in slots 1 and 2, so onFieldChange maps each slot to its own
 * bit. Two reusable click-listener classes forward clicks from the buttons to the view model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public class ButtonsBinding extends ClaimSuccessBinding  {

    /**
     * A null sIncludes means there are no included sub-layouts to resolve. A null sViewsWithIds
     * means no extra views are looked up by resource id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mRoot;
    // listeners
    private ViewClickListener0 mClickListener0;
    /**
     * This listener and mClickListener0 are created lazily on the first rebind that has a non-null
     * view model. After that they are reused, with only their view model replaced.
     */
    private ViewClickListener1 mClickListener1;

    /**
     * Maps the root's tagged views into an 8-slot array and delegates. Index 0 is the root
     * FrameLayout, and indices 1–7 are the views handed to the superclass.
     */
    public ButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for the view model, 1 for maxSize and 2 for
        // hugeScreen, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (EmuiButton) bindings[3]
            , (EmuiButton) bindings[6]
            , (RefreshLinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (EmuiButton) bindings[4]
            , (EmuiButton) bindings[7]
            , (LinearLayout) bindings[1]
            );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the views are captured.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.refreshLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * 0x10 alone forces a full rebind, because every mask executeBindings tests (0x17, 0x11, 0x13,
     * 0x15, 0x18) contains it. Assigning rather than OR-ing drops other pending bits, which 0x10
     * already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter or change callback sets a bit until executeBindings clears
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * c0 carries the view model and w1 the status. Any other id changes nothing and returns false,
     * so the caller knows this binding did not take it. A null passed for w1 throws a
     * NullPointerException when unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((PresentCardClaimViewModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            setStatus((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PresentCardClaimViewModel ViewModel) {
        // Registers the view model in observable slot 0, so a notification from it with field id
        // UiBindingIds._all re-runs everything that depends on bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }
    /**
     * Only bit 0x8 is set, so the next executeBindings touches nothing but the root's visibility
     * (mask 0x18). The int is passed unchanged to setVisibility on the root.
     */
    @Override
    public void setStatus(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    /**
     * Returns true only when a dirty bit was set, which the base class takes as the cue to
     * schedule a rebind. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PresentCardClaimViewModel) object, fieldId);
            case 1 :
                return onIndexChanged((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onVisibilityChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in the listener, maxSize and hugeScreen masks, so a view-model notification
     * reruns all three blocks together.
     */
    private boolean onViewModelChanged(PresentCardClaimViewModel ViewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the view model's maxSize LiveData. Its change sets 0x2, so only the
     * bottom-layout size block (mask 0x13) reruns.
     */
    private boolean onIndexChanged(AnyThreadMutableLiveData<Integer> ViewModelMaxSize, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds hugeScreen. Its change sets 0x4, so only the visibility block (mask 0x15)
     * reruns.
     */
    private boolean onVisibilityChanged(BooleanLiveData ViewModelHugeScreen, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are snapshotted and cleared under the lock, so a change arriving mid-pass
     * sets fresh bits for the next pass. Example: after setViewModel alone, dirtyFlags is 0x1.
     * Masks 0x11, 0x13 and 0x15 match, so the listeners, bottom-layout size and visibilities are
     * rebound. Mask 0x18 does not match, so the root keeps its visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int status = mPosition;
        int viewModelMaxSize = 0;
        boolean viewModelHugeScreen = false;
        com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel viewModel = mViewModel;
        com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener0 viewModelOnGuideClickedAndroidViewViewOnClickListener = null;
        com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener1 viewModelOnHelpClickedAndroidViewViewOnClickListener = null;
        int refreshLayoutVisibility = 0;
        int contentLayoutVisibility = 0;

        // 0x17 covers bits 0x1, 0x2, 0x4 and 0x10, which are the ones needing values read from the
        // view model. Status (0x8) needs no reading and is applied only at the end.
        if ((dirtyFlags & 0x17L) != 0) {


            // With a null view model both listeners stay null, which clears click handling on all
            // four buttons below.
            if ((dirtyFlags & 0x11L) != 0) {
                // read ViewModel != null ? ViewModel::onGuideClicked : null
                viewModelOnGuideClickedAndroidViewViewOnClickListener = ((viewModel != null) ? ((com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener0) (((com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener0) ((mClickListener0 == null) ? (mClickListener0 = new com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener0()) : mClickListener0)) /*cast*/.setViewModel(viewModel))) : (null));
                // read ViewModel != null ? ViewModel::onHelpClicked : null
                viewModelOnHelpClickedAndroidViewViewOnClickListener = ((viewModel != null) ? ((com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener1) (((com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener1) ((mClickListener1 == null) ? (mClickListener1 = new com.huawei.hiskytone.ui.databinding.ButtonsBinding.ViewClickListener1()) : mClickListener1)) /*cast*/.setViewModel(viewModel))) : (null));
            }


            if ((dirtyFlags & 0x13L) != 0) {

                    LiveData<Integer> viewModelMaxSize1 = null;
                    if (viewModel != null) {
                        // read ViewModel.maxSize
                        viewModelMaxSize1 = viewModel.getMaxSize();
                    }
                    // Registering slot 1 on every pass moves the observer from the previous
                    // maxSize LiveData to the current one, or drops it when null. safeUnbox turns
                    // a missing LiveData or a null value into 0.
                    updateLiveDataRegistration(1, viewModelMaxSize1);


                    // read ViewModel.maxSize.getValue()
                    viewModelMaxSize = ViewDataBinding.safeUnbox(viewModelMaxSize1 != null ? viewModelMaxSize1.getValue() : null);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    LiveData<Boolean> viewModelHugeScreen2 = null;
                    if (viewModel != null) {
                        // read ViewModel.hugeScreen
                        viewModelHugeScreen2 = viewModel.hugeScreen;
                    }
                    // A missing hugeScreen LiveData or a null value unboxes to false, giving
                    // contentLayout GONE and refreshLayout VISIBLE.
                    updateLiveDataRegistration(2, viewModelHugeScreen2);


                    // read ViewModel.hugeScreen.getValue()
                    viewModelHugeScreen = ViewDataBinding.safeUnbox(viewModelHugeScreen2 != null ? viewModelHugeScreen2.getValue() : null);

                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelHugeScreen) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read ViewModel.hugeScreen ? View.VISIBLE : View.GONE
                    contentLayoutVisibility = ((viewModelHugeScreen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.hugeScreen ? View.GONE : View.VISIBLE
                    refreshLayoutVisibility = ((viewModelHugeScreen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The help listener goes on the primary and secondary buttons, and the guide listener on
        // the left and right buttons.
        if ((dirtyFlags & 0x11L) != 0) {

            this.primaryButton.setOnClickListener(viewModelOnHelpClickedAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(viewModelOnHelpClickedAndroidViewViewOnClickListener);
            this.leftButton.setOnClickListener(viewModelOnGuideClickedAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(viewModelOnGuideClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.refreshLayout.setVisibility(refreshLayoutVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The same maxSize value sets both the inner height and width of bottomLayout, for
            // example 0 when maxSize is unset.
            ViewBindingAdapter.setInnerLayoutHeight(this.bottomLayout, viewModelMaxSize);
            ViewBindingAdapter.setInnerLayoutWidth(this.bottomLayout, viewModelMaxSize);
        }
        // Runs after setStatus (0x8) or a full invalidate (0x10).
        if ((dirtyFlags & 0x18L) != 0) {

            this.mRoot.setVisibility(status);
        }
    }
    /**
     * setViewModel returns the listener itself, or null for a null view model, so executeBindings
     * gets either a ready listener or none at all. onClick relies on a view model being set, which
     * holds because a listener with a null model is never attached.
     */
    public static class ViewClickListener0 implements android.view.View.OnClickListener{
        private PresentCardClaimViewModel mViewModel;

        public ViewClickListener0 setViewModel(PresentCardClaimViewModel ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onGuideClicked(arg0);
        }
    }
    /**
     * Follows the same pattern as ViewClickListener0 but forwards clicks to onHelpClicked.
     */
    public static class ViewClickListener1 implements android.view.View.OnClickListener{
        private PresentCardClaimViewModel mViewModel;

        public ViewClickListener1 setViewModel(PresentCardClaimViewModel ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onHelpClicked(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.maxSize
        flag 2 (0x4L): viewModel.hugeScreen
        flag 3 (0x8L): status
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.hugeScreen
        flag 6 (0x40L): viewModel.hugeScreen
        flag 7 (0x80L): !viewModel.hugeScreen
        flag 8 (0x100L): viewModel.hugeScreen
    flag mapping end*/
}
