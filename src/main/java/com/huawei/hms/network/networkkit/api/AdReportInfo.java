package com.huawei.hms.network.networkkit.api;

/**
 * 天书广告上报参数
 */
public class AdReportInfo {
    /**
     * pid
     */
    private String pid;

    /**
     * mcc
     */
    private String mcc;

    /**
     * tagId
     */
    private String tagId;

    /**
     * activityId
     */
    private String activityId;

    /**
     * evaId
     */
    private String evaId;

    public AdReportInfo() {
    }

    /**
     * getActivityId
     *
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * getEvaId
     *
     * @return evaId
     */
    public String getEvaId() {
        return evaId;
    }

    /**
     * getMcc
     *
     * @return getMcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * getPid
     *
     * @return getPid
     */
    public String getPid() {
        return pid;
    }

    /**
     * getTagId
     *
     * @return getTagId
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * setActivityId
     *
     * @param activityId activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * setEvaId
     *
     * @param evaId evaId
     */
    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    /**
     * setMcc
     *
     * @param mcc mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * setPid
     *
     * @param pid pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * setTagId
     *
     * @param tagId tagId
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        // Values are written without quotes, so string ids do not form valid JSON, and null fields
        // appear as null.
        return "{" +
                "\"pid\":" + pid +
                ",\"mcc\":" + mcc +
                ",\"tagid\":" + tagId +
                ",\"activityId\":" + activityId +
                ", \"evaid\":" + evaId +
                '}';
    }
}
