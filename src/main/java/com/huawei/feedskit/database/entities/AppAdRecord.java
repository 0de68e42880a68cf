package com.huawei.feedskit.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The indexed name is a literal that must stay equal to Columns.REPORT_ID; a second row with the
 * same report id breaks the unique constraint, and the result depends on the conflict strategy of
 * the insert.
 */
@Entity(tableName = "app_ad_record",
    indices = {@Index(value = {"report_id"}, unique = true)})
public class AppAdRecord {
    @ColumnInfo(name = Columns.REPORT_ID)
    private String reportId;
    @ColumnInfo(name = Columns.APP_AD_DATA)
    private String data;
    @ColumnInfo(name = Columns.ORG_DATE)
    private long orgDate;
    @ColumnInfo(name = Columns.LAST_DATE)
    private long lastDate;
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @Ignore
    public AppAdRecord() {
    }

    /**
     * App Ad record 广告数据表结构
     *
     * @param reportId 唯一的 id 标识
     * @param data     上报数据
     * @param orgDate  原始时间
     * @param lastDate 最后一次时间
     */
    public AppAdRecord(String reportId, String data, long orgDate, long lastDate) {
        // Room matches these parameters to fields by name; id is left at 0 so an insert lets
        // autoGenerate pick it.
        this.reportId = reportId;
        this.data = data;
        this.orgDate = orgDate;
        this.lastDate = lastDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    @Override
    public String toString() {
        // Unlike AdMonitorRecord, this text includes the id, so rows with equal content can still
        // be told apart.
        return "AppAdRecord{"
                + "id=" + this.id
                + ",reportId='" + this.reportId + '\''
                + ", data='" + data + '\''
                + ", orgDate=" + orgDate
                + ", lastDate=" + lastDate
                + '}';
    }

    /**
     * Interface to declare all Columns' name of this table.
     *
     */
    public interface Columns {
        /**
         * ReportId Column's name
         */
        String REPORT_ID = "report_id";

        /**
         * AppAdData Column's name
         */
        String APP_AD_DATA = "app_ad_data";

        /**
         * OrgDate Column's name
         */
        String ORG_DATE = "org_date";

        /**
         * LastDate Column's name
         */
        String LAST_DATE = "last_date";

        /**
         * ID Column's name
         */
        String ID = "id";
    }
}
