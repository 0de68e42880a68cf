/*
 * Persists per-event call counts in the "callStatistic" preferences file and keeps an in-memory
 * copy loaded at construction. EventKeyStore stores the list of known storage keys as JSON under
 * one preference entry. EventCallCounter stores one int entry per key and finds those entries
 * through that list, so the key store must be loaded before the counter is built. Recording writes
 * the new count and registers the key, and a reset writes zero to every known key instead of
 * removing it.
 */
package com.huawei.wisesecurity.kfs.ha.statistic;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.hms.network.networkkit.api.PreferencesStore;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallStatisticStorage {
    private static final String TAG = "EventStorage";
    public static final String STORAGE_NAME = "callStatistic";
    private final EventKeyStore keyStore;
    private final EventCallCounter counter;
    /**
     * Compared against each key's count on its own, not the sum: with 10, counts of 9 and 9 on two
     * keys do not trigger a report.
     */
    private int threshold = 10;

    CallStatisticStorage(Context context) throws NetworkException3 {
        PreferencesStore storage = new PreferencesStore(context, STORAGE_NAME);
        this.keyStore = new EventKeyStore(storage);
        // The counter needs the loaded key list because preferences give no way here to enumerate
        // the int entries it must read back.
        this.counter = new EventCallCounter(storage, keyStore.getKeys());
    }

    void recordEvent(CallEvent event) throws NetworkException3 {
        // increment writes memory and preferences on every call, while addKey writes the key list
        // only when the key is new.
        counter.increment(event);
        keyStore.addKey(event.toStorageKey());
    }

    void resetCounts() {
        counter.resetCounts();
    }

    List<CallEvent> getPendingEvents() throws NetworkException3 {
        Map<String, java.lang.Integer> callTimesData = counter.getCounts();
        // Keys survive resets with a value of 0, so the map also holds idle keys; only positive
        // counts become events, and each key is split back into prefix and suffix, which throws
        // for a key without "_".
        List<CallEvent> events = new ArrayList<>();
        for (Map.Entry<String, java.lang.Integer> entry : callTimesData.entrySet()) {
            // Skip if count == 0
            if (entry.getValue() > 0) {
                // Restore CallEvent from storage key
                events.add(new CallEvent(entry.getKey(), entry.getValue()));
            }
        }
        return events;
    }

    /**
     * Returns true as soon as any one count is at or above the threshold; an empty map gives
     * false.
     */
    boolean hasThresholdReached() {
        Map<String, java.lang.Integer> callTimesData = counter.getCounts();
        for (Map.Entry<String, java.lang.Integer> entry : callTimesData.entrySet()) {
            if (entry.getValue() >= threshold) {
                return true;
            }
        }
        return false;
    }

    void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Ordered list of storage keys, mirrored to preferences as a JSON object with a "keys" array
     * so the counter can find its entries after a restart.
     */
    private static final class EventKeyStore {
        private static final String KEY_LIST_NAME = "eventCallTimesKeys";
        private static final String JSON_KEYS = "keys";

        private final PreferencesStore storage;
        private final List<String> keys = new ArrayList<>();

        public EventKeyStore(PreferencesStore storage) throws NetworkException3 {
            this.storage = storage;
            loadKeys();
        }

        private void loadKeys() throws NetworkException3 {
            try {
                // A missing entry falls back to "{}", which has no "keys" member, so a first run
                // yields an empty list; malformed JSON is logged and rethrown as NetworkException3
                // with code 100001.
                String keysJson = storage.getString(KEY_LIST_NAME, "{}");
                JSONObject jsonObject = new JSONObject(keysJson);
                if (!jsonObject.isNull(JSON_KEYS)) {
                    JSONArray keysArray = jsonObject.getJSONArray(JSON_KEYS);
                    for (int i = 0; i < keysArray.length(); i++) {
                        keys.add(keysArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                String errMsg = "loadEventCallTimesKeys get JSONException ：" + e.getMessage();
                KfsLog.error(TAG, errMsg);
                throw new NetworkException3(100001, errMsg);
            }
        }

        public void addKey(String key) throws NetworkException3 {
            try {
                // A duplicate returns before any write, so the preference entry is rewritten, with
                // the whole list serialized again, only when a new key appears.
                if (keys.contains(key)) return;
                keys.add(key);
                JSONObject kfsConfigJsonObject = new JSONObject();
                JSONArray keysArray = new JSONArray();
                for (String callTimesKey : keys) {
                    keysArray.put(callTimesKey);
                }
                kfsConfigJsonObject.put(JSON_KEYS, keysArray);
                storage.putString(KEY_LIST_NAME, kfsConfigJsonObject.toString());
            } catch (JSONException e) {
                String errMsg = "addEventCallTimesKey get JSONException ：" + e.getMessage();
                KfsLog.error(TAG, errMsg);
                throw new NetworkException3(100001, errMsg);
            }
        }

        /**
         * Returns the live list, so the counter sees the same entries this store holds.
         */
        public List<String> getKeys() {
            return keys;
        }
    }

    /**
     * In-memory map mirroring int preference entries whose names are the storage keys themselves,
     * kept in the same file as the key list.
     */
    private static final class EventCallCounter {
        private final PreferencesStore storage;
        private final Map<String, Integer> counts = new HashMap<>();

        public EventCallCounter(PreferencesStore storage, List<String> keys) {
            this.storage = storage;
            for (String key : keys) {
                // A key with no stored int starts at 0.
                counts.put(key, storage.getInt(key, 0));
            }
        }

        public void increment(CallEvent callEvent) {
            String storageKey = callEvent.toStorageKey();
            // Adds the event's own count to the current one: a stored 3 plus an event carrying 2
            // gives 5, written to both the map and preferences.
            int newCount = 0;
            if (counts.containsKey(storageKey)) {
                newCount = counts.get(storageKey) + callEvent.getCallCount();
            } else {
                newCount = callEvent.getCallCount();
            }
            counts.put(storageKey, newCount);
            storage.putInt(storageKey, newCount);
        }

        public void resetCounts() {
            // put on a key already present only replaces its value, so the map's structure does
            // not change during this loop; keys stay with 0 rather than being removed.
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                counts.put(entry.getKey(), 0);
                storage.putInt(entry.getKey(), 0);
            }
        }

        public Map<String, Integer> getCounts() {
            // Returns the live map, so callers see later increments and resets.
            return counts;
        }
    }
}
