/*
 * Gson-mapped record of a pact with four fields named by SerializedName, plus plain getters and
 * setters. PactStatus lists the two status codes that the int field can be compared against.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class PactInfo {
    @SerializedName("pactId")
    private String pactId;
    @SerializedName("pactNo")
    private String pactNo;
    /**
     * A JSON reply without pactStatus leaves the int at 0, which equals PactStatus.INACTIVE, so a
     * missing status and an inactive one look the same.
     */
    @SerializedName("pactStatus")
    private int pactStatus;
    @SerializedName("pactType")
    private int pactType;

    public interface PactStatus {
        int INACTIVE = 0;
        int ACTIVE = 1;
    }

    public String getPactId() {
        return this.pactId;
    }

    public String getPactNo() {
        return this.pactNo;
    }

    public int getPactStatus() {
        return this.pactStatus;
    }

    public int getPactType() {
        return this.pactType;
    }

    public void setPactId(String pactId) {
        this.pactId = pactId;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    public void setPactStatus(int pactStatus) {
        this.pactStatus = pactStatus;
    }

    public void setPactType(int pactType) {
        this.pactType = pactType;
    }
}
