/*
 * Flat view of one coupon entry, built from a CouponInfo2 (sourceType 2) or from an
 * ActivatedCoupon that wraps one (sourceType 1). Each constructor copies the coupon's values into
 * plain fields once. getDetail, getProductInfo and getExtra return the source objects themselves.
 * Start and end times stay as strings and are parsed by DateUtils.parseTimestamp on each call of
 * the millis getters. Setters let a caller build or override any entry.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.skytone.framework.utils.DateUtils;

public class SubscriptionInfo2 {
    /**
     * Status codes compared against status, which the constructors fill from the coupon's
     * getValidType(). isActive tests only for STATUS_NORMAL.
     */
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_CANCELLED = 4;
    public static final int STATUS_NORMAL = 1;
    
    private ActivatedCoupon productInfo;
    private int sourceType;
    private String code;
    private String alias;
    private String name;
    private int count;
    private int total;
    private int level;
    private String description;
    private String url;
    private String token;
    private int version;
    private String iconUrl;
    private String startTime;
    private String endTime;
    private int status;
    private String title;
    private int flag;
    /**
     * Neither constructor assigns priority, so it stays -1 until setPriority is called.
     */
    private int priority = -1;
    private int period;
    private boolean autoRenew;
    private CouponInfo2 detail;
    private int rank;
    private ArrivalExecuteStatus extra;
    private String remark;
    /**
     * List row type: 0 a coupon row, 1 a history row, 2 the available-and-more row, 3 a title, 4 the more button.
     */
    private int viewType;

    /**
     * Leaves every field at its default: sourceType 0, status 0 (so isActive is false) and
     * priority -1.
     */
    public SubscriptionInfo2() {
    }

    public  boolean isAutoRenew() {
        return autoRenew;
    }

    public  boolean isActive() {
        return status == STATUS_NORMAL;
    }

    public void setProductInfo(ActivatedCoupon productInfo) {
        this.productInfo = productInfo;
    }

    public void setExtra(ArrivalExecuteStatus extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(CouponInfo2 detail) {
        this.detail = detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ActivatedCoupon getProductInfo() {
        return productInfo;
    }

    public ArrivalExecuteStatus getExtra() {
        return extra;
    }

    /**
     * Parses startTime again on each call instead of caching it, so a setStartTime change shows up
     * at once.
     */
    public long getStartTimeMillis() {
        return DateUtils.parseTimestamp(this.startTime);
    }

    public String getDescription() {
        return description;
    }

    public long getEndTimeMillis() {
        return DateUtils.parseTimestamp(this.endTime);
    }

    public interface StateCode {
        int TYPE_NONE = 0;

        int TYPE_SINGLE = 1;

        int TYPE_MULTI = 2;

        int TYPE_TRIAL = 3;

        int TYPE_LIFETIME = 4;
    }

    /**
     * Has the same value 2 as STATUS_PENDING, so a status of 2 compares equal to both.
     * STATUS_DEFAULT is an alias for STATUS_NORMAL.
     */
    public static final int STATUS_USED = 2;

    public static final int STATUS_DEFAULT = STATUS_NORMAL;

    public CouponInfo2 getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getToken() {
        return token;
    }

    public int getPriority() {
        return priority;
    }

    public int getPeriod() { return period; }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public String getRemark() { return remark; }

    public int getTotal() {
        return total;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Ignores this object's own fields and judges only the coupon passed in. It returns true while
     * the current time is strictly before that coupon's parsed end time: an end one second ahead
     * gives true, and an end equal to now gives false. A null coupon throws NullPointerException.
     */
    public boolean isValid(ActivatedCoupon coupon) {
        long endTime = DateUtils.parseTimestamp(coupon.getEndTime());
        return System.currentTimeMillis() < endTime;
    }

    /**
     * Needs sourceType 2, which the CouponInfo2 constructor or setSourceType(2) sets, plus a
     * non-null detail whose hasAccount() is true. Entries built from an ActivatedCoupon return
     * false unless sourceType is reset.
     */
    public boolean isPremium() {
        return sourceType == 2 && detail != null && detail.hasAccount();
    }
    /**
     * Sets sourceType 2 even for a null detail, in which case every other field keeps its default.
     * Mapping to note: status comes from getValidType, version from getStatus, period from
     * getExecuteType, autoRenew from isExperienceCoupon, and both title and remark from
     * getTakeTime. alias is always null.
     */
    public SubscriptionInfo2(CouponInfo2 detail) {
        this.detail = detail;
        sourceType = 2;
        if (detail != null) {
            code = detail.getCouponId();
            alias = null;
            name = detail.getProductId();
            count = detail.getCycle();
            total = detail.getThreshold();
            level = detail.getProductCount();
            description = detail.getBrand();
            url = detail.getIntroduction();
            token = detail.getDescription();
            version = detail.getStatus();
            iconUrl = detail.getLogoUrl();
            startTime = detail.getValidBegin();
            endTime = detail.getValidEnd();
            status = detail.getValidType();
            title = detail.getTakeTime();
            flag = detail.getType();
            period = detail.getExecuteType();
            autoRenew = detail.isExperienceCoupon();
            extra = detail.getArrivalExecute();
            remark = detail.getTakeTime();
        }
    }

    /**
     * Sets sourceType 1. A non-null productInfo supplies detail, title (from getUpdateTime) and
     * alias (from getOrderId). The other fields are copied only when its coupon info is also
     * non-null, using the CouponInfo2 constructor's mapping except that title keeps the update
     * time.
     */
    public SubscriptionInfo2(ActivatedCoupon productInfo) {
        this.productInfo = productInfo;
        sourceType = 1;

        if (productInfo != null) {
            detail = productInfo.getCouponInfo();
            title = productInfo.getUpdateTime();
            alias = productInfo.getOrderId();
        }

        // A productInfo with no coupon info still yields an entry with title and alias set but
        // status 0, so isActive is false.
        if (productInfo != null && productInfo.getCouponInfo() != null) {
            // This local shadows the detail field and calls getCouponInfo() again instead of
            // reusing the field set above.
            CouponInfo2 detail = productInfo.getCouponInfo();
            code = detail.getCouponId();
            name = detail.getProductId();
            count = detail.getCycle();
            total = detail.getThreshold();
            level = detail.getProductCount();
            description = detail.getBrand();
            url = detail.getIntroduction();
            token = detail.getDescription();
            version = detail.getStatus();
            iconUrl = detail.getLogoUrl();
            startTime = detail.getValidBegin();
            endTime = detail.getValidEnd();
            status = detail.getValidType();
            flag = detail.getType();
            period = detail.getExecuteType();
            autoRenew = detail.isExperienceCoupon();
            extra = detail.getArrivalExecute();
            remark = detail.getTakeTime();
        }
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
