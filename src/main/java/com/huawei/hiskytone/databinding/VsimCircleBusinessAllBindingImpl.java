/*
 * Drives a FrameLayout page that holds a CircleDialProgressBar and 22 included state layouts. It
 * shows the includes whose ViewStatus matches the view model's status and hides the rest. Setters
 * and observable callbacks never touch views directly: they set a bit in dirtyFlags under
 * synchronized(this) and ask for a rebind. executeBindings later snapshots and clears those bits
 * and recomputes only the groups whose masks they hit: the progress dial, status visibilities,
 * slave-normal-order visibility, and the handler and view model hand-off. It ends by running each
 * include's own pending bindings, so one pass refreshes the whole tree.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.circledialprogress.CircleDialProgressBar;
import com.huawei.hiskytone.widget.circledialprogress.ProgressUpdateListener;

/**
 * The included bindings, progressBar, viewModel, eventHandler, viewStatus and dialState are
 * inherited from VsimCircleBusinessAllBinding. This class fills them from the mapped binding array
 * and keeps them in step through the dirty bits.
 */
public class VsimCircleBusinessAllBindingImpl extends VsimCircleBusinessAllBinding {

    /**
     * Describes where the 22 state layouts are included; the constructor passes it to mapBindings
     * so each include gets its own child binding object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 24 is the length of the binding array: slot 0 is the root FrameLayout, slot 1 the
        // progress bar and slots 2 to 23 the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The three arrays are parallel and must stay aligned by position: include name, binding
        // slot and layout id. For example the seventh entry, vsim_business_state_opening, lands in
        // slot 8, which the constructor casts to VsimBusinessStateOpeningBinding. Reordering one
        // array without the others would hand the constructor a binding of the wrong type, and its
        // cast would throw ClassCastException.
        sIncludes.setIncludes(0, new String[]{"vsim_business_state_closed", "vsim_business_state_closing",
                "vsim_business_state_slavenormal_order", "vsim_business_state_slavepreload",
                "vsim_business_state_slavepreload_unknow", "vsim_business_state_airmode",
                "vsim_business_state_opening", "vsim_business_state_registering",
                "vsim_business_state_master_registing", "vsim_business_state_registering_slave",
                "vsim_business_state_master_normal", "vsim_business_state_low_version",
                "vsim_business_state_root", "vsim_business_state_register_limit",
                "vsim_business_state_load_error", "vsim_business_state_slave_low_stock",
                "vsim_business_state_wifi_network_error", "vsim_business_state_not_support",
                "vsim_business_out_of_service", "vsim_business_state_checkpay_loading_normal",
                "vsim_business_state_unknow", "vsim_business_state_pay_check_limit"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23},
                new int[]{R.layout.vsim_business_state_closed, R.layout.vsim_business_state_closing,
                        R.layout.vsim_business_state_slavenormal_order, R.layout.vsim_business_state_slavepreload,
                        R.layout.vsim_business_state_slavepreload_unknow, R.layout.vsim_business_state_airmode,
                        R.layout.vsim_business_state_opening, R.layout.vsim_business_state_registering,
                        R.layout.vsim_business_state_master_registing, R.layout.vsim_business_state_registering_slave,
                        R.layout.vsim_business_state_master_normal, R.layout.vsim_business_state_low_version,
                        R.layout.vsim_business_state_root, R.layout.vsim_business_state_register_limit,
                        R.layout.vsim_business_state_load_error, R.layout.vsim_business_state_slave_low_stock,
                        R.layout.vsim_business_state_wifi_network_error, R.layout.vsim_business_state_not_support,
                        R.layout.vsim_business_out_of_service, R.layout.vsim_business_state_checkpay_loading_normal,
                        R.layout.vsim_business_state_unknow, R.layout.vsim_business_state_pay_check_limit});
        // No id-only views are collected, so the array holds only the slots listed above.
        sViewsWithIds = null;
    }

    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Pending-change bits, guarded by synchronized(this). Every bit is set at field
     * initialisation, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with the single full-refresh bit. Bit n, for n from 0 to 22, mirrors
     * observable slot n. Bit 25 marks the event handler, bits 26 to 32 mark view model properties
     * and bit 33 marks a full refresh.
     */
    private long dirtyFlags = -1L;

    /**
     * Second flag word. As a field it is only ever reset to 0; executeBindings sets bits on its
     * local copy to record which way each status comparison went.
     */
    private long dirtyFlagsExt = -1L;

