package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.List;

/**
 * NewsfeedFavoriteDao
 */
@Dao
@SuppressWarnings("LineLength")
public interface NewsfeedFavoriteDao {

    /**
     * 通过sql where条件部分查询收藏夹
     *
     * @param parentLuid parentLuid
     * @param beginIndex where条件
     * @param count      where条件
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT :beginIndex , :count ")
    List<NewsfeedFavorite>
    getCurrentAndNextByIndex(@NonNull String parentLuid, int beginIndex, int count);

    /**
     * 通过luid 对象查询收藏夹
     *
     * @param luid luid
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` = :luid LIMIT 1")
    NewsfeedFavorite getItemByLuid(@NonNull String luid);

    /**
     * getItemByGuid
     *
     * @param guid guid
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `guid` = :guid LIMIT 1")
    NewsfeedFavorite getItemByGuid(@NonNull String guid);

    /**
     * getItemsByUrl
     *
     * @param url url
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `url` = :url")
    List<NewsfeedFavorite> getItemsByUrl(@NonNull String url);

    /**
     * 通过parentLuid和url查收藏夹对象
     *
     * @param parentLuid parentLuid
     * @param url        url
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `url` = :url LIMIT 1")
    NewsfeedFavorite
    getItemByParentLuidAndUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * getFirstItemByParentLuid
     *
     * @param parentLuid parentLuid
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC LIMIT 1")
    NewsfeedFavorite getFirstItemByParentLuid(@NonNull String parentLuid);

    /**
     * getLastItemByParentLuid
     *
     * @param parentLuid parentLuid
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` DESC LIMIT 1")
    NewsfeedFavorite getLastItemByParentLuid(@NonNull String parentLuid);

    /**
     * 通过下个对象ID，查询收藏夹
     *
     * @param nextLuid nextLuid
     * @return NewsfeedFavorite
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `next` = :nextLuid LIMIT 1")
    NewsfeedFavorite getItemByNextLuid(@NonNull String nextLuid);

    /**
     * 获取parentLuid下所有子数据
     *
     * @param parentLuid luid
     * @return 符合条件的List集合
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid ORDER BY `position` ASC")
    List<NewsfeedFavorite> getItemsByParentLuid(@NonNull String parentLuid);

    /**
     * 获取父对象LUID下标题相同的目录
     *
     * @param parentLuid parentLuid
     * @param title 目录title
     * @return List
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid and `is_directory` = 1 and `name` = :title ")
    List<NewsfeedFavorite> getSameLocalItemsByTitle(@NonNull String parentLuid, @NonNull String title);

    /**
     * 获取同级相同url对象
     *
     * @param parentLuid 父对象LUID
     * @param url        相同 url
     * @return List
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid and `is_directory` = 0 and `url` = :url ")
    List<NewsfeedFavorite> getSameLocalItemsByUrl(@NonNull String parentLuid, @NonNull String url);

    /**
     * 获取父对象LUID下guid不为空的数据
     *
     * @param parentLuid 父对象LUID
     * @return list
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid AND `guid` != '' ")
    List<NewsfeedFavorite> getCloudAddItems(@NonNull String parentLuid);

    /**
     * isUrlExists
     *
     * @param url url
     * @return isUrlExists
     */
    @Query("SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = :url )")
    int isUrlExists(@NonNull String url);

    /**
     * 获取子收藏夹数目
     *
     * @param parentLuid parentLuid
     * @return 符合条件的list集合大小
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = :parentLuid")
    int getChildrenCount(@NonNull String parentLuid);

    /**
     * 删除收藏夹
     *
     * @param tag tag
     * @return int
     */
    @Delete
    int delete(NewsfeedFavorite tag);

    /**
     * 删除收藏夹
     *
     * @param tag tag
     * @return int
     */
    @Delete
    int delete(List<NewsfeedFavorite> tag);

    /**
     * 增加收藏夹数据
     *
     * @param tag NewsfeedFavorite...
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(NewsfeedFavorite... tag);

    /**
     * 增加收藏夹数据
     *
     * @param tag NewsfeedFavorite list
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void add(List<NewsfeedFavorite> tag);

    /**
     * 增加或替换收藏夹对象
     *
     * @param tag tag
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(NewsfeedFavorite... tag);

    /**
     * 增加或替换收藏夹对象
     *
     * @param tag tag
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addOrReplace(List<NewsfeedFavorite> tag);

    /**
     * 更新收藏夹
     *
     * @param tag NewsfeedFavorite...
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(NewsfeedFavorite... tag);

    /**
     * 更新收藏夹
     *
     * @param tag NewsfeedFavorite list
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(List<NewsfeedFavorite> tag);

    /**
     * 清除所有数据
     */
    @Query("DELETE FROM `newsfeed_favorite`")
    void deleteAll();

    /**
     * 获取收藏表的游标
     *
     * @return 游标
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ")
    Cursor getFavoritesCursor();

    /**
     * 获取所有收藏夹数据
     *
     * @return 收藏对象
     */
    @Query("SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ")
    List<NewsfeedFavorite> getAllFavoriteItems();

    /**
     * 获取所有收藏夹数据个数
     *
     * @return 个数
     */
    @Query("SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'")
    int getAllFavoritesCount();

    /**
     * 删除收藏夹中guid不为空的数据
     *
     * @return 删除的个数
     */
    @Query("DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'")
    int deleteSyncData();

    /**
     * 清空收藏夹中数据的guid，保留数据
     *
     * @return 更新的个数
     */
    @Query("UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'")
    int clearGuidAndKeepSyncData();

    /**
     * 同步对象作为标准，更换本地数据
     *
     * @param localLuid  localLuid
     * @param isDirty isDirty
     * @param remoteLuid remoteLuid
     */
    @Query("UPDATE `newsfeed_favorite` SET `parent_luid` = :localLuid , `dirty` = :isDirty WHERE `parent_luid` = :remoteLuid ")
    void updateSyncConflictLuid(String localLuid, int isDirty, String remoteLuid);
}
