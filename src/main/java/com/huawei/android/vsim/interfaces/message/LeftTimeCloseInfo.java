/*
 * Value holder for a return code, a remaining time and a total time. It is built through the
 * setters, through the three-argument constructor, or through the ofRetCode1/2/3 factories, which
 * set the code and zero both times.
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * 剩余时长信息
 *
 */
public class LeftTimeCloseInfo {
    /**
     * Declares no members.
     */
    public interface RetCode {}

    public LeftTimeCloseInfo() {}

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * 剩余时长
     */
    private long leftTime = 0;

    /**
     * Takes its arguments in the order retCode, leftTime, totalTime.
     */
    public LeftTimeCloseInfo(int retCode, long leftTime, long totalTime) {
        this.retCode = retCode;
        this.leftTime = leftTime;
        this.totalTime = totalTime;
    }

    /**
     * getLeftTime
     *
     * @return long
     */
    public long getLeftTime() {
        return leftTime;
    }

    /**
     * 总时长
     */
    private long totalTime = 0;

    /**
     * getTotalTime
     *
     * @return long
     */
    public long getTotalTime() {
        return totalTime;
    }

    private int retCode;

    @Override
    public String toString() {
        // Prints only retCode and leftTime; totalTime is not shown.
        return "LeftTimeCloseInfo{" + "retCode=" + retCode + ", leftTime=" + leftTime + '}';
    }

    /**
     * 返回码为2的实例
     *
     * @return LeftTimeCloseInfo
     */
    public static LeftTimeCloseInfo ofRetCode2() {
        // Each factory call returns a new instance, so callers may change it through the setters
        // without affecting other callers.
        return new LeftTimeCloseInfo(2, 0, 0);
    }

    /**
     * 返回码为1的实例
     *
     * @return LeftTimeCloseInfo
     */
    public static LeftTimeCloseInfo ofRetCode1() {
        return new LeftTimeCloseInfo(1, 0, 0);
    }

    /**
     * 返回码为3的实例
     *
     * @return LeftTimeCloseInfo
     */
    public static LeftTimeCloseInfo ofRetCode3() {
        return new LeftTimeCloseInfo(3, 0, 0);
    }
}
