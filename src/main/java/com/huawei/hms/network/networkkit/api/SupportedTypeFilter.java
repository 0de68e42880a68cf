package com.huawei.hms.network.networkkit.api;

/**
 * The device's SIM slots as the vSIM sees them (dual or triple card), got through
 * VSimManager2.getVSimCardService().
 */
public interface SupportedTypeFilter {
    boolean isValidSubId(int subId);

    int[] getSlotIds();
}
