/*
 * Keeps eight enabled states in a signal-status card in step with eight boolean LiveData values
 * exposed by OperatorNetworkQualityViewModel. A view model set through setViewModel or setVariable
 * raises a dirty bit and asks for a rebind, and executeBindings then re-reads and re-observes
 * every LiveData. After that, a change to any one LiveData reaches onFieldChange, which sets only
 * that field's bit, so the next pass updates one view. All of these methods share mDirtyFlags
 * under the instance lock, and executeBindings is the only place that clears it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding that maps eight boolean LiveData values from the view model onto the enabled state of
 * eight text views; the card root and the two ID-only views are not bound.
 */
public class NetworkQualitySignalStatusBindingImpl extends NetworkQualitySignalStatusBinding {

    /**
     * Always null, because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the two ID-only views to their slots in the bindings array, so mapBindings puts them at
     * indexes 9 and 10 for the private constructor to read.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root card, kept so it stays reachable; no expression ever writes to it.
     */
    @NonNull
    private final EmuiAdvancedCardView mboundView0;
    /**
     * Bit set of pending work; every write and the read-and-clear in executeBindings happen inside
     * synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views 9 and 10 are reached only through their IDs and get no binding expressions; 11 in
        // mapBindings counts these together with the root and views 1-8.
        sparseIntArray.put(R.id.network_operator, 9);
        sViewsWithIds.put(R.id.network_quality_description, 10);
    }

    /**
     * mapBindings walks the inflated tree and returns an 11-element array indexed by tag and ID,
     * which the private constructor casts to the concrete view types.
     */
    public NetworkQualitySignalStatusBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler reacts only to BR._all, which is the id used for a LiveData change,
     * and sets the field's own bit; the return value tells the framework whether to schedule a
     * rebind.
     */
    private boolean onChangeViewModelGeneralStrongSignal(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 2 owns bit 2, so 1 << 2 = 4, and executeBindings tests it through mask 772 = 4
            // + 768.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelMediumSignal(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelWeakSignal(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelStrongSignal(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelBigInterference(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 owns the lowest bit, matched in executeBindings by mask 769.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelGeneralBigInterference(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelMediumInterference(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelSmallInterference(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 7 gives 1 << 7 = 128, which is tested through mask 896 = 128 + 768.
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids must match the slot numbers given to updateLiveDataRegistration in
        // executeBindings; an id outside 0-7 is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBigInterference((BooleanLiveData) object, fieldId);
            case 1:
                return onChangeViewModelMediumSignal((BooleanLiveData) object, fieldId);
            case 2:
                return onChangeViewModelGeneralStrongSignal((BooleanLiveData) object, fieldId);
            case 3:
                return onChangeViewModelWeakSignal((BooleanLiveData) object, fieldId);
            case 4:
                return onChangeViewModelStrongSignal((BooleanLiveData) object, fieldId);
            case 5:
                return onChangeViewModelMediumInterference((BooleanLiveData) object, fieldId);
            case 6:
                return onChangeViewModelGeneralBigInterference((BooleanLiveData) object, fieldId);
            case 7:
                return onChangeViewModelSmallInterference((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The field is assigned before the lock is taken, so the next executeBindings reads the new
     * model no matter which thread set it; notifyPropertyChanged tells observers of this binding,
     * and requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel) {
        // Flag 256 makes all eight fields get re-read and re-registered against the new view model
        // on the next pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only the viewModel id is accepted, and false for any other id lets the caller treat that
        // variable as unknown; a value of the wrong type under this id fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((OperatorNetworkQualityViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean bigInterference;
        boolean mediumSignal;
        boolean generalStrongSignal;
        boolean weakSignal;
        boolean strongSignal;
        boolean mediumInterference;
        boolean generalBigInterference;
        boolean smallInterference;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reading the field once into a local makes all eight getters in this pass use the same
        // view model, even if setViewModel runs during it.
        OperatorNetworkQualityViewModel viewModel = this.mViewModel;
        // Bits 0-7 mark the eight LiveData fields, bit 8 (256) marks a new view model, and bit 9
        // (512) marks a full invalidate; 1023 covers all ten, so no bit set means nothing is
        // recomputed.
        if ((1023 & dirtyFlags) != 0) {
            // Each field mask is its own bit plus 768 (256 | 512), so a new view model or
            // invalidateAll re-reads every field; for example 769 = 1 + 256 + 512 for
            // bigInterference.
            if ((dirtyFlags & 769) != 0) {
                LiveData<Boolean> bigInterferenceData = viewModel != null ? viewModel.getBigInterference() : null;
                // Re-registering slot 0 swaps the observer to the current view model's LiveData,
                // or drops it when the view model or getter is null, so a replaced view model
                // stops sending changes.
                updateLiveDataRegistration(0, bigInterferenceData);
                // A null view model, a null LiveData or a null value all come out as false here,
                // so the view ends up disabled.
                bigInterference = ViewDataBinding.safeUnbox(bigInterferenceData != null ? bigInterferenceData.getValue() : null);
            } else {
                bigInterference = false;
            }
            // 770 = 2 + 768, so slot 1 is refreshed on its own change, a new view model or a full
            // invalidate.
            if ((dirtyFlags & 770) != 0) {
                LiveData<Boolean> mediumSignalData = viewModel != null ? viewModel.getMediumSignal() : null;
                updateLiveDataRegistration(1, mediumSignalData);
                mediumSignal = ViewDataBinding.safeUnbox(mediumSignalData != null ? mediumSignalData.getValue() : null);
            } else {
                mediumSignal = false;
            }
            // 772 = 4 + 768 for slot 2.
            if ((dirtyFlags & 772) != 0) {
                LiveData<Boolean> generalStrongSignalData = viewModel != null ? viewModel.getGeneralStrongSignal() : null;
                updateLiveDataRegistration(2, generalStrongSignalData);
                generalStrongSignal = ViewDataBinding.safeUnbox(generalStrongSignalData != null ? generalStrongSignalData.getValue() : null);
            } else {
                generalStrongSignal = false;
            }
            // 776 = 8 + 768 for slot 3.
            if ((dirtyFlags & 776) != 0) {
                LiveData<Boolean> weakSignalData = viewModel != null ? viewModel.getWeakSignal() : null;
                updateLiveDataRegistration(3, weakSignalData);
                weakSignal = ViewDataBinding.safeUnbox(weakSignalData != null ? weakSignalData.getValue() : null);
            } else {
                weakSignal = false;
            }
            // 784 = 16 + 768 for slot 4.
            if ((dirtyFlags & 784) != 0) {
                LiveData<Boolean> strongSignalData = viewModel != null ? viewModel.getStrongSignal() : null;
                updateLiveDataRegistration(4, strongSignalData);
                strongSignal = ViewDataBinding.safeUnbox(strongSignalData != null ? strongSignalData.getValue() : null);
            } else {
                strongSignal = false;
            }
            // 800 = 32 + 768 for slot 5.
            if ((dirtyFlags & 800) != 0) {
                LiveData<Boolean> mediumInterferenceData = viewModel != null ? viewModel.getMediumInterference() : null;
                updateLiveDataRegistration(5, mediumInterferenceData);
                mediumInterference = ViewDataBinding.safeUnbox(mediumInterferenceData != null ? mediumInterferenceData.getValue() : null);
            } else {
                mediumInterference = false;
            }
            // 832 = 64 + 768 for slot 6.
            if ((dirtyFlags & 832) != 0) {
                LiveData<Boolean> generalBigInterferenceData = viewModel != null ? viewModel.getGeneralBigInterference() : null;
                updateLiveDataRegistration(6, generalBigInterferenceData);
                generalBigInterference = ViewDataBinding.safeUnbox(generalBigInterferenceData != null ? generalBigInterferenceData.getValue() : null);
            } else {
                generalBigInterference = false;
            }
            // 896 = 128 + 768 for slot 7, the highest LiveData bit.
            if ((dirtyFlags & 896) != 0) {
                LiveData<Boolean> smallInterferenceData = viewModel != null ? viewModel.getSmallInterference() : null;
                updateLiveDataRegistration(7, smallInterferenceData);
                smallInterference = ViewDataBinding.safeUnbox(smallInterferenceData != null ? smallInterferenceData.getValue() : null);
            } else {
                smallInterference = false;
            }
        } else {
            // These defaults are never written to a view, because every view update below needs a
            // bit from 1023 and this branch runs only when none is set.
            bigInterference = false;
            mediumSignal = false;
            generalStrongSignal = false;
            weakSignal = false;
            strongSignal = false;
            mediumInterference = false;
            generalBigInterference = false;
            smallInterference = false;
        }
        // Views are only touched when their own mask matches, so an unrelated change leaves the
        // other seven views' enabled state as it is.
        if ((dirtyFlags & 769) != 0) {
            // These pairings do not follow the names, for example bigInterference drives
            // signalTitle and generalBigInterference drives signalLevel; a change to one getter
            // affects only the view paired with it here.
            this.signalTitle.setEnabled(bigInterference);
        }
        // Slot 6 drives signalLevel, so a change to generalBigInterference alone sets 64 and only
        // this view is touched.
        if ((dirtyFlags & 832) != 0) {
            this.signalLevel.setEnabled(generalBigInterference);
        }
        if ((dirtyFlags & 800) != 0) {
            this.signalValue.setEnabled(mediumInterference);
        }
        if ((dirtyFlags & 896) != 0) {
            this.rsrpView.setEnabled(smallInterference);
        }
        // Slot 2 drives rsrqView, so a change to generalStrongSignal sets 4 and updates only this
        // view.
        if ((dirtyFlags & 772) != 0) {
            this.rsrqView.setEnabled(generalStrongSignal);
        }
        if ((dirtyFlags & 770) != 0) {
            this.sinrView.setEnabled(mediumSignal);
        }
        if ((dirtyFlags & 776) != 0) {
            this.snrView.setEnabled(weakSignal);
        }
        // Slot 4, strongSignal, drives statusView, the last of the eight views.
        if ((dirtyFlags & 784) != 0) {
            this.statusView.setEnabled(strongSignal);
        }
    }

    /**
     * Any set bit counts, including the all-ones value from the constructor, so this returns true
     * until the first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone is enough, because every field mask includes bit 9.
            this.mDirtyFlags = 512;
        }
        // Schedules the pass, which re-reads all eight fields because 512 is in every mask; for
        // example, 512 & 769 is non-zero.
        requestRebind();
    }

    /**
     * The super constructor receives the array entries in the order bindings[5], 6, 7, 8, 3, 2, 1,
     * 4 and assigns them to its fields by parameter position, so changing this order changes which
     * TextView each LiveData drives; 8 is the number of local field slots, one for each
     * registration index 0 to 7.
     */
    private NetworkQualitySignalStatusBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 8, (EmuiTextView) bindings[5], (EmuiTextView) bindings[6], (EmuiTextView) bindings[7], (EmuiTextView) bindings[8], (EmuiTextView) bindings[3], (EmuiTextView) bindings[2], (EmuiTextView) bindings[1], (EmuiTextView) bindings[4], (TextView) bindings[9], (TextView) bindings[10]);
        // Starting with every bit set keeps the flags non-zero until the first pass, even before
        // invalidateAll runs.
        this.mDirtyFlags = -1;
        // Clearing the tags drops the markers used by mapBindings so the views are no longer
        // treated as binding targets.
        this.signalTitle.setTag(null);
        this.signalLevel.setTag(null);
        this.signalValue.setTag(null);
        this.rsrpView.setTag(null);
        this.rsrqView.setTag(null);
        this.sinrView.setTag(null);
        this.snrView.setTag(null);
        this.statusView.setTag(null);
        // Index 0 of the mapped array is always the root, which must be an EmuiAdvancedCardView or
        // the cast fails.
        EmuiAdvancedCardView emuiAdvancedCardView = (EmuiAdvancedCardView) bindings[0];
        this.mboundView0 = emuiAdvancedCardView;
        emuiAdvancedCardView.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Replaces the all-ones flags with 512 and requests the first pass, which registers all
        // eight LiveData observers once a view model is set.
        invalidateAll();
    }
}
