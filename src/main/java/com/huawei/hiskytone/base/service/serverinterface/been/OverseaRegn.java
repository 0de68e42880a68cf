/*
 * Holds a country string, a region string and an int code through plain getters and setters, with
 * no checks; the strings stay null until set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class OverseaRegn {
    private String country;
    private String region;
    private int code;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
