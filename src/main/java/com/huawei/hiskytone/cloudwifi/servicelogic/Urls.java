/*
 * Names the resource-service methods as constants, each the shared prefix from getBaseUrl followed
 * by a method name.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic;

/**
 * URLS
 */
public abstract class Urls {
    /**
     * Each constant is set when the class loads; for example this one becomes
     * "tmodule.service.res.v5.presentByType".
     */
    public static final String presentByTypeUrl = getBaseUrl() + "presentByType";
    public static final String refreshActsUrl = getBaseUrl() + "refreshActs";
    public static final String feedBackUrl = getBaseUrl() + "feedBack";
    public static final String wLanListUrl = getBaseUrl() + "getWLanList";
    public static final String queryShareInfoUrl = getBaseUrl() + "queryShareInfo";
    public static final String wifiGradeUrl = getBaseUrl() + "wifiGrade";
    public static final String ssIdListUrl = getBaseUrl() + "getSsIDList";
    public static final String refreshSsidResUrl = getBaseUrl() + "refrSsidRes";

    /**
     * 获取URL前缀
     * @return URL前缀
     */
    private static String getBaseUrl() {
        return "tmodule.service.res.v5.";
    }


}
