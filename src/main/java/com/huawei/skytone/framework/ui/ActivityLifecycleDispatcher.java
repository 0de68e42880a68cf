/*
 * Forwards Android activity lifecycle events from the Application to a shared list of adapter
 * objects. One static instance owns a copy-on-write list. init registers a single platform
 * callback, and each event it receives loops over the list and calls the matching "...2" method on
 * every adapter, in registration order. Nothing is delivered until init has run, and each extra
 * init call registers another forwarder, so every adapter then gets each event once per call. The
 * callbacks adapter subclass renames six of the events; save-instance-state is not renamed.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ActivityLifecycleDispatcher
 */
public class ActivityLifecycleDispatcher {

    private static final String TAG = "ActivityLifecycleDispatcher";

    /**
     * Created eagerly, so every caller of getInstance shares the same adapter list and the same
     * forwarding.
     */
    private static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();

    /**
     * Copy-on-write lets an adapter register or unregister from inside a callback without a
     * ConcurrentModificationException. Each loop walks a snapshot, so an adapter added during an
     * event first hears the next event.
     */
    private final CopyOnWriteArrayList<ActivityLifecycleAdapter> callbacks = new CopyOnWriteArrayList<>();

    /**
     * getInstance
     *
     * @return ActivityLifecycleDispatcher
     */
    public static ActivityLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * init
     *
     * @param app Application
     */
    public void init(Application app) {
        // The anonymous forwarder reads the live list on every event, so adapters registered after
        // init still receive later events.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Adapters run in the order they were added. An exception thrown by one stops
                // delivery to the ones after it.
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityCreated2(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityDestroyed2(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityPaused2(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityResumed2(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivitySaveInstanceState2(activity, outState);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityStarted2(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (ActivityLifecycleAdapter callback : callbacks) {
                    callback.onActivityStopped2(activity);
                }
            }
        });
    }

    /**
     * registerCallback
     *
     * @param callback callback
     */
    public void registerCallback(ActivityLifecycleAdapter callback) {
        // contains compares with equals, so a second registration of an equal adapter only logs
        // and leaves the list as it was. This check is why one adapter never gets the same event
        // twice from one forwarder.
        if (callbacks.contains(callback)) {
            Logger.info(TAG, "register, already exist ActivityLifecycleCallbacksAdapter, " + "Adapter size:" + CollectionUtils.sizeOfCollection(callbacks));
            return;
        }
        callbacks.add(callback);
        Logger.info(TAG, "register, Adapter size:" + CollectionUtils.sizeOfCollection(callbacks));
    }

    /**
     * The same as registerCallback.
     *
     * @param callback callback
     */
    public void registerAdapter(ActivityLifecycleAdapter callback) {
        // Keeps a second entry point with the same duplicate check.
        registerCallback(callback);
    }

    /**
     * unregisterCallback
     *
     * @param callback callback
     */
    public void unregisterCallback(ActivityLifecycleAdapter callback) {
        // Removing an adapter that is not in the list changes nothing and still logs the size.
        callbacks.remove(callback);
        Logger.info(TAG, "unregister, Adapter size:" + CollectionUtils.sizeOfCollection(callbacks));
    }

    /**
     * ActivityLifecycleAdapter
     */
    public static class ActivityLifecycleAdapter {
        /**
         * onActivityCreated2
         *
         * @param activity           activity
         * @param savedInstanceState savedInstanceState
         */
        public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
        }

        /**
         * onActivityDestroyed2
         *
         * @param activity activity
         */
        public void onActivityDestroyed2(Activity activity) {
        }

        /**
         * onActivityPaused2
         *
         * @param activity activity
         */
        public void onActivityPaused2(Activity activity) {
        }

        /**
         * onActivityResumed2
         *
         * @param activity activity
         */
        public void onActivityResumed2(Activity activity) {
        }

        /**
         * onActivitySaveInstanceState2
         *
         * @param activity activity
         * @param outState outState
         */
        public void onActivitySaveInstanceState2(Activity activity, Bundle outState) {

        }

        /**
         * onActivityStarted2
         *
         * @param activity activity
         */
        public void onActivityStarted2(Activity activity) {
        }

        /**
         * onActivityStopped2
         *
         * @param activity activity
         */
        public void onActivityStopped2(Activity activity) {
        }
    }


    /**
     * ActivityLifecycleAdapter whose events are named without the "Activity" prefix
     * (onCreated, onStarted, onResumed, onPaused, onStopped, onDestroyed).
     */
    public static class ActivityLifecycleCallbacksAdapter extends ActivityLifecycleAdapter {
        /**
         * These empty hooks are what subclasses override. The save-instance-state event is not
         * renamed, so a subclass must override onActivitySaveInstanceState2 itself.
         */
        public void onCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onStarted(Activity activity) {
        }

        public void onResumed(Activity activity) {
        }

        public void onPaused(Activity activity) {
        }

        public void onStopped(Activity activity) {
        }

        public void onDestroyed(Activity activity) {
        }

        /**
         * A subclass that overrides this "...2" method again without calling super stops onCreated
         * from being called; the same holds for the other five forwards below.
         */
        @Override
        public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
            onCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted2(Activity activity) {
            onStarted(activity);
        }

        @Override
        public void onActivityResumed2(Activity activity) {
            onResumed(activity);
        }

        @Override
        public void onActivityPaused2(Activity activity) {
            onPaused(activity);
        }

        @Override
        public void onActivityStopped2(Activity activity) {
            onStopped(activity);
        }

        @Override
        public void onActivityDestroyed2(Activity activity) {
            onDestroyed(activity);
        }
    }
}
