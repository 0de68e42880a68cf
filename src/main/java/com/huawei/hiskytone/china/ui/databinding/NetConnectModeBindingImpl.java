/*
 * Concrete binding that drives two radio buttons from a CheckableViewModel. Each button's checked
 * state follows a BooleanLiveData from the model, and each button gets a CheckedAction as its
 * check-change handler. The secondary flag is observed as local field 0 and the primary flag as
 * local field 1; changes to either one, or a new model, set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits, then applies masks. Each LiveData change
 * touches only its own button, while a new model or a full rebind refreshes both states and both
 * actions.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.CheckableViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiHwRadioButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class NetConnectModeBindingImpl extends ServiceSettingsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and placed at indexes 3 to 7 of the
        // bindings array. Indexes 0 to 2 hold the tagged root layout and the two radio buttons.
        sViewsWithIds.put(R.id.net_connect_pro_tv, 3);
        sViewsWithIds.put(R.id.net_connect_pro_sub_tv, 4);
        sViewsWithIds.put(R.id.server_upgrade_ability, 5);
        sViewsWithIds.put(R.id.server_upgrade_ability_tv, 6);
        sViewsWithIds.put(R.id.server_upgrade_ability_sub_tv, 7);
    }
    @NonNull
    private final LinearLayout connectLayout;
    @NonNull
    private final EmuiHwRadioButton firstRadioButton;
    @NonNull
    private final EmuiHwRadioButton secondRadioButton;
    // Dirty bits: 0x1 second button's checked state, 0x2 first button's checked state, 0x4 view model, 0x8 full rebind
    private long dirtyFlags = -1L;
    public NetConnectModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, one slot for each index from 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NetConnectModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for viewModel.getSecondaryFlag() and 1 for
        // viewModel.getPrimaryFlag(). It must match the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (EmuiTextView) bindings[4]
            , (EmuiTextView) bindings[3]
            , (EmuiAdvancedCardView) bindings[5]
            , (EmuiTextView) bindings[7]
            , (EmuiTextView) bindings[6]
            );
        this.connectLayout = (LinearLayout) bindings[0];
        this.connectLayout.setTag(null);
        this.firstRadioButton = (EmuiHwRadioButton) bindings[1];
        this.firstRadioButton.setTag(null);
        this.secondRadioButton = (EmuiHwRadioButton) bindings[2];
        this.secondRadioButton.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8. Every mask in executeBindings includes that bit, so
        // the first pass binds the states and actions of both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((CheckableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckableViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xc and 0xe, so a new model rebinds both checked states and
            // both actions.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the slots passed to updateLiveDataRegistration; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onFirstStateChange((BooleanLiveData) object, fieldId);
            case 1 :
                return onSecondStateChange((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the LiveData from viewModel.getSecondaryFlag(), which feeds the second button. Hence bit
     * 0x1 and mask 0xd in executeBindings.
     */
    private boolean onFirstStateChange(BooleanLiveData object, int fieldId) {
        // Only a change to the whole value (id ChinaUiBindingIds._all) marks the field dirty. Any
        // other property id is ignored and false is returned.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the LiveData from viewModel.getPrimaryFlag(), which feeds the first button. Hence bit
     * 0x2 and mask 0xe.
     */
    private boolean onSecondStateChange(BooleanLiveData object, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a flag change that happens during binding set new bits
            // and schedule another pass.
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelSecondaryGetValueJavaLangBooleanTrue = false;
        boolean javaLangBooleanFirstGetValueJavaLangBooleanTrue = false;
        BooleanLiveData secondLiveDataOne = null;
        CheckableViewModel viewModel = this.mViewModel;
        CheckedAction viewModelSecondaryAction = null;
        java.lang.Boolean secondLiveDataOneGetValue = null;
        CheckedAction viewModelPrimaryAction = null;
        BooleanLiveData firstLiveDataOne = null;
        java.lang.Boolean firstLiveDataOneGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: dirtyFlags 0x2 (the primary flag changed) passes 0xf and fails 0xd and 0xc,
            // because 0x2 & 0xd and 0x2 & 0xc are both 0. It passes 0xe, so only the primary
            // LiveData is reread and only the first button's checked state is set.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    secondLiveDataOne = viewModel.getSecondaryFlag();
                }
                // Registering again on each pass makes field 0 follow whatever LiveData the
                // current model returns; with no model it is registered as null.
                updateLiveDataRegistration(0, secondLiveDataOne);

                if (secondLiveDataOne != null) {
                    secondLiveDataOneGetValue = secondLiveDataOne.getValue();
                }

                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // leaves the second button unchecked.
                javaLangBooleanViewModelSecondaryGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(secondLiveDataOneGetValue);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // Both actions are read together because only a model change or a full rebind
                    // (0x4 or 0x8) reaches this block; LiveData bits alone never do.
                    viewModelSecondaryAction = viewModel.getSecondaryAction();
                    viewModelPrimaryAction = viewModel.getPrimaryAction();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        firstLiveDataOne = viewModel.getPrimaryFlag();
                    }
                    updateLiveDataRegistration(1, firstLiveDataOne);

                    if (firstLiveDataOne != null) {
                        firstLiveDataOneGetValue = firstLiveDataOne.getValue();
                    }

                    javaLangBooleanFirstGetValueJavaLangBooleanTrue = ViewDataBinding.safeUnbox(firstLiveDataOneGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, javaLangBooleanFirstGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on a model change or a full rebind; a null model passes null actions to both
            // buttons.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.firstRadioButton, viewModelPrimaryAction);
            CompoundButtonDataBindingAdapter.setCheckChanged(this.secondRadioButton, viewModelSecondaryAction);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, javaLangBooleanViewModelSecondaryGetValueJavaLangBooleanTrue);
        }
    }
}
