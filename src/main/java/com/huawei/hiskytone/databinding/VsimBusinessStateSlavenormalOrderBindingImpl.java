/*
 * Renders a view model into a layout with two countdown timers, three text views and three inner
 * LinearLayouts whose visibility depends on a display mode and a status. setViewModel registers
 * the model as observed slot 0, so each of its property changes reaches onChangeViewModel, which
 * maps the property's field id to one dirty bit. executeBindings snapshots those bits, reads from
 * the model only the properties whose bits are set, and writes only the views those properties
 * feed. Bit 0x1 (a new model) and 0x800 (invalidateAll) are in every model mask, so either forces
 * a full read.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.TimeTextView;

public class VsimBusinessStateSlavenormalOrderBindingImpl extends VsimBusinessStateSlavenormalOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mBoundView0;
    @NonNull
    private final LinearLayout mBoundView1;
    @NonNull
    private final TextView mBoundView2;
    @NonNull
    private final LinearLayout mBoundView3;
    @NonNull
    private final LinearLayout mBoundView4;

    public VsimBusinessStateSlavenormalOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots; the constructor below takes each view by index, e.g. index 9 for
        // timeTextPrimary and 2 for timeTextSecondary.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VsimBusinessStateSlavenormalOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TimeTextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TimeTextView) bindings[2]
                , (TextView) bindings[4]
                );
        this.timeTextPrimary.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.timeTextSecondary.setTag(null);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (LinearLayout) bindings[1];
        this.mBoundView1.setTag(null);
        this.mBoundView2 = (TextView) bindings[3];
        this.mBoundView2.setTag(null);
        this.mBoundView3 = (LinearLayout) bindings[5];
        this.mBoundView3.setTag(null);
        this.mBoundView4 = (LinearLayout) bindings[8];
        this.mBoundView4.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Called last, once every view field is assigned, so the first pass can write to all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is not tied to any property, yet every mask over the stored bits in
                // executeBindings contains it, so the next pass refreshes every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; id 72 unboxes, so a null there throws
        // NullPointerException.
        if (1 == variableId) {
            setHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setStatus((ViewStatus) variable);
        }
        else if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable FullVSimConnectPageEventHandler Handler) {
        // Only stores the handler; it marks no dirty bit and requests no rebind.
        this.handler = Handler;
    }
    /**
     * Only stores the value; the status that executeBindings uses comes from the view model's
     * getStatus().
     */
    public void setStatus(@Nullable ViewStatus Status) {
        this.status = Status;
    }
    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        // Bit 0x8 appears only in mask 0x808, so only the root visibility is rewritten on the next
        // pass.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Puts the new model in observed slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so a new model, or null, rereads every property
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    // each observed view model property marks its own dirty bit
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field 0 means the whole model changed and maps to 0x1; a field id not listed returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; from here on, bits above 0x800 are added only to the
        // local copy, to record which branch of a later expression must be evaluated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean mainNotQuerying = false;
        long viewLeftTime = 0L;
        boolean statusNotPayCheckLimit = false;
        ViewStatus viewStatus = null;
        int visibility = this.visibility;
        boolean statusNotQuerying = false;
        boolean checkPayNotNormal = false;
        boolean secondaryNotQuerying = false;
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        boolean statusNotNormal = false;
        String viewActionText;
        boolean viewModelDisplayModeCheckPay;
        boolean viewModelDisplayModeSecondary;
        String viewDescription;
        String viewHeadline;
        int viewLoadingVisibility;
        int viewLoadedVisibility;
        boolean viewModelDisplayModeMain;

        // 0xff1 covers 0x1, 0x10 through 0x400 and 0x800, that is every bit that needs a model
        // read; if none is set, the else branch gives all model-derived locals their defaults.
        if ((dirtyFlags & 0xff1L) != 0) {

                // Each read has its own mask and is skipped for a null model, which leaves the
                // text null and leftTime 0.
                if ((dirtyFlags & 0x901L) != 0 && viewModel != null) {
                    // read viewModel.description
                    viewDescription = viewModel.getDescription();
                }
                else {
                    viewDescription = null;
                }
                if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                    // read viewModel.leftTime
                    viewLeftTime = viewModel.getLeftTime();
                }
                if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                    // read viewModel.headline
                    viewHeadline = viewModel.getHeadline();
                }
                else {
                    viewHeadline = null;
                }
                if ((dirtyFlags & 0xc01L) != 0 && viewModel != null) {
                    // read viewModel.actionText
                    viewActionText = viewModel.getActionText();
                }
                else {
                    viewActionText = null;
                }
                // Mode 3 selects main, 1 check-pay and 2 secondary; a null model gives 0, so all
                // three are false. Because they come from one int, at most one flag can be true.
                if ((dirtyFlags & 0x831L) != 0) {

                        int viewModelDisplayMode;
                        if (viewModel != null) {
                            // read viewModel.displayMode
                            viewModelDisplayMode = viewModel.getDisplayMode();
                        }
                        else {
                            viewModelDisplayMode = 0;
                        }

                        viewModelDisplayModeMain = viewModelDisplayMode == 3;
                        viewModelDisplayModeCheckPay = viewModelDisplayMode == 1;
                        viewModelDisplayModeSecondary = viewModelDisplayMode == 2;
                    // The pairs 0x20000/0x10000, 0x20000000/0x10000000 and 0x80000000/0x40000000
                    // record true or false for main, check-pay and secondary, so the status block
                    // below runs only when some mode is active.
                    if((dirtyFlags & 0x831L) != 0) {
                        if(viewModelDisplayModeMain) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x831L) != 0) {
                        if(viewModelDisplayModeCheckPay) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if((dirtyFlags & 0x831L) != 0) {
                        if(viewModelDisplayModeSecondary) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                }
                else {
                    viewModelDisplayModeMain = false;
                    viewModelDisplayModeCheckPay = false;
                    viewModelDisplayModeSecondary = false;
                }
                if ((dirtyFlags & 0x881L) != 0) {

                        boolean viewModelLoading;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.isLoading();
                        }
                        else {
                            viewModelLoading = false;
                        }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags = dirtyFlags | 0x200000L | 0x800000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
                        }
                    }

                        // While loading, titleText is shown and mBoundView2 hidden; once loading
                        // ends the two swap.
                        viewLoadingVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
                        viewLoadedVisibility = viewModelLoading ? View.GONE : View.VISIBLE;
                }
                else {
                    // These zeros are never applied, because the matching view update at the end
                    // is guarded by the same 0x881 mask.
                    viewLoadingVisibility = 0;
                    viewLoadedVisibility = 0;
                }
        }
        else {
            viewLeftTime = 0L;
            viewLoadingVisibility = 0;
            viewHeadline = null;
            viewActionText = null;
            viewModelDisplayModeCheckPay = false;
            viewModelDisplayModeSecondary = false;
            viewDescription = null;
            viewLoadedVisibility = 0;
            viewModelDisplayModeMain = false;
        }
        // 0xa0020000 is the set of mode-is-true bits; e.g. mode 1 sets 0x20000000, so status is
        // read and only statusNotNormal is computed, while mode 2 or 3 computes statusNotQuerying
        // instead.
        if ((dirtyFlags & 0xa0020000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewStatus = viewModel.getStatus();
                }

                if ((dirtyFlags & 0x80020000L) != 0) {
                        statusNotQuerying = viewStatus != ViewStatus.AVAILABLE_SERVICE_QUERYING;
                }
                if ((dirtyFlags & 0x20000000L) != 0) {
                        statusNotNormal = viewStatus != ViewStatus.CHECKPAY_LOADING_NORMAL;
                }
        }
        else {
            viewStatus = null;
        }
        // Each combined flag needs both its mode and a status test; e.g. mode 3 with status
        // AVAILABLE_SERVICE_QUERYING gives mainNotQuerying false.
        if ((dirtyFlags & 0x831L) != 0) {

                mainNotQuerying = viewModelDisplayModeMain && statusNotQuerying;
                checkPayNotNormal = viewModelDisplayModeCheckPay && statusNotNormal;
                secondaryNotQuerying = viewModelDisplayModeSecondary && statusNotQuerying;

                // The pairs 0x80000/0x40000, 0x8000/0x4000 and 0x8000000/0x4000000 record the
                // three combined results, and the set bits choose which second status check runs
                // below.
                if((dirtyFlags & 0x831L) != 0) {
                    if(mainNotQuerying) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x831L) != 0) {
                    if(checkPayNotNormal) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x831L) != 0) {
                    if(secondaryNotQuerying) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
        }
        // Runs when any combined flag is true and reads status from the model again. Check-pay
        // then also needs status != CHECKPAY_LOADING_PAY_CHECK_LIMIT, and main or secondary also
        // needs status != CHECKPAY_LOADING_NORMAL.
        if ((dirtyFlags & 0x8088000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewStatus = viewModel.getStatus();
                }

                if ((dirtyFlags & 0x8000L) != 0) {
                        statusNotPayCheckLimit = viewStatus != ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
                }
                if ((dirtyFlags & 0x8080000L) != 0) {
                        statusNotNormal = viewStatus != ViewStatus.CHECKPAY_LOADING_NORMAL;
                }
        }
        int mBoundView4Visibility;
        int mBoundView3Visibility;
        int mBoundView1Visibility;
        if ((dirtyFlags & 0x831L) != 0) {

                // Each second test is gated by its combined flag, so a value left from another
                // mode cannot show a layout. mainReady must use statusNotNormal before it is reset
                // for secondary, so this order matters.
                if (!checkPayNotNormal) {
                    statusNotPayCheckLimit = false;
                }
                boolean mainReady = mainNotQuerying && statusNotNormal;
                if (!secondaryNotQuerying) {
                    statusNotNormal = false;
                }
                if((dirtyFlags & 0x831L) != 0) {
                    if(statusNotPayCheckLimit) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x831L) != 0) {
                    if(mainReady) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x831L) != 0) {
                    if(statusNotNormal) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // Worked case: mode 1 with a status that is neither CHECKPAY_LOADING_NORMAL nor
                // CHECKPAY_LOADING_PAY_CHECK_LIMIT shows only mBoundView1; mode 2 with
                // AVAILABLE_SERVICE_QUERYING hides all three.
                mBoundView4Visibility = mainReady ? View.VISIBLE : View.GONE;
                mBoundView3Visibility = statusNotNormal ? View.VISIBLE : View.GONE;
                mBoundView1Visibility = statusNotPayCheckLimit ? View.VISIBLE : View.GONE;
        }
        else {
            // Placeholders only; the setVisibility calls that would use them are skipped under the
            // same mask.
            mBoundView1Visibility = 0;
            mBoundView3Visibility = 0;
            mBoundView4Visibility = 0;
        }
        if ((dirtyFlags & 0x841L) != 0) {

                // Both timers get the same leftTime, which is 0 when the model is null.
                this.timeTextPrimary.setTimeText(viewLeftTime);
                this.timeTextSecondary.setTimeText(viewLeftTime);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

                // subtitleText shows the headline and detailText the action text; titleText
                // receives the description further down.
                TextViewBindingAdapter.setText(this.subtitleText, viewHeadline);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                TextViewBindingAdapter.setText(this.detailText, viewActionText);
        }
        // Either setVisibility (0x8) or the full-refresh bit applies the stored root visibility.
        if ((dirtyFlags & 0x808L) != 0) {

                this.mBoundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x831L) != 0) {

                this.mBoundView1.setVisibility(mBoundView1Visibility);
                this.mBoundView3.setVisibility(mBoundView3Visibility);
                this.mBoundView4.setVisibility(mBoundView4Visibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

                this.mBoundView2.setVisibility(viewLoadedVisibility);
                this.titleText.setVisibility(viewLoadingVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                // titleText gets its visibility from the loading state above and its text here,
                // under different masks.
                TextViewBindingAdapter.setText(this.titleText, viewDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
