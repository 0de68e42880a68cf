/*
 * Mutable holder for popup report fields (pid, mcc, activity id, tagid, evaid and a deep link),
 * filled through setters and rendered as JSON-like text by toString.
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * 弹窗上报信息
 */
public class OpenPopReport {
    private String pid;

    private String mcc;

    private String activityId;

    private String tagid;

    private String evaid;

    private String deepLink;

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setEvaid(String evaid) {
        this.evaid = evaid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public String getMcc() {
        return mcc;
    }

    public String getTagid() {
        return tagid;
    }

    public String getActivityId() {
        return activityId;
    }

    @Override
    public String toString() {
        // Values are concatenated as is, without quotes or escaping, and deepLink is not included.
        // For example, pid "a" with every other field null gives
        // {"pid":a,"mcc":null,"tagid":null,"activityId":null, "evaid":null}.
        return "{" + "\"pid\":" + pid + "," + "\"mcc\":" + mcc + "," + "\"tagid\":" + tagid + "," + "\"activityId\":"
                + activityId + ", \"evaid\":" + evaid + "}";
    }
}
