/*
 * Records each channel's subscribed city id and subscription type in two concurrent maps, which
 * subscribe writes together. When listeners exist, subscribe then reads the channel's city list
 * from the database on the task executor. It hands the same list to every listener.
 */
package com.huawei.feedskit.city.subscribe;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地频道的城市订阅：记录每个频道订阅的城市及订阅方式（1 自动定位订阅，2 手动订阅）。
 */
public final class CitySubscriptionManager {
    private static final String TAG = "CitySubscriptionManager";

    private static final CitySubscriptionManager INSTANCE = new CitySubscriptionManager();

    private final Map<String, String> subscribedCities = new ConcurrentHashMap<>();

    private final Map<String, Integer> subscribeTypes = new ConcurrentHashMap<>();

    private final List<CitiesListener> citiesListeners = new CopyOnWriteArrayList<>();

    private CitySubscriptionManager() {
    }

    /**
     * Told, on a worker thread, of a channel's cities after a subscription.
     */
    public interface CitiesListener {
        void onCitiesChanged(String channelId, List<CityRecord> cities);
    }

    public void addCitiesListener(CitiesListener listener) {
        if (listener != null && !citiesListeners.contains(listener)) {
            citiesListeners.add(listener);
        }
    }

    public void removeCitiesListener(CitiesListener listener) {
        citiesListeners.remove(listener);
    }

    public static CitySubscriptionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 订阅频道的城市
     *
     * @param channelId 频道id
     * @param cityId 城市id
     * @param subscribeType 订阅方式
     */
    public void subscribe(String channelId, String cityId, int subscribeType) {
        // Both ids are required; if either is empty, the call is logged and changes nothing, so no
        // listener fires.
        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(cityId)) {
            FeedsLogger.warn(TAG, "subscribe: channelId or cityId is empty");
            return;
        }
        subscribedCities.put(channelId, cityId);
        subscribeTypes.put(channelId, subscribeType);
        FeedsLogger.info(TAG, "subscribe " + channelId + ":" + cityId + " type:" + subscribeType);
        // Skips the database read when nobody listens; a listener added after this check misses
        // the change.
        if (!citiesListeners.isEmpty()) {
            TaskExecutor.getInstance().submit(() -> {
                // One query result is shared by all listeners, so a listener that changes the list
                // affects the others.
                List<CityRecord> cities = getCityList(channelId);
                for (CitiesListener listener : citiesListeners) {
                    listener.onCitiesChanged(channelId, cities);
                }
            });
        }
    }

    /**
     * 频道可选的城市，按类别（首字母）与序号排序；需在工作线程调用
     *
     * @param channelId 频道id
     * @return 城市列表
     */
    public List<CityRecord> getCityList(String channelId) {
        // Hands off directly to the city DAO and blocks on the database, so subscribe calls it
        // inside its executor task.
        return NewsFeedDatabase.instance().cityDao().queryByChannelId(channelId);
    }
}
