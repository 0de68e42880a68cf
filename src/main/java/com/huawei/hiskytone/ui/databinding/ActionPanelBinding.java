/*
 * Binds a PresentCardClaimViewModel and an int status to a panel that has a normal-screen layout
 * and a huge-screen layout, each with a guide button and a help button. Setters and observer
 * callbacks set bits in dirtyFlags: 0x1 for the view model, 0x2 for the hugeScreen LiveData in
 * slot 1, 0x4 for status and 0x8 for a full refresh. Each then requests a rebind. executeBindings
 * later takes those bits and updates only the views whose masks match. Taps go through two
 * reusable listener objects that forward to the view model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * The views such as helpButton and hugeScreenLayout, and the values mViewModel and mStatus, live
 * in the superclass; this class fills them and keeps them in step with the bound data.
 */
public class ActionPanelBinding extends TakeCouponSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Holds views found by id instead of by binding tag; R.id.image lands at index 7 of the
     * bindings array, which is the last LinearLayout passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.image, 7);
    }

    /**
     * Both listeners are created on first need and then reused on every rebind; bind only swaps
     * the view model they forward to.
     */
    private com.huawei.hiskytone.ui.databinding.ActionPanelBinding.PrimaryClickListener primaryListener;
    private com.huawei.hiskytone.ui.databinding.ActionPanelBinding.SecondaryClickListener secondaryListener;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, so the
     * first pass rewrites every view.
     */
    private long dirtyFlags = -1L;

    public ActionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of views mapBindings collects, indices 0 to 7, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts,
                viewIdMap));
    }

    /**
     * Slot 0 is the view model itself. Only a change reported for UiBindingIds._all counts: it
     * sets bit 0x1, which lies in masks 0x9 and 0xb, so the listeners and the layout choice are
     * redone. Any other field id returns false and causes no rebind.
     */
    private boolean onViewModelChanged(PresentCardClaimViewModel livedata, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the LiveData read from viewModel.hugeScreen. Its bit 0x2 is in mask 0xb but not
     * in 0x9, so a change recomputes only the two layout visibilities and leaves the click
     * listeners alone.
     */
    private boolean onLoadingChanged(BooleanLiveData livedata, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a bit set by a setter during this
        // pass is kept for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PresentCardClaimViewModel currentViewModel = this.mViewModel;

        java.lang.Boolean viewModelHugeScreen = null;
        int hugeScreenVisibility = 0;
        int normalScreenVisibility = 0;
        com.huawei.hiskytone.ui.databinding.ActionPanelBinding.PrimaryClickListener guideClickListener = null;
        com.huawei.hiskytone.ui.databinding.ActionPanelBinding.SecondaryClickListener helpClickListener = null;
        // 0x9 means the view model changed (0x1) or a full refresh (0x8). With a null view model
        // both listener locals stay null, and the buttons below lose their click handlers.
        if ((dirtyFlags & 0x9L) != 0) {
            if(currentViewModel != null) {
                // read viewModel.onGuideClicked(android.view.View)
                    if (primaryListener == null) {
                        this.primaryListener = new com.huawei.hiskytone.ui.databinding.ActionPanelBinding.PrimaryClickListener();
                        }
                    guideClickListener = this.primaryListener.bind(currentViewModel);

                // read viewModel.onHelpClicked(android.view.View)
                    if (secondaryListener == null) {
                        this.secondaryListener = new com.huawei.hiskytone.ui.databinding.ActionPanelBinding.SecondaryClickListener();
                        }
                    helpClickListener = this.secondaryListener.bind(currentViewModel);

            }
        }
        // 0xb adds the hugeScreen bit 0x2. Registering slot 1 again on each pass drops the
        // observer on the previous view model's LiveData and attaches one to the current one, or
        // to none when the view model is null.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.lifecycle.LiveData<?> viewModelHugeScreenGetter = null;
            if (currentViewModel != null) {
                // read viewModel.hugeScreen
                viewModelHugeScreenGetter = currentViewModel.hugeScreen;
            }
            updateLiveDataRegistration(1, viewModelHugeScreenGetter);


            if (viewModelHugeScreenGetter != null) {
                // read viewModel.hugeScreen.getValue()
                viewModelHugeScreen = (java.lang.Boolean) viewModelHugeScreenGetter.getValue();
            }

            if((dirtyFlags & 0xbL) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHugeScreen)) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // safeUnbox turns a null Boolean into false. For example, a null view model or an
            // unset hugeScreen gives hugeScreenVisibility GONE and normalScreenVisibility VISIBLE.
            // Exactly one of the two layouts is shown.
            hugeScreenVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHugeScreen) ? android.view.View.VISIBLE : android.view.View.GONE;
            normalScreenVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHugeScreen) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // mStatus goes straight to setVisibility, so it must hold a View visibility value such as
        // View.VISIBLE or View.GONE.
        final int statusRoot = this.mStatus;
        if ((dirtyFlags & 0x9L) != 0) {

            // The normal and huge-screen variants share one listener per action, so either help
            // button reaches the same onHelpClicked.
            this.helpButton.setOnClickListener(helpClickListener);
            this.hugeScreenHelpButton.setOnClickListener(helpClickListener);
            this.guideButton.setOnClickListener(guideClickListener);
            this.hugeScreenGuideButton.setOnClickListener(guideClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.refreshLayout.setVisibility(normalScreenVisibility);
            this.hugeScreenLayout.setVisibility(hugeScreenVisibility);
        }
        // 0xc means the status was set (0x4) or a full refresh (0x8); no other bit touches the
        // root's visibility.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setVisibility(statusRoot);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x8 alone lies inside all three masks 0x9, 0xb and
            // 0xc, so the next pass rewrites every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel ViewModel) {
        // Unlike the other binding, the view model here is observed as slot 0, so changes it
        // announces for field UiBindingIds._all rebind listeners and the hugeScreen state.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // c0 is the same id that setVariable maps to this view model.
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PresentCardClaimViewModel) object, fieldId);
            case 1 :
                return onLoadingChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x4 only reaches the root layout's visibility block.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((PresentCardClaimViewModel) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            // Casting the Object to int unboxes an Integer, so a null value throws
            // NullPointerException and a value of another type throws ClassCastException.
            setStatus((int) variable);
        }
        else {
            // An unknown id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[5]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, once each view has been cast
        // into its field.
        this.helpButton.setTag(null);
        this.hugeScreenHelpButton.setTag(null);
        this.refreshLayout.setTag(null);
        this.hugeScreenLayout.setTag(null);
        this.guideButton.setTag(null);
        this.hugeScreenGuideButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills every view.
        invalidateAll();
    }

    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private PresentCardClaimViewModel value;

        public com.huawei.hiskytone.ui.databinding.ActionPanelBinding.PrimaryClickListener bind(PresentCardClaimViewModel value) {
            this.value = value;
            // For a null view model this returns null, so setOnClickListener removes the handler
            // instead of installing one that would dereference null on a tap.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to the view model passed to the latest bind call.
            this.value.onGuideClicked(view);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private PresentCardClaimViewModel value;

        public com.huawei.hiskytone.ui.databinding.ActionPanelBinding.SecondaryClickListener bind(PresentCardClaimViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHelpClicked(view);
        }
    }
}
