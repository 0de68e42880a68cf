/*
 * Process-wide singleton map from a feed item's uuid to its info. It is backed by a concurrent
 * map, so detail pages on any thread may read it.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.model.NewsFeedInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feed infos the list handed to detail pages, by uuid.
 */
final class NewsFeedInfoManager {
    private static final NewsFeedInfoManager INSTANCE = new NewsFeedInfoManager();

    private final Map<String, NewsFeedInfo> infos = new ConcurrentHashMap<>();

    private NewsFeedInfoManager() {
    }

    static NewsFeedInfoManager getInstance() {
        return INSTANCE;
    }

    NewsFeedInfo getNewsFeedInfo(String uuid) {
        // The null check is needed because a concurrent map throws on a null key. An unknown uuid
        // also yields null.
        return uuid == null ? null : infos.get(uuid);
    }
}
