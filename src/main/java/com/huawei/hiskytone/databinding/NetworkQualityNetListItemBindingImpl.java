/*
 * Binds one network list item to an OperatorNetworkQualityViewModel. The network type LiveData
 * sets the status text and enables the action button only for the exact value "2G", and the
 * operator name LiveData sets the description text. setViewModel, or a change in either LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits,
 * re-reads only the affected LiveData, re-registers its observer and writes the views.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.data.networkinfo.NetWorkMode;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

/**
 * NetworkQualityNetListItem对应的DataBinding类实现。
 */
public class NetworkQualityNetListItemBindingImpl extends NetworkQualityNetListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layouts are included in this item, so the include table is null.
        sIncludes = null;
        // Slots 4 and 5 are found by id; slots 0 to 3 are found by binding tag, and those four are
        // the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.network_operator, 4);
        sViewsWithIds.put(R.id.network_mode, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Pending-change bits, guarded by this: 0x1 for local field 0 (network type), 0x2 for local
     * field 1 (operator name), 0x10 for a new model and 0x20 for full invalidation. It starts at
     * -1, and invalidateAll in the constructor replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public NetworkQualityNetListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private NetworkQualityNetListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 observed local fields, one for each case in onFieldChange; slot 3 becomes
        // actionButton, 5 modeText, 4 operatorText, 1 descriptionText and 2 statusText.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        actionButton.setTag(null);
        descriptionText.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask tested by executeBindings, so the next pass rewrites all
            // three bound view properties.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only the local bits decide the answer.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 114, 118 and 130 and returns false for any other; for id 118 the value is
        // cast to Integer and unboxed for setItemPosition.
        if (114 == variableId) {
            setNetworkMode((NetWorkMode) variable);
        } else if (118 == variableId) {
            setItemPosition((Integer) variable);
        } else if (130 == variableId) {
            setViewModel((OperatorNetworkQualityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNetworkMode(@Nullable NetWorkMode NetworkMode) {
        // Stores the value only; unlike setViewModel, it sets no bit and requests no rebind.
        this.networkMode = NetworkMode;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask in executeBindings, so both LiveData are re-read from the
            // new model and their observers moved to it; a null model writes null text and
            // disables the button.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the network type LiveData and local field 1 the operator name LiveData,
        // as registered in executeBindings; only fieldId 0 sets a bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onModeChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1 :
                return onOperatorChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            default :
        }
        return false;
    }

    private boolean onModeChanged(AnyThreadMutableLiveData<String> mode, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x1L;
                }
                return true;
            default :
        }
        return false;
    }

    private boolean onOperatorChanged(AnyThreadMutableLiveData<String> operator, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x2L;
                }
                return true;
            default :
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String operatorLiveLivenullValue = null;
        String modeLivenullValue = null;
        OperatorNetworkQualityViewModel viewModel = this.viewModel;
        boolean modeLivenullValueEqual2G = false;

        // 0x33 is the union of the two read masks below, 0x31 and 0x32.
        if ((dirtyFlags & 0x33L) != 0) {

            // Runs on invalidation, a new model or a network type change. Example: "2G" enables
            // actionButton; "4G", "2g" or null leaves it disabled, because equals is exact and
            // case-sensitive and a null value skips the comparison.
            if ((dirtyFlags & 0x31L) != 0) {
                AnyThreadMutableLiveData<String> modeLive = null;
                // read viewModel.getNetworkType()
                if (viewModel != null) {
                    modeLive = viewModel.getNetworkType();
                }
                // Registering under id 0 routes later changes to onModeChanged; registering null
                // drops the observer held in that slot.
                updateLiveDataRegistration(0, modeLive);

                // read viewModel.getNetworkType().getValue()
                modeLivenullValue = modeLive != null ? modeLive.getValue() : null;

                // read viewModel.getNetworkType().getValue().equals("2G")
                if (modeLivenullValue != null) {
                    modeLivenullValueEqual2G = modeLivenullValue.equals("2G");
                }
            }

            // Runs on invalidation, a new model or an operator name change; local field 1 is
            // registered the same way.
            if ((dirtyFlags & 0x32L) != 0) {
                AnyThreadMutableLiveData<String> operatorLive = null;
                // read viewModel.getOperatorName()
                if (viewModel != null) {
                    operatorLive = viewModel.getOperatorName();
                }
                updateLiveDataRegistration(1, operatorLive);

                // read viewModel.getOperatorName().getValue()
                if (operatorLive != null) {
                    operatorLiveLivenullValue = operatorLive.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // The enabled state and the status text come from the same value, so they are always
            // updated together.
            this.actionButton.setEnabled(modeLivenullValueEqual2G);
            TextViewBindingAdapter.setText(this.statusText, modeLivenullValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The operator name is shown in descriptionText, not in operatorText.
            TextViewBindingAdapter.setText(this.descriptionText, operatorLiveLivenullValue);
        }

    }

}
