package com.huawei.android.vsim.constants;

/**
 * Holds only the empty OnlineSlave grouping interface.
 */
public interface VSimConstant {
    /**
     * On line slave.
     */
    interface OnlineSlave {
    }
}
