package com.huawei.hms.network.networkkit.api;

import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.hiskytone.components.sim.SimSlotInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;

/**
 * The SIM card manager service (the hub registers SimCardManagerImpl under it): platform
 * capability, hard-card slots and the dual-card manager dialog.
 */
public interface hl {
    /**
     * Resolves the implementation through ServiceLocator on each call.
     */
    static hl get() {
        return ServiceLocator.getService(hl.class);
    }

    /**
     * @return whether the device is a true three-card platform (capability 4)
     */
    boolean A();

    /**
     * @return whether the device is an old double-card platform (capability 2)
     */
    boolean B();

    /**
     * @return whether the card manager tip should be shown (the manager not popped yet)
     */
    boolean C();

    /**
     * @return whether the card manager may be shown, without the tip rule
     */
    boolean D();

    /**
     * @return whether the platform capability is 5
     */
    boolean E();

    /**
     * @return whether slot 1 is in service
     */
    boolean F();

    /**
     * @param mcc country code
     * @return the dual-card manage info for the mcc, null for an empty mcc
     */
    DualCardManageInfo o(String mcc);

    /**
     * @return the hard-card slots (empty when multi-SIM is off)
     */
    SimSlotInfo[] p();

    /**
     * @return whether the platform can use a VSim
     */
    boolean q();

    /**
     * @return whether slot 0 is in service
     */
    boolean r();

    /**
     * @return the signal text of a three-card platform
     */
    String s();

    /**
     * @return the texts and states of the dual-card manager page
     */
    DualCardUIInfo G();

    /**
     * @return whether dual IMS is supported
     */
    boolean H();

    /**
     * @param slotIndex slot 0 or 1
     * @return whether the PS slot was switched and saved
     */
    boolean u(int slotIndex);

    /**
     * @return the current mcc
     */
    String I();

    /**
     * @return whether the device is an analog three-card platform
     */
    boolean v();

    /**
     * @return the signal text of a double-card platform
     */
    String w();

    /**
     * @param mccValue mcc
     * @return the card tip text for the mcc
     */
    String J(String mccValue);

    /**
     * @return whether hard-card swap is supported
     */
    boolean e();

    /**
     * @return the carrier list
     */
    ServiceConfig[] f();

    /**
     * @return whether WCDMA is supported
     */
    boolean m();

    /**
     * @return the VSim platform capability
     */
    int n();

    /**
     * Applies the current mcc to the VSim settings.
     */
    void t();

    /**
     * @param slotInfos the two slots
     * @return whether either slot holds a usable hard card
     */
    boolean x(SimSlotInfo[] slotInfos);

    /**
     * @param simSlotInfos the two slots
     * @return whether both slots hold a usable hard card
     */
    boolean y(SimSlotInfo[] simSlotInfos);

    /**
     * @param slotInfo one slot
     * @return whether the slot holds a hard card
     */
    boolean z(SimSlotInfo slotInfo);
}
