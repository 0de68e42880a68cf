/*
 * Decides channel type by comparing a business string with the city and video constants. Reads
 * subscribed and unsubscribed channels from the channel table and keeps the latest result of each
 * in volatile fields. Also holds one city banner per channel in memory. The duplicate check and
 * the current-index lookup use those kept lists, so they reflect whichever read ran last; before
 * any read both lists are empty, giving false and 0. Database reads must run on a worker thread,
 * while saveCityId posts its own work to the task executor.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.banner.CityBannerData;
import com.huawei.feedskit.preference.PreferenceStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 频道缓存：频道类型（business）的判断；频道编辑页读取的已订阅/未订阅频道（最近一次读取的保存在此）。
 */
public final class ChannelCache {
    /**
     * 本地（城市）频道的 business 类型
     */
    public static final String BUSINESS_CITY = "city";

    /**
     * This class only ever replaces this list with a new read result and never changes it in
     * place, so another thread sees either the old or the new list whole.
     */
    private static volatile List<ChannelRecord> subscribed = new ArrayList<>();

    private static volatile List<ChannelRecord> unsubscribed = new ArrayList<>();

    /**
     * 视频频道的 business 类型
     */
    public static final String BUSINESS_VIDEO = "video";

    /**
     * Keyed by channel id; ConcurrentHashMap rejects null keys and null values, so putCityBanner
     * must be given neither.
     */
    private static final Map<String, CityBannerData> CITY_BANNERS = new ConcurrentHashMap<>();

    private ChannelCache() {
    }

    /**
     * @return 频道id；空时为空串
     */
    public static String resolveChannelId(String channelId) {
        return channelId == null ? "" : channelId;
    }

    public static boolean isCityChannel(String business) {
        return isCityBusiness(business);
    }

    public static boolean isLocalCityBusiness(String business) {
        return isCityBusiness(business);
    }

    public static boolean isVideoChannel(String business) {
        return TextUtils.equals(BUSINESS_VIDEO, business);
    }

    /**
     * 用户频道（已订阅），按序号排序；需在工作线程调用
     */
    public static List<ChannelRecord> getUserChannels() {
        return getSubscribedChannels();
    }

    /**
     * 全部频道数；需在工作线程调用
     */
    public static long getTotalChannelCount() {
        return NewsFeedDatabase.instance().channelDao().countAll();
    }

    /**
     * @return 频道列表里的城市 banner（切换到定位城市的提示），没有时为 null
     */
    public static CityBannerData getCityBanner(String channelId) {
        // The null guard is needed because ConcurrentHashMap.get throws on a null key.
        return channelId == null ? null : CITY_BANNERS.get(channelId);
    }

    /**
     * @return 频道当前城市的城市 banner，banner 属于别的城市或没有时为 null
     */
    public static CityBannerData getCityBannerForCity(String channelId, String cityId) {
        CityBannerData banner = getCityBanner(channelId);
        // Example: a banner stored with city id A and asked for with city id B gives null.
        return banner != null && TextUtils.equals(banner.getCityId(), cityId) ? banner : null;
    }

    public static void putCityBanner(String channelId, CityBannerData banner) {
        CITY_BANNERS.put(channelId, banner);
    }

    /**
     * 保存频道当前的城市id；在工作线程执行
     */
    public static void saveCityId(String channelId, String cityId) {
        TaskExecutor.getInstance().submit(() -> {
            ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            // The write is skipped when no record exists or it already holds this city id; the
            // read and the update run together in one task, after the caller has returned.
            if (record != null && !TextUtils.equals(record.getCityId(), cityId)) {
                record.setCityId(cityId);
                NewsFeedDatabase.instance().channelDao().updateRecord(record);
            }
        });
    }

    /**
     * @param business 频道类型
     * @return 是否为城市频道
     */
    public static boolean isCityBusiness(String business) {
        return TextUtils.equals(BUSINESS_CITY, business);
    }

    /**
     * 已订阅频道，按序号排序；需在工作线程调用
     */
    public static List<ChannelRecord> getSubscribedChannels() {
        // A selected flag of 1 gives the subscribed rows; getUnsubscribedChannels passes 0.
        subscribed = NewsFeedDatabase.instance().channelDao().findBySelected(1);
        return subscribed;
    }

    /**
     * 未订阅频道，按序号排序；需在工作线程调用
     */
    public static List<ChannelRecord> getUnsubscribedChannels() {
        unsubscribed = NewsFeedDatabase.instance().channelDao().findBySelected(0);
        return unsubscribed;
    }

    /**
     * @return 最近读取的未订阅频道里是否有已订阅的频道id
     */
    public static boolean shouldRemoveDuplicates() {
        // Subscribed ids go into a set so that each unsubscribed channel is checked in constant
        // time; example: subscribed a, b and unsubscribed c, b gives true at b.
        Set<String> ids = new HashSet<>();
        for (ChannelRecord channel : subscribed) {
            ids.add(channel.getChannelId());
        }
        for (ChannelRecord channel : unsubscribed) {
            if (ids.contains(channel.getChannelId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 最近读取的未订阅频道是否已不含已订阅的频道id
     */
    public static boolean isDeduplicated() {
        return !shouldRemoveDuplicates();
    }

    /**
     * @return 上次浏览的频道在已订阅频道里的下标，找不到时为 0
     */
    public static int getCurrentChannelIndex() {
        // Scans the kept subscribed list, which is empty until getSubscribedChannels or
        // getUserChannels has run; a stored id that is no longer subscribed falls back to 0, the
        // first channel.
        String lastChannelId = PreferenceStore.getInstance().getLastChannelId();
        for (int i = 0; i < subscribed.size(); i++) {
            if (TextUtils.equals(subscribed.get(i).getChannelId(), lastChannelId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @return 频道id按顺序以逗号连接
     */
    public static String getChannelOrder(List<ChannelRecord> channels) {
        List<String> ids = new ArrayList<>();
        for (ChannelRecord channel : channels) {
            ids.add(channel.getChannelId());
        }
        // Ids keep the list's order; example: channels with ids a, b, c give "a,b,c", and an empty
        // list gives an empty string.
        return TextUtils.join(",", ids);
    }
}
