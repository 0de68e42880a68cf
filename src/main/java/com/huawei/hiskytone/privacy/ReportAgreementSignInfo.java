/*
 * Mutable holder for one agreement signing result to report: agreement type, country, language,
 * version number and whether the user agreed. Every setter returns this, so an entry can be built
 * in one chained expression before it goes into the list handed to reportAgreement.
 */
package com.huawei.hiskytone.privacy;

public class ReportAgreementSignInfo {
    private String country;

    private int agrType;

    /**
     * Primitive, so it stays false (not agreed) when setAgree is never called.
     */
    private boolean agree;

    private String language;

    private int version;

    public ReportAgreementSignInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public ReportAgreementSignInfo setAgree(boolean agree) {
        this.agree = agree;
        return this;
    }

    public ReportAgreementSignInfo setAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public ReportAgreementSignInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public ReportAgreementSignInfo setVersion(int version) {
        this.version = version;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public int getAgrType() {
        return agrType;
    }

    public boolean isAgree() {
        return agree;
    }
}
