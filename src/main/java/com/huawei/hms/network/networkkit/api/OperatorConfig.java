/*
 * A Gson-mapped holder for an operator's pid, mcc, importMcc, channel and network type. The
 * @SerializedName keys fix the JSON names, so the Java fields can be renamed without changing the
 * wire format. Strings stay null and netType stays 0 when their keys are missing from the JSON.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Operator config: pid, mcc, import mcc, channel and network type
 */
public class OperatorConfig {

    /**
     * These keys must match the JSON exactly. A mismatch leaves the field at its default instead
     * of failing.
     */
    @SerializedName("pid")
    private String pid;

    @SerializedName("mcc")
    private String mcc;

    @SerializedName("importMcc")
    private String importMcc;

    @SerializedName("channel")
    private String channel;

    /**
     * A primitive, so an absent or null JSON value reads as 0 rather than null.
     */
    @SerializedName("netType")
    private int netType;

    public String getChannel() {
        return channel;
    }

    public String getImportMcc() {
        return importMcc;
    }

    public String getMcc() {
        return mcc;
    }

    public int getNetType() {
        return netType;
    }

    public String getPid() {
        return pid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setImportMcc(String importMcc) {
        this.importMcc = importMcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
