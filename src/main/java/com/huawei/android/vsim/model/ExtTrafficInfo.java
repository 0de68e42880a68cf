/*
 * Holds accumulated traffic counters: normal, rate-limited, accelerated and global accelerated
 * traffic, plus an acceleration count and a global acceleration balance. Each setter returns this,
 * so fromJson builds an instance by chaining them over a JSONObject. Instances are Serializable,
 * and clone is a shallow Object.clone, which copies everything here because every field is an int.
 */
package com.huawei.android.vsim.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * extTrafficInfo.
 */
public class ExtTrafficInfo implements Serializable, Cloneable {
    /**
     * Pins the serialized form's version so that stored instances still match this class when it
     * changes compatibly.
     */
    private static final long serialVersionUID = 8461043179990931873L;

    /**
     * 累计正常流量.
     */
    private int totalNormalTraffic;

    /**
     * 累计限速流量.
     */
    private int totalLimitTraffic;

    /**
     * 累计加速流量.
     */
    private int totalAcceleratedTraffic;

    /**
     * 加速次数.
     */
    private int accelerateTimes;

    /**
     * 累计全局加速流量.
     */
    private int totalGlobalAcceleratedTraffic;

    /**
     * 全局加速余额.
     */
    private int globalAccelerateBalance;

    /**
     * setGlobalAccelerateBalance.
     *
     * @param globalAccelerateBalance globalAccelerateBalance. 
     * @return  the object.
     */
    public ExtTrafficInfo setGlobalAccelerateBalance(int globalAccelerateBalance) {
        // Each setter stores its value without range checks, so negatives are kept, and returns
        // this so calls can be chained as fromJson does.
        this.globalAccelerateBalance = globalAccelerateBalance;
        return this;
    }

    /**
     * setTotalGlobalAcceleratedTraffic.
     *
     * @param totalGlobalAcceleratedTraffic totalGlobalAcceleratedTraffic. 
     * @return the object.
     */
    public ExtTrafficInfo setTotalGlobalAcceleratedTraffic(int totalGlobalAcceleratedTraffic) {
        this.totalGlobalAcceleratedTraffic = totalGlobalAcceleratedTraffic;
        return this;
    }

    /**
     * setAccelerateTimes.
     *
     * @param accelerateTimes accelerateTimes. 
     * @return the object.
     */
    public ExtTrafficInfo setAccelerateTimes(int accelerateTimes) {
        this.accelerateTimes = accelerateTimes;
        return this;

    }

    /**
     * setTotalNormalTraffic.
     *
     * @param totalNormalTraffic totalNormalTraffic. 
     * @return the object.
     */
    public ExtTrafficInfo setTotalNormalTraffic(int totalNormalTraffic) {
        this.totalNormalTraffic = totalNormalTraffic;
        return this;
    }


    /**
     * setTotalLimitTraffic.
     *
     * @param totalLimitTraffic totalLimitTraffic.
     * @return the object.
     */
    public ExtTrafficInfo setTotalLimitTraffic(int totalLimitTraffic) {
        this.totalLimitTraffic = totalLimitTraffic;
        return this;
    }

    /**
     * setTotalAcceleratedTraffic.
     *
     * @param totalAcceleratedTraffic totalAcceleratedTraffic.
     * @return the object.
     */
    public ExtTrafficInfo setTotalAcceleratedTraffic(int totalAcceleratedTraffic) {
        this.totalAcceleratedTraffic = totalAcceleratedTraffic;
        return this;
    }


    /**
     * The getters cover five of the six counters; totalAcceleratedTraffic is set and printed by
     * toString but has no getter.
     */
    public int getTotalNormalTraffic() {
        return totalNormalTraffic;
    }

    public int getTotalLimitTraffic() {
        return totalLimitTraffic;
    }

    public int getAccelerateTimes() {
        return accelerateTimes;
    }

    public int getTotalGlobalAcceleratedTraffic() {
        return totalGlobalAcceleratedTraffic;
    }

    public int getGlobalAccelerateBalance() {
        return globalAccelerateBalance;
    }

    /**
     * fromJson.
     *
     * @param json json.
     * @return the instance.
     */
    public static ExtTrafficInfo fromJson(JSONObject json) throws JSONException {
        // The instance is created before the null check, so a null json just drops it and returns
        // null without throwing.
        ExtTrafficInfo info = new ExtTrafficInfo();
        if (null == json) {
            return null;
        }
        // The first four keys are required, because getInt throws JSONException to the caller when
        // a key is missing or not numeric. The two global fields use optInt, so a missing value
        // becomes 0. For example, {totalNormalTraffic:1, totalLimitTraffic:2,
        // totalAcceleratedTraffic:3, accelerateTimes:4} yields global traffic 0 and balance 0.
        return info.setTotalNormalTraffic(json.getInt("totalNormalTraffic"))
            .setTotalLimitTraffic(json.getInt("totalLimitTraffic"))
            .setTotalAcceleratedTraffic(json.getInt("totalAcceleratedTraffic"))
            .setAccelerateTimes(json.getInt("accelerateTimes"))
            .setTotalGlobalAcceleratedTraffic(json.optInt("totalGlobalAcceleratedTraffic"))
            .setGlobalAccelerateBalance(json.optInt("globalAccelerateBalance"));
    }

    /**
     * Makes clone public; the shallow copy is complete because each field is a primitive.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "ExtTrafficInfo{" + "totalNormalTraffic=" + totalNormalTraffic + ", totalLimitTraffic=" + totalLimitTraffic + ", totalAcceleratedTraffic=" + totalAcceleratedTraffic + ", accelerateTimes=" + accelerateTimes + ", totalGlobalAcceleratedTraffic = " + totalGlobalAcceleratedTraffic + ", globalAccelerateBalance = " + globalAccelerateBalance + '}';
    }
}
