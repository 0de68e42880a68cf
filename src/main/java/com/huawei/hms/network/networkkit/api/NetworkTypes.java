/*
 * String labels for mobile network generations, alone and in combinations. TYPE_NONE is the empty
 * string, so an isEmpty check also matches it.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkTypes {
    public static final String TYPE_2G = "2G";
    public static final String TYPE_2G_3G = "2G/3G";
    public static final String TYPE_2G_3G_4G = "2G/3G/4G";
    public static final String TYPE_3G = "3G";
    public static final String TYPE_4G = "4G";
    public static final String TYPE_5G = "5G";
    public static final String TYPE_NONE = "";
}
