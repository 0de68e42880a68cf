/*
 * Holds extended traffic figures returned by the cloud as six integers, filled by parse from a
 * JSON object through chained setters that each return this. The four basic figures are required
 * keys, while the two global acceleration figures are optional and default to 0. The class is
 * Serializable and Cloneable; clone gives a shallow copy, which here is a full copy because every
 * field is a primitive int.
 */
package com.huawei.hiskytone.model.vsim;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端返回的扩展流量相关信息.
 */
public class ExtTrafficInfo implements Serializable, Cloneable {
    private static final String TAG = "ExtTrafficInfo";
    private static final long serialVersionUID = 8461043179990931873L;
    private int totalNormalTraffic;
    private int totalLimitTraffic;
    private int totalAcceleratedTraffic;
    private int accelerateTimes;
    /**
     * 全球加速流量
     */
    private int totalGlobalAcceleratedTraffic;
    /**
     * 全球加速余额
     */
    private int globalAccelerateBalance;

    /**
     * 解析云端返回的结果.
     *
     * @param jsonObject 云端返回的json对象
     * @return 解析后的信息对象，入参为空时返回null
     * @throws JSONException 异常的信息
     */
    public static ExtTrafficInfo parse(JSONObject jsonObject) throws JSONException {
        ExtTrafficInfo cloudTrafficInfo = new ExtTrafficInfo();
        // A null argument returns null rather than an object with all values at 0.
        if (jsonObject == null) {
            return null;
        }

        // getInt throws JSONException when totalNormalTraffic, totalLimitTraffic,
        // totalAcceleratedTraffic or accelerateTimes is missing or cannot be read as an int,
        // whereas optInt gives 0 for the two global acceleration fields; for example
        // {totalNormalTraffic:10, totalLimitTraffic:2, totalAcceleratedTraffic:3,
        // accelerateTimes:1} parses with both global values at 0.
        return cloudTrafficInfo.setTotalNormalTraffic(jsonObject.getInt("totalNormalTraffic"))
            .setTotalLimitTraffic(jsonObject.getInt("totalLimitTraffic"))
            .setTotalAcceleratedTraffic(jsonObject.getInt("totalAcceleratedTraffic"))
            .setAccelerateTimes(jsonObject.getInt("accelerateTimes"))
            .setTotalGlobalAcceleratedTraffic(jsonObject.optInt("totalGlobalAcceleratedTraffic"))
            .setGlobalAccelerateBalance(jsonObject.optInt("globalAccelerateBalance"));
    }

    public int getAccelerateTimes() {
        return accelerateTimes;
    }

    /**
     * 获取全球加速余额
     *
     * @return 全球加速余额
     */
    public int getGlobalAccelerateBalance() {
        // Is 0 both when the cloud sent 0 and when the globalAccelerateBalance key was absent,
        // since parse reads it with optInt.
        return globalAccelerateBalance;
    }

    /**
     * Widens super.clone to public; it does not throw CloneNotSupportedException here because the
     * class implements Cloneable, and the copy shares no state since all fields are primitive
     * ints.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getTotalAcceleratedTraffic() {
        return totalAcceleratedTraffic;
    }

    /**
     * 获取累计已用全球加速流量
     *
     * @return 累计已用全球加速流量
     */
    public int getTotalGlobalAcceleratedTraffic() {
        // As with the balance, an absent key and a sent 0 both give 0 here.
        return totalGlobalAcceleratedTraffic;
    }

    public int getTotalLimitTraffic() {
        return totalLimitTraffic;
    }

    public int getTotalNormalTraffic() {
        return totalNormalTraffic;
    }

    /**
     * Each setter returns this, so parse can chain all six assignments in one expression.
     */
    public ExtTrafficInfo setAccelerateTimes(int accelerateTimes) {
        this.accelerateTimes = accelerateTimes;
        return this;
    }

    /**
     * 设置用户当前全球加速余额
     *
     * @param globalAccelerateBalance 当前全球加速余额
     * @return 存储有新设置的全球加速余额的自身
     */
    public ExtTrafficInfo setGlobalAccelerateBalance(int globalAccelerateBalance) {
        this.globalAccelerateBalance = globalAccelerateBalance;
        return this;
    }

    public ExtTrafficInfo setTotalAcceleratedTraffic(int totalAcceleratedTraffic) {
        this.totalAcceleratedTraffic = totalAcceleratedTraffic;
        return this;
    }

    /**
     * 设置累计已用全球流量
     *
     * @param totalGlobalAcceleratedTraffic 累计已用全球流量
     * @return 存储有新设置的累计已用全球流量的自身
     */
    public ExtTrafficInfo setTotalGlobalAcceleratedTraffic(int totalGlobalAcceleratedTraffic) {
        this.totalGlobalAcceleratedTraffic = totalGlobalAcceleratedTraffic;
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
        return "ExtTrafficInfo{"
            + "totalNormalTraffic=" + totalNormalTraffic
            + ", totalLimitTraffic=" + totalLimitTraffic
            + ", totalAcceleratedTraffic=" + totalAcceleratedTraffic
            + ", accelerateTimes=" + accelerateTimes
            + ", totalGlobalAcceleratedTraffic = " + totalGlobalAcceleratedTraffic
            + ", globalAccelerateBalance = " + globalAccelerateBalance
            + '}';
    }
}
