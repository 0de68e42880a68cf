/*
 * Describes a three-slot device: it lists slots 0 to 2 and accepts a slot only when VSim reports
 * sub-id mode 1 for it.
 */
package com.huawei.android.vsim.interfaces.impl;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.VSimInterface;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Module For Process Triple Card Info.
 */
public class VSimTripleCardInterface implements VSimInterface.Interface {
    @Override
    public int[] getSlotIds() {
        return new int[] {0, 1, 2};
    }

    @Override
    public boolean isSlotSupported(int slotId) {
        final int vsimVersion = VSim.getInstance().getSubIdMode(slotId);
        // Any other mode is logged as an error and the slot is rejected.
        if (vsimVersion == 1) {
            return true;
        }
        Logger.error("VSimTripleCardInterface", "subId is invalid, mode: " + vsimVersion);
        return false;
    }
}
