/*
 * Combines several gift card hot points into one. The constructor creates a BaseHotPoint for each
 * HotPoint, with a loader that fetches card ids by that kind's card type. The group then fans each
 * operation out to its members: isShow is true if any member shows, updateUnReadBySelf refreshes
 * members by per-kind strategy, and addUnReadIds routes new ids by kind. saveRead and clearCache
 * act on every member alike.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import com.huawei.hms.network.networkkit.api.PresentCardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 红点组：几种礼品卡红点一起计算，每种按其礼品卡类型从服务器取id，已读id各自存于其红点键下。
 */
public class HotPointGroup {
    /**
     * The LinkedHashMap keeps members in the order of the constructor's list, so every loop visits
     * them in that order. A HotPoint listed twice replaces its earlier member.
     */
    private final Map<HotPoint, BaseHotPoint> members = new LinkedHashMap<>();

    /**
     * 构造方法
     *
     * @param hotPoints 组内的红点
     */
    public HotPointGroup(List<HotPoint> hotPoints) {
        for (final HotPoint hotPoint : hotPoints) {
            BaseHotPoint member = new BaseHotPoint(hotPoint.getKey());
            member.setLoader(new Loader<Set<String>>() {
                @Override
                protected Set<String> loadFromServer() {
                    return PresentCardUtils.queryCardIdsByType(hotPoint.getCardType());
                }

                @Override
                protected Set<String> loadFromCache() {
                    // No cache exists here, so ONLY_CACHE always yields null and SERVER_PRIORITY
                    // gives just the server result.
                    return null;
                }
            });
            members.put(hotPoint, member);
        }
    }

    /**
     * @return 组内是否有红点显示
     */
    public boolean isShow() {
        // Stops at the first member that shows; an empty group returns false.
        for (BaseHotPoint member : members.values()) {
            if (member.isShow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 各红点按各自的策略加载当前的id并更新
     *
     * @param strategies 每种红点的策略
     * @param refresh 为false时缓存策略的红点不重算
     */
    public void updateUnReadBySelf(Map<HotPoint, Loader.Strategy> strategies, boolean refresh) {
        for (Map.Entry<HotPoint, BaseHotPoint> entry : members.entrySet()) {
            Loader.Strategy strategy = strategies.get(entry.getKey());
            // A kind missing from the map is skipped. With refresh false, only ONLY_CACHE kinds
            // are skipped: for {cash card: ONLY_CACHE, package card: ONLY_SERVER}, only the
            // package card is refreshed. The strategies map itself must not be null.
            if (strategy == null || (!refresh && strategy == Loader.Strategy.ONLY_CACHE)) {
                continue;
            }
            entry.getValue().refreshUnRead(strategy);
        }
    }

    /**
     * 按种类新增未读id
     *
     * @param ids 每种红点的新id
     */
    public void addUnReadIds(Map<HotPoint, Set<String>> ids) {
        if (ids == null) {
            return;
        }
        for (Map.Entry<HotPoint, Set<String>> entry : ids.entrySet()) {
            // Ids for kinds that are not in this group are ignored.
            BaseHotPoint member = members.get(entry.getKey());
            if (member != null) {
                member.addUnReadIds(entry.getValue());
            }
        }
    }

    /**
     * 记已读，id不分种类，记入组内每个红点
     *
     * @param ids 已读id
     * @param append true并入原已读id，false替换
     */
    public void saveRead(Collection<String> ids, boolean append) {
        for (BaseHotPoint member : members.values()) {
            // When ids is null, each member gets its own new empty list; otherwise all members get
            // the same collection.
            member.saveRead(ids == null ? new ArrayList<>() : ids, append);
        }
    }

    /**
     * 清除组内红点的显示标志
     */
    public void clearCache() {
        for (BaseHotPoint member : members.values()) {
            member.clearCache();
        }
    }
}
