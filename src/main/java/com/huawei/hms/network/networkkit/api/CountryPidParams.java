/*
 * Reads a country code and a product id from a bundle request into read-only fields.
 */
package com.huawei.hms.network.networkkit.api;

public class CountryPidParams extends BundleArgs {

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 套餐ID
     */
    private String pid;

    public String getCountryCode() {
        return countryCode;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public void fromBundle(BundleRequest request) {
        // The request key is the literal coutrycode, so the sender must store the country code
        // under exactly that key.
        countryCode = request.getString("coutrycode");
        pid = request.getString("pid");
    }
}
