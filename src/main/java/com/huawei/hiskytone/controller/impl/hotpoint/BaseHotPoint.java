/*
 * Each red dot is kept per key in the "hot_point" preferences store as a JSON array of read ids
 * and a show flag. A subclass sets a Loader that yields the current ids, and the refresh and save
 * methods pull ids through it. updateUnRead and addUnReadIds compare those ids with the read list,
 * and saveRead writes the read list and hides the dot. Callers read the result only as the show
 * flag, through isShow.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 红点基类：已读id与红点标志按红点键存于本地，加载器给出当前的id，未读即当前id减去已读id。
 */
public class BaseHotPoint {
    private static final String TAG = "BaseHotPoint";

    /**
     * 本红点的本地缓存
     */
    protected final HotPointCache cache;

    private final String hotPointKey;

    /**
     * Stays null until a subclass calls setLoader; loadIds then returns null and the loader-based
     * methods change nothing.
     */
    private Loader<Set<String>> loader;

    /**
     * 构造方法
     *
     * @param hotPointKey 红点键
     */
    public BaseHotPoint(String hotPointKey) {
        this.hotPointKey = hotPointKey;
        this.cache = new HotPointCache(hotPointKey);
    }

    protected void setLoader(Loader<Set<String>> loader) {
        this.loader = loader;
    }

    public String getHotPointKey() {
        return hotPointKey;
    }

    /**
     * 已读id的JSON数组，子类可并入旧版本存的已读id
     *
     * @return JSON数组字符串
     */
    protected String getReadIdsJson() {
        return cache.getReadList();
    }

    /**
     * 解析JSON数组形式的id列表
     *
     * @param json JSON数组字符串
     * @return id列表，解析失败或为空时为空列表
     */
    protected static List<String> parseReadIds(String json) {
        List<String> ids = new ArrayList<>();
        if (StringUtils3.isEmpty(json)) {
            return ids;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optString turns items that are not strings into text; for example, [1, "a"]
                // gives "1" and "a".
                ids.add(array.optString(i));
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "parseReadIds JSONException");
        }
        return ids;
    }

    /**
     * @return 是否显示红点
     */
    public boolean isShow() {
        return cache.getShowFlag();
    }

    /**
     * 以当前的id更新红点：有未读id时显示
     *
     * @param ids 当前的id
     */
    public void updateUnRead(Set<String> ids) {
        // ids must not be null, since the copy reads it. Example: ids {a, b, c} with read ids [a,
        // b] leave {c}, so the dot shows; with read ids [a, b, c] the dot hides.
        Set<String> unRead = new HashSet<>(ids);
        unRead.removeAll(parseReadIds(getReadIdsJson()));
        Logger2.info(TAG, hotPointKey + " unRead size: " + unRead.size());
        cache.setShowFlag(!unRead.isEmpty());
    }

    /**
     * 按策略加载当前的id并更新红点，加载不到时不变
     *
     * @param strategy 加载策略
     */
    public void refreshUnRead(Loader.Strategy strategy) {
        Set<String> ids = loadIds(strategy);
        if (ids != null) {
            updateUnRead(ids);
        }
    }

    /**
     * 新增未读id，其中未读过的使红点显示
     *
     * @param ids 新id
     */
    public void addUnReadIds(Set<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Set<String> unRead = new HashSet<>(ids);
        unRead.removeAll(parseReadIds(getReadIdsJson()));
        // Unlike updateUnRead, this only turns the dot on; ids that were all read already leave
        // the flag as it was.
        if (!unRead.isEmpty()) {
            cache.setShowFlag(true);
        }
    }

    /**
     * 按策略加载当前的id并全部记为已读
     *
     * @param append true并入原已读id，false替换
     * @param strategy 加载策略
     */
    public void saveReadBySelf(boolean append, Loader.Strategy strategy) {
        Set<String> ids = loadIds(strategy);
        if (ids != null) {
            saveRead(ids, append);
        }
    }

    /**
     * 记已读并隐藏红点
     *
     * @param ids 已读id
     * @param append true并入原已读id，false替换
     */
    public void saveRead(Collection<String> ids, boolean append) {
        // LinkedHashSet drops duplicates and keeps first-seen order; for example, stored [a, b]
        // plus {b, c} saves [a, b, c].
        Set<String> read = new LinkedHashSet<>();
        if (append) {
            // Merges with the stored list read straight from the cache, not through
            // getReadIdsJson.
            read.addAll(parseReadIds(cache.getReadList()));
        }
        if (ids != null) {
            read.addAll(ids);
        }
        cache.setReadList(JsonUtils.toJsonArray(new ArrayList<>(read), null).toString());
        // The dot is hidden whatever ids were saved, even none.
        cache.setShowFlag(false);
    }

    /**
     * 并入已读id
     *
     * @param ids 已读id
     * @param refresh 是否随后按缓存重新计算红点
     */
    public void markRead(Set<String> ids, boolean refresh) {
        saveRead(ids, true);
        if (refresh) {
            // Recomputes right after saving, so the dot comes back if the cached ids still hold
            // ones not yet read.
            refreshUnRead(Loader.Strategy.ONLY_CACHE);
        }
    }

    /**
     * 设置某红点键的显示标志
     *
     * @param show 是否显示
     * @param key 红点键
     */
    public void updateHotPoint(boolean show, String key) {
        // Writes to the given key's entry in the shared store, which need not be this dot's own
        // key.
        new HotPointCache(key).setShowFlag(show);
    }

    /**
     * 清除本红点缓存的显示标志，待下次计算；已读id保留
     */
    public void clearCache() {
        cache.clear();
    }

    private Set<String> loadIds(Loader.Strategy strategy) {
        if (loader == null) {
            Logger2.warn(TAG, hotPointKey + " has no loader");
            return null;
        }
        return loader.load(strategy);
    }

    /**
     * 红点本地缓存：一个红点键下存已读id与显示标志
     */
    protected static class HotPointCache extends BaseSpManager {
        /**
         * Stored keys are the red dot key plus a suffix; for example, key "msg" stores
         * "msg_read_list" and "msg_show_flag".
         */
        private static final String READ_LIST = "_read_list";

        private static final String SHOW_FLAG = "_show_flag";

        private final String key;

        HotPointCache(String key) {
            // All dots share the one "hot_point" store and are kept apart by the key prefix.
            super("hot_point", true);
            this.key = key;
        }

        public String getReadList() {
            return getString(key + READ_LIST, "");
        }

        public void setReadList(String readList) {
            putString(key + READ_LIST, readList);
        }

        public boolean getShowFlag() {
            return getBoolean(key + SHOW_FLAG, false);
        }

        public void setShowFlag(boolean show) {
            putBoolean2(key + SHOW_FLAG, show);
        }

        void clear() {
            // Once the flag is removed, getShowFlag falls back to its default of false until the
            // flag is written again.
            removeKeys(key + SHOW_FLAG);
        }
    }
}
