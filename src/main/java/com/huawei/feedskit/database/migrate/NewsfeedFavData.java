/*
 * Static helpers that empty the favorites table or add NewsfeedFavorite rows through the
 * newsfeedFavoriteDao of the NewsFeedDatabase singleton. Each call logs at debug level and runs
 * synchronously.
 */
package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.List;

public class NewsfeedFavData {
    private static final String TAG = "NewsfeedFavData";

    public static void clearTable() {
        FeedsLogger.debug(TAG, "clearTable begin");
        NewsFeedDatabase.instance().newsfeedFavoriteDao().deleteAll();
    }

    public static void insertData(NewsfeedFavorite data) {
        FeedsLogger.debug(TAG, "insertData single");
        // Rows are stored with the luid, position and dirty values they already carry, and they
        // remain subject to the unique luid and (url, parent_luid) indices.
        NewsFeedDatabase.instance().newsfeedFavoriteDao().add(data);
    }

    public static void insertData(List<NewsfeedFavorite> dataList) {
        FeedsLogger.debug(TAG, "insertData batch");
        NewsFeedDatabase.instance().newsfeedFavoriteDao().add(dataList);
    }
}
