/*
 * Holds the terms-of-service signing details: agreement type, country, language, branch id and
 * whether the user agreed. Each with* setter stores one value and returns the same instance, so
 * the fields can be filled in one chained expression. toString gives a readable dump for logs.
 */
package com.huawei.hms.network.networkkit.api;

public class AgreementSignInfo {
    /** 协议类型 */
    private int agrType;

    /** 国家 */
    private String country;

    /** 语言 */
    private String language;

    /** 分支id */
    private int branchId;

    /** 是否同意协议 */
    private boolean agreed;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isAgreed() {
        return agreed;
    }

    /**
     * Returns this rather than a copy, so every call in a chain changes the one instance.
     */
    public AgreementSignInfo withAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public AgreementSignInfo withAgreed(boolean agreed) {
        this.agreed = agreed;
        return this;
    }

    public AgreementSignInfo withBranchId(int branchId) {
        this.branchId = branchId;
        return this;
    }

    public AgreementSignInfo withCountry(String country) {
        this.country = country;
        return this;
    }

    public AgreementSignInfo withLanguage(String language) {
        this.language = language;
        return this;
    }

    @Override
    public String toString() {
        // The text is labelled ReportAgreementSignInfo and prints the agreed flag under the key
        // isAgree, so log searches must use those names.
        return "ReportAgreementSignInfo{"
                + "agrType="
                + agrType
                + ", country='"
                + country
                + '\''
                + ", language='"
                + language
                + '\''
                + ", branchId="
                + branchId
                + ", isAgree="
                + agreed
                + '}';
    }
}
