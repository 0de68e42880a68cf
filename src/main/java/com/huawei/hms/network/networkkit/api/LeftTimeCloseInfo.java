/*
 * Value holder for a status code plus left and extra times. Its factories give closed, pending and
 * expired results with both times zero.
 */
package com.huawei.hms.network.networkkit.api;

public class LeftTimeCloseInfo {
    /**
     * Both constants equal 0, so they cannot be told apart by value.
     */
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 0;
    private long extraTime;
    private long leftTime;
    private int retCode;

    /**
     * Values stored in retCode: 0 normal, 1 closed, 2 pending, 3 expired.
     */
    public interface RetCode {
        public static final int CODE_CLOSED = 1;
        public static final int CODE_EXPIRED = 3;
        public static final int CODE_NORMAL = 0;
        public static final int CODE_PENDING = 2;
    }

    public static LeftTimeCloseInfo ofExpired() {
        return new LeftTimeCloseInfo(3, 0L, 0L);
    }

    public static LeftTimeCloseInfo ofValid() {
        // Uses code 1, which RetCode names CODE_CLOSED, not CODE_NORMAL.
        return new LeftTimeCloseInfo(1, 0L, 0L);
    }

    public static LeftTimeCloseInfo ofPending() {
        return new LeftTimeCloseInfo(2, 0L, 0L);
    }

    /**
     * retCode keeps its default of 0, CODE_NORMAL, and both times are zero.
     */
    public LeftTimeCloseInfo() {
        this.leftTime = 0L;
        this.extraTime = 0L;
    }

    public LeftTimeCloseInfo(int retCode, long leftTime, long extraTime) {
        this.retCode = retCode;
        this.leftTime = leftTime;
        this.extraTime = extraTime;
    }

    public long getLeftTime() {
        return this.leftTime;
    }

    public int getRetCode() {
        return this.retCode;
    }

    public long getExtraTime() {
        return this.extraTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    @Override
    public String toString() {
        // extraTime is not included in the text.
        return "LeftTimeCloseInfo{retCode=" + this.retCode + ", leftTime=" + this.leftTime + '}';
    }
}
