/*
 * Watches system settings and turns changes in music-stream volume into callbacks on registered
 * listeners. init must run first: it creates the one shared observer and registers it for every
 * settings change. Without it, the add and remove calls only log and return. The observer compares
 * the current music volume against the last volume it saw and notifies listeners only when the
 * value differs.
 */
package com.huawei.feedskit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * AudioStatusManager
 *
 */
public class AudioStatusManager {

    private static final String LOG_TAG = "AudioStatusManager";

    /**
     * Stays null until init succeeds; calling init again replaces it and registers a further
     * observer.
     */
    private static AudioListenerManager audioListenerManager;

    /**
     * init
     */
    public static void init() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            FeedsLogger.e(LOG_TAG, "init context is null");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            FeedsLogger.e(LOG_TAG, "init contentResolver is null");
            return;
        }

        FeedsLogger.info(LOG_TAG, "init registerContentObserver");
        // A null Handler means onChange runs on the thread that delivers the notification rather
        // than being posted to a looper.
        audioListenerManager = new AudioListenerManager(null);
        // Descendant notifications are on, so any system setting change reaches onChange, which
        // then filters by music volume.
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true,
                audioListenerManager);
    }

    /**
     * addVolumeChangeListener
     *
     * @param listener listener to add
     */
    public static void addVolumeChangeListener(VolumeChangeListener listener) {
        if (audioListenerManager == null) {
            FeedsLogger.e(LOG_TAG, "addVolumeChangeListener AudioListenerManager is null");
            return;
        }
        audioListenerManager.addVolumeChangeListener(listener);
    }

    /**
     * removeVolumeChangeListener
     *
     * @param listener listener to remove
     */
    public static void removeVolumeChangeListener(VolumeChangeListener listener) {
        if (audioListenerManager == null) {
            FeedsLogger.e(LOG_TAG, "removeVolumeChangeListener AudioListenerManager is null");
            return;
        }
        audioListenerManager.removeVolumeChangeListener(listener);
    }

    public interface VolumeChangeListener {
        void onVolumeChange(int oldVolume, int currentVolume);
    }

    public static class AudioListenerManager extends ContentObserver {
        private static final String LOG_TAG = "AudioListenerManager";

        /**
         * A concurrent queue lets listeners be added or removed while onChange iterates on another
         * thread.
         */
        @NonNull
        private ConcurrentLinkedQueue<VolumeChangeListener> volumeChangeListeners =
                new ConcurrentLinkedQueue<>();

        @Nullable
        AudioManager audioManager;

        /**
         * Stays 0 if no AudioManager was available at construction, so the first successful read
         * that is above zero counts as a change.
         */
        int lastVolume;

        AudioListenerManager(Handler handler) {
            super(handler);

            ensureAudioManager();
            if (audioManager == null) {
                FeedsLogger.e(LOG_TAG, "AudioListenerManager fail to get AudioManager");
                return;
            }
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            FeedsLogger.info(LOG_TAG, "AudioListenerManager init oldVolume:" + lastVolume);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Retries getting the manager, so a failure at construction can recover on a later
            // change.
            ensureAudioManager();
            if (audioManager != null) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // For example, last 5 and current 7 notify each listener with (5, 7), then store 7
                // so that a repeat event at 7 is ignored.
                if (lastVolume - currentVolume != 0) {
                    FeedsLogger.info(LOG_TAG, "onChange volume has changed listenerCount:"
                            + volumeChangeListeners.size() + " old:" + lastVolume + " current:"
                            + currentVolume);
                    for (VolumeChangeListener listener : volumeChangeListeners) {
                        if (listener != null) {
                            listener.onVolumeChange(lastVolume, currentVolume);
                        }
                    }
                    lastVolume = currentVolume;
                }
            }
        }

        public void addVolumeChangeListener(VolumeChangeListener listener) {
            FeedsLogger.info(LOG_TAG, "addVolumeChangeListener " + listener);
            if (listener != null) {
                // Duplicates are rejected by equality, so a listener is never called twice for one
                // change.
                if (volumeChangeListeners.contains(listener)) {
                    FeedsLogger.info(LOG_TAG, "addVolumeChangeListener listener has been added");
                } else {
                    volumeChangeListeners.add(listener);
                }
            }
        }

        public void removeVolumeChangeListener(VolumeChangeListener listener) {
            FeedsLogger.info(LOG_TAG, "removeVolumeChangeListener " + listener);
            volumeChangeListeners.remove(listener);
        }

        /**
         * Creates the manager lazily from the application context and keeps the first non-null
         * instance.
         */
        final void ensureAudioManager() {
            if (audioManager == null) {
                if (ContextUtils.getApplicationContext() == null) {
                    FeedsLogger.e(LOG_TAG, "AudioListenerManager context is null");
                    return;
                }
                audioManager = ((AudioManager) ContextUtils.getApplicationContext().
                        getSystemService(Context.AUDIO_SERVICE));
                if (audioManager == null) {
                    FeedsLogger.e(LOG_TAG, "AudioListenerManager fail to get AudioManager");
                }
            }
        }
    }
}
