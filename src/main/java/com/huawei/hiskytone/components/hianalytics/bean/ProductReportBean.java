package com.huawei.hiskytone.components.hianalytics.bean;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 套餐 hi-analytics 上报实体
 */
public class ProductReportBean extends ReportBeanBase {
    private String mcc;     //漫游地
    private String pid;     //套餐id
    private String payType; //支付方式
    private String channel;     //渠道号
    private String compainId;       //活动信息ID
    private String compainVer;      //活动版本号
    private String productVer;      //套餐版本号
    /**
     * No setter assigns count, so the "count" key is only written if this field is set some other
     * way.
     */
    private String count;       //展示套餐个数
    private String activityId;
    /**
     * The -1 default on these int fields marks them unset, so getReportMap leaves their keys out;
     * a real value of -1 cannot be reported.
     */
    private int tagId = -1;      //tag id
    private int pkgType = -1;    //套餐所属类型
    private int isDetailShow = -1;

    /**
     * 设置tag
     *
     * @param tag tag
     * @return 实体自身
     */
    @Override
    public ReportBeanBase setTag(String tag) {
        // These overrides let callers chain through the base type and still get this bean back,
        // because the with* methods return the concrete class.
        return withTag(tag);
    }

    /**
     * 设置activityName
     *
     * @param activityName activityName
     * @return 实体自身
     */
    @Override
    public ReportBeanBase setActivityName(String activityName) {
        return withActivityName(activityName);
    }

    /**
     * 设置eventName
     *
     * @param eventName eventName
     * @return 实体自身
     */
    @Override
    public ReportBeanBase setEventName(String eventName) {
        return withEventName(eventName);
    }

    /**
     * 设置mcc
     *
     * @param mcc mcc
     * @return 实体自身
     */
    public ProductReportBean setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * 设置pid
     *
     * @param pid pid
     * @return 实体自身
     */
    public ProductReportBean setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * 设置payType
     *
     * @param payType payType
     * @return 实体自身
     */
    public ProductReportBean setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    /**
     * 设置tagId
     *
     * @param tagId tagId
     * @return 实体自身
     */
    public ProductReportBean setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    /**
     * 设置channel
     *
     * @param channel channel
     * @return 实体自身
     */
    public ProductReportBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * 设置productVer
     *
     * @param productVer productVer
     * @return 实体自身
     */
    public ProductReportBean setProductVer(String productVer) {
        this.productVer = productVer;
        return this;
    }

    /**
     * 设置compainVer
     *
     * @param compainVer compainVer
     * @return 实体自身
     */
    public ProductReportBean setCompainVer(String compainVer) {
        this.compainVer = compainVer;
        return this;
    }

    /**
     * 设置pkgType
     *
     * @param pkgType pkgType
     * @return 实体自身
     */
    public ProductReportBean setPkgType(int pkgType) {
        this.pkgType = pkgType;
        return this;
    }

    /**
     * 设置isDetailShow
     *
     * @param isDetailShow isDetailShow
     * @return 实体自身
     */
    public ProductReportBean setIsDetailShow(int isDetailShow) {
        this.isDetailShow = isDetailShow;
        return this;
    }

    /**
     * 设置compainId
     *
     * @param compainId compainId
     * @return 实体自身
     */
    public ProductReportBean setCompainId(String compainId) {
        this.compainId = compainId;
        return this;
    }

    /**
     * 设置activityId
     *
     * @param activityId activityId
     * @return 实体自身
     */
    public ProductReportBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    /**
     * withActivityName
     *
     * @param activityName activityName
     * @return 实体自身
     */
    public ProductReportBean withActivityName(String activityName) {
        super.setActivityName(activityName);
        return this;
    }

    /**
     * tag属性
     *
     * @param tag tag
     * @return 实体自身
     */
    public ProductReportBean withTag(String tag) {
        super.setTag(tag);
        return this;
    }

    /**
     * withEventName
     *
     * @param eventName eventName
     * @return 实体自身
     */
    public ProductReportBean withEventName(String eventName) {
        super.setEventName(eventName);
        return this;
    }

    /**
     * Picks the log_ver value by event name: 2 for the country list detail event, 3 for the pay
     * event, and 1 for any other event.
     */
    private void putLogVersion(LinkedHashMap<String, String> reportMap) {
        int key = 1;
        // A switch on a String throws NullPointerException when the value is null, so the event
        // name must be set before getReportMap is called.
        switch (getEventName()) {
            case "hiskytone_action_countrypacklist_checkdetail":
                key = 2;
                break;
            case "hiskytone_action_packpay_pay":
                key = 3;
                break;
            default:
                break;
        }
        reportMap.put("log_ver", String.valueOf(key));
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        // LinkedHashMap keeps keys in the order they are put, so log_ver always comes first and
        // the other keys follow in the order below.
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        putLogVersion(reportMap);
        // Null or empty strings are skipped instead of being sent as blank values.
        if (!TextUtils.isEmpty(getActivityName())) {
            reportMap.put("activity_name", getActivityName());
        }
        if (tagId != -1) {
            reportMap.put("tagid", String.valueOf(tagId));
        }
        if (!TextUtils.isEmpty(pid)) {
            reportMap.put("pid", pid);
        }
        if (!TextUtils.isEmpty(payType)) {
            reportMap.put("paytype", payType);
        }
        if (!TextUtils.isEmpty(mcc)) {
            reportMap.put("mcc", mcc);
        }
        if (!TextUtils.isEmpty(count)) {
            reportMap.put("count", count);
        }
        if (!TextUtils.isEmpty(productVer)) {
            reportMap.put("product_ver", productVer);
        }
        if (!TextUtils.isEmpty(channel)) {
            reportMap.put("channel", channel);
        }
        if (!TextUtils.isEmpty(compainId)) {
            reportMap.put("compain_id", compainId);
        }
        if (!TextUtils.isEmpty(compainVer)) {
            reportMap.put("compain_ver", compainVer);
        }
        if (-1 != pkgType) {
            reportMap.put("pkg_type", String.valueOf(pkgType));
        }
        if (-1 != isDetailShow) {
            reportMap.put("is_detail_show", String.valueOf(isDetailShow));
        }
        if (!TextUtils.isEmpty(activityId)) {
            reportMap.put("activityId", activityId);
        }
        return reportMap;
    }
}
