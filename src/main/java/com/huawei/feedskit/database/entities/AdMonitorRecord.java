package com.huawei.feedskit.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "admonitor_record")
public class AdMonitorRecord {
    // 上报URL字段
    @ColumnInfo(name = Columns.MONITOR_URL)
    private String url;

    // 类型字段
    @ColumnInfo(name = Columns.TYPE)
    private String type;

    /**
     * Time of the original record as a long, kept apart from lastDate so that later updates can
     * move lastDate without losing the first time.
     */
    @ColumnInfo(name = Columns.ORG_DATE)
    private long orgDate;

    @ColumnInfo(name = Columns.LAST_DATE)
    private long lastDate;

    // 上报数据字段
    @ColumnInfo(name = Columns.MONITOR_DATA)
    private String monitorData;

    // 上报唯一UUID字段
    @ColumnInfo(name = Columns.MONITOR_UUID)
    private String monitorUuid;

    /**
     * Stored as a plain int; this class defines no constants for its values, so their meaning is
     * set by the code that writes and queries it.
     */
    @ColumnInfo(name = Columns.REPORT_FLAG)
    private int reportFlag;

    // 表内设置的ID, 自增
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    public AdMonitorRecord() {
        // default ctr
    }

    /**
     * 上报任务构造函数
     *
     * @param url         上报的链接
     * @param type        上报的类型
     * @param orgDate     原始时间
     * @param lastDate    最后一次时间
     * @param monitorData 上报内容
     * @param monitorUuid 上报的唯一 ID
     * @param reportFlag  上报标记
     */
    @Ignore
    public AdMonitorRecord(String url, String type, long orgDate, long lastDate, String monitorData,
        String monitorUuid, int reportFlag) {
        // id is not a parameter and stays 0, which Room's autoGenerate key treats as unset, so
        // inserting the record assigns a fresh id.
        this.url = url;
        this.type = type;
        this.orgDate = orgDate;
        this.lastDate = lastDate;
        this.monitorData = monitorData;
        this.monitorUuid = monitorUuid;
        this.reportFlag = reportFlag;
    }

    // getter setter
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOrgDate() {
        return orgDate;
    }

    public void setOrgDate(long orgDate) {
        this.orgDate = orgDate;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public String getMonitorData() {
        return monitorData;
    }

    public void setMonitorData(String monitorData) {
        this.monitorData = monitorData;
    }

    public String getMonitorUuid() {
        return monitorUuid;
    }

    public void setMonitorUuid(String monitorUuid) {
        this.monitorUuid = monitorUuid;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    @Override
    public String toString() {
        // The id is left out of this text, so two rows with equal content print the same.
        return "AdMonitorRecord{"
                + "url='" + url + '\''
                + ", type='" + type + '\''
                + ", orgDate=" + orgDate
                + ", lastDate=" + lastDate
                + ", monitorData='" + monitorData + '\''
                + ", monitorUuid='" + monitorUuid + '\''
                + ", reportFlag=" + reportFlag
                + '}';
    }

    /**
     * Interface to declare all Columns' name of this table.
     *
     */
    public interface Columns {
        /**
         * MonitorUrl Column's name
         */
        String MONITOR_URL = "monitor_url";

        /**
         * TYPE Column's name
         */
        String TYPE = "type";

        /**
         * OrgDate Column's name
         */
        String ORG_DATE = "org_date";

        /**
         * LastDate Column's name
         */
        String LAST_DATE = "last_date";

        /**
         * MonitorData Column's name
         */
        String MONITOR_DATA = "monitor_data";

        /**
         * MonitorUuid Column's name
         */
        String MONITOR_UUID = "monitor_uuid";

        /**
         * ReportFlag Column's name
         */
        String REPORT_FLAG = "report_flag";

        /**
         * ID Column's name
         */
        String ID = "id";
    }
}
