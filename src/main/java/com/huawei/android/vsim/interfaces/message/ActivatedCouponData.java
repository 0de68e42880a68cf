/*
 * Flattens either a time-limited flow card (an ActivatedCoupon, type 1) or a coupon (a CouponInfo,
 * type 2) into one set of fields, so callers read both kinds the same way. Both constructors copy
 * the same CouponInfo getters into the same fields. They differ only in where orderId and
 * updateTime come from and in whether coupon is set. After construction only type and status can
 * change, and the time getters parse the stored timestamp strings with DateUtils.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * 解释:激活卡/限时卡的数据
 */
public class ActivatedCouponData {

    // ----------------------限时流量卡-------------------
    /**
     * 本地缓冲的限时流量卡
     */
    private ActivatedCoupon coupon;
    // -------------------是否可用(限时流量卡和限时流量券)------------------
    private boolean available;

    // ---------------限时流量卡--------------------------
    public String getRemark() {
        // In both constructors remark holds the CouponInfo take time.
        return remark;
    }

    /**
     * For type 1 this is the ActivatedCoupon update time; for type 2 it is the CouponInfo take
     * time, the same value as remark.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 1 after the ActivatedCoupon constructor, 2 after the CouponInfo constructor and 0 after the
     * no-arg constructor, unless setType changes it.
     */
    public int getType() {
        return type;
    }

    /**
     * Stays -1 until setStatus is called; no constructor sets it.
     */
    public int getStatus() {
        return status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 数据类型，1：限时流量卡，2：优惠券
     */
    private int type;

    /**
     * 数据的状态
     */
    private int status = -1;

    /**
     * Copied from CouponInfo in both constructors; null when no CouponInfo was given.
     */
    private ArrivalExecuteStatus arrivalStatus;

    /**
     * Leaves type 0, status -1 and every other field at its default.
     */
    public ActivatedCouponData() {
    }

    /**
     * 限时流量卡
     *
     * @param coupon 限时流量卡
     */
    public ActivatedCouponData(final ActivatedCoupon coupon) {
        this.coupon = coupon;
        this.type = 1;
        // These three fields come from the ActivatedCoupon itself and are set even when it carries
        // no CouponInfo.
        if (coupon != null) {
            this.couponInfo = coupon.getCouponInfo();
            this.updateTime = coupon.getUpdateTime();
            this.orderId = coupon.getOrderId();
        }
        // Field names do not follow the source getters: couponName takes the product id and
        // productType takes the status, for example. This mapping matches the CouponInfo
        // constructor, so both types expose the same values.
        if (coupon != null && coupon.getCouponInfo() != null) {
            final CouponInfo couponInfo = coupon.getCouponInfo();
            this.couponId = couponInfo.getCouponId();
            this.couponName = couponInfo.getProductId();
            this.couponType = couponInfo.getCycle();
            this.couponValue = couponInfo.getThreshold();
            this.couponStatus = couponInfo.getProductCount();
            this.couponDesc = couponInfo.getBrand();
            this.couponCode = couponInfo.getIntroduction();
            this.couponDetail = couponInfo.getDescription();
            this.productType = couponInfo.getStatus();
            this.productName = couponInfo.getLogoUrl();
            this.endTime = couponInfo.getValidEnd();
            this.startTime = couponInfo.getValidBegin();
            this.current = couponInfo.getValidType();
            this.couponLevel = couponInfo.getType();
            this.executeType = couponInfo.getExecuteType();
            this.available = couponInfo.isExperienceCoupon();
            this.arrivalStatus = couponInfo.getArrivalExecuteStatus();
            this.remark = couponInfo.getTakeTime();
        }

    }

    // -------------------优惠券部分------------------

    /**
     * 优惠券的参数信息
     */
    private CouponInfo couponInfo;
    /**
     * 订单标识
     */
    private String orderId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 优惠券代码(优惠券的类型)
     */
    private int couponType;
    /**
     * 优惠券额度(优惠券价值)
     */
    private int couponValue;
    /**
     * 优惠券状态
     */
    private int couponStatus;
    /**
     * 优惠券简述
     */
    private String couponDesc;
    /**
     * 优惠券详细描述
     */
    private String couponCode;
    /**
     * 优惠券详细条款
     */
    private String couponDetail;
    /**
     * 优惠券对应的产品计费模式
     */
    private int productType;
    /**
     * 优惠券对应的产品名称
     */
    private String productName;
    /**
     * 优惠券截止时间
     */
    private String endTime;
    /**
     * 优惠券开始时间
     */
    private String startTime;
    /**
     * 优惠券有效期类型
     */
    private int current;
    /**
     * 优惠券级别
     */
    private int couponLevel;
    /**
     * 优惠券执行标识
     */
    private int executeType;


    public ActivatedCoupon getCoupon() {
        return coupon;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public int getProductType() {
        return productType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * True only when the copied valid type is exactly 1; getCurrent returns the raw value.
     */
    public boolean isCurrent() {
        return current == 1;
    }

    public ArrivalExecuteStatus getArrivalStatus() {
        return arrivalStatus;
    }

    /**
     * 数据类型为优惠券且优惠券信息中有账号时返回true
     */
    public boolean hasUsableCouponInfo() {
        // Data built from an ActivatedCoupon is type 1, so this is false for it even when its
        // CouponInfo has an account, unless setType(2) was called.
        return type == 2
                && couponInfo != null
                && couponInfo.hasAccount();
    }

    /**
     * 产品/优惠券失效时间是否比当前时间晚
     */
    public boolean isCreatedAfterNow(final ActivatedCoupon activatedCoupon) {
        // Reads the end time of the argument, not of this object, so the argument must be
        // non-null; getEndTimeMillis reads this object's own end time.
        long endLong = DateUtils.parseTimestamp(activatedCoupon.getEndTime());
        return System.currentTimeMillis() < endLong;
    }

    public long getEndTimeMillis() {
        // endTime is the CouponInfo valid end, so for type 1 this is the coupon's validity end and
        // not the ActivatedCoupon end time.
        return DateUtils.parseTimestamp(endTime);
    }

    public long getStartTimeMillis() {
        return DateUtils.parseTimestamp(startTime);
    }

    public boolean isAvailable() {
        return available;
    }

    public ActivatedCouponData(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        this.type = 2;
        if (couponInfo != null) {
            this.couponId = couponInfo.getCouponId();
            // A bare coupon has no order, so orderId is null, and getCoupon also stays null for
            // this type.
            this.orderId = null;
            this.couponName = couponInfo.getProductId();
            this.couponType = couponInfo.getCycle();
            this.couponValue = couponInfo.getThreshold();
            this.couponStatus = couponInfo.getProductCount();
            this.couponDesc = couponInfo.getBrand();
            this.couponCode = couponInfo.getIntroduction();
            this.couponDetail = couponInfo.getDescription();
            this.productType = couponInfo.getStatus();
            this.productName = couponInfo.getLogoUrl();
            this.endTime = couponInfo.getValidEnd();
            this.startTime = couponInfo.getValidBegin();
            this.current = couponInfo.getValidType();
            // Both updateTime and remark are set from the take time here.
            this.updateTime = couponInfo.getTakeTime();
            this.couponLevel = couponInfo.getType();
            this.executeType = couponInfo.getExecuteType();
            this.available = couponInfo.isExperienceCoupon();
            this.arrivalStatus = couponInfo.getArrivalExecuteStatus();
            this.remark = couponInfo.getTakeTime();
        }
    }
}
