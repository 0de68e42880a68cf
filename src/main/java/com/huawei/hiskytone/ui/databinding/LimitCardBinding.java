/*
 * Binds a network-quality card's buttons, texts and layouts to the ChargeBarData of an
 * OperatorNetworkQualityViewModel. Five LiveData on the charge bar are registered as local fields,
 * and each field's change callback sets one dirty bit; setViewModel sets another bit and
 * invalidateAll a third. executeBindings takes and clears the bits and re-reads only the LiveData
 * whose bits are set. It maps Boolean flags to visibility values (0 when true, 8 when false), then
 * applies texts, visibilities and click actions. The view model object itself is not registered,
 * so changes to it are seen only through these LiveData or a new setViewModel call.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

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
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel.ChargeBarData;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class LimitCardBinding extends CardSlaveLimitInNetworkQualitySublayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the progress bar slot 8 of the nine-slot bindings array; no layouts are included, so
     * sIncludes is null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Card view taken from slot 0.
     */
    @NonNull
    private final EmuiAdvancedCardView mboundView0;
    /**
     * Bits: 1 getFailText, 2 getLoadingText, 4 getFailFlag, 8 getLoadingFlag, 16 getInitedFlag, 32
     * view model, 64 full rebind. It starts at -1 until the constructor's invalidateAll sets 64.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.limit_progressbar, 8);
    }

    public LimitCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LimitCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5, (EmuiButton) bindings[4], (EmuiTextView) bindings[6],
                (FontWrapLinearLayout) bindings[1], (EmuiProgressBar) bindings[8],
                (FontWrapLinearLayout) bindings[5], (EmuiButton) bindings[7], (FontWrapLinearLayout) bindings[3],
                (EmuiTextView) bindings[2]);
        // Clears the tag used while mapping; the same is done for each view below.
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (EmuiAdvancedCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.detailLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and clearing under the lock keeps a bit set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChargeBarData chargeBar = null;
        boolean loadingFlag = false;
        boolean failFlag = false;
        int primVisi = 0;
        int showActionB = 0;
        ClickActionWrapper<Void> cancelAction = null;
        ClickActionWrapper<Void> retryAction = null;
        boolean showPrim = false;
        int flag = 0;
        CharSequence text = null;
        CharSequence loadText = null;
        OperatorNetworkQualityViewModel viewModel = this.mViewModel;
        // 0x7f holds every bit this binding uses, so any dirty bit enters.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x7e leaves out only bit 1, so a lone getFailText change skips reading the charge
            // bar here.
            if ((dirtyFlags & 0x7eL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.getChargeBar()
                    chargeBar = viewModel.getChargeBar();
                }
                // Example: a loading-text change sets bit 2, and 2 & 0x62 is nonzero, so only this
                // text is re-read while the three flag blocks below are skipped.
                if ((dirtyFlags & 0x62L) != 0L) {
                    LiveData<String> chargeLiveData = null;
                    if (chargeBar != null) {
                        chargeLiveData = chargeBar.getLoadingText();
                    }
                    // Registers the LiveData as local field 1; a null one, when the view model or
                    // bar is missing, drops any earlier registration.
                    this.updateLiveDataRegistration(1, chargeLiveData);
                    if (chargeLiveData != null) {
                        loadText = chargeLiveData.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    LiveData<Boolean> loadingFlagLiveData = null;
                    if (chargeBar != null) {
                        loadingFlagLiveData = chargeBar.getFailFlag();
                    }
                    this.updateLiveDataRegistration(2, loadingFlagLiveData);
                    // A missing LiveData or null value unboxes to false, which hides footerLayout.
                    failFlag = ViewDataBinding.safeUnbox(
                            loadingFlagLiveData != null ? loadingFlagLiveData.getValue() : null);
                    if ((dirtyFlags & 0x64L) != 0L) {
                        if (failFlag) {
                            dirtyFlags |= 256L;
                        } else {
                            dirtyFlags |= 128L;
                        }
                    }
                    primVisi = (failFlag) ? 0 : 8;
                }
                if ((dirtyFlags & 0x68L) != 0L) {
                    LiveData<Boolean> chargeFailFlagLiveData = null;
                    if (chargeBar != null) {
                        chargeFailFlagLiveData = chargeBar.getLoadingFlag();
                    }
                    this.updateLiveDataRegistration(3, chargeFailFlagLiveData);
                    showPrim = ViewDataBinding.safeUnbox(
                            chargeFailFlagLiveData != null ? chargeFailFlagLiveData.getValue() : null);
                    if ((dirtyFlags & 0x68L) != 0L) {
                        if (showPrim) {
                            dirtyFlags |= 4096L;
                        } else {
                            dirtyFlags |= 2048L;
                        }
                    }
                    // getLoadingFlag holding true gives 0 and shows contentLayout; false or null
                    // gives 8.
                    flag = (showPrim) ? 0 : 8;
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    LiveData<Boolean> flagLiveData = null;
                    if (chargeBar != null) {
                        flagLiveData = chargeBar.getInitedFlag();
                    }
                    this.updateLiveDataRegistration(4, flagLiveData);
                    loadingFlag = ViewDataBinding.safeUnbox(flagLiveData != null ? flagLiveData.getValue() : null);
                    if ((dirtyFlags & 0x70L) != 0L) {
                        if (loadingFlag) {
                            dirtyFlags |= 1024L;
                        } else {
                            dirtyFlags |= 512L;
                        }
                    }
                    // getInitedFlag holding true gives 0 and shows detailLayout; false or null
                    // gives 8.
                    showActionB = (loadingFlag) ? 0 : 8;
                }
            }
            // Actions are read only on a new view model or a full rebind; a LiveData change leaves
            // the buttons' actions as they are.
            if ((dirtyFlags & 0x60L) != 0L) {
                if (viewModel != null) {
                    // read OperatorNetworkQualityViewModel.getCancelAction()
                    cancelAction = viewModel.getCancelAction();
                    // read OperatorNetworkQualityViewModel.getRetryAction()
                    retryAction = viewModel.getRetryAction();
                }
            }
            // The getChargeBar read above does not run when bit 1 alone is dirty, so the bar is
            // fetched again here for getFailText.
            if ((dirtyFlags & 0x61L) != 0L) {
                ChargeBarData failTextBar = null;
                if (viewModel != null) {
                    failTextBar = viewModel.getChargeBar();
                }
                LiveData<String> failTextLiveData = null;
                if (failTextBar != null) {
                    failTextLiveData = failTextBar.getFailText();
                }
                // Local field 0; its changes set bit 1.
                this.updateLiveDataRegistration(0, failTextLiveData);
                if (failTextLiveData != null) {
                    text = failTextLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The retry action goes to primaryButton and the cancel action to actionButton.
            ViewBindingAdapter.setClickAction(this.primaryButton, retryAction);
            ViewBindingAdapter.setClickAction(this.actionButton, cancelAction);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // titleText gets the fail text, or null when the bar or its LiveData is missing.
            TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.contentLayout.setVisibility(flag);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.footerLayout.setVisibility(primVisi);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.detailLayout.setVisibility(showActionB);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // subtitleText gets the loading text, or null when the bar or its LiveData is missing.
            TextViewBindingAdapter.setText(this.subtitleText, loadText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own bits count.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask, so the next pass recomputes all texts, visibilities and
            // actions.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the registrations in executeBindings: 0 getFailText, 1 getLoadingText,
        // 2 getFailFlag, 3 getLoadingFlag, 4 getInitedFlag.
        switch (localFieldId) {
            case 0:
                return this.onTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1:
                return this.onLabelChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 2:
                return this.onVisibleChanged((BooleanLiveData) object, fieldId);
            case 3:
                return this.onHiddenChanged((BooleanLiveData) object, fieldId);
            case 4:
                return this.onFlagChanged((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel) {
        // Stored without updateRegistration, so only the LiveData read from it are observed.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every mask, so a new view model re-reads the charge bar, all five
            // LiveData and both actions.
            this.mDirtyFlags |= 32L;
        }
        // Tells listeners that variable t1 changed, then schedules the pass.
        this.notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    private boolean onLabelChanged(AnyThreadMutableLiveData<String> label, int fieldId) {
        // Only UiBindingIds._all marks the binding dirty. Any other field id returns false.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                // Bit 2 re-reads getLoadingText for subtitleText.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 re-reads getFailText for titleText.
     */
    private boolean onTextChanged(AnyThreadMutableLiveData<String> chargeBarData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 re-reads getFailFlag for footerLayout's visibility.
     */
    private boolean onVisibleChanged(BooleanLiveData failFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 re-reads getLoadingFlag for contentLayout's visibility.
     */
    private boolean onHiddenChanged(BooleanLiveData loadingFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 re-reads getInitedFlag for detailLayout's visibility.
     */
    private boolean onFlagChanged(BooleanLiveData flag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any id other than UiBindingIds.t1.
        boolean variableSet = true;
        if (UiBindingIds.t1 != variableId) {
            variableSet = false;
        } else {
            // The value must be an OperatorNetworkQualityViewModel or null; any other type fails
            // the cast.
            this.setViewModel((OperatorNetworkQualityViewModel) value);
        }
        return variableSet;
    }
}
