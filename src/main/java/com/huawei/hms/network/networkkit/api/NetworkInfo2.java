/*
 * Holds a device id, country code and region with chainable setters that return this, as in new
 * NetworkInfo2().setRegion(r).setDeviceId(d). equals and hashCode both use all three fields and
 * accept nulls, so two instances match when each field is equal or both are null. LocationTag
 * groups string constants used as location tags.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkInfo2 {

    public interface LocationTag {
        String LOCATION = "location";
        String HOME = "home";
        String NO_HOME = "no_home";
        String ZHIXIASHI = "zhixiashi";
    }

    private String countryCode;
    private String region;
    private String deviceId;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegion() {
        return region;
    }

    public NetworkInfo2 setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public NetworkInfo2 setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public NetworkInfo2 setRegion(String region) {
        this.region = region;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass means a subclass instance never equals a NetworkInfo2, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NetworkInfo2 that = (NetworkInfo2) o;

        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) {
            return false;
        }
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) {
            return false;
        }
        return region != null ? region.equals(that.region) : that.region == null;
    }

    @Override
    public int hashCode() {
        // Combines fields in the order deviceId, countryCode, region with multiplier 31, null
        // counting as 0; with only region "a" set this gives 31*(31*0+0)+97 = 97.
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        return result;
    }
}
