/*
 * Keeps news favourites as NewsfeedFavoriteDao rows under a fixed root folder. Each row has a
 * position spaced LEVEL_POSITION apart and a next link to the following row, with the last one
 * pointing to LAST_LUID, and every reordering rewrites both. Mutating methods are synchronized on
 * the singleton so two adds or deletes cannot read the same tail. Adds and deletes notify
 * FavoritesObserverManager after writing, and init creates the root row that addFavorite attaches
 * to.
 */
package com.huawei.feedskit.favorite;

import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.dao.NewsfeedFavoriteDao;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流收藏管理：收藏保存在订阅根目录下，按 position 排序，并以 next 串成链表（末项的 next 为 tail）；
 * 增删后通知收藏观察者（收藏页）。
 */
public final class FavoriteManager {
    private static final String TAG = "FavoriteManager";

    private static final FavoriteManager INSTANCE = new FavoriteManager();

    private FavoriteManager() {
    }

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    private NewsfeedFavoriteDao dao() {
        return NewsFeedDatabase.instance().newsfeedFavoriteDao();
    }

    /**
     * 在根目录末尾添加收藏；同一 url 已收藏时返回已有的收藏
     *
     * @param url 新闻 url
     * @param title 新闻标题
     * @param detail 新闻详情 JSON
     * @return 收藏项，失败时为 null
     */
    public synchronized NewsfeedFavorite addFavorite(String url, String title, String detail) {
        if (TextUtils.isEmpty(url)) {
            FeedsLogger.warn(TAG, "addFavorite: url is empty");
            return null;
        }
        NewsfeedFavoriteDao dao = dao();
        // Duplicates are looked up only in the root folder, and an existing match is returned as
        // is, with no write and no notification.
        List<NewsfeedFavorite> same = dao.getSameLocalItemsByUrl(NewsfeedFavorite.ROOT_FOLDER_LUID, url);
        if (same != null && !same.isEmpty()) {
            return same.get(0);
        }
        NewsfeedFavorite item = new NewsfeedFavorite(NewsfeedFavorite.ROOT_FOLDER_LUID, title, url, detail);
        item.setIsDirectory(NewsfeedFavorite.IS_FAVORITE);
        item.setNextLuid(NewsfeedFavorite.LAST_LUID);
        // The current tail decides the new position: a tail at position p gives p +
        // LEVEL_POSITION, and an empty folder starts at BASE_POSITION.
        NewsfeedFavorite last = dao.getLastItemByParentLuid(NewsfeedFavorite.ROOT_FOLDER_LUID);
        if (last == null) {
            item.setPosition(NewsfeedFavorite.BASE_POSITION);
            dao.add(item);
            FavoritesObserverManager.getInstance().notifyFavoritesAdded();
            return item;
        }
        item.setPosition(last.getPosition() + NewsfeedFavorite.LEVEL_POSITION);
        // The new item's luid must be known before it is stored, because the old tail is linked to
        // it first. The tail is also stamped with the time and marked dirty.
        last.setNextLuid(item.getLuid());
        last.setLastModifyTime(System.currentTimeMillis());
        last.setDirty(NewsfeedFavorite.IS_DIRTY);
        dao.add(item);
        dao.update(last);
        FavoritesObserverManager.getInstance().notifyFavoritesAdded();
        return item;
    }

    /**
     * @param url 新闻 url
     * @return 该 url 的收藏，未收藏时为 null
     */
    public boolean isFavorite(String url) {
        // True when any folder holds a favourite with this url, because findFavoriteByUrl searches
        // by url alone.
        return findFavoriteByUrl(url) != null;
    }

    /**
     * @param url 新闻 url
     * @return 该 url 的收藏，未收藏时为 null
     */
    public NewsfeedFavorite findFavoriteByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // When several rows share the url, the first one the DAO returns wins.
        List<NewsfeedFavorite> items = dao().getItemsByUrl(url);
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    /**
     * 按 luid 删除收藏，前一项的 next 接到被删项的 next 上
     *
     * @param luids 要删除的收藏 luid
     * @return 删除的条数
     */
    public synchronized int deleteFavorites(List<String> luids) {
        if (luids == null || luids.isEmpty()) {
            return 0;
        }
        NewsfeedFavoriteDao dao = dao();
        int count = 0;
        for (String luid : luids) {
            NewsfeedFavorite item = TextUtils.isEmpty(luid) ? null : dao.getItemByLuid(luid);
            if (item == null) {
                continue;
            }
            // The predecessor is found through its next link before the delete. For A→B→C,
            // deleting B sets A's next to C and marks A dirty. Neighbours deleted in one call
            // still relink, because each lookup sees the links left by the step before.
            NewsfeedFavorite previous = dao.getItemByNextLuid(luid);
            count += dao.delete(item);
            if (previous != null) {
                previous.setNextLuid(item.getNextLuid());
                previous.setDirty(NewsfeedFavorite.IS_DIRTY);
                dao.update(previous);
            }
        }
        FeedsLogger.info(TAG, "deleteFavorites: " + count);
        // Observers hear of the delete only when at least one row was removed.
        if (count > 0) {
            FavoritesObserverManager.getInstance().notifyFavoritesDeleted();
        }
        return count;
    }

