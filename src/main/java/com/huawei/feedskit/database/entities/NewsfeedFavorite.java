/*
 * Room entity for the newsfeed_favorite table that is also the JSON payload used for sync. Fields
 * marked with a plain @Expose are written and read through GSON_INSTANCE, while id, position,
 * dirty, cloudLuid and cloudGuid never enter the JSON. Each row is either a bookmark or a folder
 * (isDirectory), tied to its folder by parentLuid and to a following item by nextLuid. New
 * instances get a fresh luid, the current create and modify times, IS_DIRTY and device type phone
 * from field initializers. fromSyncData turns incoming JSON into an entity, and toSyncData turns
 * an entity back into JSON.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * luid must be unique, and so must the pair (url, parent_luid): the same url can be stored once
 * per folder but can appear in several folders.
 */
@Entity(tableName = "newsfeed_favorite",
        indices = {
                @Index(value = {"luid"}, unique = true),
                @Index(value = {"url", "parent_luid"}, unique = true)
        })
public class NewsfeedFavorite {
    /** 订阅根目录 */
    public static final String ROOT_FOLDER_LUID = "subscription_folder";

    /** 最后一个数据的NextLuid*/
    public static final String LAST_LUID = "tail";
    // 2^30 = 1073741824, computed as a double and cast to int before being widened to long; the
    // cast is exact because the value fits in an int.
    public static final long LEVEL_POSITION = (int) Math.pow(2, 30);
    // Powers of two are exact as doubles, so these are exactly 2^60 and 2^61, and MAX_POSITION is
    // twice BASE_POSITION.
    public static final long BASE_POSITION = (long) Math.pow(2, 60);
    public static final long MAX_POSITION = (long) Math.pow(2, 61);
    public static final int NOT_DIRTY = 0;
    public static final int IS_DIRTY = 1;
    /** 收藏 */
    public static final int IS_FAVORITE = 0;
    /** 文件夹 */
    public static final int IS_FOLDER = 1;

    private static final String TAG = "NewsfeedFavorite";
    // This instance only considers fields carrying @Expose, and it skips those marked deserialize
    // = false, serialize = false in both directions, so the JSON keys are exactly the
    // @SerializedName values below.
    private static final transient Gson GSON_INSTANCE =
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Expose(deserialize = false, serialize = false)
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @Expose
    @SerializedName("luid")
    @NonNull
    @ColumnInfo(name = "luid")
    private String luid = StringUtils.generateUUID();

    @Expose
    @SerializedName("parent_luid")
    @ColumnInfo(name = "parent_luid")
    private String parentLuid;

    @Expose
    @SerializedName("is_directory")
    @ColumnInfo(name = "is_directory")
    private int isDirectory;

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String title;

    @Expose
    @SerializedName("url")
    @ColumnInfo(name = "url")
    private String url;

    // Kept out of the sync JSON; fromSyncData sets it to Integer.MAX_VALUE on every item it
    // parses.
    @Expose(deserialize = false, serialize = false)
    @ColumnInfo(name = "position")
    private long position;

    @Expose
    @SerializedName("guid")
    @ColumnInfo(name = "guid")
    private String guid;

    @Expose
    @SerializedName("create_time")
    @ColumnInfo(name = "create_time")
    private long createTime = System.currentTimeMillis();

    @Expose
    @SerializedName("last_modify")
    @ColumnInfo(name = "last_modify")
    private long lastModifyTime = System.currentTimeMillis();

    @Expose(deserialize = false, serialize = false)
    @ColumnInfo(name = "dirty")
    private int dirty = IS_DIRTY;

    @Expose
    @SerializedName("device_type")
    @ColumnInfo(name = "device_type")
    private String deviceType = "phone";

    @Expose
    @SerializedName("next")
    @ColumnInfo(name = "next")
    private String nextLuid;

    // cloudLuid and cloudGuid are neither stored by Room (@Ignore) nor written to JSON; they only
    // carry the values passed to fromSyncData in memory.
    @Expose(deserialize = false, serialize = false)
    @Ignore
    private String cloudLuid;

    @Expose(deserialize = false, serialize = false)
    @Ignore
    private String cloudGuid;

    @Expose
    @SerializedName("extra")
    @ColumnInfo(name = "extra")
    private String extra;

    // Used by Room and by Gson; the field initializers supply the defaults.
    public NewsfeedFavorite() {
    }

    @Ignore
    public NewsfeedFavorite(String title, String url) {
        // Places the item in ROOT_FOLDER_LUID; isDirectory keeps its default 0, which equals
        // IS_FAVORITE.
        this(ROOT_FOLDER_LUID, title, url);
    }

    @Ignore
    public NewsfeedFavorite(String parentLuid, String title, String url) {
        this();

        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
    }

    @Ignore
    public NewsfeedFavorite(String parentLuid, String title, String url, String extra) {
        this();

        this.parentLuid = parentLuid;
        this.title = title;
        this.url = url;
        this.extra = extra;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    public String getLuid() {
        return luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public String getParentLuid() {
        return parentLuid;
    }

    public void setParentLuid(String parentLuid) {
        this.parentLuid = parentLuid;
    }

    public String getNextLuid() {
        return nextLuid;
    }

    public void setNextLuid(String nextLuid) {
        this.nextLuid = nextLuid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCloudLuid() {
        return cloudLuid;
    }

    public void setCloudLuid(String cloudLuid) {
        this.cloudLuid = cloudLuid;
    }

    public String getCloudGuid() {
        return cloudGuid;
    }

    public void setCloudGuid(String cloudGuid) {
        this.cloudGuid = cloudGuid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @NonNull
    @Override
    public String toString() {
        return "NewsfeedFavorite{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url=" + url +
                ", lastModifyTime=" + lastModifyTime +
                '}';
    }

    // Uses only the row id, which is 0 until Room assigns one.
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their luid strings match, whatever their id, title or url.
        return obj != null && obj instanceof NewsfeedFavorite && StringUtils.equals(luid, ((NewsfeedFavorite) obj).luid);
    }

    // Empty cloudGuid or cloudLuid arguments leave the matching field null instead of storing an
    // empty string.
    public static NewsfeedFavorite fromSyncData(final String syncData,
                                                final String cloudGuid,
                                                final String cloudLuid) {
        // Null or empty input gives null, so callers must check the result.
        if (StringUtils.isEmpty(syncData)) {
            FeedsLogger.error(TAG, "syncData is null");
            return null;
        }
        // Only exposed keys are read, so a JSON "name" value lands in title and "next" lands in
        // nextLuid; keys missing from the JSON keep the constructor defaults.
        NewsfeedFavorite item = GsonUtils.instance().fromJson(syncData, NewsfeedFavorite.class, GSON_INSTANCE);
        if (item == null) {
            return null;
        } else {
            // Every parsed item gets position 2147483647 (Integer.MAX_VALUE widened to long),
            // which is far below BASE_POSITION (2^60).
            item.setPosition(Integer.MAX_VALUE);
        }
        if (!StringUtils.isEmpty(cloudGuid)) {
            item.setCloudGuid(cloudGuid);
        }
        if (!StringUtils.isEmpty(cloudLuid)) {
            item.setCloudLuid(cloudLuid);
        }
        return item;
    }

    public static String toSyncData(final NewsfeedFavorite item) {
        if (item == null) {
            FeedsLogger.error(TAG, "item is null");
            return null;
        }

        // Only exposed fields are written, so the JSON never contains id, position, dirty or the
        // cloud values.
        return GsonUtils.instance().toJson(item, GSON_INSTANCE);
    }
}
