/*
 * Describes a two-slot device: it lists slots 0 and 1 and accepts slot ids by sign alone.
 */
package com.huawei.android.vsim.interfaces.impl;

import com.huawei.android.vsim.interfaces.VSimInterface;

/**
 * Module For Process Double Card Info.
 */
public class VSimDoubleCardInterface implements VSimInterface.Interface {
    @Override
    public int[] getSlotIds() {
        return new int[] {0, 1};
    }

    @Override
    public boolean isSlotSupported(int slotId) {
        // Any non-negative id passes, including ids above 1 that getSlotIds never lists.
        return slotId >= 0;
    }
}
