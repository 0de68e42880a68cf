/*
 * Builds the ordered parameter map for package-list and package-payment analytics events. Setters
 * fill the fields and return this for chaining. getEventParams first picks a log version from the
 * page type set through the base class, then appends each field only when it holds a value. String
 * fields count as unset when null or empty, and the int fields tagId, pkgType and isDetailShow use
 * -1 as their unset marker. Key names are fixed strings such as "tagid", "paytype" and
 * "compain_id" that differ from the field names.
 */
package com.huawei.hiskytone.hianalytics.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 套餐支付日志
 *
 */
public class PackPayLog extends PageStatisticsEvent {
    /**
     * Log versions chosen by addLogVersion: "1" is the fallback, while "2" and "3" belong to the
     * two page types declared below.
     */
    static final String LOG_VERSION_1 = "1";

    static final String LOG_VERSION_2 = "2";

    private static final String LOG_VERSION_3 = "3";

    private static final String CHECK_DETAIL_ACTION = "hiskytone_action_countrypacklist_checkdetail";

    private static final String PACK_PAY_ACTION = "hiskytone_action_packpay_pay";

    private String activityId;

    private String channel;

    private String compainId;

    private String compainVersion;

    private String count;

    /**
     * Starts at -1 so that a value never set is left out of the map; 0 is treated as a real value
     * and is sent.
     */
    private int isDetailShow = -1;

    private String mcc;

    private String payType;

    private String pid;

    private int pkgType = -1;

    private String productVersion;

    private int tagId = -1;
    /**
     * 商品列表的来源
     */
    private String source;

    /**
     * The page type must be set before this runs, because a switch on a null String throws
     * NullPointerException. A page type of CHECK_DETAIL_ACTION yields log_ver "2" and
     * PACK_PAY_ACTION yields "3". Any other string, including an empty one, yields "1".
     */
    private void addLogVersion(LinkedHashMap<String, String> logParams) {
        switch (getPageType()) {
            case CHECK_DETAIL_ACTION:
                logParams.put("log_ver", LOG_VERSION_2);
                break;

            case PACK_PAY_ACTION:
                logParams.put("log_ver", LOG_VERSION_3);
                break;

            default:
                logParams.put("log_ver", LOG_VERSION_1);
                break;
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCompainVersion() {
        return compainVersion;
    }

    public String getCount() {
        return count;
    }

    public int getIsDetailShow() {
        return isDetailShow;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPid() {
        return pid;
    }

    public String getPayType() {
        return payType;
    }

    public int getPkgType() {
        return pkgType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public int getTagId() {
        return tagId;
    }

    public PackPayLog setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    @Override
    public PackPayLog setPageFromClass(Class<? extends Activity> classFrom) {
        super.setPageFromClass(classFrom);
        return this;
    }

    public PackPayLog setCompainId(String compainId) {
        this.compainId = compainId;
        return this;
    }

    public PackPayLog setCompainVersion(String compainVersion) {
        this.compainVersion = compainVersion;
        return this;
    }

    public PackPayLog setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public PackPayLog setCount(String count) {
        this.count = count;
        return this;
    }

    @Override
    public PackPayLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public PackPayLog setIsDetailShow(int isDetailShow) {
        this.isDetailShow = isDetailShow;
        return this;
    }

    public PackPayLog setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public PackPayLog setPid(String pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public PackPayLog setPageId(String param) {
        super.setPageId(param);
        return this;
    }

    public PackPayLog setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public PackPayLog setPkgType(int pkgType) {
        this.pkgType = pkgType;
        return this;
    }

    public PackPayLog setProductVersion(String productVersion) {
        this.productVersion = productVersion;
        return this;
    }

    public PackPayLog setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    public PackPayLog setSource(String source) {
        this.source = source;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // The version goes in first so that "log_ver" leads the map's insertion order.
        LinkedHashMap<String, String> logParams = new LinkedHashMap<>();
        addLogVersion(logParams);

        if (!TextUtils.isEmpty(getPageName())) {
            logParams.put("activity_name", getPageName());
        }

        // A tagId of 5 is sent as "5"; the default of -1 means the "tagid" key is omitted.
        if (tagId != -1) {
            logParams.put("tagid", String.valueOf(tagId));
        }

        if (!TextUtils.isEmpty(pid)) {
            logParams.put("pid", pid);
        }

        if (!TextUtils.isEmpty(payType)) {
            logParams.put("paytype", payType);
        }

        if (!TextUtils.isEmpty(mcc)) {
            logParams.put("mcc", mcc);
        }

        if (!TextUtils.isEmpty(count)) {
            logParams.put("count", count);
        }

        if (!TextUtils.isEmpty(productVersion)) {
            logParams.put("product_ver", productVersion);
        }

        if (!TextUtils.isEmpty(channel)) {
            logParams.put("channel", channel);
        }

        if (!TextUtils.isEmpty(compainId)) {
            logParams.put("compain_id", compainId);
        }

        if (!TextUtils.isEmpty(compainVersion)) {
            logParams.put("compain_ver", compainVersion);
        }

        // Same -1 rule as tagId: a pkgType of 0 gives "pkg_type"="0", while -1 drops the key.
        if (-1 != pkgType) {
            logParams.put("pkg_type", String.valueOf(pkgType));
        }

        if (-1 != isDetailShow) {
            logParams.put("is_detail_show", String.valueOf(isDetailShow));
        }

        // This key is "activityId" in camel case, unlike the snake-case keys above it.
        if (!TextUtils.isEmpty(activityId)) {
            logParams.put("activityId", activityId);
        }

        // Added last, so when present it follows every other key in the map.
        if (!TextUtils.isEmpty(source)) {
            logParams.put("source", source);
        }
        return logParams;
    }
}
