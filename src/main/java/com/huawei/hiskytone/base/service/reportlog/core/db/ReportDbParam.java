/*
 * Plain holder for one stored log row as it moves between the database entity and the upload code;
 * detail holds encrypted text while stored and plain text after ReportHandler decrypts it.
 */
package com.huawei.hiskytone.base.service.reportlog.core.db;

public class ReportDbParam {

    private int id; // 主键id

    private String detail; // 上报内容

    /**
     * Filled from the stored row but read only by toString; inserts take their time from the clock
     * instead.
     */
    private long time; // 上报时间

    private int netType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" [id=").append(id).append(", detail=").append(detail)
                .append(", time=").append(time).append(", netType=").append(netType)
                .append("]");
        return sb.toString();
    }
}
