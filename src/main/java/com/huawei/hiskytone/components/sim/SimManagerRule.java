/*
 * Decides whether the current dual-card situation allows an operation by matching one packed state
 * integer against fixed allow-lists. getCurrentState reads platform capability and SIM status from
 * a DualCardManageInfo, picks an area code through VsimTipManager, and combines the three with
 * packState. The isSupported... methods then test that integer against one list, and two of them
 * choose the list from live slot activity or the SIM helper's device type. The lists are static
 * and filled once in the static initializer, so callers must pass a value built by packState with
 * the same argument order.
 */
package com.huawei.hiskytone.components.sim;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.hiskytone.widget.vsimtip.VsimTipManager;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;

/**
 * 双卡规则
 *
 */
public class SimManagerRule {

    /**
     * States accepted when the device is not the Miami double type: every platform 1 to 8 with
     * status 2 in all four areas, plus status 1 for platforms 3, 4, 5, 6 and 8 in all four areas,
     * 52 entries in all.
     */
    private static ArrayList<Integer> singleCardAllowed = new ArrayList<>();

    /**
     * States accepted on the default dual-card path: every platform 1 to 8 with status 2 in all
     * four areas, plus status 1 for platform 3 in every area and for platform 5 only in the US.
     */
    private static ArrayList<Integer> dualCardAllowed = new ArrayList<>();

    /**
     * Used only for an old double-card device with exactly one active slot; it holds status 1 for
     * platforms 4, 5, 6 and 8 in all four areas and no status-2 state, so any status-2 value fails
     * on that path.
     */
    private static ArrayList<Integer> dualCardSlotAllowed = new ArrayList<>();

    /**
     * Holds platforms 2 and 5 with status 2 in the supported area, and platform 3 with status 2 or
     * 1 in the supported area.
     */
    private static ArrayList<Integer> compatListA = new ArrayList<>();

    private static ArrayList<Integer> compatListB = new ArrayList<>();

    /**
     * Holds platforms 7 and 1 with status 2 in all four areas.
     */
    private static ArrayList<Integer> compatListC = new ArrayList<>();

    /**
     * Holds a single state, platform 3 with status 1 in the US.
     */
    private static ArrayList<Integer> compatListD = new ArrayList<>();

    /**
     * Holds platforms 4, 6 and 8 with status 2 in every area, and platform 5 with status 2 only in
     * the US, Australia and Canada, so packState(5, 2, 2) is not in this list.
     */
    private static ArrayList<Integer> specialAreaAllowed = new ArrayList<>();

    /**
     * Holds a single state, platform 5 with status 1 in the US.
     */
    private static ArrayList<Integer> compatListE = new ArrayList<>();

    /**
     * States accepted for a Miami double device: platforms 4, 5, 6 and 8 with status 2 in all four
     * areas, with no status-1 entry.
     */
    private static ArrayList<Integer> simModeAllowed = new ArrayList<>();

