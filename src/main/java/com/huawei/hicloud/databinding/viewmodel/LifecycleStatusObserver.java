/*
 * Fans the owner's lifecycle events, plus fragment destroy-view, visibility and cleared events,
 * out to a list of LifecycleStatusListener objects. Lifecycle annotations route ON_CREATE through
 * ON_DESTROY to matching methods, each looping over the listeners. The package-private dispatch
 * methods are called from elsewhere, for example from BaseComponentBinder's fragment listeners.
 * Methods taking a callback wrap it in a listener that overrides one event. isDestroy follows
 * create and destroy, while isCleared stays true once set.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Actively bind LifecycleOwner interface with ViewModel.
 * 1. Used to observe Lifecycle status from ViewModel.
 * 2. viewModel can know whether it is cleared or its page is destroyed
 * 3. remove listeners when ViewModel is cleared
 *
 */
public final class LifecycleStatusObserver implements LifecycleObserver {
    private static final String TAG = "LifecycleStatusObserver";
    /**
     * Copy-on-write, so the dispatch loops, which are not synchronized, iterate a snapshot; a
     * listener added or removed during a callback takes effect from the next event.
     */
    private final CopyOnWriteArrayList<LifecycleStatusListener> mStatusListenerList = new CopyOnWriteArrayList<>();

    /**
     * Volatile, so a flag written on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile boolean isCleared = false;
    private volatile boolean isDestroy = false;

    /**
     * synchronized keeps the contains check and the add together, so two threads cannot both add
     * the same listener. Equality is by equals, which LifecycleStatusListener does not override,
     * so only the same instance counts as a duplicate.
     */
    public synchronized void addStatusListener(LifecycleStatusListener lifecycleStatusListener) {
        if (mStatusListenerList.contains(lifecycleStatusListener)) {
            Logger2.info(TAG, "already exist in StatusListenerList");
            return;
        }
        mStatusListenerList.add(lifecycleStatusListener);
        Logger2.debug(TAG, "add listener to LifecycleStatusList " + mStatusListenerList.size());
    }

    /**
     * The flag is set before notifying, so listeners already see isCleared() as true. The list is
     * then emptied, so no later event reaches listeners registered before clearing; listeners
     * added afterwards are still accepted.
     */
    void dispatchCleared() {
        isCleared = true;
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onCleared();
        }

        mStatusListenerList.clear();
    }

    void dispatchFragmentDestroyView() {
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onDestroyFragmentView();
        }
    }

    void dispatchFragmentUserVisible(boolean isVisibleToUser) {
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onFragmentUserVisible(isVisibleToUser);
        }
    }

    public boolean isCleared() {
        return isCleared;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * Each call builds a new anonymous listener, so registering the same action twice runs it
     * twice. The listener is not returned, so it cannot be passed to removeStatusListener; the
     * same holds for every callback-taking method below.
     */
    public void onCleared(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onCleared() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Reset here, so isDestroy reads false again once the owner is recreated after an
        // ON_DESTROY.
        isDestroy = false;
        Logger2.info(TAG, "onCreate" + mStatusListenerList.size());
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onCreate();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Set before notifying, so listeners calling isDestroy() inside onDestroy already see
        // true.
        isDestroy = true;
        Logger2.info(TAG, "onDestroy");
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onDestroy();
        }
    }

    public void onDestroyFragmentView(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onDestroyFragmentView() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onFragmentUserVisible(ResultCallback10<Boolean> action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onFragmentUserVisible(boolean isVisibleToUser) {
                action.call(isVisibleToUser);
            }
        };
        addStatusListener(listener);
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger2.info(TAG, "onPause");
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onPause();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The log sits inside the loop, so "onResume" is logged once per listener and not at all
        // when the list is empty.
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            Logger2.info(TAG, "onResume");
            statusListener.onResume();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger2.info(TAG, "onStart");
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onStart();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger2.info(TAG, "onStop");
        for (LifecycleStatusListener statusListener : mStatusListenerList) {
            statusListener.onStop();
        }
    }

    /**
     * Removal also matches by equals; removing a listener that is not in the list changes nothing.
     */
    public synchronized void removeStatusListener(LifecycleStatusListener lifecycleStatusListener) {
        mStatusListenerList.remove(lifecycleStatusListener);
        Logger2.debug(TAG, "remove listener from LifecycleStatusList " + mStatusListenerList.size());
    }

    public void onPause(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onPause() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onResume(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onResume() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onStart(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onStart() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onStop(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onStop() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onCreate(Action2 action) {
        LifecycleStatusListener listener = new LifecycleStatusListener() {
            @Override
            public void onCreate() {
                action.call();
            }
        };
        addStatusListener(listener);
    }

    public void onDestroy(Action2 action) {
        LifecycleStatusListener lifecycleStatusListener = new LifecycleStatusListener() {
            @Override
            public void onDestroy() {
                action.call();
            }
        };
        addStatusListener(lifecycleStatusListener);
    }

    /**
     * LifecycleStatusListener
     *
     */
    public static class LifecycleStatusListener {
        /**
         * Every callback is an empty default, so a subclass overrides only the events it needs and
         * the rest are ignored.
         */
        public void onCreate() {

        }

        public void onStart() {

        }

        public void onResume() {

        }

        public void onPause() {

        }

        public void onStop() {

        }

        public void onDestroy() {

        }

        public void onCleared() {
        }

        public void onDestroyFragmentView() {
        }

        /**
         * isVisibleToUser comes from dispatchFragmentUserVisible, which BaseComponentBinder feeds
         * from the fragment's visibility hint.
         */
        public void onFragmentUserVisible(boolean isVisibleToUser) {
        }
    }
}
