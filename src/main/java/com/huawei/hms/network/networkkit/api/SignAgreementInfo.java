/*
 * Holds an agreement's type, country and branch id, with chainable setters.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 签约协议信息
 *
 */
public class SignAgreementInfo {
    /**
     * 协议类型
     */
    private int agrType;
    /**
     * country name
     */
    private String country;
    /**
     * 分支ID
     */
    private int branchId;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public SignAgreementInfo setAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public SignAgreementInfo setBranchId(int branchId) {
        this.branchId = branchId;
        return this;
    }

    public SignAgreementInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    @Override
    public String toString() {
        // For example, agrType 1, country "CN" and branchId 3 print as
        // SignAgreementAgrInfo{agrType=1, country='CN', branchId=3}, with the country in single
        // quotes.
        return "SignAgreementAgrInfo{" +
            "agrType=" + agrType +
            ", country='" + country + '\'' +
            ", branchId=" + branchId +
            '}';
    }
}