    static {
        // packState(platCapability, simStatus, area); area: 1 US, 2 supported, 3 Australia, 4 Canada
        int plat7Status2Supported = packState(7, 2, 2);
        // Each local is one packed state; the same value is added to several lists below, and a
        // list accepts a state only if it is added to that list here.
        int plat7Status2Us = packState(7, 2, 1);
        int plat7Status2Australia = packState(7, 2, 3);
        int plat7Status2Canada = packState(7, 2, 4);

        int plat1Status2Supported = packState(1, 2, 2);
        int plat1Status2Us = packState(1, 2, 1);
        int plat1Status2Australia = packState(1, 2, 3);
        int plat1Status2Canada = packState(1, 2, 4);

        int plat2Status2Us = packState(2, 2, 1);
        int plat2Status2Supported = packState(2, 2, 2);
        int plat2Status2Australia = packState(2, 2, 3);
        int plat2Status2Canada = packState(2, 2, 4);

        int plat3Status2Us = packState(3, 2, 1);
        int plat3Status1Us = packState(3, 1, 1);
        int plat3Status2Supported = packState(3, 2, 2);
        int plat3Status1Supported = packState(3, 1, 2);
        int plat3Status2Australia = packState(3, 2, 3);
        int plat3Status1Australia = packState(3, 1, 3);
        int plat3Status2Canada = packState(3, 2, 4);
        int plat3Status1Canada = packState(3, 1, 4);

        int plat6Status2Us = packState(6, 2, 1);
        int plat6Status1Us = packState(6, 1, 1);
        int plat6Status2Supported = packState(6, 2, 2);
        int plat6Status1Supported = packState(6, 1, 2);
        int plat6Status2Australia = packState(6, 2, 3);
        int plat6Status1Australia = packState(6, 1, 3);
        int plat6Status2Canada = packState(6, 2, 4);
        int plat6Status1Canada = packState(6, 1, 4);

        int plat4Status2Us = packState(4, 2, 1);
        int plat4Status1Us = packState(4, 1, 1);
        int plat4Status2Supported = packState(4, 2, 2);
        int plat4Status1Supported = packState(4, 1, 2);
        int plat4Status2Australia = packState(4, 2, 3);
        int plat4Status1Australia = packState(4, 1, 3);
        int plat4Status2Canada = packState(4, 2, 4);
        int plat4Status1Canada = packState(4, 1, 4);

        int plat5Status2Us = packState(5, 2, 1);
        int plat5Status1Us = packState(5, 1, 1);
        int plat5Status2Supported = packState(5, 2, 2);
        int plat5Status1Supported = packState(5, 1, 2);
        int plat5Status2Australia = packState(5, 2, 3);
        int plat5Status1Australia = packState(5, 1, 3);
        int plat5Status2Canada = packState(5, 2, 4);
        int plat5Status1Canada = packState(5, 1, 4);

        int plat8Status2Us = packState(8, 2, 1);
        int plat8Status1Us = packState(8, 1, 1);
        int plat8Status2Supported = packState(8, 2, 2);
        int plat8Status1Supported = packState(8, 1, 2);
        int plat8Status2Australia = packState(8, 2, 3);
        int plat8Status1Australia = packState(8, 1, 3);
        int plat8Status2Canada = packState(8, 2, 4);
        int plat8Status1Canada = packState(8, 1, 4);

        singleCardAllowed.add(plat7Status2Supported);
        singleCardAllowed.add(plat7Status2Us);
        singleCardAllowed.add(plat1Status2Supported);
        singleCardAllowed.add(plat1Status2Us);
        singleCardAllowed.add(plat2Status2Us);
        singleCardAllowed.add(plat2Status2Supported);
        singleCardAllowed.add(plat3Status2Us);
        singleCardAllowed.add(plat3Status1Us);
        singleCardAllowed.add(plat3Status2Supported);
        singleCardAllowed.add(plat3Status1Supported);
        singleCardAllowed.add(plat6Status2Us);
        singleCardAllowed.add(plat6Status2Supported);
        singleCardAllowed.add(plat4Status2Us);
        singleCardAllowed.add(plat4Status2Supported);
        singleCardAllowed.add(plat5Status2Us);
        singleCardAllowed.add(plat5Status1Us);
        singleCardAllowed.add(plat5Status2Supported);
        singleCardAllowed.add(plat8Status2Us);
        singleCardAllowed.add(plat8Status2Supported);
        singleCardAllowed.add(plat7Status2Australia);
        singleCardAllowed.add(plat7Status2Canada);
        singleCardAllowed.add(plat1Status2Australia);
        singleCardAllowed.add(plat1Status2Canada);
        singleCardAllowed.add(plat2Status2Australia);
        singleCardAllowed.add(plat2Status2Canada);
        singleCardAllowed.add(plat3Status2Australia);
        singleCardAllowed.add(plat3Status1Australia);
        singleCardAllowed.add(plat3Status2Canada);
        singleCardAllowed.add(plat3Status1Canada);
        singleCardAllowed.add(plat6Status2Australia);
        singleCardAllowed.add(plat6Status2Canada);
        singleCardAllowed.add(plat4Status2Australia);
        singleCardAllowed.add(plat4Status2Canada);
        singleCardAllowed.add(plat5Status2Australia);
        singleCardAllowed.add(plat5Status2Canada);
        singleCardAllowed.add(plat8Status2Australia);
        singleCardAllowed.add(plat8Status2Canada);
        singleCardAllowed.add(plat6Status1Us);
        singleCardAllowed.add(plat6Status1Supported);
        singleCardAllowed.add(plat6Status1Australia);
        singleCardAllowed.add(plat6Status1Canada);
        singleCardAllowed.add(plat4Status1Us);
        singleCardAllowed.add(plat4Status1Supported);
        singleCardAllowed.add(plat4Status1Australia);
        singleCardAllowed.add(plat4Status1Canada);
        singleCardAllowed.add(plat5Status1Supported);
        singleCardAllowed.add(plat5Status1Australia);
        singleCardAllowed.add(plat5Status1Canada);
        singleCardAllowed.add(plat8Status1Us);
        singleCardAllowed.add(plat8Status1Supported);
        singleCardAllowed.add(plat8Status1Australia);
        singleCardAllowed.add(plat8Status1Canada);

        simModeAllowed.add(plat6Status2Australia);
        simModeAllowed.add(plat6Status2Canada);
        simModeAllowed.add(plat4Status2Australia);
        simModeAllowed.add(plat4Status2Canada);
        simModeAllowed.add(plat5Status2Australia);
        simModeAllowed.add(plat5Status2Canada);
        simModeAllowed.add(plat8Status2Australia);
        simModeAllowed.add(plat8Status2Canada);
        simModeAllowed.add(plat6Status2Supported);
        simModeAllowed.add(plat6Status2Us);
        simModeAllowed.add(plat4Status2Us);
        simModeAllowed.add(plat4Status2Supported);
        simModeAllowed.add(plat5Status2Us);
        simModeAllowed.add(plat5Status2Supported);
        simModeAllowed.add(plat8Status2Us);
        simModeAllowed.add(plat8Status2Supported);

        dualCardAllowed.add(plat1Status2Supported);
        dualCardAllowed.add(plat2Status2Supported);
        dualCardAllowed.add(plat3Status2Supported);
        dualCardAllowed.add(plat3Status1Supported);
        dualCardAllowed.add(plat5Status2Supported);
        dualCardAllowed.add(plat3Status1Us);
        dualCardAllowed.add(plat1Status2Us);
        dualCardAllowed.add(plat2Status2Us);
        dualCardAllowed.add(plat3Status2Us);
        dualCardAllowed.add(plat5Status2Us);
        dualCardAllowed.add(plat5Status1Us);
        dualCardAllowed.add(plat4Status2Us);
        dualCardAllowed.add(plat4Status2Supported);
        dualCardAllowed.add(plat7Status2Supported);
        dualCardAllowed.add(plat7Status2Us);
        dualCardAllowed.add(plat6Status2Us);
        dualCardAllowed.add(plat6Status2Supported);
        dualCardAllowed.add(plat8Status2Us);
        dualCardAllowed.add(plat8Status2Supported);
        dualCardAllowed.add(plat7Status2Australia);
        dualCardAllowed.add(plat7Status2Canada);
        dualCardAllowed.add(plat1Status2Australia);
        dualCardAllowed.add(plat1Status2Canada);
        dualCardAllowed.add(plat2Status2Australia);
        dualCardAllowed.add(plat2Status2Canada);
        dualCardAllowed.add(plat3Status2Australia);
        dualCardAllowed.add(plat3Status1Australia);
        dualCardAllowed.add(plat3Status2Canada);
        dualCardAllowed.add(plat3Status1Canada);
        dualCardAllowed.add(plat6Status2Australia);
        dualCardAllowed.add(plat6Status2Canada);
        dualCardAllowed.add(plat4Status2Australia);
        dualCardAllowed.add(plat4Status2Canada);
        dualCardAllowed.add(plat5Status2Australia);
        dualCardAllowed.add(plat5Status2Canada);
        dualCardAllowed.add(plat8Status2Australia);
        dualCardAllowed.add(plat8Status2Canada);

        dualCardSlotAllowed.add(plat6Status1Us);
        dualCardSlotAllowed.add(plat6Status1Supported);
        dualCardSlotAllowed.add(plat6Status1Australia);
        dualCardSlotAllowed.add(plat6Status1Canada);
        dualCardSlotAllowed.add(plat4Status1Us);
        dualCardSlotAllowed.add(plat4Status1Supported);
        dualCardSlotAllowed.add(plat4Status1Australia);
        dualCardSlotAllowed.add(plat4Status1Canada);
        dualCardSlotAllowed.add(plat5Status1Us);
        dualCardSlotAllowed.add(plat5Status1Supported);
        dualCardSlotAllowed.add(plat5Status1Australia);
        dualCardSlotAllowed.add(plat5Status1Canada);
        dualCardSlotAllowed.add(plat8Status1Us);
        dualCardSlotAllowed.add(plat8Status1Supported);
        dualCardSlotAllowed.add(plat8Status1Australia);
        dualCardSlotAllowed.add(plat8Status1Canada);

        compatListA.add(plat2Status2Supported);
        compatListA.add(plat5Status2Supported);
        compatListA.add(plat3Status2Supported);
        compatListA.add(plat3Status1Supported);

        compatListB.add(plat7Status2Us);
        compatListB.add(plat1Status2Us);
        compatListB.add(plat2Status2Us);
        compatListB.add(plat3Status2Us);
        compatListB.add(plat7Status2Canada);
        compatListB.add(plat7Status2Australia);
        compatListB.add(plat3Status2Supported);
        compatListB.add(plat2Status2Supported);
        compatListB.add(plat2Status2Australia);
        compatListB.add(plat2Status2Canada);
        compatListB.add(plat3Status2Supported);
        compatListB.add(plat3Status2Australia);
        compatListB.add(plat3Status2Canada);

        compatListC.add(plat7Status2Supported);
        compatListC.add(plat1Status2Supported);
        compatListC.add(plat7Status2Australia);
        compatListC.add(plat7Status2Canada);
        compatListC.add(plat7Status2Us);
        compatListC.add(plat1Status2Us);
        compatListC.add(plat1Status2Australia);
        compatListC.add(plat1Status2Canada);

        compatListD.add(plat3Status1Us);

        specialAreaAllowed.add(plat6Status2Us);
        specialAreaAllowed.add(plat6Status2Supported);
        specialAreaAllowed.add(plat4Status2Us);
        specialAreaAllowed.add(plat4Status2Supported);
        specialAreaAllowed.add(plat5Status2Us);
        specialAreaAllowed.add(plat8Status2Us);
        specialAreaAllowed.add(plat8Status2Supported);
        specialAreaAllowed.add(plat6Status2Australia);
        specialAreaAllowed.add(plat6Status2Canada);
        specialAreaAllowed.add(plat4Status2Australia);
        specialAreaAllowed.add(plat4Status2Canada);
        specialAreaAllowed.add(plat5Status2Australia);
        specialAreaAllowed.add(plat5Status2Canada);
        specialAreaAllowed.add(plat8Status2Australia);
        specialAreaAllowed.add(plat8Status2Canada);

        compatListE.add(plat5Status1Us);
    }

