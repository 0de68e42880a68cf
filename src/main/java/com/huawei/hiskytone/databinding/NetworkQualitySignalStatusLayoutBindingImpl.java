/*
 * Binds eight boolean LiveData values from OperatorNetworkQualityViewModel to the enabled state of
 * eight button-and-label pairs. A long bit set, mDirtyFlags, is shared by every method: setters
 * and LiveData callbacks set bits under a lock and request a rebind. executeBindings then takes
 * and clears the bits, re-reads only the values whose bits are set, and re-registers observers for
 * them. Bits 0 to 7 each track one LiveData slot, bit 8 the view model itself and bit 9 a full
 * invalidation, so a new view model or invalidateAll refreshes every pair. The constructor
 * resolves the views and calls invalidateAll before the first bind.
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

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

public class NetworkQualitySignalStatusLayoutBindingImpl extends NetworkQualitySignalStatusLayoutBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views found by resource id, rather than by binding tag, to their slot in the bindings
     * array; only the description label, slot 17, is found this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor replaces
     * the value with 0x200 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.network_quality_description, 17);
    }
    /**
     * Root LinearLayout taken from slot 0; it carries no bound values and is kept here so its tag
     * can be cleared.
     */
    @NonNull
    private final LinearLayout statusLayout;

    public NetworkQualitySignalStatusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into an 18-slot array, indices 0 to 17, which matches the
        // highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));

    }
    private NetworkQualitySignalStatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed as local field count reserves observer slots 0 to 7 for
        // updateLiveDataRegistration. Slot order differs from field order: signalButton1 comes
        // from slot 9 while signalButton5 comes from slot 3, and texts 1 to 4 come from slots 13
        // to 16.
        super(bindingComponent, root, 8
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // Clears the binding tags mapBindings used to locate these views; descriptionText is
        // skipped because it was located by id.
        this.signalButton1.setTag(null);
        this.signalButton2.setTag(null);
        this.signalButton3.setTag(null);
        this.signalButton4.setTag(null);
        this.signalButton5.setTag(null);
        this.signalButton6.setTag(null);
        this.signalButton7.setTag(null);
        this.signalButton8.setTag(null);
        // Assigned after super because statusLayout is a field of this class, not of the base.
        this.statusLayout = (LinearLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.signalText1.setTag(null);
        this.signalText2.setTag(null);
        this.signalText3.setTag(null);
        this.signalText4.setTag(null);
        this.signalText5.setTag(null);
        this.signalText6.setTag(null);
        this.signalText7.setTag(null);
        this.signalText8.setTag(null);
        // Marks the root as belonging to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // Schedules the first bind so every pair gets its initial state even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment instead of OR drops any pending bits. This is harmless because 0x200 is
            // part of every mask tested in executeBindings, so every pair is recomputed anyway.
            mDirtyFlags = 0x200L;

        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 130 is the id setViewModel passes to notifyPropertyChanged. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (130 == variableId) {
            setViewModel((OperatorNetworkQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel) {
        // The field is written before the bit is set, so the bind scheduled below reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is part of all eight masks in executeBindings. A new view model, or null,
            // therefore refreshes every pair and moves every LiveData observer to the new
            // instance's values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // and slot n sets bit n: slot 0 bigInterference sets 0x1, and so on up to slot 7
        // smallInterference, which sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBigInterference((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMediumLength((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelGeneralStrongLength((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelWeakLength((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStrongLength((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelMediumInterference((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelGeneralBigInterference((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSmallInterference((BooleanLiveData) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelBigInterference(BooleanLiveData ViewModelBigInterface, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true, which lets the base class request
        // a rebind; any other id leaves the flags unchanged. The seven handlers below follow the
        // same rule for their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumLength(BooleanLiveData ViewModelMediumLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeneralStrongLength(BooleanLiveData ViewModelGeneralStrongLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeakLength(BooleanLiveData ViewModelWeakLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrongLength(BooleanLiveData ViewModelStrongLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumInterference(BooleanLiveData ViewModelMediumInterference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeneralBigInterference(BooleanLiveData ViewModelGeneralBigInterference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmallInterference(BooleanLiveData ViewModelSmallInterference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against a single view model even if setViewModel runs
        // meanwhile.
        OperatorNetworkQualityViewModel viewModel = this.viewModel;
        BooleanLiveData viewModelBigInterference = null;
        BooleanLiveData viewModelMediumLength = null;
        BooleanLiveData viewModelGeneralStrongLength = null;
        BooleanLiveData viewModelWeakLength = null;
        BooleanLiveData viewModelStrongLength = null;
        BooleanLiveData viewModelMediumInterference = null;
        BooleanLiveData viewModelGeneralBigInterference = null;
        BooleanLiveData viewModelSmallInterference = null;
        // These defaults stay false for any value that is not re-read. Each value is applied to
        // its views only under the same mask that re-reads it, so a default never overwrites a
        // pair whose bits are clear.
        boolean viewModelBigInterferenceGetValue = false;
        boolean viewModelMediumLengthGetValue = false;
        boolean viewModelGeneralStrongLengthGetValue = false;
        boolean viewModelWeakLengthGetValue = false;
        boolean viewModelStrongLengthGetValue = false;
        boolean viewModelMediumInterferenceGetValue = false;
        boolean viewModelGeneralBigInterferenceGetValue = false;
        boolean viewModelSmallInterferenceGetValue = false;

        // 0x3ff covers bits 0 to 9, every bit that can be set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is one LiveData bit plus 0x300, the view-model and full-invalidate bits.
            // For example, dirty 0x20 matches only 0x320, so only mediumInterference is re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bigInterference
                        viewModelBigInterference = viewModel.getBigInterference();
                    }
                    // Registering the slot's current LiveData moves the observer when the view
                    // model changed. Passing null when there is no view model drops the previous
                    // observer.
                    updateLiveDataRegistration(0, viewModelBigInterference);
                    // safeUnbox turns a null Boolean into false, so a missing view model, a
                    // missing LiveData or an unset value each disable the pair.
                    viewModelBigInterferenceGetValue = ViewDataBinding.safeUnbox(
                            viewModelBigInterference != null ? viewModelBigInterference.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediumLength
                        viewModelMediumLength = viewModel.getMediumLength();
                    }
                    updateLiveDataRegistration(1, viewModelMediumLength);
                    viewModelMediumLengthGetValue = ViewDataBinding.safeUnbox(
                            viewModelMediumLength != null ? viewModelMediumLength.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalStrongLength
                        viewModelGeneralStrongLength = viewModel.getGeneralStrongLength();
                    }
                    updateLiveDataRegistration(2, viewModelGeneralStrongLength);
                    viewModelGeneralStrongLengthGetValue = ViewDataBinding.safeUnbox(
                            viewModelGeneralStrongLength != null ? viewModelGeneralStrongLength.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weakLength
                        viewModelWeakLength = viewModel.getWeakLength();
                    }
                    updateLiveDataRegistration(3, viewModelWeakLength);
                    viewModelWeakLengthGetValue = ViewDataBinding.safeUnbox(
                            viewModelWeakLength != null ? viewModelWeakLength.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strongLength
                        viewModelStrongLength = viewModel.getStrongLength();
                    }
                    updateLiveDataRegistration(4, viewModelStrongLength);
                    viewModelStrongLengthGetValue = ViewDataBinding.safeUnbox(
                            viewModelStrongLength != null ? viewModelStrongLength.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediumInterference
                        viewModelMediumInterference = viewModel.getMediumInterference();
                    }
                    updateLiveDataRegistration(5, viewModelMediumInterference);
                    viewModelMediumInterferenceGetValue = ViewDataBinding.safeUnbox(
                            viewModelMediumInterference != null ? viewModelMediumInterference.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalBigInterference
                        viewModelGeneralBigInterference = viewModel.getGeneralBigInterference();
                    }
                    updateLiveDataRegistration(6, viewModelGeneralBigInterference);
                    viewModelGeneralBigInterferenceGetValue = ViewDataBinding.safeUnbox(
                            viewModelGeneralBigInterference != null ? viewModelGeneralBigInterference.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallInterference
                        viewModelSmallInterference = viewModel.getSmallInterference();
                    }
                    updateLiveDataRegistration(7, viewModelSmallInterference);
                    viewModelSmallInterferenceGetValue = ViewDataBinding.safeUnbox(
                            viewModelSmallInterference != null ? viewModelSmallInterference.getValue() : null);
            }
        }
        // The masks repeat those above, so a pair is touched only when its value was just re-read.
        // Pairs do not follow slot order: pair 1 takes bigInterference from slot 0, and pair 2
        // takes generalBigInterference from slot 6.
        if ((dirtyFlags & 0x301L) != 0) {
            this.signalButton1.setEnabled(viewModelBigInterferenceGetValue);
            this.signalText1.setEnabled(viewModelBigInterferenceGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.signalButton2.setEnabled(viewModelGeneralBigInterferenceGetValue);
            this.signalText2.setEnabled(viewModelGeneralBigInterferenceGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.signalButton3.setEnabled(viewModelMediumInterferenceGetValue);
            this.signalText3.setEnabled(viewModelMediumInterferenceGetValue);
        }
        // Pairs 1 to 4 take the interference values; pair 4 reads smallInterference from slot 7
        // (bit 0x80).
        if ((dirtyFlags & 0x380L) != 0) {
            this.signalButton4.setEnabled(viewModelSmallInterferenceGetValue);
            this.signalText4.setEnabled(viewModelSmallInterferenceGetValue);
        }
        // Pairs 5 to 8 take the length values: 5 generalStrongLength, 6 mediumLength, 7
        // weakLength, 8 strongLength.
        if ((dirtyFlags & 0x304L) != 0) {
            this.signalButton5.setEnabled(viewModelGeneralStrongLengthGetValue);
            this.signalText5.setEnabled(viewModelGeneralStrongLengthGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.signalButton6.setEnabled(viewModelMediumLengthGetValue);
            this.signalText6.setEnabled(viewModelMediumLengthGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.signalButton7.setEnabled(viewModelWeakLengthGetValue);
            this.signalText7.setEnabled(viewModelWeakLengthGetValue);
        }
        // Worked case: a strongLength change sets dirty 0x10, which skips every other block and
        // only sets signalButton8 and signalText8.
        if ((dirtyFlags & 0x310L) != 0) {
            this.signalButton8.setEnabled(viewModelStrongLengthGetValue);
            this.signalText8.setEnabled(viewModelStrongLengthGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bigInterference
        flag 1 (0x2L): viewModel.mediumLength
        flag 2 (0x4L): viewModel.generalStrongLength
        flag 3 (0x8L): viewModel.weakLength
        flag 4 (0x10L): viewModel.strongLength
        flag 5 (0x20L): viewModel.mediumInterference
        flag 6 (0x40L): viewModel.generalBigInterference
        flag 7 (0x80L): viewModel.smallInterference
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
