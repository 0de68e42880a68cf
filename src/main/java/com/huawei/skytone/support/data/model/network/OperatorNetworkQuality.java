/*
 * Describes one operator's network conditions: its name, an overall quality grade, signal
 * interference and signal strength grades, and a mode number. Grade fields start at their UNKNOWN
 * constants and mode at 0, so an unfilled record still compares and prints sensibly. Setters
 * return this for chaining. equals and hashCode cover all five fields and compare grades by
 * constant, so the score stored on a shared enum constant plays no part.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class OperatorNetworkQuality implements Serializable {
    private static final long serialVersionUID = 6603801502942734727L;
    /**
     * 运营商名称
     */
    @SerializedName("operatorName")
    private String operatorName;
    /**
     * 运营商网络质量分级, 5.优秀 4. 正常 2. 一般 0. 较差
     */
    @SerializedName("networkQuality")
    private NetWorkQuality netWorkQuality = NetWorkQuality.UNKNOWN_NETWORK;
    /**
     * 信号干扰
     */
    @SerializedName("signalInterference")
    private SignalInterference signalInterference = SignalInterference.UNKNOWN;
    /**
     * 信号强弱
     */
    @SerializedName("signalLength")
    private SignalLength signalLength = SignalLength.UNKNOWN;
    /**
     * 模式，默认为 0
     */
    @SerializedName("mode")
    private int mode = 0;

    /**
     * Lets a subclass refuse equality with this type by overriding this method; equals asks the
     * other object, which keeps the test symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OperatorNetworkQuality;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; null or any object not of this type is unequal.
        if (o == this) return true;
        if (!(o instanceof OperatorNetworkQuality)) return false;
        final OperatorNetworkQuality other = (OperatorNetworkQuality) o;
        if (!other.canEqual(this)) return false;
        // Mode is compared first as a plain int; each object field then treats two nulls as equal
        // and a single null as different.
        if (this.getMode() != other.getMode()) return false;
        final Object this$operatorName = this.getOperatorName();
        final Object other$operatorName = other.getOperatorName();
        if (this$operatorName == null ? other$operatorName != null : !this$operatorName.equals(other$operatorName))
            return false;
        final Object this$netWorkQuality = this.getNetWorkQuality();
        final Object other$netWorkQuality = other.getNetWorkQuality();
        if (this$netWorkQuality == null ? other$netWorkQuality != null : !this$netWorkQuality.equals(other$netWorkQuality))
            return false;
        final Object this$signalInterference = this.getSignalInterference();
        final Object other$signalInterference = other.getSignalInterference();
        if (this$signalInterference == null ? other$signalInterference != null : !this$signalInterference.equals(other$signalInterference))
            return false;
        final Object this$signalLength = this.getSignalLength();
        final Object other$signalLength = other.getSignalLength();
        if (this$signalLength == null ? other$signalLength != null : !this$signalLength.equals(other$signalLength))
            return false;
        return true;
    }

    public int getMode() {
        return this.mode;
    }

    public NetWorkQuality getNetWorkQuality() {
        return this.netWorkQuality;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public SignalInterference getSignalInterference() {
        return this.signalInterference;
    }

    public SignalLength getSignalLength() {
        return this.signalLength;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + hash, with 43 for null; e.g. mode 0 and four null
        // fields give 723907859. Enum hashes are identity-based, so values differ between
        // processes.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getMode();
        final Object $operatorName = this.getOperatorName();
        result = result * PRIME + ($operatorName == null ? 43 : $operatorName.hashCode());
        final Object $netWorkQuality = this.getNetWorkQuality();
        result = result * PRIME + ($netWorkQuality == null ? 43 : $netWorkQuality.hashCode());
        final Object $signalInterference = this.getSignalInterference();
        result = result * PRIME + ($signalInterference == null ? 43 : $signalInterference.hashCode());
        final Object $signalLength = this.getSignalLength();
        result = result * PRIME + ($signalLength == null ? 43 : $signalLength.hashCode());
        return result;
    }

    /**
     * Chainable, e.g. new OperatorNetworkQuality().setOperatorName(name).setMode(1).
     */
    public OperatorNetworkQuality setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public OperatorNetworkQuality setNetWorkQuality(NetWorkQuality netWorkQuality) {
        this.netWorkQuality = netWorkQuality;
        return this;
    }

    public OperatorNetworkQuality setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }

    public OperatorNetworkQuality setSignalInterference(SignalInterference signalInterference) {
        this.signalInterference = signalInterference;
        return this;
    }

    public OperatorNetworkQuality setSignalLength(SignalLength signalLength) {
        this.signalLength = signalLength;
        return this;
    }

    @Override
    public String toString() {
        // Prints grades by constant name, e.g. netWorkQuality=UNKNOWN_NETWORK for a new instance;
        // scores are not shown.
        return "OperatorNetworkQuality(operatorName=" + this.getOperatorName() + ", netWorkQuality=" + this.getNetWorkQuality() + ", signalInterference=" + this.getSignalInterference() + ", signalLength=" + this.getSignalLength() + ", mode=" + this.getMode() + ")";
    }
}
