/*
 * Mutable data holder for a product or order, with plain getters and setters over its fields plus
 * status code constants. toLogString builds a one-line summary from a fixed subset of fields,
 * including the two client-only fields accelerate and clientFlag, which have setters but no
 * getters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;

import java.util.List;

/**
 * Package info
 */
public class ProductInfo {
    /**
     * Status codes run -1 to 6 and then 8; the value 7 has no constant.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_USED = 3;
    public static final int STATUS_CLOSED = 4;
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_SUSPENDED = 6;
    public static final int STATUS_CANCELLED = 8;
    /**
     * Alias of STATUS_ACTIVE, so both equal 1.
     */
    public static final int STATUS_NORMAL = STATUS_ACTIVE;
    /**
     * Same value as STATUS_EXPIRED, so a state of 2 matches both constants.
     */
    public static final int STATUS_PENDING = 2;
    private String productName;
    private int state;
    private String shortName;
    private List<String> tagList;
    private int maxCount;
    private String serviceId;
    private String summary;
    private int rank;
    private int level;
    private String content;
    private String reason;
    private String banner;
    private String name;
    private String imageUrl;
    private int sortOrder;
    private Product2 coverageInfo;
    private String title;
    private long validTime;
    private String detail;
    private int pageNo;
    private String url;
    private List<String> labelList;
    private String description;
    private String subtitle;
    /**
     * Stored as a float, so fractional scores keep their decimals, within float precision.
     */
    private float score;
    private long updateTime;
    private boolean enabled;
    private int retryCount;
    private String cityCode;

    /**
     * 是否加速包订单：1是，0否（只记在客户端，不随下单请求发送）
     */
    private int accelerate;

    /**
     * 客户端标记（只记在客户端，不随下单请求发送）
     */
    private int clientFlag;

    public String getBanner() {
        return banner;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setCoverageInfo(Product2 coverageInfo) {
        this.coverageInfo = coverageInfo;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDetail() {
        return detail;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel() {
        return level;
    }

    public String getReason() {
        return reason;
    }

    public String getShortName() {
        return shortName;
    }

    public long getValidTime() {
        return validTime;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getProductName() {
        return productName;
    }

    public String getName() {
        return name;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public Product2 getCoverageInfo() {
        return coverageInfo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getRank() {
        return rank;
    }

    public void setAccelerate(int accelerate) {
        this.accelerate = accelerate;
    }

    public void setClientFlag(int clientFlag) {
        this.clientFlag = clientFlag;
    }

    /**
     * 下单数据的日志串，不含帐号、令牌等敏感字段
     *
     * @return 日志串
     */
    public String toLogString() {
        // The labels differ from the field names. serviceId prints as pid, level as count, rank as
        // productType, pageNo as orderType, sortOrder as payType, content as mcc, url as
        // importMcc, summary as channel and detail as campaignId. For example, serviceId "p1" and
        // level 2 give "pid:p1 count:2 ...". Unset strings print as "null".
        return "pid:" + serviceId + " count:" + level + " productType:" + rank + " orderType:" + pageNo
            + " payType:" + sortOrder + " mcc:" + content + " importMcc:" + url + " channel:" + summary
            + " campaignId:" + detail + " accelerate:" + accelerate + " clientFlag:" + clientFlag;
    }
}
