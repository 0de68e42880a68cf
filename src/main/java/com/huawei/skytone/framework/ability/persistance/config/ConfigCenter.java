package com.huawei.skytone.framework.ability.persistance.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Local Config Center
 * <p>
 * Save config status.
 * </p><p>
 * Supply observer api to let caller observe the events.
 * </p>
 */
public class ConfigCenter extends BaseSpManager {
    private static final String TAG = "ConfigCenter";

    /**
     * Instance holder for getting a THREADSAVE singleton instance.
     * <p>
     * This class will be loaded after getInstance function be invoked.
     * </p>
     */
    private static class InstanceHolder {
        /**
         * The private static singleton instance.
         */
        private final static ConfigCenter INSTANCE = new ConfigCenter();

        /**
         * Get the singleton instance.
         *
         * @return The singleton instance.
         */
        static ConfigCenter get() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * The observer model with the time section in which it is valid.
     */
    @Keep
    private static class Observer {
        @SerializedName("1")
        @NonNull
        private String observerKey = "";
        @SerializedName("2")
        private long   startTime;
        @SerializedName("3")
        private long   endTime;

        static Observer create(final String observerKey,
                final long startTime, final long endTime) {
            final Observer observer = new Observer();
            // A null key is stored as "" so that equals and hashCode never meet a null.
            observer.setObserverKey(observerKey == null ? "" : observerKey);
            observer.setStartTime(startTime);
            observer.setEndTime(endTime);
            return observer;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Observer)) {
                return false;
            }
            final Observer another = (Observer) obj;
            // Equality and the hash use only observerKey, so two entries for the same observer
            // with different time sections compare equal.
            return observerKey.equals(another.observerKey);
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(final long endTime) {
            this.endTime = endTime;
        }

        @NonNull
        public String getObserverKey() {
            return observerKey;
        }

        void setObserverKey(@NonNull final String observerKey) {
            this.observerKey = observerKey;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(final long startTime) {
            this.startTime = startTime;
        }

        @Override
        public int hashCode() {
            return observerKey.hashCode();
        }

        // An end time of 0 means no end.
        boolean sectionCheck(final long now) {
            // Both bounds are inclusive. With startTime 100 and endTime 200, the times 100 and 200
            // are valid and 201 is not. An endTime of 0 never expires.
            return startTime <= now && (endTime == 0L || now <= endTime);
        }
    }

    /**
     * One static lock serializes every load-modify-save cycle across all referred keys. Without
     * it, concurrent adds to the same key could drop an observer.
     */
    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

    private static final Type OBSERVER_MAP_TYPE =
            new TypeToken<Map<String, Observer>>() {
            }.getType();

    private ConfigCenter() {
        super(TAG, true);
    }

    /**
     * Get the singleton instance of this class.
     *
     * @return The singleton instance of this class.
     */
    public static ConfigCenter getInstance() {
        return InstanceHolder.get();
    }

    private Map<String, Observer> loadObservers(final String referredKey) {
        final String content = getString(referredKey, "");
        // Missing or empty storage yields a new mutable map, so callers can put or remove on the
        // result without a null check.
        if (StringUtils3.isEmpty(content)) {
            return new HashMap<>(8);
        }
        final Map<String, Observer> observer = JsonUtils.fromJson(content, OBSERVER_MAP_TYPE);
        // Unparsable content also yields an empty map. A later save then overwrites the stored
        // value.
        return observer == null ? new HashMap<String, Observer>(8) : observer;
    }

    private void saveObservers(final String ref, final Map<String, Observer> observers) {
        putString2(ref, JsonUtils.toJson(observers));
    }

