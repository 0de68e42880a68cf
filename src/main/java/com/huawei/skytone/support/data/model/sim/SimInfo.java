/*
 * Read-only holder for the radio state of one SIM slot: its network mode, PLMN and three signal
 * readings. Values leave the object only through plain getters, and toString lists every field in
 * declaration order, so one call gives a full log line.
 */
package com.huawei.skytone.support.data.model.sim;

public class SimInfo {
    private int slotId;

    private int mode;

    private String plmn;

    private int signalLevel;

    private int rssi;

    private int rssnr;

    @Override
    public String toString() {
        return "SimInfo(slotId=" + this.getSlotId() + ", mode=" + this.getMode() + ", plmn="
                + this.getPlmn() + ", signalLevel=" + this.getSignalLevel() + ", rssi="
                + this.getRssi() + ", rssnr=" + this.getRssnr() + ")";
    }

    public int getSlotId() {
        return this.slotId;
    }

    public int getMode() {
        return this.mode;
    }

    public String getPlmn() {
        return this.plmn;
    }

    public int getSignalLevel() {
        return this.signalLevel;
    }

    public int getRssi() {
        return this.rssi;
    }

    public int getRssnr() {
        return this.rssnr;
    }
}
