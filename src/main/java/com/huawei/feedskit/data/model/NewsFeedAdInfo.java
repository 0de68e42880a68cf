/*
 * Mutable holder for one feed item's ad fields: a URL, an app name, a title, an id and an integer
 * type code. A static helper tests whether a raw code belongs to the two codes that are grouped
 * together.
 */
package com.huawei.feedskit.data.model;

public class NewsFeedAdInfo {
    public static final int AD_FULL_STATEMENT = 2;
    public static final int NORMAL_AD_TYPE = 0;
    /**
     * The type codes run from -1 to 3. An int field defaults to 0, so an instance whose type was
     * never set reports NORMAL_AD_TYPE, not NOT_AD_TYPE.
     */
    public static final int NOT_AD_TYPE = -1;
    public static final int PPS_AD_TYPE = 1;
    public static final int PPS_AD_V2_TYPE = 3;
    private String adUrl;
    private String appInfoName;
    private String title;
    private int type;
    private String uuId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAppInfoName() {
        return appInfoName;
    }

    public void setAppInfoName(String appInfoName) {
        this.appInfoName = appInfoName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    /**
     * Returns true only for codes 1 and 3. For example, 2 (AD_FULL_STATEMENT), 0 and -1 all give
     * false; pass getType() to test an instance.
     */
    public static boolean isPpsAdType(int type) {
        return type == PPS_AD_TYPE || type == PPS_AD_V2_TYPE;
    }
}
