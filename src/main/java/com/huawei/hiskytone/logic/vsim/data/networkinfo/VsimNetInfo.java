/*
 * Holds one VSim network reading, made of operator name, raw network type and signal level; the
 * mode is read out only as a generation label through NetworkInfoMgr.
 */
package com.huawei.hiskytone.logic.vsim.data.networkinfo;

/**
 * vsim网络数据
 *
 */
public class VsimNetInfo {

    /**
     * 存放运营商信息
     */
    private String operatorName;

    /**
     * 当前网络制式
     */
    private int networkMode = Integer.MIN_VALUE;

    /**
     * 当前信号强度
     */
    private int signalLevel = Integer.MIN_VALUE;

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * 获取网络制式
     */
    public String getNetworkModeName() {
        // The label is derived on every call, so a mode still at Integer.MIN_VALUE, or one with no
        // mapped generation, yields an empty string.
        return NetworkInfoMgr.getNetworkGeneration(networkMode);
    }

    public void setNetworkMode(int networkMode) {
        this.networkMode = networkMode;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    @Override
    public String toString() {
        // Prints the raw numeric mode rather than its label; fields never set show
        // Integer.MIN_VALUE, and an unset operator shows "null".
        StringBuilder sb = new StringBuilder();
        sb.append("OperatorName=").append(operatorName)
                .append(", NetworkMode=").append(networkMode)
                .append(", SignalLevel=").append(signalLevel);
        return sb.toString();
    }
}
