/*
 * Collects the VSim codes for the current device from the VSimContext flags.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.context.VSimContext;

import java.util.ArrayList;

/**
 * VSim 相关编码
 *
 */
public class VSimSupport {
    public interface VSimIds {
        int ID_DEFAULT = 10000;
        int ID_A = 10042;
        int ID_B = 10043;
        int ID_C = 261;
        int ID_D = 10104;
    }

    /**
     * get vsim codes
     *
     * @return vsim codes
     */
    public static ArrayList<Integer> getVSimCodes() {
        // Codes are added in a fixed order: A and B when VSim is supported, then C and D when in
        // China, and ID_DEFAULT last in every case; with neither flag the list is [10000].
        ArrayList<Integer> codes = new ArrayList<>();
        if (VSimContext.getInstance().isVSimSupported()) {
            codes.add(VSimIds.ID_A);
            codes.add(VSimIds.ID_B);
        }
        if (VSimContext.getInstance().isChina()) {
            codes.add(VSimIds.ID_C);
            codes.add(VSimIds.ID_D);
        }
        codes.add(VSimIds.ID_DEFAULT);
        return codes;
    }
}
