/*
 * Fixed module-name strings gathered in one interface for reuse. Casing differs between entries,
 * mixing capitalised and lower-case forms, so any exact-match comparison must use the strings
 * exactly as written here.
 */
package com.huawei.hms.network.networkkit.api;

public interface ModuleNames
{
    public static final String MODULE_VSIM_UI = "VSimUI";
    public static final String MODULE_VSIMPAY = "vsimpay";
    public static final String MODULE_ADVERTISEMENT = "Advertisement";
    public static final String MODULE_REPORTLOG = "reportlog";
    public static final String MODULE_MESSAGE = "message";
    public static final String MODULE_VSIMPRODUCT = "vsimproduct";
    public static final String MODULE_ORDERRECORD = "orderrecord";
    public static final String MODULE_INTELLIGENT_ALERTS = "IntelligentAlerts";
}
