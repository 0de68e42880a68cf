/*
 * Keeps traffic totals for a package in seven int counters and local usage in three long counters.
 * fromJson and toJson map only the seven int counters to and from JSON; the long counters are
 * filled through their own setters after parsing. equals, hashCode and toString cover all ten
 * fields. The int setters return this so fromJson can chain them, and clone makes a field-by-field
 * copy.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtTrafficInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 3325789068181123187L;

    private static final String logTag = "ExtTrafficInfo";

    /**
     * The int counters start at -1 until a value is set, which tells an unset counter apart from
     * zero.
     */
    private int totalNormalTraffic = -1;

    private int totalLimitTraffic = -1;

    private int totalAcceleratedTraffic = -1;

    private int accelerateTimes = -1;

    private int globalAccelerateBalance = -1;

    private int totalGlobalAcceleratedTraffic = -1;

    private int totalGlobalUsedTraffic = -1;

    /**
     * These three longs are not part of the JSON form and start at 0.
     */
    private long localUsed = 0;

    private long localNormalUsed = 0;

    private long extendTraffic = 0;

    public static ExtTrafficInfo fromJson(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            Logger2.error(logTag, "decode, jObj is null.");
            return null;
        }

        // The first four keys are required and throw JSONException when missing; the last three
        // use optInt, so a missing key gives 0, not the -1 default.
        return new ExtTrafficInfo().setTotalNormalTraffic(jObj.getInt("totalNormalTraffic"))
                .setTotalLimitTraffic(jObj.getInt("totalLimitTraffic"))
                .setTotalAcceleratedTraffic(jObj.getInt("totalAcceleratedTraffic"))
                .setAccelerateTimes(jObj.getInt("accelerateTimes"))
                .setGlobalAccelerateBalance(jObj.optInt("globalAccelerateBalance"))
                .setTotalGlobalAcceleratedTraffic(jObj.optInt("totalGlobalAcceleratedTraffic"))
                .setTotalGlobalUsedTraffic(jObj.optInt("totalGlobalUsedTraffic"));
    }


    /**
     * Lets a subclass refuse equality; equals calls it on the other object so the check runs both
     * ways.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ExtTrafficInfo;
    }

    /**
     * Only the seven int counters are written, so the three local long counters are lost in a
     * toJson and fromJson round trip.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject().put("totalNormalTraffic", getTotalNormalTraffic())
                    .put("totalLimitTraffic", getTotalLimitTraffic())
                    .put("totalAcceleratedTraffic", getTotalAcceleratedTraffic())
                    .put("accelerateTimes", getAccelerateTimes())
                    .put("globalAccelerateBalance", getGlobalAccelerateBalance())
                    .put("totalGlobalAcceleratedTraffic", getTotalGlobalAcceleratedTraffic())
                    .put("totalGlobalUsedTraffic", getTotalGlobalUsedTraffic());
        } catch (JSONException e) {
            Logger2.error(logTag, "encode JSONException");
            return null;
        }
    }

    /**
     * Every field is a primitive, so the copy shares no mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getAccelerateTimes() {
        return accelerateTimes;
    }

    public long getExtendTraffic() {
        return extendTraffic;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExtTrafficInfo)) {
            return false;
        } else {
            ExtTrafficInfo other = (ExtTrafficInfo) o;
            // All ten fields are compared, including the local counters that the JSON form leaves
            // out.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getTotalNormalTraffic() != other.getTotalNormalTraffic()) {
                return false;
            } else if (this.getTotalLimitTraffic() != other.getTotalLimitTraffic()) {
                return false;
            } else if (this.getTotalAcceleratedTraffic() != other.getTotalAcceleratedTraffic()) {
                return false;
            } else if (this.getAccelerateTimes() != other.getAccelerateTimes()) {
                return false;
            } else if (this.getGlobalAccelerateBalance() != other.getGlobalAccelerateBalance()) {
                return false;
            } else if (this.getTotalGlobalAcceleratedTraffic() != other.getTotalGlobalAcceleratedTraffic()) {
                return false;
            } else if (this.getTotalGlobalUsedTraffic() != other.getTotalGlobalUsedTraffic()) {
                return false;
            } else if (this.getLocalUsed() != other.getLocalUsed()) {
                return false;
            } else if (this.getLocalNormalUsed() != other.getLocalNormalUsed()) {
                return false;
            } else if (this.getExtendTraffic() != other.getExtendTraffic()) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int getGlobalAccelerateBalance() {
        return globalAccelerateBalance;
    }

    public long getLocalNormalUsed() {
        return localNormalUsed;
    }

    public long getLocalUsed() {
        return localUsed;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getTotalNormalTraffic();
        result = result * 59 + this.getTotalLimitTraffic();
        result = result * 59 + this.getTotalAcceleratedTraffic();
        result = result * 59 + this.getAccelerateTimes();
        result = result * 59 + this.getGlobalAccelerateBalance();
        result = result * 59 + this.getTotalGlobalAcceleratedTraffic();
        result = result * 59 + this.getTotalGlobalUsedTraffic();
        long $localUsed = this.getLocalUsed();
        // A long is folded into an int by XOR-ing its high and low 32 bits; for 2^32+5 that gives
        // (2^32+5) ^ 1 = 2^32+4, which casts to 4.
        result = result * 59 + (int) ($localUsed ^ $localUsed >>> 32);
        long $localNormalUsed = this.getLocalNormalUsed();
        result = result * 59 + (int) ($localNormalUsed ^ $localNormalUsed >>> 32);
        long $extendTraffic = this.getExtendTraffic();
        result = result * 59 + (int) ($extendTraffic >>> 32 ^ $extendTraffic);
        return result;
    }

    public int getTotalAcceleratedTraffic() {
        return totalAcceleratedTraffic;
    }

    public int getTotalGlobalAcceleratedTraffic() {
        return totalGlobalAcceleratedTraffic;
    }

    public int getTotalGlobalUsedTraffic() {
        return totalGlobalUsedTraffic;
    }

    public int getTotalLimitTraffic() {
        return totalLimitTraffic;
    }

    public int getTotalNormalTraffic() {
        return totalNormalTraffic;
    }

    /**
     * The int setters return this so fromJson can chain them; the long setters return nothing and
     * are called one by one.
     */
    public ExtTrafficInfo setAccelerateTimes(int accelerateTimes) {
        this.accelerateTimes = accelerateTimes;
        return this;
    }

    public void setExtendTraffic(long extendTraffic) {
        this.extendTraffic = extendTraffic;
    }

    public ExtTrafficInfo setGlobalAccelerateBalance(int globalAccelerateBalance) {
        this.globalAccelerateBalance = globalAccelerateBalance;
        return this;
    }

    public void setLocalNormalUsed(long localNormalUsed) {
        this.localNormalUsed = localNormalUsed;
    }

    public void setLocalUsed(long localUsed) {
        this.localUsed = localUsed;
    }

    public ExtTrafficInfo setTotalAcceleratedTraffic(int totalAcceleratedTraffic) {
        this.totalAcceleratedTraffic = totalAcceleratedTraffic;
        return this;
    }

    public ExtTrafficInfo setTotalGlobalAcceleratedTraffic(int totalGlobalAcceleratedTraffic) {
        this.totalGlobalAcceleratedTraffic = totalGlobalAcceleratedTraffic;
        return this;
    }

    public ExtTrafficInfo setTotalGlobalUsedTraffic(int totalGlobalUsedTraffic) {
        this.totalGlobalUsedTraffic = totalGlobalUsedTraffic;
        return this;
    }

    public ExtTrafficInfo setTotalLimitTraffic(int totalLimitTraffic) {
        this.totalLimitTraffic = totalLimitTraffic;
        return this;
    }

    public ExtTrafficInfo setTotalNormalTraffic(int totalNormalTraffic) {
        this.totalNormalTraffic = totalNormalTraffic;
        return this;
    }

    @Override
    public String toString() {
        return "ExtTrafficInfo(totalNormalTraffic=" + this.getTotalNormalTraffic() + ", totalLimitTraffic=" + this.getTotalLimitTraffic() + ", totalAcceleratedTraffic=" + this.getTotalAcceleratedTraffic() + ", accelerateTimes=" + this.getAccelerateTimes() + ", globalAccelerateBalance=" + this.getGlobalAccelerateBalance() + ", totalGlobalAcceleratedTraffic=" + this.getTotalGlobalAcceleratedTraffic() + ", totalGlobalUsedTraffic=" + this.getTotalGlobalUsedTraffic() + ", localUsed=" + this.getLocalUsed() + ", localNormalUsed=" + this.getLocalNormalUsed() + ", extendTraffic=" + this.getExtendTraffic() + ")";
    }
}