    /**
     * Check the event referred by a referred observer is valid or not
     * at spec. time now.
     *
     * @param referredKey   The referred key when calling addObserver.
     * @param observerKey   The key of the observer interested in what happened in the event.
     * @param now           the time.
     * @return              true means the event is valid, otherwise not.
     */
    public boolean isValidAt(final String referredKey, final String observerKey,
            final long now) {
        LOCK.readLock().lock();
        try {
            final Map<String, Observer> observers = loadObservers(referredKey);
            // With a non-empty observerKey only that observer's section counts. An empty or null
            // key means any observer valid at now makes the event valid.
            if (!StringUtils3.isEmpty(observerKey)) {
                return observers.containsKey(observerKey)
                        && observers.get(observerKey).sectionCheck(now);

            }
            for (final Map.Entry<String, Observer> entry
                    : observers.entrySet()) {
                // Null values can come out of stored JSON and are skipped rather than
                // dereferenced.
                if (entry.getValue() != null && entry.getValue().sectionCheck(now)) {
                    return true;
                }
            }
            return false;
        } finally {
            LOCK.readLock().unlock();
        }
    }

    /**
     * Remove all observers for the referred key.
     *
     * @param referred the referred key when calling addObserver.
     */
    public void removeAll(final String referred) {
        // This removes without taking LOCK, so it can interleave with an add that is in progress
        // for the same key.
        remove2(referred);
    }

    /**
     * Remove the observer.
     *
     * @param referred  The referred key when calling addObserver.
     * @param observer  The key of the observer.
     */
    public void removeObserver(final String referred, final String observer) {
        // A null observer removes every observer under the key. An empty string does not; it
        // matches only an entry stored under "".
        if (observer == null) {
            remove2(referred);
            return;
        }
        LOCK.writeLock().lock();
        try {
            final Map<String, Observer> observers = loadObservers(referred);
            // The map is written back only when something was removed, which avoids a needless
            // storage write.
            if (observers.remove(observer) != null) {
                saveObservers(referred, observers);
            }
        } finally {
            LOCK.writeLock().unlock();
        }
    }

    /**
     * Add an observer to the referred event, valid from now on without end.
     * <p>
     *     One referred event can have many observers, and one observer can listen different
     *     referred events.
     * </p>
     *
     * @param referredKey   The referred sub event key to observe. It can be any string like a
     *                      sha1 code, a timestamp, or any other suitable string such as:
     *                      section serial number, function name and so on.
     * @param observerKey   The observer key.
     */
    public void addObserver(final String referredKey, final String observerKey) {
        // An endTime of 0 means the observer never expires.
        addObserverWithTime(referredKey, observerKey, System.currentTimeMillis(),
                0L);
    }

    /**
     * Add an observer to the referred event and the event only can survive into a time section.
     * <p>
     *     One referred event can have many observers, and one observer can listen different
     *     referred events.
     * </p>
     *
     * @param referredKey   the referred event key.
     * @param observerKey   the observer key.
     * @param startTime     the add time.
     * @param endTime       the end time.
     */
    public void addObserverWithTime(final String referredKey, final String observerKey,
            final long startTime, final long endTime) {
        // Empty keys are rejected because an empty observerKey would be read as "any observer" by
        // isValidAt.
        if (StringUtils3.isEmpty(referredKey) || StringUtils3.isEmpty(observerKey)) {
            Logger2.warn(TAG, "referredKey and observerKey can't be empty.");
            return;
        }
        LOCK.writeLock().lock();
        try {
            final Map<String, Observer> observers = loadObservers(referredKey);
            // Adding the same observerKey again replaces its earlier time section.
            observers.put(observerKey, Observer.create(observerKey, startTime, endTime));
            saveObservers(referredKey, observers);
        } finally {
            LOCK.writeLock().unlock();
        }
    }

    /**
     * Here is an extra api for convenient.
     * <p>
     *     Check the event referred by a referredKey is valid or not.
     * </p>
     *
     * @param referredKey   The referred key.
     * @return              true means the event is valid, otherwise not.
     */
    public boolean isReferredValid(final String referredKey) {
        // An empty observerKey makes isValidAt accept any observer currently in its section.
        return isObserverValid(referredKey, "");
    }

    /**
     * Here is an extra api for convenient.
     * <p>
     *     Check the event referred by a referred observer is valid or not.
     * </p>
     *
     * @param referredKey   The referred event key.
     * @param observerKey   The observer's key.
     * @return              ture if valid.
     */
    public boolean isObserverValid(final String referredKey, final String observerKey) {
        return isValidAt(referredKey, observerKey, System.currentTimeMillis());
    }
}
