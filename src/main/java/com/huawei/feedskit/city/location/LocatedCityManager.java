/*
 * Keeps, for each channel id, the city id and name last located for it, and tells listeners when a
 * channel's city id changes. init fills the map on the task executor from the subscribed channels
 * in the database; later locations come in through onCityLocated. The getters read the concurrent
 * map without locking and turn a missing channel into an empty string or null.
 */
package com.huawei.feedskit.city.location;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.city.model.LocatedCity;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位城市管理：记录每个本地频道当前定位到的城市（城市id与城市名）。
 */
public final class LocatedCityManager {
    private static final LocatedCityManager INSTANCE = new LocatedCityManager();

    /**
     * Each value is a two-element array, with the city id at index 0 and the name at index 1.
     * Entries are always replaced whole and never edited in place, so readers never see a
     * half-updated pair.
     */
    private final Map<String, String[]> locatedCities = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so a listener can be added or removed during a notification loop while the
     * loop walks a stable snapshot.
     */
    private final List<LocatedCityListener> listeners = new CopyOnWriteArrayList<>();

    private LocatedCityManager() {
    }

    /**
     * Told when a channel's located city is known or changes; may be called off the UI thread.
     */
    public interface LocatedCityListener {
        void onCityLocated(String channelId, String cityId, String cityName);
    }

    public void addListener(LocatedCityListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocatedCityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the saved located cities: the city of each subscribed channel whose city came from
     * locating (city type 1), off the UI thread.
     */
    public void init() {
        TaskExecutor.getInstance().submit(() -> {
            for (ChannelRecord channel : NewsFeedDatabase.instance().channelDao().findBySelected(1)) {
                if (channel.getCityType() == 1 && !StringUtils.isEmpty(channel.getCityId())) {
                    // Goes through onCityLocated, so listeners that are already registered hear of
                    // each loaded city, on the executor's thread.
                    onCityLocated(channel.getChannelId(), channel.getCityId(), channel.getCityName());
                }
            }
        });
    }

    public static LocatedCityManager getInstance() {
        return INSTANCE;
    }

    /**
     * 定位完成后记录频道的定位城市
     *
     * @param channelId 频道id
     * @param cityId 城市id
     * @param cityName 城市名
     */
    public void onCityLocated(String channelId, String cityId, String cityName) {
        // A null or empty channel id is ignored. A null city id or name is stored as it is and
        // read back as an empty string.
        if (StringUtils.isEmpty(channelId)) {
            return;
        }
        String[] old = locatedCities.put(channelId, new String[] {cityId, cityName});
        // Listeners fire for a channel's first city or when its id changes, on the caller's
        // thread. A new name with the same id updates the map silently. Example: with {"101","A"}
        // stored, the call ("101","B") stores B but notifies no one.
        if (old == null || !StringUtils.equal(old[0], cityId)) {
            for (LocatedCityListener listener : listeners) {
                listener.onCityLocated(channelId, cityId, cityName);
            }
        }
    }

    /**
     * @param channelId 频道id
     * @return 频道的定位城市id，未定位时为空串
     */
    public String getLocatedCityId(String channelId) {
        String[] city = channelId == null ? null : locatedCities.get(channelId);
        return city == null || city[0] == null ? "" : city[0];
    }

    /**
     * @param channelId 频道id
     * @return 频道的定位城市名，未定位时为空串
     */
    public String getLocatedCityName(String channelId) {
        String[] city = channelId == null ? null : locatedCities.get(channelId);
        return city == null || city[1] == null ? "" : city[1];
    }

    /**
     * @param channelId 频道id
     * @return 频道的定位城市，未定位时为 null
     */
    public LocatedCity getLocatedCity(String channelId) {
        String[] city = channelId == null ? null : locatedCities.get(channelId);
        return city == null ? null : new LocatedCity(city[0], city[1]);
    }

    /**
     * 频道的历史城市（取消过订阅的城市，最近的在前）；需在工作线程调用
     *
     * @param channelId 频道id
     * @return 历史城市
     */
    public List<CityRecord> getHistoryCities(String channelId) {
        return NewsFeedDatabase.instance().cityDao().queryHisoryCity(channelId);
    }
}
