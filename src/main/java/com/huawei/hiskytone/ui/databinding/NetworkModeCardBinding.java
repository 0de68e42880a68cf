/*
 * Binds an operator network quality view model to a card layout. The radio type string fills one
 * text view and enables the action button only when it is "2G", and the operator name fills
 * another text view. Both values come from observed live data. Each change sets a bit in
 * mDirtyFlags and asks for a rebind, and executeBindings later reads and clears those bits so it
 * updates only the affected views. Setting the view model, or invalidating, marks every view for
 * update.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.logic.vsim.data.networkinfo.NetWorkMode;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;

public class NetworkModeCardBinding extends NetworkQualityNetListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.network_operator, 4);
        sViewsWithIds.put(R.id.network_mode, 5);
    }

    @NonNull
    private final EmuiAdvancedCardView cardView;

    /**
     * Dirty bits: 0x1 means the radio type live data changed, 0x2 the operator name changed, 0x10
     * a new view model was set, and 0x20 a full invalidation was requested.
     */
    private long mDirtyFlags = -1L;

    public NetworkModeCardBinding(@Nullable DataBindingComponent component, @NonNull View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 6, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelNetworkMode(AnyThreadMutableLiveData<String> radioState, int fieldId) {
        // Only a whole-object change marks the value dirty; any other field id returns false, so
        // no rebind follows.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNetworkOperator(AnyThreadMutableLiveData<String> name, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OperatorNetworkQualityViewModel viewModel = this.viewModel;
        boolean stateRadio = false;
        String viewModelNetworkModeGet = null;
        String viewModelNetworkOperatorGet = null;
        // 0x33 is the union of the two masks below. Each mask is 0x10|0x20 plus one live data bit,
        // so a new view model or an invalidation refreshes both values. For example, flags 0x2
        // match 0x32 but not 0x31, so only the operator name is read.
        if ((dirtyFlags & 0x33L) != 0) {
            // read viewModel.getRadioType()
            if ((dirtyFlags & 0x31L) != 0) {
                AnyThreadMutableLiveData<String> radioState = viewModel != null ? viewModel.getRadioType() : null;
                // Slot 0 re-registers the observer on the current live data, so events from a
                // previous view model's live data stop arriving here.
                updateLiveDataRegistration(0, radioState);
                viewModelNetworkModeGet = radioState != null ? radioState.getValue() : null;
                // A null or missing value leaves stateRadio false, so the button is disabled.
                stateRadio = (viewModelNetworkModeGet != null) ? viewModelNetworkModeGet.equals("2G") : false;
            }
            // read viewModel.getOperatorName()
            if ((dirtyFlags & 0x32L) != 0) {
                AnyThreadMutableLiveData<String> name = viewModel != null ? viewModel.getOperatorName() : null;
                updateLiveDataRegistration(1, name);
                viewModelNetworkOperatorGet = name != null ? name.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.actionButton.setEnabled(stateRadio);
            TextViewBindingAdapter.setText(this.jitterText, viewModelNetworkModeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.lossText, viewModelNetworkOperatorGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 on its own is enough because both update masks include it.
            this.mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkMode((AnyThreadMutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNetworkOperator((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable NetWorkMode Item) {
        // Only stores the value and marks nothing dirty, so no rebind follows; the bindings here
        // never read it.
        this.item = Item;
    }
    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 forces both live data values to be re-read from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }
    @Override
    public void setQualityLevel(int QualityLevel) {
        this.qualityLevel = QualityLevel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.item == variableId) {
            setItem((NetWorkMode) variable);
        } else if (UiBindingIds.w1 == variableId) {
            setQualityLevel((Integer) variable);
        } else if (UiBindingIds.t1 == variableId) {
            setViewModel((OperatorNetworkQualityViewModel) variable);
        } else {
            variableSet = false;
        }
            // Returns false for an unknown id so the caller can tell that the variable was not
            // applied.
            return variableSet;
    }

    private NetworkModeCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The 2 reserves two observer slots for the live data fields. Array slot 0 is the root
        // card, slots 1 and 2 are text views, and slot 3 is the button.
        super(_bindingComponent, _root, 2
            , (Button) bindings[3], (TextView) bindings[5], (TextView) bindings[4]
            , (TextView) bindings[1], (TextView) bindings[2]
            );
        this.cardView = (EmuiAdvancedCardView) bindings[0];
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        this.lossText.setTag(null);
        this.jitterText.setTag(null);
        super.setRootTag(_root);
        // Marks every view for update so the first binding pass fills all of them.
        invalidateAll();
    }

}
