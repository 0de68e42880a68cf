/*
 * Maps a currency code to its country: USD gives US, MYR gives MY, and anything else, null
 * included, gives an empty string.
 */
package com.huawei.hms.network.networkkit.api;

public class CurrencyCodes {
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_US = "US";
    public static final String CURRENCY_MYR = "MYR";
    public static final String CURRENCY_USD = "USD";

    public static String getCountryByCurrency(String currency) {
        return "USD".equals(currency) ? "US" : "MYR".equals(currency) ? "MY" : "";
    }
}
