package com.huawei.hms.network.networkkit.api;

/**
 * Holds its own timezone field, so the overrides here do not read or write any timezone kept in
 * RequestInfo.
 */
public class SessionInfo extends RequestInfo {
    private static final long serialVersionUID = 1L;
    /**
     * Starts with non-null empty objects, but the setters accept null and do not check it.
     */
    private SelectionState statusInfo = new SelectionState();

    private ReportEntity detailInfo = new ReportEntity();

    private String extra2;

    private String timezone;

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
}
