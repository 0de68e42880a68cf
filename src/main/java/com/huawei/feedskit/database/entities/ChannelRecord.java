/*
 * Room entity for the channel_record table, one row per channel with a unique channel id. It holds
 * the channel's order (current and previous serial number), selection and lock state, refresh
 * count and times, category, city and CP fields. Besides storage it picks the name to show and,
 * for city channels that follow the device location, moves the stored city to the located one.
 * checkAndSetLocatedCity calls tryUpdateLocatedCity, which compares against LocatedCityManager and
 * rewrites the city fields, then queues a subscription for the new city on TaskExecutor. Room
 * builds rows with the only constructor not marked @Ignore and fills id, cpid, leaveTime and state
 * through their setters.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.city.subscribe.CitySubscriptionManager;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.ChannelCache;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * This is the Model for Channel table.
 *
 */
@Entity(tableName = "channel_record",
        indices = {@Index(value = {"channel_id"}, unique = true)})
public class ChannelRecord implements Cloneable {
    // Log tag for the city-location messages written below.
    private static final String TAG = "ChannelRecord";
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    // Marked @NonNull, so Room creates the column as NOT NULL; with the unique index, each channel
    // id can appear in only one row.
    @NonNull
    @ColumnInfo(name = Columns.CHANNEL_ID)
    private String channelId; // 频道id
    @ColumnInfo(name = Columns.CHANNEL_NAME)
    private String channelName; // 频道名称
    @ColumnInfo(name = Columns.SERIAL_NUMBER)
    private int serialNumber; // 序号
    // Position before a reorder; the four- and five-argument constructors set it equal to
    // serialNumber, so a fresh record shows no move.
    @ColumnInfo(name = Columns.OLD_SERIAL_NUMBER)
    private int oldSerialNumber; // 上一次序号
    // Kept as an int rather than a boolean; the constructors store whatever value they are given.
    @ColumnInfo(name = Columns.SELECTED)
    private int selected; // 是否已选中
    @ColumnInfo(name = Columns.LOCKED)
    private boolean locked; // 是否锁定频道
    @ColumnInfo(name = Columns.REFRESH_TIMES)
    private int refreshTimes; // 进入频道刷新次数
    @ColumnInfo(name = Columns.LAST_REFRESH_TIME)
    private long lastRefreshTime; // 最后一次刷新时间
    @ColumnInfo(name = Columns.LEAVE_TIME)
    private long leaveTime; // 离开频道时间
    // The shorter constructors set this to false; only the full constructor or setNewAdded can
    // mark a channel as new.
    @ColumnInfo(name = Columns.NEW_ADDED)
    private boolean newAdded; // 是否为新增频道
    @ColumnInfo(name = Columns.CPID)
    private String cpid;
    @ColumnInfo(name = Columns.BUSINESS)
    private String business;
    @ColumnInfo(name = Columns.FIRST_SHOW)
    private String firstShow; // 第一个显示的文章id
    @ColumnInfo(name = Columns.CATEGORY_CODE)
    private String categoryCode; // 分类code
    @ColumnInfo(name = Columns.CATEGORY_NAME)
    private String categoryName; // 分类名称
    @ColumnInfo(name = Columns.CITY_ID)
    private String cityId; // 地区id
    @ColumnInfo(name = Columns.CITY_NAME)
    private String cityName; // 地区名称
    // tryUpdateLocatedCity treats 2 as a manual subscription that must not be changed and writes 1
    // when it sets a located city; any other value, including the default 0, is open to automatic
    // update.
    @ColumnInfo(name = Columns.CITY_TYPE)
    private int cityType; // 地区类型
    @ColumnInfo(name = Columns.CP_TITLE)
    private String cpTitle;
    @ColumnInfo(name = Columns.CP_POWER_BY)
    private String cpPowerBy;

    /**
     * @deprecated
     */
    @Deprecated
    @ColumnInfo(name = Columns.STATE)
    private int state; // 频道状态