    /**
     * Puts capability in bits 16 and up, status in bits 8 to 15 and area in bits 0 to 7, e.g.
     * packState(7, 2, 2) = 7*65536 + 2*256 + 2 = 459266. The three parts stay separable only while
     * dataState and areaType are within 0 to 255; larger or negative values spill into the
     * neighbouring bits through the OR.
     */
    public static int packState(int capability, int dataState, int areaType) {
        return (capability << 16) | (dataState << 8) | areaType;
    }

    /**
     * Queries VSim for slots 0 and 1 on every call, so the answer follows the slot state at call
     * time rather than any cached value.
     */
    public static boolean isSupportedForSlotState(int state) {
        boolean isSlotId0Active = VSim.getInstance().isSlotActive(0);
        boolean isSlotId1Active = VSim.getInstance().isSlotActive(1);
        boolean isCardSlot0Only = isSlotId0Active && !isSlotId1Active;
        boolean isCardSlot1Only = !isSlotId0Active && isSlotId1Active;

        // Only an old double-card device with exactly one active slot uses dualCardSlotAllowed;
        // both slots active, neither active, or any other device falls through to dualCardAllowed.
        // E.g. packState(6, 1, 2) passes with one slot active on such a device but fails on the
        // other path.
        if ((CardManager.SimInfoHelper.isOldDoubleCard()) && (isCardSlot0Only || isCardSlot1Only)) {
            return dualCardSlotAllowed.contains(state);
        } else {
            return dualCardAllowed.contains(state);
        }

    }

