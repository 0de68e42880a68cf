/*
 * Chainable value holder naming one agreement by type, country and version; it is the list element
 * passed to queryAgreement and requestSign.
 */
package com.huawei.hiskytone.privacy;

public class SignAgreementAgrInfo {
    private int agrType;
    private String country;
    private int version;

    public SignAgreementAgrInfo setAgrType(int agrType) {
        this.agrType = agrType;
        return this;
    }

    public SignAgreementAgrInfo setVersion(int version) {
        this.version = version;
        return this;
    }

    public SignAgreementAgrInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public int getAgrType() {
        return agrType;
    }

    public String getCountry() {
        return country;
    }

    public int getVersion() {
        return version;
    }
}
