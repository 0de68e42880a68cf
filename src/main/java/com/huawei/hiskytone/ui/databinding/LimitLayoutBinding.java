/*
 * Binds an OperatorNetworkQualityViewModel to a layout of three panels, two buttons and two text
 * views, all driven by the model's charge-bar data and actions. Five LiveData values (fail text,
 * loading text and three Boolean flags) are observed through local slots 0 to 4, and each callback
 * only sets its own bit in mDirtyFlags; replacing the view model or invalidating sets wider bits.
 * executeBindings snapshots and clears the bits, recomputes just the values whose masks match,
 * re-registers observers on the current LiveData objects, and then writes each view property under
 * the same mask used to compute it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class LimitLayoutBinding extends CardSlaveLimitOutsideSublayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-work bits: 0x1 fail text, 0x2 loading text, 0x4 fail flag, 0x8 loading flag, 0x10
     * inited flag, 0x20 view model replaced, 0x40 full refresh. The value is -1 until the
     * constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.layout_bg, 8);
        sViewsWithIds.put(R.id.limit_progressbar, 9);
    }

    public LimitLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, slots 0 through 9.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LimitLayoutBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 5 is the number of observed fields, one for each local id handled in onFieldChange.
        super(bindingComponent, root, 5
                , (EmuiButton) bindings[4]
                , (EmuiTextView) bindings[6]
                , (LinearLayout) bindings[8]
                , (FontWrapLinearLayout) bindings[1]
                , (EmuiProgressBar) bindings[9]
                , (FontWrapLinearLayout) bindings[5]
                , (EmuiButton) bindings[7]
                , (FontWrapLinearLayout) bindings[3]
                , (EmuiTextView) bindings[2]);
        this.button.setTag(null);
        this.title.setTag(null);
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        this.secondButton.setTag(null);
        LinearLayout boundObject = (LinearLayout) bindings[0];
        this.mRootLayout = boundObject;
        this.mRootLayout.setTag(null);
        this.thirdPanel.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Leaves 0x40 set so the first pass computes and applies every view property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the registrations in executeBindings: 0 fail text, 1 loading
        // text, 2 fail flag, 3 loading flag, 4 inited flag. An unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onPrimaryTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1:
                return onSecondaryTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 2:
                return onFirstFlagChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onSecondFlagChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onThirdFlagChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onPrimaryTextChanged(AnyThreadMutableLiveData<String> data, int fieldId) {
        // Each handler marks its own bit only for whole-object changes and returns false for any
        // other field id, which leaves the binding clean.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryTextChanged(AnyThreadMutableLiveData<String> data, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstFlagChanged(BooleanLiveData data, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondFlagChanged(BooleanLiveData data, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdFlagChanged(BooleanLiveData data, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so replacing the view model
            // recomputes and rewrites every bound property.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Any variable id other than the view model's returns false without changing state.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock means a LiveData change that races with
            // this pass sets a new bit and causes another rebind.
            mDirtyFlags = 0;
        }
        OperatorNetworkQualityViewModel viewModel = this.mViewModel;
        int firstPanelVisibility = 0;
        String viewModelPrimaryText = null;
        String viewModelSecondaryText;
        int secondPanelVisibility;
        ClickActionWrapper<Void> viewModelRetryAction;
        ClickActionWrapper<Void> viewModelCancelAction;
        int thirdPanelVisibility;

        // 0x7f covers all seven dirty bits; when none is set, nothing is computed and every write
        // below is skipped.
        if ((dirtyFlags & 0x7f) != 0) {

            // 0x7e is every bit except 0x1, so a change to the fail text alone skips this block
            // and is handled further down.
            if ((dirtyFlags & 0x7e) != 0) {
                OperatorNetworkQualityViewModel.ChargeBarData chargeBar = null;
                if (viewModel != null) {
                    chargeBar = viewModel.getChargeBar();
                }

                // 0x62 is loading text, view model or full refresh; the footer text is fetched
                // only in those cases.
                if ((dirtyFlags & 0x62) != 0) {
                    LiveData secondaryText = null;
                    if (chargeBar != null) {
                        secondaryText = chargeBar.getLoadingText();
                    }
                    updateLiveDataRegistration(1, secondaryText);
                    if (secondaryText != null) {
                        viewModelSecondaryText = (String) secondaryText.getValue();
                    } else {
                        viewModelSecondaryText = null;
                    }
                } else {
                    viewModelSecondaryText = null;
                }

                if ((dirtyFlags & 0x64) != 0) {
                    LiveData failFlag = null;
                    if (chargeBar != null) {
                        failFlag = chargeBar.getFailFlag();
                    }
                    // Re-points slot 2 at the current charge bar's fail flag, passing null when
                    // there is no view model or charge bar.
                    updateLiveDataRegistration(2, failFlag);
                    // A null flag or null value unboxes to false, which hides the panel with GONE.
                    // Note that the fail flag drives secondPanel, not firstPanel.
                    boolean failFlagValue = ViewDataBinding.safeUnbox(
                            failFlag != null ? (Boolean) failFlag.getValue() : null);
                    if ((dirtyFlags & 0x64) != 0) {
                        if (failFlagValue) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    secondPanelVisibility = failFlagValue ? View.VISIBLE : View.GONE;
                } else {
                    secondPanelVisibility = 0;
                }

                if ((dirtyFlags & 0x68) != 0) {
                    LiveData loadingFlag = null;
                    if (chargeBar != null) {
                        loadingFlag = chargeBar.getLoadingFlag();
                    }
                    updateLiveDataRegistration(3, loadingFlag);
                    boolean loadingFlagValue = ViewDataBinding.safeUnbox(
                            loadingFlag != null ? (Boolean) loadingFlag.getValue() : null);
                    if ((dirtyFlags & 0x68) != 0) {
                        if (loadingFlagValue) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // The loading flag drives firstPanel. For example, if only the loading flag
                    // changes, dirtyFlags is 0x8: it matches 0x7f, 0x7e and 0x68 but not 0x64 or
                    // 0x70, so only firstPanel's visibility is recomputed and written.
                    firstPanelVisibility = loadingFlagValue ? View.VISIBLE : View.GONE;
                } else {
                    firstPanelVisibility = 0;
                }

                if ((dirtyFlags & 0x70) != 0) {
                    LiveData initedFlag = null;
                    if (chargeBar != null) {
                        initedFlag = chargeBar.getInitedFlag();
                    }
                    updateLiveDataRegistration(4, initedFlag);
                    boolean initedFlagValue = ViewDataBinding.safeUnbox(
                            initedFlag != null ? (Boolean) initedFlag.getValue() : null);
                    if ((dirtyFlags & 0x70) != 0) {
                        if (initedFlagValue) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    // The inited flag drives thirdPanel, which is shown only when its value is
                    // true.
                    thirdPanelVisibility = initedFlagValue ? View.VISIBLE : View.GONE;
                } else {
                    thirdPanelVisibility = 0;
                }
            } else {
                // The zero defaults here and in the other else branches never reach a view. Each
                // setter below runs only under a mask that would also have entered the branch that
                // computes its value.
                secondPanelVisibility = 0;
                firstPanelVisibility = 0;
                thirdPanelVisibility = 0;
                viewModelSecondaryText = null;
            }

            // The click actions come straight from the view model, so they are refreshed only when
            // the model is replaced or everything is invalidated (0x60). With a null model, both
            // buttons are given null actions.
            if ((dirtyFlags & 0x60) != 0 && viewModel != null) {
                viewModelRetryAction = viewModel.getRetryAction();
                viewModelCancelAction = viewModel.getCancelAction();
            } else {
                viewModelRetryAction = null;
                viewModelCancelAction = null;
            }

            // The charge bar is fetched again here because a fail-text-only change (0x1) does not
            // enter the 0x7e block above, where it was first read.
            if ((dirtyFlags & 0x61) != 0) {
                OperatorNetworkQualityViewModel.ChargeBarData chargeBar = null;
                if (viewModel != null) {
                    chargeBar = viewModel.getChargeBar();
                }

                LiveData primaryText = null;
                if (chargeBar != null) {
                    primaryText = chargeBar.getFailText();
                }
                // Slot 0 observes the fail text, which ends up in title; a null view model or
                // charge bar leaves the title text null.
                updateLiveDataRegistration(0, primaryText);
                if (primaryText != null) {
                    viewModelPrimaryText = (String) primaryText.getValue();
                }
            }
        } else {
            thirdPanelVisibility = 0;
            secondPanelVisibility = 0;
            viewModelRetryAction = null;
            viewModelPrimaryText = null;
            viewModelSecondaryText = null;
            viewModelCancelAction = null;
        }
        if ((dirtyFlags & 0x60) != 0) {
            // The cancel action goes to button and the retry action goes to secondButton.
            ViewBindingAdapter.setClickAction(this.button, viewModelCancelAction);
            ViewBindingAdapter.setClickAction(this.secondButton, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelPrimaryText);
        }
        if ((dirtyFlags & 0x68) != 0) {
            this.firstPanel.setVisibility(firstPanelVisibility);
        }
        if ((dirtyFlags & 0x64) != 0) {
            this.secondPanel.setVisibility(secondPanelVisibility);
        }
        if ((dirtyFlags & 0x70) != 0) {
            this.thirdPanel.setVisibility(thirdPanelVisibility);
        }
        // The loading text goes to footer under 0x62, the same mask that fetched it.
        if ((dirtyFlags & 0x62) != 0) {
            TextViewBindingAdapter.setText(this.footer, viewModelSecondaryText);
        }
    }
}
