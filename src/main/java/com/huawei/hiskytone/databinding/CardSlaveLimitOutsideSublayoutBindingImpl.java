/*
 * Binds an operator network quality view model to a card sublayout. The sublayout has a title, a
 * detail text, two buttons and three sections whose visibility follows three boolean live data
 * flags. Setting the model, or a change in any of five live data fields (title, description and
 * the three flags), sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, re-reads only the affected values from the model's charge bar status and
 * pushes them to the views. The constructor ends with invalidateAll so that the first pass fills
 * every view.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

public class CardSlaveLimitOutsideSublayoutBindingImpl extends CardSlaveLimitOutsideSublayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are located by id into slots 8 and 9 of the mapped array,
        // after the tagged views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 8);
        sViewsWithIds.put(R.id.limit_progressbar, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CardSlaveLimitOutsideSublayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 10 views, indexed as the private constructor reads them:
        // 0 is the root frame, 1 to 7 are the bound views, and 8 and 9 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardSlaveLimitOutsideSublayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves local field slots 0 to 4, which are the ids passed to
        // updateLiveDataRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 5
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.buttonPrimary.setTag(null);
        this.titleText.setTag(null);
        this.layoutWarning.setTag(null);
        this.layoutLimit.setTag(null);
        this.buttonSecondary.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutChargeBar.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. Bit 0x40 alone falls inside every mask
     * executeBindings tests (0x7f, 0x7e, 0x62, 0x64, 0x68, 0x70, 0x60, 0x61), so it forces a full
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including the all-ones value the field starts with.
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
     * Only variable id 130 is accepted and routed to setModel; any other id returns false and
     * leaves the state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (130 == variableId) {
            setModel((com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model itself is not registered for change callbacks; only the live data it exposes are
     * registered, during executeBindings. Bit 0x20 triggers every block that reads from the model.
     * The buttons' click actions are re-read only on this bit or on a full refresh.
     */
    public void setModel(@Nullable com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Runs when a registered live data changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 is the title, 1 the description, and 2 to 4 the three flags.
     * Returning true marks the binding dirty so that a rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusTitleChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onStatusDescChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onStatusFirstFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onStatusSecondFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onStatusThirdFlagChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit (0x1, 0x2, 0x4, 0x8 or 0x10 for slots 0 to 4) only when
     * fieldId is 0; any other fieldId is ignored and returns false.
     */
    private boolean onStatusTitleChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ChargefailText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusDescChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> loadingText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusFirstFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData chargeFail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusSecondFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusThirdFlagChanged(com.huawei.hicloud.livedata.BooleanLiveData inited, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives mid-pass sets a fresh
     * bit for the next pass instead of being lost. Worked case: only the description live data
     * changed, giving flags 0x2. Masks 0x7f, 0x7e and 0x62 match, so the description is re-read
     * and re-registered. Masks 0x64, 0x68, 0x70, 0x60 and 0x61 miss, so only detailText is
     * written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OperatorNetworkQualityViewModel viewModel = mViewModel;
        int chargeBarVisibility = 0;
        String viewModelStatusTitleGet = null;
        String viewModelStatusDescGet;
        int limitVisibility;
        int warningVisibility;
        PreventRepeatAction viewModelRetryAction;
        PreventRepeatAction viewModelCheckPayAction;

        // 0x7f covers all seven state bits; with none of them set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x7e is every bit except the title's, which is read separately below. A null model
            // or status yields null live data, which drops the slot's registration and leaves the
            // texts null and the flags false.
            if ((dirtyFlags & 0x7eL) != 0) {
                OperatorNetworkQualityViewModel.ChargeBarStatus status;
                if (viewModel != null) {
                    status = viewModel.getChargeBarStatus();
                } else {
                    status = null;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    AnyThreadMutableLiveData<String> statusDesc;
                    if (status != null) {
                        statusDesc = status.getDesc();
                    } else {
                        statusDesc = null;
                    }
                    // Re-registering on every read follows the status if it now returns a
                    // different live data object, and passing null drops the old observer.
                    updateLiveDataRegistration(1, statusDesc);
                    if (statusDesc != null) {
                        viewModelStatusDescGet = statusDesc.getValue();
                    } else {
                        viewModelStatusDescGet = null;
                    }
                } else {
                    viewModelStatusDescGet = null;
                }
                // The charge bar stays hidden unless the third flag is read as true below.
                chargeBarVisibility = View.GONE;
                if ((dirtyFlags & 0x64L) != 0) {
                    BooleanLiveData firstFlag;
                    if (status != null) {
                        firstFlag = status.getFirstFlag();
                    } else {
                        firstFlag = null;
                    }
                    updateLiveDataRegistration(2, firstFlag);
                    // safeUnbox turns a null Boolean into false, so a missing or unset flag hides
                    // the section.
                    boolean firstFlagValue = ViewDataBinding.safeUnbox(firstFlag != null ? firstFlag.getValue() : null);
                    dirtyFlags |= firstFlagValue ? 0x100L : 0x80L;
                    // A true flag gives View.VISIBLE (0) and a false flag gives View.GONE (8),
                    // applied to layoutLimit.
                    limitVisibility = firstFlagValue ? View.VISIBLE : View.GONE;
                } else {
                    // This 0 is never applied, because layoutLimit is written only under the same
                    // 0x64 mask.
                    limitVisibility = 0;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    BooleanLiveData secondFlag;
                    if (status != null) {
                        secondFlag = status.getSecondFlag();
                    } else {
                        secondFlag = null;
                    }
                    updateLiveDataRegistration(3, secondFlag);
                    boolean secondFlagValue = ViewDataBinding.safeUnbox(secondFlag != null ? secondFlag.getValue() : null);
                    dirtyFlags |= secondFlagValue ? 0x1000L : 0x800L;
                    // The second flag drives layoutWarning in the same way.
                    warningVisibility = secondFlagValue ? View.VISIBLE : View.GONE;
                } else {
                    warningVisibility = 0;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    BooleanLiveData thirdFlag;
                    if (status != null) {
                        thirdFlag = status.getThirdFlag();
                    } else {
                        thirdFlag = null;
                    }
                    updateLiveDataRegistration(4, thirdFlag);
                    boolean thirdFlagValue = ViewDataBinding.safeUnbox(thirdFlag != null ? thirdFlag.getValue() : null);
                    dirtyFlags |= thirdFlagValue ? 0x400L : 0x200L;
                    if (thirdFlagValue) {
                        chargeBarVisibility = View.VISIBLE;
                    }
                } else {
                    chargeBarVisibility = 0;
                }
            } else {
                limitVisibility = 0;
                warningVisibility = 0;
                chargeBarVisibility = 0;
                viewModelStatusDescGet = null;
            }
            // Click actions are fetched only when the model was set or a full refresh was
            // requested. Without a model, both buttons are passed null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelRetryAction = viewModel.getRetryAction();
                viewModelCheckPayAction = viewModel.getCheckPayAction();
            } else {
                viewModelRetryAction = null;
                viewModelCheckPayAction = null;
            }
            // The title is read here, outside the 0x7e block, so that a title-only change (0x1)
            // still reaches it; that case skips the 0x7e block and fetches the status only for the
            // title.
            if ((dirtyFlags & 0x61L) != 0) {
                OperatorNetworkQualityViewModel.ChargeBarStatus status;
                if (viewModel != null) {
                    status = viewModel.getChargeBarStatus();
                } else {
                    status = null;
                }
                AnyThreadMutableLiveData<String> statusTitle;
                if (status != null) {
                    statusTitle = status.getTitle();
                } else {
                    statusTitle = null;
                }
                updateLiveDataRegistration(0, statusTitle);
                if (statusTitle != null) {
                    viewModelStatusTitleGet = statusTitle.getValue();
                }
            }
        } else {
            limitVisibility = 0;
            warningVisibility = 0;
            viewModelStatusTitleGet = null;
            viewModelRetryAction = null;
            viewModelStatusDescGet = null;
            viewModelCheckPayAction = null;
        }
        // Each view is written only when a bit it depends on is set. buttonPrimary gets the
        // check-pay action and buttonSecondary gets the retry action.
        if ((dirtyFlags & 0x60L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.buttonPrimary, viewModelCheckPayAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.buttonSecondary, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatusTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.layoutWarning.setVisibility(warningVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.layoutLimit.setVisibility(limitVisibility);
        }
        // chargeBarVisibility is GONE unless the third flag is true. This mask matches the one
        // that computed the value, so the 0 defaults never reach the view.
        if ((dirtyFlags & 0x70L) != 0) {
            this.layoutChargeBar.setVisibility(chargeBarVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelStatusDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