    // Sets only leaveTime, which already defaults to 0; every other field keeps its Java default,
    // so channelId stays null until setChannelId is called.
    @Ignore
    public ChannelRecord() {
        leaveTime = 0;
    }

    // Builds a fresh channel: oldSerialNumber copies serialNumber, it is unlocked and not new,
    // counters and times are 0, cpid is null, and business and firstShow are empty strings rather
    // than null.
    @Ignore
    public ChannelRecord(String channelId, String channelName, int serialNumber, int selected) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = serialNumber;
        this.selected = selected;
        this.locked = false;
        this.refreshTimes = 0;
        this.lastRefreshTime = 0;
        this.leaveTime = 0;
        this.newAdded = false;
        cpid = null;
        business = "";
        firstShow = "";
    }

    // Same defaults as the four-argument constructor, except that the lock state comes from the
    // caller.
    @Ignore
    public ChannelRecord(String channelId, String channelName, int serialNumber, int selected, boolean locked) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = serialNumber;
        this.selected = selected;
        this.locked = locked;
        this.refreshTimes = 0;
        this.lastRefreshTime = 0;
        this.leaveTime = 0;
        this.newAdded = false;
        cpid = null;
        business = "";
        firstShow = "";
    }

    // Sets only these five fields, so unlike the other constructors oldSerialNumber stays 0
    // instead of copying serialNumber, and business and firstShow stay null.
    @Ignore
    public ChannelRecord(int serialNumber, String channelId, String channelName, String categoryCode,
        boolean locked) {
        this.serialNumber = serialNumber;
        this.channelId = channelId;
        this.channelName = channelName;
        this.categoryCode = categoryCode;
        this.locked = locked;
    }

    /**
     * ChannelRecord 频道表结构
     *
     * @param channelId     频道 ID
     * @param channelName   频道名称
     * @param serialNumber  频道当前序号
     * @param oldSerialNumber   频道排序前序号
     * @param selected    选中频道
     * @param locked      锁住频道
     * @param refreshTimes   刷新次数
     * @param lastRefreshTime 上次刷新时间
     * @param newAdded     新增频道（true 为新增频道）
     * @param business    频道类型
     * @param firstShow   频道上一次刷新是第一个展示的 ID
     * @param categoryCode 频道类型 Code
     * @param categoryName 频道类型名称
     * @param cityId      地区 ID（仅地区频道适用）
     * @param cityName    地区名称（仅地区频道适用）
     * @param cityType    地区频道类型 1: 定位/ 2: 手动订阅
     * @param cpTitle     CP 频道的名称
     * @param cpPowerBy   CP 频道的描述名
     */
    public ChannelRecord(String channelId, String channelName, int serialNumber, int oldSerialNumber, int selected,
        boolean locked, int refreshTimes, long lastRefreshTime, boolean newAdded, String business, String firstShow,
        String categoryCode, String categoryName, String cityId, String cityName, int cityType, String cpTitle,
        String cpPowerBy) {
        // Room passes each column value by parameter name; cpid is set to null here and then
        // filled by Room through setCpid from the stored column.
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = oldSerialNumber;
        this.selected = selected;
        this.locked = locked;
        this.refreshTimes = refreshTimes;
        this.lastRefreshTime = lastRefreshTime;
        this.newAdded = newAdded;
        this.cpid = null;
        this.business = business;
        this.firstShow = firstShow;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.cityId = cityId;
        this.cityType = cityType;
        this.cityName = cityName;
        this.cpTitle = cpTitle;
        this.cpPowerBy = cpPowerBy;

    }

    public String getChannelId() {
        return channelId;
    }

    // A null name is replaced by the string "null" and written back into the field, so toString
    // and any later save of this object carry that string instead of null.
    public String getChannelName() {
        if (channelName == null) {
            channelName = "null";
        }
        return channelName;
    }

    // A city channel with a non-empty cityName shows the city, e.g. cityName "X" gives "X"; with
    // an empty cityName, or for any other business, the channel name is used, which may be the
    // string "null".
    public String getDisplayName() {
        if (ChannelCache.isCityBusiness(business) && !StringUtils.isEmpty(cityName)) {
            return cityName;
        }
        return getChannelName();
    }

    public void setCityName(String name) {
        cityName = name;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getOldSerialNumber() {
        return oldSerialNumber;
    }

    public boolean isNewAdded() {
        return newAdded;
    }

    public int getSelected() {
        return selected;
    }

    // Annotated @NonNull to match the NOT NULL column; a null here would fail when Room writes the
    // row.
    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setOldSerialNumber(int oldSerialNumber) {
        this.oldSerialNumber = oldSerialNumber;
    }

    public void setNewAdded(boolean newAdded) {
        this.newAdded = newAdded;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    /**
     * 离开频道赋值
     */
    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    @Deprecated
    public int getState() {
        return state;
    }

    @Deprecated
    public void setState(int state) {
        this.state = state;
    }

    public String getFirstShow() {
        return firstShow;
    }

    public void setFirstShow(String firstShow) {
        this.firstShow = firstShow;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getCityType() {
        return cityType;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public String getCpTitle() {
        return cpTitle;
    }

    public void setCpTitle(String cpTitle) {
        this.cpTitle = cpTitle;
    }

    public String getCpPowerBy() {
        return cpPowerBy;
    }

    public void setCpPowerBy(String cpPowerBy) {
        this.cpPowerBy = cpPowerBy;
    }

    @Override
    public String toString() {
        return "ChannelRecord{"
                + "channelId='" + channelId + '\''
                + ", channelName='" + channelName + '\''
                + ", serialNumber=" + serialNumber
                + ", oldSerialNumber=" + oldSerialNumber
                + ", selected=" + selected
                + ", locked=" + locked
                + ", refreshTimes=" + refreshTimes
                + ", lastRefreshTime=" + lastRefreshTime
                + ", newAdded=" + newAdded
                + ", cpid='" + cpid + '\''
                + ", business='" + business + '\''
                + ", firstShow='" + firstShow + '\''
                + ", categoryCode='" + categoryCode + '\''
                + ", categoryName='" + categoryName + '\''
                + ", cityId='" + cityId + '\''
                + ", cityName='" + cityName + '\''
                + ", cityType=" + cityType
                + ", cpTitle='" + cpTitle + '\''
                + ", cpPowerBy='" + cpPowerBy + '\''
                + '}';
    }

    // Object.clone makes a shallow field-by-field copy; every field is a primitive or an immutable
    // String, so the copy shares no mutable state, and because the class implements Cloneable the
    // declared exception is not thrown.
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 设置选中city
     *
     * @param cityId cityId
     * @param name   city name
     * @param type   city type
     */
    public void setCity(String cityId, String name, int type) {
        // Changes the three city fields together in memory only; saving the record is left to the
        // caller.
        this.cityId = cityId;
        this.cityName = name;
        this.cityType = type;
    }

    /**
     * 定位的城市和频道订阅的定位城市不同时进行更新
     */
    public boolean checkAndSetLocatedCity() {
        // Returns true only when tryUpdateLocatedCity has just moved this record to a new located
        // city. The city fields are already changed when this returns, but the subscription runs
        // later on TaskExecutor, so a caller must not assume it has finished; persisting the
        // record is also up to the caller.
        String locatedCityId = tryUpdateLocatedCity();
        if (StringUtils.isEmpty(locatedCityId)) {
            return false;
        }
        // The task captures the new city id; the channel id is read from this record when the task
        // runs.
        TaskExecutor.getInstance().submit(() -> subscribeLocatedCity(locatedCityId));
        FeedsLogger.info(TAG,
                "checkAndSetLocatedCity " + getChannelId() + " cityId:" + cityId
                        + " cityName:" + cityName);
        return true;
    }

    /**
     * 将定位城市和当前订阅的定位城市进行比较，不同时更新
     */
    public String tryUpdateLocatedCity() {
        // Five guards each return an empty string with no change: a non-city business, a manual
        // subscription (type 2), no located city id, a located id equal to the current one, or no
        // located city name. Example: cityType 1, cityId "A", located id "B" named "Bee" gives
        // setCity("B", "Bee", 1) and returns "B".
        if (!ChannelCache.isCityBusiness(business)) {
            return "";
        }
        // 手动订阅(2)不更新
        if (getCityType() == 2) {
            FeedsLogger.info(TAG, "tryUpdateLocatedCity SUBSCRIBE_TYPE_MANUALLY");
            return "";
        }
        String channelId = getChannelId();
        String locatedCityId = LocatedCityManager.getInstance().getLocatedCityId(channelId);
        if (StringUtils.isEmpty(locatedCityId)) {
            FeedsLogger.info(TAG,
                    "tryUpdateLocatedCity locatedCityId is empty, channelId:" + channelId
                            + ":" + cityId);
            return "";
        }

        // This check comes before the name lookup, so an unchanged city costs only one call to
        // LocatedCityManager.
        if (StringUtils.equal(cityId, locatedCityId)) {
            FeedsLogger.info(TAG,
                    "tryUpdateLocatedCity locatedCityId is current, channelId:" + channelId
                            + ":" + cityId);
            return "";
        }
        String locatedCityName = LocatedCityManager.getInstance().getLocatedCityName(channelId);
        // The new id is applied only together with a non-empty name, so this method never leaves
        // cityId and cityName out of step.
        if (StringUtils.isEmpty(locatedCityName)) {
            FeedsLogger.info(TAG,
                    "tryUpdateLocatedCity locatedCityName is empty, channelId:" + channelId
                            + ":" + cityId);
            return "";
        }
        // 自动定位订阅(1)
        setCity(locatedCityId, locatedCityName, 1);
        FeedsLogger.info(TAG,
                "checkAndSetLocatedCity subscribeCity SUBSCRIBE_TYPE_AUTOMATIC "
                        + channelId + ":" + cityId + ":" + cityName);
        return locatedCityId;
    }

    // Subscribes with type 1, the same automatic type tryUpdateLocatedCity writes into cityType.
    private void subscribeLocatedCity(String localCityId) {
        CitySubscriptionManager.getInstance()
                .subscribe(getChannelId(), localCityId, 1);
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
         * ChannelName Column's name
         */
        String CHANNEL_NAME = "channel_name";

        /**
         * Selected Column's name
         */
        String SELECTED = "selected";

        /**
         * Serial number Column's name
         */
        String SERIAL_NUMBER = "serial_number";

        /**
         * OldSerialNumber Column's name
         */
        String OLD_SERIAL_NUMBER = "old_serial_number";

        /**
         * Locked Column's name
         */
        String LOCKED = "locked";

        /**
         * RefreshTimes Column's name
         */
        String REFRESH_TIMES = "refresh_times";


        /**
         * LastRefreshTime Column's name
         */
        String LAST_REFRESH_TIME = "last_refresh_time";

        /**
         * LeaveTime Column's name
         */
        String LEAVE_TIME = "leave_time";

        /**
         * NewAdded Column's name
         */
        String NEW_ADDED = "new_added";

        /**
         * Business Column's name
         */
        String BUSINESS = "business";

        /**
         * CpId Column's name
         */
        String CPID = "cpid";

        /**
         * FirstShow Column's name
         */
        String FIRST_SHOW = "first_show";

        /**
         * CategoryCode Column's name
         */
        String CATEGORY_CODE = "category_code";

        /**
         * CategoryName Column's name
         */
        String CATEGORY_NAME = "category_name";

        /**
         * CityId Column's name
         */
        String CITY_ID = "city_id";

        /**
         * CityName Column's name
         */
        String CITY_NAME = "city_name";

        /**
         * CityType Column's name
         */
        String CITY_TYPE = "city_type";

        /**
         * CP title Column's name
         */
        String CP_TITLE = "title";

        /**
         * CP PowerBy Column's name
         */
        String CP_POWER_BY = "powerby";

        /**
         * State Column's name
         */
        String STATE = "state";
    }
}
