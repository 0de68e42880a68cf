package com.huawei.hiskytone.base.service.serverinterface.been;

/**
 * 渠道商或者活动.
 *
 */
public class ChannelActivity {
    /**
     * ChannelActivityID.
     */
    private int id;
    /**
     * 渠道商或者活动的跳转地址.
     */
    private String url;
    /**
     * 渠道商或者活动的名称.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only id has a getter; url and title are set but not read in this class.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The activity id, its status (1: online) and end time, as the activity table holds them.
     */
    private String actId;

    private int status;

    private String endTime;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
