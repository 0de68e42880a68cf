/*
 * Saves pop-up state in the shared-preferences store "open_pop". It holds a show count, an
 * activity id, the time of the first pop-up, and two sets of activity ids: those not yet shown and
 * those already shown. Each set is stored as a JSON array string. addCache and the two remove
 * methods read the set through getAllCache, change it in memory and write the whole array back
 * with a synchronous put. The registered Cleaner wipes the store through the shared INSTANCE.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class OpenPopSpManager extends BaseSpManager {

    private static final String NO_CACHE_KEY = "no_cache";

    private static final String ALREADY_CACHE_KEY = "already_cache";

    private static final String TAG = "OpenPopSpManager";

    private static final OpenPopSpManager INSTANCE = new OpenPopSpManager() {
    };

    public OpenPopSpManager() {
        super("open_pop", true);
    }

    /**
     * 获取实例
     *
     * @return 真实实例
     */
    public static OpenPopSpManager getInstance() {
        return INSTANCE;
    }

    /**
     * With nothing stored, the defaults are 0 pop-ups, "" for the activity id and 0L for the first
     * pop time.
     */
    public int getPopNum() {
        return getInt("pop_num", 0);
    }

    public String getActivityId() {
        return getString("activityId", "");
    }

    /**
     * 设置第一次弹窗时间
     *
     * @param time 时间戳
     */
    public void setFirstPopTime(long time) {
        putLongSync("first_pop_time", time);
    }

    /**
     * 配置弹窗次数
     *
     * @param num 弹窗次数
     */
    public void setPopNum(int num) {
        putIntSync("pop_num", num);
    }

    /**
     * 配置ActivityId
     *
     * @param id 活动ID
     */
    public void setActivityId(String id) {
        putStringSync("activityId", id);
    }

    /**
     * 添加缓存
     *
     * @param data 缓存数据
     */
    public void addCache(String data, boolean isAlreadyShow) {
        // true writes already_cache, false writes no_cache. Since the set is a HashSet, adding an
        // id already present changes nothing, and the rewritten array follows the hash order
        // rather than insertion order. Example: with ["a"] stored, addCache("b", false) writes a
        // two-element array holding a and b.
        String key = isAlreadyShow ? ALREADY_CACHE_KEY : NO_CACHE_KEY;
        Set<String> cache = getAllCache(isAlreadyShow);
        cache.add(data);
        JSONArray jsonArray = new JSONArray();
        for (String activityId : cache) {
            jsonArray.put(activityId);
        }
        putStringSync(key, jsonArray.toString());

    }

    /**
     * 移除未弹出列表
     *
     * @param activityId 活动id
     */
    public void removeNoCache(String activityId) {
        // Removing an absent id still rewrites the array with the same content. An emptied set is
        // saved as "[]" rather than having its key removed.
        Set<String> cache = getAllCache(false);
        cache.remove(activityId);
        JSONArray jsonArray = new JSONArray();
        for (String s : cache) {
            jsonArray.put(s);
        }
        putStringSync(NO_CACHE_KEY, jsonArray.toString());
    }

    /**
     * 移除已弹出列表
     *
     * @param activityId 活动id
     */
    public void removeAlreadyCache(String activityId) {
        Set<String> cache = getAllCache(true);
        cache.remove(activityId);
        JSONArray jsonArray = new JSONArray();
        for (String s : cache) {
            jsonArray.put(s);
        }
        putStringSync(ALREADY_CACHE_KEY, jsonArray.toString());
    }

    /**
     * 获取缓存列表
     *
     * @return 缓存列表
     */
    public Set<String> getAllCache(boolean isAlreadyShow) {
        // Returns a new set on each call, so callers may change it freely; storage changes only
        // when they write it back. A missing or empty string gives an empty set. On a
        // JSONException the error is logged and the ids read before the failure are returned,
        // possibly none.
        Set<String> cacheList = new HashSet<>();
        String cacheString = getString(NO_CACHE_KEY, "");
        if (isAlreadyShow) {
            cacheString = getString(ALREADY_CACHE_KEY, "");
        }
        if (StringUtils3.isEmpty(cacheString)) {
            return cacheList;
        }
        try {
            JSONArray cacheJson = new JSONArray(cacheString);
            int cacheJsonLen = cacheJson.length();
            for (int i = 0; i < cacheJsonLen; ++i) {
                cacheList.add(cacheJson.getString(i));
            }
        } catch (JSONException ex) {
            Logger2.error(TAG, "getAllCache, JSONException.");
        }
        return cacheList;
    }

    /**
     * 获取第一次弹窗的时间
     *
     * @return 缓存的时间戳
     */
    public long getFirstPopTime() {
        return getLong("first_pop_time", 0L);
    }

    @HubService(group = Cleaner.class)
    public static class OpenPopSpManagerCleaner implements Cleaner {

        @NonNull
        @Override
        public String getName() {
            return "OpenPopSpManagerCleaner";
        }

        @Override
        public boolean clean() {
            // Always returns true; clearAll removes every key in open_pop, both id sets and the
            // counters.
            Logger2.info("OpenPopSpManagerCleaner", "clean");
            OpenPopSpManager.getInstance().clearAll();
            return true;
        }
    }
}