    /**
     * mapBindings walks the inflated root and fills the 24-slot array described by sIncludes.
     */
    public VsimCircleBusinessAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * 23 is the number of observable slots, matching cases 0 to 22 in onFieldChange: the 22
     * includes plus the view model in slot 12. Each cast takes the slot that setIncludes assigned
     * to that layout, and slot 1 is the dial progress bar.
     */
    private VsimCircleBusinessAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23, (VsimBusinessStateLoadErrorBinding) bindings[16],
                (VsimBusinessStateLowVersionBinding) bindings[13], (VsimBusinessStateRootBinding) bindings[14],
                (VsimBusinessStateNotSupportBinding) bindings[19], (VsimBusinessOutOfServiceBinding) bindings[20],
                (VsimBusinessStateRegisterLimitBinding) bindings[15], (VsimBusinessStateSlaveLowStockBinding) bindings[17],
                (VsimBusinessStateClosedBinding) bindings[2], (VsimBusinessStateSlavenormalOrderBinding) bindings[4],
                (VsimBusinessStateSlavepreloadBinding) bindings[5], (VsimBusinessStateWifiNetworkErrorBinding) bindings[18],
                (VsimBusinessStateClosingBinding) bindings[3], (VsimBusinessStateRegisteringBinding) bindings[9],
                (VsimBusinessStateMasterRegistingBinding) bindings[10], (CircleDialProgressBar) bindings[1],
                (VsimBusinessStateRegisteringSlaveBinding) bindings[11], (VsimBusinessStateAirmodeBinding) bindings[7],
                (VsimBusinessStateMasterNormalBinding) bindings[12], (VsimBusinessStateOpeningBinding) bindings[8],
                (VsimBusinessStateCheckpayLoadingNormalBinding) bindings[21], (VsimBusinessStatePayCheckLimitBinding) bindings[23],
                (VsimBusinessStateSlavepreloadUnknowBinding) bindings[6], (VsimBusinessStateUnknowBinding) bindings[22]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, then setRootTag ties the root
        // view to this binding object.
        rootLayout.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views are populated even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 33 (0x200000000) is part of each of the six change masks in executeBindings, so
            // the next pass recomputes and reapplies every value. The extension word starts empty.
            dirtyFlags = 0x200000000L;
            dirtyFlagsExt = 0L;
        }
        // Each include is invalidated too, so the executeBindingsOn calls at the end of the next
        // pass redo its bindings completely.
        closedState.invalidateAll();
        closingState.invalidateAll();
        slaveNormalOrderState.invalidateAll();
        slavePreloadState.invalidateAll();
        slavePreloadUnknowState.invalidateAll();
        airmodeState.invalidateAll();
        openingState.invalidateAll();
        registeringState.invalidateAll();
        masterRegistingState.invalidateAll();
        registeringSlaveState.invalidateAll();
        masterNormalState.invalidateAll();
        lowVersionState.invalidateAll();
        rootState.invalidateAll();
        registerLimitState.invalidateAll();
        loadErrorState.invalidateAll();
        slaveLowStockState.invalidateAll();
        wifiNetworkErrorState.invalidateAll();
        notSupportState.invalidateAll();
        outOfServiceState.invalidateAll();
        checkpayLoadingNormalState.invalidateAll();
        unknowState.invalidateAll();
        payCheckLimitState.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; either word being non-zero means this binding
            // still has work.
            if (dirtyFlags != 0 || dirtyFlagsExt != 0) {
                return true;
            }
        }
        // Otherwise any include with pending work also counts. This is checked outside this
        // object's lock, since each include guards its own flags.
        if (closedState.hasPendingBindings() || closingState.hasPendingBindings() || slaveNormalOrderState.hasPendingBindings() || slavePreloadState.hasPendingBindings() || slavePreloadUnknowState.hasPendingBindings() || airmodeState.hasPendingBindings() || openingState.hasPendingBindings() || registeringState.hasPendingBindings() || masterRegistingState.hasPendingBindings() || registeringSlaveState.hasPendingBindings() || masterNormalState.hasPendingBindings() || lowVersionState.hasPendingBindings() || rootState.hasPendingBindings() || registerLimitState.hasPendingBindings() || loadErrorState.hasPendingBindings() || slaveLowStockState.hasPendingBindings() || wifiNetworkErrorState.hasPendingBindings() || notSupportState.hasPendingBindings() || outOfServiceState.hasPendingBindings() || checkpayLoadingNormalState.hasPendingBindings() || unknowState.hasPendingBindings() || payCheckLimitState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts as recognised; only the fall-through branch turns it false, telling the caller
        // this binding does not use that id.
        boolean variableSet = true;
        if (134 == variableId) {
            setStatus((ViewStatus) variable);
        } else if (72 == variableId) {
            // The value is unboxed to int, so a null here throws NullPointerException; the caller
            // must pass a non-null Integer for this id.
            setStatusCode((Integer) variable);
        } else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        } else if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested. executeBindings takes
     * the status from the view model, not from this field.
     */
    public void setStatus(@Nullable ViewStatus status) {
        this.viewStatus = status;
    }

    /**
     * Like setStatus, this only stores the value in dialState; nothing is scheduled.
     */
    public void setStatusCode(int statusCode) {
        this.dialState = statusCode;
    }

    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel) {
        // Registers the new view model in observable slot 12, replacing whatever held that slot,
        // so its property notifications come back through onFieldChange case 12.
        updateRegistration(12, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 12 is in every mask except the handler mask 0x202000000. A new view model
            // therefore refreshes progress, status visibilities, the slave-normal-order flag and
            // the view model handed to each include.
            dirtyFlags |= 0x1000L;
        }
        // 80 is the same id setVariable uses for the view model, so observers of this binding hear
        // about the swap.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler) {
        // The handler is stored but not registered as observable, so only this setter marks its
        // changes.
        this.eventHandler = eventHandler;
        synchronized (this) {
            // Bit 25 is in mask 0x202000000, which pushes the handler into every include. It is
            // also in 0x27e001000, which re-reads progress and rebinds the dial with the handler's
            // progressListener.
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observable callback by the slot number the object was registered under. True
        // tells the base class a bit was set and a rebind is needed; false means the change is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeCheckpayLoadingNormal((VsimBusinessStateCheckpayLoadingNormalBinding) object, fieldId);
            case 1:
                return onChangeMasterRegisting((VsimBusinessStateMasterRegistingBinding) object, fieldId);
            case 2:
                return onChangeMasterNormal((VsimBusinessStateMasterNormalBinding) object, fieldId);
            case 3:
                return onChangeUnknow((VsimBusinessStateUnknowBinding) object, fieldId);
            case 4:
                return onChangeOutOfService((VsimBusinessOutOfServiceBinding) object, fieldId);
            case 5:
                return onChangeRoot((VsimBusinessStateRootBinding) object, fieldId);
            case 6:
                return onChangeLowVersion((VsimBusinessStateLowVersionBinding) object, fieldId);
            case 7:
                return onChangeNotSupport((VsimBusinessStateNotSupportBinding) object, fieldId);
            case 8:
                return onChangeRegisterLimit((VsimBusinessStateRegisterLimitBinding) object, fieldId);
            case 9:
                return onChangeClosing((VsimBusinessStateClosingBinding) object, fieldId);
            case 10:
                return onChangeAirmode((VsimBusinessStateAirmodeBinding) object, fieldId);
            case 11:
                return onChangeRegisteringSlave((VsimBusinessStateRegisteringSlaveBinding) object, fieldId);
            case 12:
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
            case 13:
                return onChangeSlavenormalOrder((VsimBusinessStateSlavenormalOrderBinding) object, fieldId);
            case 14:
                return onChangeSlaveLowStock((VsimBusinessStateSlaveLowStockBinding) object, fieldId);
            case 15:
                return onChangeWifiNetworkError((VsimBusinessStateWifiNetworkErrorBinding) object, fieldId);
            case 16:
                return onChangeSlavepreload((VsimBusinessStateSlavepreloadBinding) object, fieldId);
            case 17:
                return onChangeOpening((VsimBusinessStateOpeningBinding) object, fieldId);
            case 18:
                return onChangeClosed((VsimBusinessStateClosedBinding) object, fieldId);
            case 19:
                return onChangeRegistering((VsimBusinessStateRegisteringBinding) object, fieldId);
            case 20:
                return onChangeSlavepreloadUnknow((VsimBusinessStateSlavepreloadUnknowBinding) object, fieldId);
            case 21:
                return onChangeLoadError((VsimBusinessStateLoadErrorBinding) object, fieldId);
            case 22:
                return onChangePayCheckLimit((VsimBusinessStatePayCheckLimitBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every include handler follows one rule: a whole-object notification, fieldId 0, sets bit 1L
     * << slot, here slot 0 and bit 1. No mask in executeBindings tests bits 0 to 22 apart from 12,
     * so the pass these bits trigger refreshes the include only through the executeBindingsOn
     * calls at its end.
     */
    private boolean onChangeCheckpayLoadingNormal(VsimBusinessStateCheckpayLoadingNormalBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 gives 1L << 1 = 2; any other property id of this include returns false and causes no
     * rebind.
     */
    private boolean onChangeMasterRegisting(VsimBusinessStateMasterRegistingBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMasterNormal(VsimBusinessStateMasterNormalBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 2, so 1L << 2 = 4.
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUnknow(VsimBusinessStateUnknowBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOutOfService(VsimBusinessOutOfServiceBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 4 gives 1L << 4 = 0x10, the first of these bits written in hex.
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRoot(VsimBusinessStateRootBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLowVersion(VsimBusinessStateLowVersionBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNotSupport(VsimBusinessStateNotSupportBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 7 gives 1L << 7 = 0x80.
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRegisterLimit(VsimBusinessStateRegisterLimitBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClosing(VsimBusinessStateClosingBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAirmode(VsimBusinessStateAirmodeBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 10 gives 1L << 10 = 0x400.
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRegisteringSlave(VsimBusinessStateRegisteringSlaveBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 11 gives 0x800, the last include bit below the view model's slot 12.
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * The only slot that reacts to single property ids. fieldId 0 sets the same bit as
     * setViewModel. Each listed property id gets its own bit from 26 to 32, and the masks that
     * contain that bit decide which part of executeBindings reruns.
     */
    private boolean onChangeViewModel(FullVSimConnectPageViewModel viewModel, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (viewId == 123) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (viewId == 149) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        } else if (viewId == 53) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        } else if (viewId == 40) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        } else if (viewId == 129) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        } else if (viewId == 133) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        } else if (viewId == 166) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        // Any other property id of the view model is ignored and causes no rebind.
        return false;
    }

    private boolean onChangeSlavenormalOrder(VsimBusinessStateSlavenormalOrderBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 13 gives 1L << 13 = 0x2000, the first include bit above the view model's.
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSlaveLowStock(VsimBusinessStateSlaveLowStockBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWifiNetworkError(VsimBusinessStateWifiNetworkErrorBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 15 gives 1L << 15 = 0x8000.
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSlavepreload(VsimBusinessStateSlavepreloadBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOpening(VsimBusinessStateOpeningBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClosed(VsimBusinessStateClosedBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 18 gives 1L << 18 = 0x40000.
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRegistering(VsimBusinessStateRegisteringBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSlavepreloadUnknow(VsimBusinessStateSlavepreloadUnknowBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadError(VsimBusinessStateLoadErrorBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePayCheckLimit(VsimBusinessStatePayCheckLimitBinding viewBinding, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                // Slot 22 gives 1L << 22 = 0x400000, the highest slot bit.
                dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // These locals shadow the fields; every bit OR'd in below lands on the copies and is gone
        // when the method returns.
        long dirtyFlags;
        long dirtyFlagsExt;
        // Snapshot and clear in one locked step. A change that arrives while this pass runs then
        // sets fresh field bits, and its setter requests another pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsExt = this.dirtyFlagsExt;
            this.dirtyFlagsExt = 0;
        }
        // Read once so the whole pass works with one view model and one handler even if a setter
        // runs meanwhile.
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        int wifiNetworkErrorVISIBLE;
        int openingVISIBLE;
        int rootVISIBLE;
        int lowVersionVISIBLE;
        int airmodeVISIBLE;
        int loadErrorVISIBLE;
        int slavepreloadVISIBLE;
        long progressCurrent;
        boolean progressAnimated;
        int slaveLowStockVISIBLE;
        int masterRegisteringVISIBLE;
        int slaveNormalOrderVISIBLE;
        int unknowVISIBLE;
        int registeringSlaveVISIBLE;
        boolean progressUpdating;
        int payCheckLimitVISIBLE;
        boolean viewStatusLOADING_MASTER;
        int registerLimitVISIBLE;
        long progressTotal;
        boolean viewStatusCLOSED_UNKNOWN_SERVICE;
        ViewStatus status;
        int notSupportVISIBLE;
        int slavepreloadUnknowVISIBLE;
        int outOfServiceVISIBLE;
        int masterNormalVISIBLE;
        int closingVISIBLE;
        boolean progressShown;
        int checkpayLoadingNormalVISIBLE;

        // 0x3fe001000 is bit 12 plus bits 25 to 33: the view model, the handler, the seven view
        // model properties and full refresh. If none is set, the else branch below only fills
        // placeholders that no later block applies.
        if ((dirtyFlags & 0x3fe001000L) != 0) {

            // 0x300001000 is bits 12, 32 and 33. With a null view model the flag reads as false.
            if ((dirtyFlags & 0x300001000L) != 0) {

                boolean isSlaveNormalOrderShown = viewModel != null ? viewModel.isSlaveNormalOrderVisible() : false;

                if ((dirtyFlags & 0x300001000L) != 0) {
                    if (isSlaveNormalOrderShown) {
                        // Records on the local copy which branch was taken.
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }

                // A view model reporting true gives View.VISIBLE; null or false gives View.GONE,
                // which removes the include from layout.
                slaveNormalOrderVISIBLE = isSlaveNormalOrderShown ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder only; the matching setVisibility at the end runs under the same mask
                // and is skipped too.
                slaveNormalOrderVISIBLE = 0;
            }
            // 0x27e001000 is bits 12, 25 to 30 and 33, so a new event handler also re-reads
            // progress and the dial gets current values with the new listener. A null view model
            // yields progress not shown, 0 of 0, not animated and not updating.
            if ((dirtyFlags & 0x27e001000L) != 0 && viewModel != null) {
                progressTotal = viewModel.getProgressTotal();
                progressShown = viewModel.isProgressShown();
                progressUpdating = viewModel.isProgressUpdating();
                progressCurrent = viewModel.getProgressCurrent();
                progressAnimated = viewModel.isProgressAnimated();
            } else {
                progressAnimated = false;
                progressCurrent = 0L;
                progressUpdating = false;
                progressShown = false;
                progressTotal = 0L;
            }
            // 0x280001000 is bits 12, 31 and 33; only these re-read the view status.
            if ((dirtyFlags & 0x280001000L) != 0) {

                if (viewModel != null) {
                    status = viewModel.getViewStatus();
                } else {
                    status = null;
                }

                // Enum identity checks. Each compares against a different constant and status is a
                // single value, so at most one is true. A null status makes all of them false,
                // hiding every status include.
                boolean viewStatusNOT_SUPPORT = status == ViewStatus.NOT_SUPPORT;
                boolean viewStatusWIFI_NETWORK_ERROR = status == ViewStatus.WIFI_NETWORK_ERROR;
                boolean viewStatusAIRMODE = status == ViewStatus.AIRMODE;
                boolean viewStatusCLOSING = status == ViewStatus.CLOSING;
                boolean viewStatusSLAVE_PRELOAD = status == ViewStatus.SLAVE_PRELOAD;
                boolean viewStatusCHECKPAY_LOADING_NORMAL = status == ViewStatus.CHECKPAY_LOADING_NORMAL;
                boolean viewStatusUNKNOWN = status == ViewStatus.UNKNOWN;
                boolean viewStatusSLAVE_LOAD_ERROR = status == ViewStatus.SLAVE_LOAD_ERROR;
                boolean viewStatusVSIM_REGISTER_LIMIT = status == ViewStatus.VSIM_REGISTER_LIMIT;
                boolean viewStatusLOW_VERSION = status == ViewStatus.LOW_VERSION;
                boolean viewStatusSLAVE_REGISTERING = status == ViewStatus.SLAVE_REGISTERING;
                // Declared at method scope, unlike its neighbours, because the closed and
                // registering decision after this block reads it.
                viewStatusLOADING_MASTER = status == ViewStatus.LOADING_MASTER;
                boolean viewStatusOUT_OF_SERVICE_SLAVE_PRELOAD = status == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD;
                boolean viewStatusSLAVE_LOW_STOCK = status == ViewStatus.SLAVE_LOW_STOCK;
                boolean viewStatusMASTER_NORMAL = status == ViewStatus.MASTER_NORMAL;
                boolean viewStatusOPENING = status == ViewStatus.OPENING;
                boolean viewStatusMASTER_REGISTERING = status == ViewStatus.MASTER_REGISTERING;
                boolean viewStatusCHECKPAY_LOADING_PAY_CHECK_LIMIT = status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
                boolean viewStatusROOT = status == ViewStatus.ROOT;
                boolean viewStatusSLAVE_PRELOAD_UNKNOWN = status == ViewStatus.SLAVE_PRELOAD_UNKNOWN;
                viewStatusCLOSED_UNKNOWN_SERVICE = status == ViewStatus.CLOSED_UNKNOWN_SERVICE;
                // Each pair of bits records on the local copies which way a comparison went. Only
                // two pairs are read back: the LOADING_MASTER pair in dirtyFlagsExt and the
                // CLOSED_UNKNOWN_SERVICE pair in dirtyFlags.
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusNOT_SUPPORT) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusWIFI_NETWORK_ERROR) {
                        dirtyFlagsExt |= 0x2000L;
                    } else {
                        dirtyFlagsExt |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusAIRMODE) {
                        dirtyFlagsExt |= 0x8L;
                    } else {
                        dirtyFlagsExt |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusCLOSING) {
                        dirtyFlagsExt |= 0x8000L;
                    } else {
                        dirtyFlagsExt |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusSLAVE_PRELOAD) {
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusCHECKPAY_LOADING_NORMAL) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusUNKNOWN) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusSLAVE_LOAD_ERROR) {
                        dirtyFlagsExt |= 0x2L;
                    } else {
                        dirtyFlagsExt |= 0x1L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusVSIM_REGISTER_LIMIT) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusLOW_VERSION) {
                        dirtyFlagsExt |= 0x20L;
                    } else {
                        dirtyFlagsExt |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusSLAVE_REGISTERING) {
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusLOADING_MASTER) {
                        dirtyFlagsExt |= 0x20000L;
                    } else {
                        // Ext bit 0x10000 means status is not LOADING_MASTER, which lets the
                        // LOADING_SLAVE test further down run.
                        dirtyFlagsExt |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusOUT_OF_SERVICE_SLAVE_PRELOAD) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusSLAVE_LOW_STOCK) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusMASTER_NORMAL) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusOPENING) {
                        dirtyFlagsExt |= 0x800L;
                    } else {
                        dirtyFlagsExt |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusMASTER_REGISTERING) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusCHECKPAY_LOADING_PAY_CHECK_LIMIT) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusROOT) {
                        dirtyFlagsExt |= 0x200L;
                    } else {
                        dirtyFlagsExt |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusSLAVE_PRELOAD_UNKNOWN) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x280001000L) != 0) {
                    if (viewStatusCLOSED_UNKNOWN_SERVICE) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        // Bit 0x10000000000000 means status is not CLOSED_UNKNOWN_SERVICE, which
                        // lets the CLOSED_IN_SERVICE test further down run.
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                // Worked case: status AIRMODE sets only airmodeVISIBLE to View.VISIBLE and every
                // other value here to View.GONE. The closed and registering layouts are left out
                // because each covers two statuses and is settled after this block.
                notSupportVISIBLE = viewStatusNOT_SUPPORT ? View.VISIBLE : View.GONE;
                wifiNetworkErrorVISIBLE = viewStatusWIFI_NETWORK_ERROR ? View.VISIBLE : View.GONE;
                airmodeVISIBLE = viewStatusAIRMODE ? View.VISIBLE : View.GONE;
                closingVISIBLE = viewStatusCLOSING ? View.VISIBLE : View.GONE;
                slavepreloadVISIBLE = viewStatusSLAVE_PRELOAD ? View.VISIBLE : View.GONE;
                checkpayLoadingNormalVISIBLE = viewStatusCHECKPAY_LOADING_NORMAL ? View.VISIBLE : View.GONE;
                unknowVISIBLE = viewStatusUNKNOWN ? View.VISIBLE : View.GONE;
                loadErrorVISIBLE = viewStatusSLAVE_LOAD_ERROR ? View.VISIBLE : View.GONE;
                registerLimitVISIBLE = viewStatusVSIM_REGISTER_LIMIT ? View.VISIBLE : View.GONE;
                registeringSlaveVISIBLE = viewStatusSLAVE_REGISTERING ? View.VISIBLE : View.GONE;
                outOfServiceVISIBLE = viewStatusOUT_OF_SERVICE_SLAVE_PRELOAD ? View.VISIBLE : View.GONE;
                slaveLowStockVISIBLE = viewStatusSLAVE_LOW_STOCK ? View.VISIBLE : View.GONE;
                masterNormalVISIBLE = viewStatusMASTER_NORMAL ? View.VISIBLE : View.GONE;
                masterRegisteringVISIBLE = viewStatusMASTER_REGISTERING ? View.VISIBLE : View.GONE;
                payCheckLimitVISIBLE = viewStatusCHECKPAY_LOADING_PAY_CHECK_LIMIT ? View.VISIBLE : View.GONE;
                slavepreloadUnknowVISIBLE = viewStatusSLAVE_PRELOAD_UNKNOWN ? View.VISIBLE : View.GONE;
                openingVISIBLE = viewStatusOPENING ? View.VISIBLE : View.GONE;
                rootVISIBLE = viewStatusROOT ? View.VISIBLE : View.GONE;
                lowVersionVISIBLE = viewStatusLOW_VERSION ? View.VISIBLE : View.GONE;
            } else {
                // Reached when only the handler, a progress property or the slave-order flag
                // changed. These zeros are never applied because the visibility block uses the
                // same 0x280001000 mask.
                airmodeVISIBLE = 0;
                slavepreloadVISIBLE = 0;
                slaveLowStockVISIBLE = 0;
                masterRegisteringVISIBLE = 0;
                rootVISIBLE = 0;
                closingVISIBLE = 0;
                openingVISIBLE = 0;
                unknowVISIBLE = 0;
                slavepreloadUnknowVISIBLE = 0;
                outOfServiceVISIBLE = 0;
                wifiNetworkErrorVISIBLE = 0;
                registeringSlaveVISIBLE = 0;
                payCheckLimitVISIBLE = 0;
                loadErrorVISIBLE = 0;
                lowVersionVISIBLE = 0;
                viewStatusCLOSED_UNKNOWN_SERVICE = false;
                registerLimitVISIBLE = 0;
                checkpayLoadingNormalVISIBLE = 0;
                status = null;
                notSupportVISIBLE = 0;
                masterNormalVISIBLE = 0;
                viewStatusLOADING_MASTER = false;
            }
        } else {
            // Nothing this binding computes has changed. Every value here is a placeholder that
            // the guarded blocks below skip, and the pass still runs the includes' own bindings.
            unknowVISIBLE = 0;
            registerLimitVISIBLE = 0;
            viewStatusLOADING_MASTER = false;
            checkpayLoadingNormalVISIBLE = 0;
            slavepreloadUnknowVISIBLE = 0;
            outOfServiceVISIBLE = 0;
            status = null;
            slaveNormalOrderVISIBLE = 0;
            wifiNetworkErrorVISIBLE = 0;
            notSupportVISIBLE = 0;
            masterNormalVISIBLE = 0;
            progressShown = false;
            slavepreloadVISIBLE = 0;
            closingVISIBLE = 0;
            progressAnimated = false;
            progressCurrent = 0L;
            registeringSlaveVISIBLE = 0;
            payCheckLimitVISIBLE = 0;
            loadErrorVISIBLE = 0;
            lowVersionVISIBLE = 0;
            progressUpdating = false;
            viewStatusCLOSED_UNKNOWN_SERVICE = false;
            airmodeVISIBLE = 0;
            openingVISIBLE = 0;
            progressTotal = 0L;
            slaveLowStockVISIBLE = 0;
            masterRegisteringVISIBLE = 0;
            rootVISIBLE = 0;
        }
        // Taken from the handler; it is null when there is no handler or when the progress mask
        // was not hit, in which case the dial block below does not run.
        ProgressUpdateListener upgradeProgressListener = (dirtyFlags & 0x27e001000L) != 0 && eventHandler != null
                ? eventHandler.progressListener : null;
        // Trace: status LOADING_SLAVE sets the ext marker 0x10000, so this is true. Status
        // LOADING_MASTER sets 0x20000 instead, leaving this false until the override below. Any
        // other status gives false.
        boolean isRegistering = (dirtyFlagsExt & 0x10000L) != 0 ? status == ViewStatus.LOADING_SLAVE : false;
        // Likewise, CLOSED_IN_SERVICE yields true here, CLOSED_UNKNOWN_SERVICE is forced true just
        // below, and every other status stays false.
        boolean isClosed = (dirtyFlags & 0x10000000000000L) != 0 ? status == ViewStatus.CLOSED_IN_SERVICE : false;
        int registeringVISIBLE;
        int closedVISIBLE;
        // Uses the same mask as the status block, so viewStatusCLOSED_UNKNOWN_SERVICE and
        // viewStatusLOADING_MASTER hold real comparison results here rather than placeholders.
        if ((dirtyFlags & 0x280001000L) != 0) {
            // the closed layout covers both closed states, the registering layout both loading states
            if (viewStatusCLOSED_UNKNOWN_SERVICE) {
                isClosed = true;
            }
            if (viewStatusLOADING_MASTER) {
                isRegistering = true;
            }
            if ((dirtyFlags & 0x280001000L) != 0) {
                if (isClosed) {
                    dirtyFlagsExt |= 0x80L;
                } else {
                    dirtyFlagsExt |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x280001000L) != 0) {
                if (isRegistering) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // A null status arrives here with both flags false, so both layouts are GONE.
            registeringVISIBLE = isRegistering ? View.VISIBLE : View.GONE;
            closedVISIBLE = isClosed ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders, skipped by the visibility block that shares this mask.
            closedVISIBLE = 0;
            registeringVISIBLE = 0;
        }
        // 0x202000000 is bits 25 and 33, so a new handler or a full refresh passes the same
        // handler, possibly null, to all 22 includes. Three of them name their setter setHandler.
        if ((dirtyFlags & 0x202000000L) != 0) {
            this.loadErrorState.setEventHandler(eventHandler);
            this.lowVersionState.setEventHandler(eventHandler);
            this.rootState.setEventHandler(eventHandler);
            this.notSupportState.setEventHandler(eventHandler);
            this.outOfServiceState.setEventHandler(eventHandler);
            this.registerLimitState.setEventHandler(eventHandler);
            this.slaveLowStockState.setEventHandler(eventHandler);
            this.closedState.setEventHandler(eventHandler);
            this.slaveNormalOrderState.setHandler(eventHandler);
            this.slavePreloadState.setHandler(eventHandler);
            this.wifiNetworkErrorState.setEventHandler(eventHandler);
            this.closingState.setEventHandler(eventHandler);
            this.registeringState.setEventHandler(eventHandler);
            this.masterRegistingState.setEventHandler(eventHandler);
            this.registeringSlaveState.setEventHandler(eventHandler);
            this.airmodeState.setEventHandler(eventHandler);
            this.masterNormalState.setEventHandler(eventHandler);
            this.openingState.setEventHandler(eventHandler);
            this.checkpayLoadingNormalState.setEventHandler(eventHandler);
            this.payCheckLimitState.setEventHandler(eventHandler);
            this.slavePreloadUnknowState.setHandler(eventHandler);
            this.unknowState.setEventHandler(eventHandler);
        }
        // 0x200001000 is bits 12 and 33. Only a new view model or a full refresh repeats this
        // hand-off; a single view model property change does not.
        if ((dirtyFlags & 0x200001000L) != 0) {
            this.loadErrorState.setViewModel(viewModel);
            this.lowVersionState.setViewModel(viewModel);
            this.rootState.setViewModel(viewModel);
            this.notSupportState.setViewModel(viewModel);
            this.outOfServiceState.setViewModel(viewModel);
            this.registerLimitState.setViewModel(viewModel);
            this.slaveLowStockState.setViewModel(viewModel);
            this.closedState.setViewModel(viewModel);
            this.slaveNormalOrderState.setViewModel(viewModel);
            this.slavePreloadState.setViewModel(viewModel);
            this.wifiNetworkErrorState.setViewModel(viewModel);
            this.closingState.setViewModel(viewModel);
            this.registeringState.setViewModel(viewModel);
            this.masterRegistingState.setViewModel(viewModel);
            this.registeringSlaveState.setViewModel(viewModel);
            this.airmodeState.setViewModel(viewModel);
            this.masterNormalState.setViewModel(viewModel);
            this.openingState.setViewModel(viewModel);
            this.checkpayLoadingNormalState.setViewModel(viewModel);
            this.payCheckLimitState.setViewModel(viewModel);
            this.slavePreloadUnknowState.setViewModel(viewModel);
            this.unknowState.setViewModel(viewModel);
        }
        // Applies 21 status visibilities. slaveNormalOrderState is left to the next block because
        // its flag comes from the view model, not from the status.
        if ((dirtyFlags & 0x280001000L) != 0) {
            this.loadErrorState.setVisibility(loadErrorVISIBLE);
            this.lowVersionState.setVisibility(lowVersionVISIBLE);
            this.rootState.setVisibility(rootVISIBLE);
            this.notSupportState.setVisibility(notSupportVISIBLE);
            this.outOfServiceState.setVisibility(outOfServiceVISIBLE);
            this.registerLimitState.setVisibility(registerLimitVISIBLE);
            this.slaveLowStockState.setVisibility(slaveLowStockVISIBLE);
            this.closedState.setVisibility(closedVISIBLE);
            this.slavePreloadState.setVisibility(slavepreloadVISIBLE);
            this.wifiNetworkErrorState.setVisibility(wifiNetworkErrorVISIBLE);
            this.closingState.setVisibility(closingVISIBLE);
            this.registeringState.setVisibility(registeringVISIBLE);
            this.masterRegistingState.setVisibility(masterRegisteringVISIBLE);
            this.registeringSlaveState.setVisibility(registeringSlaveVISIBLE);
            this.airmodeState.setVisibility(airmodeVISIBLE);
            this.masterNormalState.setVisibility(masterNormalVISIBLE);
            this.openingState.setVisibility(openingVISIBLE);
            this.checkpayLoadingNormalState.setVisibility(checkpayLoadingNormalVISIBLE);
            this.payCheckLimitState.setVisibility(payCheckLimitVISIBLE);
            this.slavePreloadUnknowState.setVisibility(slavepreloadUnknowVISIBLE);
            this.unknowState.setVisibility(unknowVISIBLE);
        }
        // The separate 0x300001000 mask keeps this independent of status, so the order layout can
        // be visible alongside a status layout.
        if ((dirtyFlags & 0x300001000L) != 0) {
            this.slaveNormalOrderState.setVisibility(slaveNormalOrderVISIBLE);
        }
        // DataBindingAdapters.bindDialProgress receives all progress values and the listener
        // together, whichever of them changed.
        if ((dirtyFlags & 0x27e001000L) != 0) {
            DataBindingAdapters.bindDialProgress(this.progressBar, progressShown,
                    progressAnimated, progressCurrent, progressTotal, progressUpdating, upgradeProgressListener);
        }
        // Runs each include's pending bindings after its handler, view model and visibility were
        // set above, so the include binds with this pass's values.
        executeBindingsOn(closedState);
        executeBindingsOn(closingState);
        executeBindingsOn(slaveNormalOrderState);
        executeBindingsOn(slavePreloadState);
        executeBindingsOn(slavePreloadUnknowState);
        executeBindingsOn(airmodeState);
        executeBindingsOn(openingState);
        executeBindingsOn(registeringState);
        executeBindingsOn(masterRegistingState);
        executeBindingsOn(registeringSlaveState);
        executeBindingsOn(masterNormalState);
        executeBindingsOn(lowVersionState);
        executeBindingsOn(rootState);
        executeBindingsOn(registerLimitState);
        executeBindingsOn(loadErrorState);
        executeBindingsOn(slaveLowStockState);
        executeBindingsOn(wifiNetworkErrorState);
        executeBindingsOn(notSupportState);
        executeBindingsOn(outOfServiceState);
        executeBindingsOn(checkpayLoadingNormalState);
        executeBindingsOn(unknowState);
        executeBindingsOn(payCheckLimitState);
    }

}
