/*
 * Contract for querying SIM hardware and driving the dual-card manager, reached through get(). The
 * slot methods fit together by type: getSimSlotInfos yields the SimSlotInfo array that
 * hasAnyHardCard and isDoubleSim take, and hasHardCard inspects one element of it. getSlotInfos
 * returns carrier ServiceConfig entries, not slots. getDualCardManageInfo and getTipTextByMcc are
 * keyed by an mcc string, which getCurrentMcc supplies. setCardManagerPopped records, for the
 * current mcc, the popped flag that isNeedShowCardManagerTip consults, so it belongs after the
 * manager dialog is shown. setPsSlot accepts slot 0 or 1 and reports whether the switch was saved.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.hiskytone.components.sim.SimSlotInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;

/**
 * The SIM card manager service (the hub registers SimCardManagerImpl under it): platform
 * capability, hard-card slots and the dual-card manager dialog.
 */
public interface CardManagerService {
    /**
     * Resolves the implementation through ServiceLocator on each call.
     */
    static CardManagerService get() {
        // Nothing is cached in the interface, so every get() call performs a fresh ServiceLocator
        // lookup. Callers that use several methods in a row can hold one reference, for example to
        // pass the result of getSimSlotInfos straight into isDoubleSim on the same implementation.
        return ServiceLocator.getService(CardManagerService.class);
    }

    /**
     * @return whether the device is a true three-card platform (capability 4)
     */
    boolean isTrueThreeCard();

    /**
     * @return whether the device is an old double-card platform (capability 2)
     */
    boolean isOldDoubleCard();

    /**
     * @return whether the card manager tip should be shown (the manager not popped yet)
     */
    boolean isNeedShowCardManagerTip();

    /**
     * @return whether the card manager may be shown, without the tip rule
     */
    boolean D();

    /**
     * @return whether the platform capability is 5
     */
    boolean isNewDoubleCard();

    /**
     * @return whether slot 1 is in service
     */
    boolean isSlot1InService();

    /**
     * @param mcc country code
     * @return the dual-card manage info for the mcc, null for an empty mcc
     */
    DualCardManageInfo getDualCardManageInfo(String mcc);

    /**
     * @return the hard-card slots (empty when multi-SIM is off)
     */
    SimSlotInfo[] getSimSlotInfos();

    /**
     * @return whether the platform can use a VSim
     */
    boolean isSupportVsim();

    /**
     * @return whether slot 0 is in service
     */
    boolean isSlot0InService();

    /**
     * @return the signal text of a three-card platform
     */
    String getSignalTextThree();

    /**
     * @return the texts and states of the dual-card manager page
     */
    DualCardUIInfo getDualCardUIInfo();

    /**
     * @return whether dual IMS is supported
     */
    boolean isDualImsSupported();

    /**
     * @param slotIndex slot 0 or 1
     * @return whether the PS slot was switched and saved
     */
    boolean setPsSlot(int slotIndex);

    /**
     * @return the current mcc
     */
    String getCurrentMcc();

    /**
     * @return whether the device is an analog three-card platform
     */
    boolean isAnalogThreeCard();

    /**
     * @return the signal text of a double-card platform
     */
    String getSignalTextDouble();

    /**
     * @param mccValue mcc
     * @return the card tip text for the mcc
     */
    String getTipTextByMcc(String mccValue);

    /**
     * @return whether hard-card swap is supported
     */
    boolean isSupportSwapHardCard();

    /**
     * @return the carrier list
     */
    ServiceConfig[] getSlotInfos();

    /**
     * @return whether WCDMA is supported
     */
    boolean isSupportWCdma();

    /**
     * @return the VSim platform capability
     */
    int getVSimCapability();

    /**
     * Marks the card manager as popped for the current mcc in the VSim settings.
     */
    void setCardManagerPopped();

    /**
     * @param slotInfos the two slots
     * @return whether either slot holds a usable hard card
     */
    boolean hasAnyHardCard(SimSlotInfo[] slotInfos);

    /**
     * @param simSlotInfos the two slots
     * @return whether both slots hold a usable hard card
     */
    boolean isDoubleSim(SimSlotInfo[] simSlotInfos);

    /**
     * @param slotInfo one slot
     * @return whether the slot holds a hard card
     */
    boolean hasHardCard(SimSlotInfo slotInfo);
}
