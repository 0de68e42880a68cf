/*
 * Room entity for the city_record table, holding one city subscription per channel. A composite
 * unique index allows each (channel id, city id) pair only once, while the same city may appear
 * under several channels. Each row carries a sort index, name, category, refresh count and last
 * refresh time, a cpid and the time of the last unsubscribe. Room builds it through the public
 * no-argument constructor and the setters, because the full constructor is @Ignore. That
 * constructor takes the id as well, so callers can build either a new row or one aimed at an
 * existing id.
 */
package com.huawei.feedskit.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * This is the Model for City table.
 *
 */
@Entity(tableName = "city_record",
        indices = {@Index(value = {"channel_id", "city_id"}, unique = true)})
public class CityRecord {
    // 0 means not yet stored: on insert Room's autoGenerate replaces it with a new id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;
    // Unique only in combination with cityId, per the composite index, so one channel cannot hold
    // the same city twice.
    @ColumnInfo(name = Columns.CHANNEL_ID)
    private String channelId;
    @ColumnInfo(name = Columns.CITY_ID)
    private String cityId;
    // The column is called index, an SQLite keyword, so any hand-written SQL that names it has to
    // quote it.
    @ColumnInfo(name = Columns.INDEX)
    private int index;
    @ColumnInfo(name = Columns.NAME)
    private String name;
    @ColumnInfo(name = Columns.CATEGORY)
    private String category;
    // Counts refreshes for this city within its channel; nothing in this class increments it, so
    // it changes only through the constructor or setRefreshTimes.
    @ColumnInfo(name = Columns.REFRESH_TIMES)
    private int refreshTimes;
    @ColumnInfo(name = Columns.LAST_REFRESH_TIME)
    private long lastRefreshTime;
    @ColumnInfo(name = Columns.CPID)
    private String cpid;
    @ColumnInfo(name = Columns.LAST_CANCEL_SUBSCRIBER_TIME)
    private long lastCancelSubscriberTime;

    // Room's constructor for reading rows; the fields are then filled through the setters.
    public CityRecord() {
    }

    /**
     * CityRecord 本地城市订阅信息表的存储
     *
     * @param channelId     频道 ID
     * @param cityId        城市 ID 信息
     * @param index         城市排序索引使用
     * @param name          城市名称
     * @param category      城市 Category 信息
     * @param refreshTimes  城市刷新的次数
     * @param lastRefreshTime   城市最后一次刷新的时间
     * @param lastCancelSubscriberTime  城市订阅上次取消的时间
     */

    @Ignore
    public CityRecord(int id, String channelId, String cityId, int index, String name, String category,
        int refreshTimes, long lastRefreshTime, String cpid, long lastCancelSubscriberTime) {
        // The id is copied as given: 0 lets an insert generate one, while a stored id makes the
        // object address that existing row on update or replace.
        this.id = id;
        this.channelId = channelId;
        this.cityId = cityId;
        this.index = index;
        this.name = name;
        this.category = category;
        this.refreshTimes = refreshTimes;
        this.lastRefreshTime = lastRefreshTime;
        this.cpid = cpid;
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRefreshTimes() {
        return refreshTimes;
    }

    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public long getLastCancelSubscriberTime() {
        return lastCancelSubscriberTime;
    }

    public void setLastCancelSubscriberTime(long lastCancelSubscriberTime) {
        this.lastCancelSubscriberTime = lastCancelSubscriberTime;
    }

    @Override
    public String toString() {
        // Prints every column including id and channelId, so records for the same city under
        // different channels can be told apart.
        return "CityRecord{"
                + "id=" + id
                + ", channelId='" + channelId + '\''
                + ", cityId='" + cityId + '\''
                + ", index=" + index
                + ", name='" + name + '\''
                + ", category='" + category + '\''
                + ", refreshTimes=" + refreshTimes
                + ", lastRefreshTime=" + lastRefreshTime
                + ", cpid='" + cpid + '\''
                + ", lastCancelSubscriberTime=" + lastCancelSubscriberTime
                + '}';
    }

    /**
     * Interface to declare all Columns' name of this table.
     *
     */
    public interface Columns {
        /**
         * ID Column's name
         */
        String ID = "id";

        /**
         * ChannelId Column's name
         */
        String CHANNEL_ID = "channel_id";

        /**
         * CityId Column's name
         */
        String CITY_ID = "city_id";

        /**
         * Index Column's name
         */
        String INDEX = "index";

        /**
         * Name Column's name
         */
        String NAME = "name";

        /**
         * Category Column's name
         */
        String CATEGORY = "category";

        /**
         * RefreshTimes Column's name
         */
        String REFRESH_TIMES = "refresh_times";

        /**
         * LastRefreshTime Column's name
         */
        String LAST_REFRESH_TIME = "last_refresh_time";

        /**
         * Cpid Column's name
         */
        String CPID = "cpid";

        /**
         * LastCancelSubscriberTime Column's name
         */
        String LAST_CANCEL_SUBSCRIBER_TIME = "last_cancel_subscriber_time";
    }
}
