/*
 * Base fragment that relays its lifecycle callbacks to registered listener objects and tracks
 * whether the screen is foldable or square. Each add helper wraps one callback in a
 * LifecycleListener that overrides a single hook, then appends it to a copy-on-write list. Every
 * lifecycle override loops over that list. Teardown events (pause, stop, destroy view, destroy,
 * detach) notify listeners before calling super; resume and start notify after super. The
 * square-screen flag is computed in onCreate and recomputed on each configuration change.
 * Listeners fire only when a subclass override calls super.
 */
package com.huawei.skytone.framework.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * Duplicates are allowed, so a listener added twice gets each event twice. A listener may
     * remove itself while an event is being delivered, because each loop walks a snapshot.
     */
    private final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    /**
     * Stays false until onCreate runs ScreenUtils.isFoldableOrSquare.
     */
    private boolean squareScreen = false;

    /**
     * 注册生命周期监听
     *
     * @param listener listener
     */
    public synchronized void addLifecycleListener(LifecycleListener listener) {
        // No duplicate check is made, and a null listener is not rejected here; it would fail
        // inside the next dispatch loop.
        lifecycleListeners.add(listener);
    }

    public boolean isSquareScreen() {
        return squareScreen;
    }

    /**
     * 配置更改
     *
     * @param callback callback
     */
    public void addConfigurationListener(ResultCallback10<Configuration> callback) {
        // The wrapper listener is not returned to the caller, so removeLifecycleListener cannot
        // detach it. It stays for the fragment's lifetime, and the same holds for every add helper
        // below.
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onConfigurationChanged2(Configuration configuration) {
                callback.call(configuration);
            }
        });
    }

    /**
     * 增加创建View结果监听
     *
     * @param callback callback2
     */
    @Deprecated
    public void addOnCreateViewListener(Action2 callback) {
        // This fires only if a subclass's onCreateView calls super.onCreateView.
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onCreateView2() {
                callback.call();
            }
        });
    }

    /**
     * 销毁时触发
     *
     * @param callback callback 2
     */
    public void addOnDestroyListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onDestroy2() {
                callback.call();
            }
        });
    }

    /**
     * The same as addOnDestroyListener, for an Action0.
     *
     * @param action action
     */
    public void addDestroyAction(Action0 action) {
        // The method reference adapts the Action0 to an Action2. addOnDestroyAction below
        // registers the same kind of listener.
        addOnDestroyListener(action::call);
    }

    /**
     * The same as addOnDestroyListener, for an Action0.
     *
     * @param action action
     */
    public void addOnDestroyAction(Action0 action) {
        addOnDestroyListener(action::call);
    }

    /**
     * The same as addOnDestroyViewListener, for an Action0.
     *
     * @param action action
     */
    public void addOnDestroyViewAction(Action0 action) {
        addOnDestroyViewListener(action::call);
    }

    /**
     * The same as addOnPauseListener, for an Action0.
     *
     * @param action action
     */
    public void addOnPauseAction(Action0 action) {
        // Pause wrappers run before super.onPause; see onPause.
        addOnPauseListener(action::call);
    }

    /**
     * The same as addOnResumeListener, for an Action0.
     *
     * @param action action
     */
    public void addOnResumeAction(Action0 action) {
        // Resume wrappers run after super.onResume; see onResume.
        addOnResumeListener(action::call);
    }

    /**
     * 视图销毁时触发
     *
     * @param callback callback 2
     */
    public void addOnDestroyViewListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onDestroyView2() {
                callback.call();
            }
        });
    }

    /**
     * 监听生命周期事件 detach
     *
     * @param callback 回调
     */
    public void addOnDetachListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onDetach2() {
                callback.call();
            }
        });
    }

    /**
     * Pause监听
     *
     * @param callback callback
     */
    public void addOnPauseListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onPause2() {
                callback.call();
            }
        });
    }

    /**
     * resume监听
     *
     * @param callback callback
     */
    public void addOnResumeListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onResume2() {
                callback.call();
            }
        });
    }

    @Override
    @CallSuper
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The previous value is captured before it is recomputed, so a flip can be detected.
        // Example: false before and true after means each listener gets onConfigurationChanged2
        // and then onSquareScreenChanged(true). If the value is unchanged, only
        // onConfigurationChanged2 is sent.
        boolean lastSquareScreen = squareScreen;
        // 判断当前屏幕是否是方形屏
        squareScreen = ScreenUtils.isFoldableOrSquare();
        Logger.info(TAG, "onConfigurationChanged " + this + ",lastSquareScreen:" + lastSquareScreen + ", newSquareScreen:" + squareScreen);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onConfigurationChanged2(newConfig);
            // The flip test sits inside the loop, so each listener sees its configuration callback
            // immediately before its square-screen callback.
            if (lastSquareScreen != squareScreen) {
                listener.onSquareScreenChanged(squareScreen);
            }
        }
    }

    @Override
    @CallSuper
    @SuppressWarnings("checkstyle:HiddenField")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The first value is set here without any onSquareScreenChanged, because there is no
        // earlier value to compare with.
        super.onCreate(savedInstanceState);
        // 判断当前屏幕是否是方形屏
        squareScreen = ScreenUtils.isFoldableOrSquare();
    }

    @Nullable
    @Override
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "onCreateView " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onCreateView2();
        }
        // Returning null means no view. A subclass that supplies a layout must override this, call
        // super so onCreateView2 listeners still fire, and return its own view.
        return null;
    }

    @Override
    @CallSuper
    public void onDestroy() {
        Logger.info(TAG, "onDestroy " + this);
        // Listeners run before super.onDestroy, so they observe the fragment before the base class
        // tears it down.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy2();
        }
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        Logger.info(TAG, "onDestroyView " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroyView2();
        }
        // Runs after listeners and super. A fragment that a subclass registered with the default
        // EventBus is unregistered whenever its view is destroyed. It therefore has to register
        // again when a new view is created, or it will get no events.
        super.onDestroyView();
        // The isRegistered check means fragments that never registered skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @CallSuper
    public void onDetach() {
        Logger.info(TAG, "onDetach " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDetach2();
        }
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        Logger.info(TAG, "onPause " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPause2();
        }
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        // super runs first, so listeners observe a fragment that is already resumed; the same
        // order holds for onStart.
        super.onResume();
        Logger.info(TAG, "onResume " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResume2();
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            // The start hook is named onStart3; overriding a differently named method will not
            // receive start events.
            listener.onStart3();
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        Logger.info(TAG, "onStop " + this);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStop2();
        }
        super.onStop();
    }

    /**
     * 增加方屏改变观察者
     *
     * @param callback callback2
     */
    public void addSquareScreenListener(ResultCallback10<Boolean> callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onSquareScreenChanged(boolean squareScreen) {
                callback.call(squareScreen);
            }
        });
    }

    /**
     * onStart生命周期监听
     *
     * @param callback callback2
     */
    public void addOnStartListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onStart3() {
                callback.call();
            }
        });
    }

    /**
     * onStop生命周期监听
     *
     * @param callback callback2
     */
    public void addOnStopListener(Action2 callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onStop2() {
                callback.call();
            }
        });
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.info(TAG, "setUserVisibleHint isVisibleToUser :" + isVisibleToUser);
        // Listeners get the new value before super stores it, so a call to getUserVisibleHint
        // inside a listener still returns the old value.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onUserVisibleHintChanged(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 移除生命周期监听
     *
     * @param listener listener
     */
    public synchronized void removeLifecycleListener(LifecycleListener listener) {
        // Removing a listener that is absent, or a wrapper from an add helper, leaves the list
        // unchanged.
        lifecycleListeners.remove(listener);
    }

    /**
     * 可见性改变
     *
     * @param callback 回调
     */
    public void addUserVisibleHintListener(ResultCallback10<Boolean> callback) {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void onUserVisibleHintChanged(Boolean isVisibleToUser) {
                callback.call(isVisibleToUser);
            }
        });
    }

    /**
     * LifecycleListener
     */
    public static class LifecycleListener {

        /**
         * onConfigurationChanged
         */
        public void onConfigurationChanged2(Configuration newConfig) {
        }

        /**
         * onCreateView2
         */
        public void onCreateView2() {
        }

        /**
         * onDestroy2
         */
        public void onDestroy2() {
        }

        /**
         * onDestroyView2
         */
        public void onDestroyView2() {
        }

        /**
         * onDetach2
         */
        public void onDetach2() {
        }

        /**
         * onPause2
         */
        public void onPause2() {
        }

        /**
         * onResume2
         */
        public void onResume2() {
        }

        /**
         * onSquareScreenChanged
         *
         * @param squareScreen squareScreen
         */
        public void onSquareScreenChanged(boolean squareScreen) {
            // do nothing.
        }

        /**
         * onStart3
         */
        public void onStart3() {
        }

        /**
         * onStop2
         */
        public void onStop2() {
        }

        /**
         * 可见性改变
         *
         * @param isVisibleToUser 是否可见
         */
        public void onUserVisibleHintChanged(Boolean isVisibleToUser) {
        }
    }

}
