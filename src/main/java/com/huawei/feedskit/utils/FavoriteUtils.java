package com.huawei.feedskit.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.favorite.FavoriteManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * favorite util
 */
public class FavoriteUtils {
    public static final int MAX_CAPACITY = 5000;

    private static final String LOG_TAG = "FavoriteUtils";
    private static final Gson gson;
    private static boolean favoriteEnable;
    private static int maxCapacity;

    static {
        favoriteEnable = false;
        maxCapacity = MAX_CAPACITY;
        // Only fields carrying the Gson Expose annotation are written into the stored detail JSON.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * init favorite, set value for favoriteEnable and capacity
     *
     * @param enable enable the favorite
     * @param capacity capacity
     */
    public static void initFavorite(boolean enable, int capacity) {
        favoriteEnable = enable;
        // When disabled, maxCapacity keeps its previous value (MAX_CAPACITY at class load) instead
        // of taking the passed capacity.
        if (favoriteEnable) {
            // max 5000
            if (capacity <= 0 || capacity > MAX_CAPACITY) {
                maxCapacity = MAX_CAPACITY;
            } else {
                maxCapacity = capacity;
            }
        }
        FeedsLogger.info(LOG_TAG, "initFavorite: favoriteEnable= " + favoriteEnable + ", maxCapacity= " + maxCapacity);
    }

    /**
     * check if the favorite is enable
     *
     * @return the favorite enable or not
     */
    public static boolean isFavoriteEnable() {
        return favoriteEnable;
    }

    /**
     * add favorite
     *
     * @param url url of newsfeed
     * @param title title of newsfeed
     * @param fullDetail full detail of newsfeed
     */
    public static void addFavorite(String url, String title, NewsFeedInfo fullDetail) {
        // The saved toast is shown before the insert and stays shown even if the insert fails; a
        // failure is only logged.
        ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                ContextUtils.getApplicationContext().getString(R.string.feedskit_bookmark_saved));
        // A null fullDetail stores an empty detail string rather than skipping the favorite.
        String detail = "";
        if (fullDetail != null) {
            detail = GsonUtils.instance().toJson(fullDetail, gson);
        }
        NewsfeedFavorite added = FavoriteManager.getInstance().addFavorite(url, title, detail);
        if (added == null) {
            FeedsLogger.error(LOG_TAG, "addFavorite: add favorite failed");
        }
    }

    /**
     * remove favorite
     *
     * @param url url of newsfeed need to be removed
     */
    public static void removeFavorite(String url) {
        ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                ContextUtils.getApplicationContext().getString(R.string.feedskit_bookmark_canceled));
        // The entry is looked up by url first because deletion goes by luid, not by url.
        NewsfeedFavorite target = FavoriteManager.getInstance().findFavoriteByUrl(url);
        if (target == null) {
            FeedsLogger.error(LOG_TAG, "removeFavorite: cannot find favorite with this url");
            return;
        }
        List<String> luids = new ArrayList<>();
        luids.add(target.getLuid());
        // A return of zero deleted rows is treated as failure.
        if (FavoriteManager.getInstance().deleteFavorites(luids) == 0) {
            FeedsLogger.error(LOG_TAG, "removeFavorite: remove favorite failed");
        }
    }

    /**
     * check is favorite max reached
     *
     * @return true if current favorite count >= max count
     */
    public static boolean isFavoritesMaxReached() {
        // The count is compared with >=, so adding is blocked once the count equals maxCapacity.
        return FavoriteManager.getInstance().getFavoriteCount() >= maxCapacity;
    }
}