    /**
     * @return 收藏条数（不含文件夹）
     */
    public int getFavoriteCount() {
        return dao().getAllFavoritesCount();
    }

    /**
     * @return 全部收藏（不含订阅根目录），按 position 排序
     */
    public List<NewsfeedFavorite> getAllFavoriteItems() {
        return dao().getAllFavoriteItems();
    }

    /**
     * 把收藏移到同一目录的 targetPos 处，并按新顺序重排该目录的 position 与 next 链
     *
     * @param luid 被移动的收藏
     * @param targetPos 目标下标
     * @param isDragCut 是否向下拖动（重排整个目录，方向不影响结果）
     */
    public synchronized void moveFavorite(String luid, int targetPos, boolean isDragCut) {
        NewsfeedFavoriteDao dao = dao();
        NewsfeedFavorite moving = TextUtils.isEmpty(luid) ? null : dao.getItemByLuid(luid);
        if (moving == null) {
            FeedsLogger.warn(TAG, "moveFavorite: no item");
            return;
        }
        // items.remove(moving) finds the row through NewsfeedFavorite equality. The target index
        // is clamped, so with four siblings left, targetPos 10 puts the row last and -1 puts it
        // first.
        List<NewsfeedFavorite> items = new ArrayList<>(dao.getItemsByParentLuid(moving.getParentLuid()));
        items.remove(moving);
        items.add(Math.max(0, Math.min(targetPos, items.size())), moving);
        long now = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            NewsfeedFavorite item = items.get(i);
            // Every sibling is renumbered to BASE_POSITION, BASE_POSITION + LEVEL_POSITION and so
            // on, and each next points to the following row, with the last pointing to LAST_LUID.
            item.setPosition(NewsfeedFavorite.BASE_POSITION + i * NewsfeedFavorite.LEVEL_POSITION);
            item.setNextLuid(i + 1 < items.size() ? items.get(i + 1).getLuid() : NewsfeedFavorite.LAST_LUID);
            item.setLastModifyTime(now);
            item.setDirty(NewsfeedFavorite.IS_DIRTY);
        }
        // One batch update writes the whole folder.
        dao.update(items);
    }

    /** 确保订阅根目录存在（收藏都挂在它下面） */
    public synchronized void init() {
        NewsfeedFavoriteDao dao = dao();
        // Creates the root only when it is absent, so repeated calls do nothing.
        if (dao.getItemByLuid(NewsfeedFavorite.ROOT_FOLDER_LUID) == null) {
            NewsfeedFavorite root = new NewsfeedFavorite("", "", null);
            root.setLuid(NewsfeedFavorite.ROOT_FOLDER_LUID);
            root.setIsDirectory(NewsfeedFavorite.IS_FOLDER);
            root.setNextLuid(NewsfeedFavorite.LAST_LUID);
            dao.add(root);
        }
    }

    public Cursor getFavoritesCursor() {
        // The caller owns the returned Cursor and must close it.
        return dao().getFavoritesCursor();
    }

    public NewsfeedFavorite findByLuid(String luid) {
        return TextUtils.isEmpty(luid) ? null : dao().getItemByLuid(luid);
    }

    public NewsfeedFavorite findByGuid(String guid) {
        return TextUtils.isEmpty(guid) ? null : dao().getItemByGuid(guid);
    }

    /** 批量写入：已有同 luid 的收藏被替换 */
    public synchronized void saveFavorites(List<NewsfeedFavorite> items) {
        dao().addOrReplace(items);
        FavoritesObserverManager.getInstance().notifyFavoritesAdded();
    }

    /** 写入新收藏：已有同 luid 或同目录同 url 的被跳过 */
    public synchronized void insertFavorites(List<NewsfeedFavorite> items) {
        dao().add(items);
        FavoritesObserverManager.getInstance().notifyFavoritesAdded();
    }

    public synchronized void updateFavoriteItems(List<NewsfeedFavorite> items) {
        // Writes the rows as given, without notifying observers.
        dao().update(items);
    }

    /** 登录后：删除已与云端同步过（有 guid）的收藏 */
    public synchronized int deleteSyncData() {
        return dao().deleteSyncData();
    }

    /** 登出后：清掉 guid，收藏留在本地 */
    public synchronized int clearSyncData() {
        return dao().clearGuidAndKeepSyncData();
    }
}
