/*
 * Keeps two behaviour records in a BaseSpManager store named behaviour_cache, created with the
 * encrypt flag set to true. Plain behaviours are held as a string set. Crash behaviours are
 * written as a JSON array string and parsed back into a list. Both getters fall back to an empty
 * collection when nothing is stored, and each clear method removes only its own key.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BehaviourCache {

    private static final BehaviourInnerCache cache =
            new BehaviourInnerCache("behaviour_cache", true);
    private static final String KEY_BEHAVIOUR_CACHE = "behaviour_cache";
    private static final String KEY_CRASH_BEHAVIOUR_CACHE = "crash_behaviour_cache";

    public static void saveBehaviours(Set<String> behaviours) {
        cache.putStringSet2(KEY_BEHAVIOUR_CACHE, behaviours);
    }

    public static Set<String> getBehaviours() {
        return cache.getStringSet(KEY_BEHAVIOUR_CACHE, new HashSet<>());
    }

    public static void clearBehaviours() {
        cache.remove2(KEY_BEHAVIOUR_CACHE);
    }

    public static void saveCrashBehaviours(List<String> behaviours) {
        String value = JsonUtils.toJson(behaviours);
        cache.putString(KEY_CRASH_BEHAVIOUR_CACHE, value);
    }

    public static List<String> getCrashBehaviours() {
        // An absent or empty value returns a new empty list, so JSON parsing runs only on stored
        // text.
        String value = cache.getString(KEY_CRASH_BEHAVIOUR_CACHE, "");
        if (!StringUtils.isEmpty(value)) {
            return JsonUtils.fromJsonList(value, String.class);
        }
        return new ArrayList<>();
    }

    public static void clearCrashBehaviours() {
        cache.remove2(KEY_CRASH_BEHAVIOUR_CACHE);
    }

    /**
     * Adds nothing beyond a constructor that passes the store name and encrypt flag to
     * BaseSpManager.
     */
    static class BehaviourInnerCache extends BaseSpManager {
        protected BehaviourInnerCache(final String name, final boolean encrypt) {
            super(name, encrypt);
        }
    }
}
