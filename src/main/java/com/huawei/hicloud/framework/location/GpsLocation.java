/*
 * Plain holder of place names, from country name down to sub-locality, as strings. Every field may
 * be null, since nothing here sets a default or checks a value.
 */
package com.huawei.hicloud.framework.location;

/**
 * 地理位置信息：由定位结果反查得到的国家与各级行政区名称
 */
public class GpsLocation {
    /**
     * All five fields start null and stay so until their setters run. Nothing in this class fills
     * them or ties one to another, so callers must handle any subset being missing.
     */
    private String countryName;

    private String adminArea;

    private String subAdminArea;

    private String locality;

    private String subLocality;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }
}