    /**
     * Ignores device type and slot activity; the result depends only on whether the packed value
     * is in specialAreaAllowed.
     */
    public static boolean isSupportedByCapability(int state) {
        return specialAreaAllowed.contains(state);
    }

    public static boolean isSupportedForSimMode(int state) {
        // A Miami double device is checked against simModeAllowed, which has only status 2, so
        // packState(4, 1, 1) is rejected there but accepted by singleCardAllowed on any other
        // device.
        if (CardManager.SimInfoHelper.isMiamiDouble()) {
            return simModeAllowed.contains(state);
        } else {
            return singleCardAllowed.contains(state);
        }
    }

    /**
     * Builds the value the isSupported... methods expect; a null input logs and returns -1, which
     * matches no list because every listed value is positive.
     */
    public static int getCurrentState(DualCardManageInfo manageInfo) {
        if (null == manageInfo) {
            Logger.info("SimManagerRule", (Object) "getCurrentState manageInfo is null");
            return -1;
        }
        int platCapability = manageInfo.getPlatCapability();
        int simState = manageInfo.getSimStatus();
        // A new VsimTipManager is made per call; the country checks run in the order US,
        // Australia, Canada, then supported, and the first one that is true sets the area.
        VsimTipManager vsimTipManager = new VsimTipManager();
        // Area stays 0 when no check matches; no list holds an area-0 state, so every
        // isSupported... call then returns false for the result.
        int area = 0;
        if (vsimTipManager.isUsCountry()) {
            area = 1;
        } else if (vsimTipManager.isAustraliaCountry()) {
            area = 3;
        } else if (vsimTipManager.isCanadaCountry()) {
            area = 4;
        } else if (vsimTipManager.isSupportedCountry()) {
            area = 2;
        }
        Logger.info("SimManagerRule", (Object) ("getCurrentState platCapability: " + platCapability + ", simStatus:"
            + simState + ", area: " + area));
        // E.g. capability 3, status 1 and a US result give packState(3, 1, 1) = 3*65536 + 1*256 +
        // 1 = 196865, which dualCardAllowed and singleCardAllowed contain.
        return packState(platCapability, simState, area);
    }

}
