/*
 * Contract for looking up a country code, with a default of "CN" and a "visitor" type constant;
 * get() fetches the implementation from ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

public interface CountryCodeProvider {
    public static String DEFAULT_COUNTRY = "CN";

    public static String VISITOR_TYPE = "visitor";

    /**
     * Obtains the country code.
     *
     * @return Country code.
     */
    String getCountryCode();

    public static CountryCodeProvider get() {
        return ServiceLocator.getService(CountryCodeProvider.class);
    }
}
