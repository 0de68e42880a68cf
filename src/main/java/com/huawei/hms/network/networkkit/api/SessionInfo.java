/*
 * A request data object that extends RequestInfo with session fields: a selection status, a report
 * entity, a user nickname, reserved info strings, coupon data, and developer fee and sign values,
 * each with a plain getter and setter. The timezone accessors override the parent's and keep the
 * value in this class's own field. Nothing is validated or derived; values are stored as given.
 */
package com.huawei.hms.network.networkkit.api;

public class SessionInfo extends RequestInfo {
    /**
     * Serialization version id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts as a new object, so getStatusInfo never returns null unless setStatusInfo is given
     * null.
     */
    private SelectionState statusInfo = new SelectionState();

    /**
     * Same non-null default as statusInfo.
     */
    private ReportEntity detailInfo = new ReportEntity();

    private String extra2;

    private String timezone;

    private String userNickname;

    private String sysReservedInfo;

    private String reservedInfo;

    private String coupons;

    /**
     * Defaults to 0 when never set; every String field here defaults to null.
     */
    private int couponAmt;

    private String developUserFee;

    private String developUserSign;

    @Override
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public SelectionState getStatusInfo() {
        return statusInfo;
    }

    public ReportEntity getDetailInfo() {
        return detailInfo;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setStatusInfo(SelectionState statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setDetailInfo(ReportEntity detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getSysReservedInfo() {
        return sysReservedInfo;
    }

    public void setSysReservedInfo(String sysReservedInfo) {
        this.sysReservedInfo = sysReservedInfo;
    }

    public String getReservedInfo() {
        return reservedInfo;
    }

    public void setReservedInfo(String reservedInfo) {
        this.reservedInfo = reservedInfo;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public int getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(int couponAmt) {
        this.couponAmt = couponAmt;
    }

    public String getDevelopUserFee() {
        return developUserFee;
    }

    public void setDevelopUserFee(String developUserFee) {
        this.developUserFee = developUserFee;
    }

    public String getDevelopUserSign() {
        return developUserSign;
    }

    public void setDevelopUserSign(String developUserSign) {
        this.developUserSign = developUserSign;
    }
}
