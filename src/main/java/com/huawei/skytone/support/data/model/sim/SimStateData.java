/*
 * Snapshot that pairs a SIM slot and its PLMN with the platform SignalStrength object and a long
 * timestamp. Getters return each field unchanged, and toString embeds the SignalStrength's own
 * string form, so log output depends on what the platform prints.
 */
package com.huawei.skytone.support.data.model.sim;

import android.telephony.SignalStrength;

public class SimStateData {
    private int slotId;

    private String plmn;

    private SignalStrength signalStrength;

    private long timestamp;

    @Override
    public String toString() {
        return "SimStateData(slotId=" + this.getSlotId() + ", plmn=" + this.getPlmn()
                + ", signalStrength=" + this.getSignalStrength() + ", timestamp="
                + this.getTimestamp() + ")";
    }

    public int getSlotId() {
        return this.slotId;
    }

    public String getPlmn() {
        return this.plmn;
    }

    public SignalStrength getSignalStrength() {
        return this.signalStrength;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
