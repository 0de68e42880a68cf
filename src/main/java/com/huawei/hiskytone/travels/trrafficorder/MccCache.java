package com.huawei.hiskytone.travels.trrafficorder;

import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The mcc cache class.
 *
 */
public final class MccCache {
    /**
     * Holds at most one entry, since every put clears the map first; a lookup for any other key
     * yields 0.
     */
    private static final ConcurrentHashMap<String, Integer> mccCache = new ConcurrentHashMap<>(0);
    private static final String DEFAULT_MCC_KEY = "more_mcc";
    private static final String CACHE_TAG = "TravelPagerSelectorCache";

    private MccCache() {
    }

    /**
     * clear all cache
     */
    public static void clearAll() {
        mccCache.clear();
    }

    /**
     * query the cached value by key
     *
     * @param countryCode key, the default key is used when empty
     * @return cached value, 0 if absent
     */
    public static int getMcc(String countryCode) {
        // Null or empty keys collapse onto the shared default key, so reads and writes treat them
        // alike.
        if (StringUtils3.isEmpty(countryCode)) {
            countryCode = DEFAULT_MCC_KEY;
        }

        // getOrDefault supplies 0 for an absent key, so the null check below only guards a stored
        // null.
        Integer mcc = mccCache.getOrDefault(countryCode, 0);
        return mcc != null ? mcc : 0;
    }

    /**
     * store the value for the key, replacing all older entries
     *
     * @param countryCode key, the default key is used when empty
     * @param mcc the value
     */
    public static void putMcc(String countryCode, int mcc) {
        if (StringUtils3.isEmpty(countryCode)) {
            countryCode = DEFAULT_MCC_KEY;
        }

        // clear older data
        mccCache.clear();
        // Clearing before putting means a concurrent reader may briefly see an empty map and get
        // 0.
        mccCache.put(countryCode, mcc);
    }
}
