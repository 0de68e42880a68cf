package com.huawei.fastengine.fastview.bi;

/**
 * BIConstants
 */
public final class BIConstants {
    /**
     * 分隔符
     */
    public static final String PERTICAL_LINE = "|";

    /**
     * 用户协议
     */
    public static final String KEY_USER_AGREEMENT = "userAgreement";

    /**
     * 来源应用商店
     */
    public static final String SRC_APPMARKET = "HiAppMarket";
}
