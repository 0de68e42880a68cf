/*
 * Gives a Fragment a list of lifecycle listeners that its own lifecycle callbacks fan out to. Each
 * onX(action) helper registers a new listener that overrides a single callback to run the action.
 * Listeners are called after super for start, resume and configuration changes. They are called
 * before super for pause, stop, destroy view, destroy and detach. Every access to the list locks
 * on the list itself.
 */
package com.huawei.hicloud.framework.ui;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
    /**
     * Kept in registration order. The same listener can be added more than once and is then called
     * once per entry.
     */
    private final ArrayList<FragmentStatusListener> mStatusListenerList = new ArrayList<>();

    public void addStatusListener(FragmentStatusListener listener) {
        synchronized (mStatusListenerList) {
            mStatusListenerList.add(listener);
        }
    }

    /**
     * Each call adds another listener that stays registered, so calling it twice runs the action
     * twice per event. These helpers return nothing that could be passed to removeStatusListener.
     */
    public void onConfigurationChanged(Action1<Configuration> action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                action.call(newConfig);
            }
        });
    }

    public void onDestroy(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDestroy() {
                action.call();
            }
        });
    }

    public void onDestroyView(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDestroyView() {
                action.call();
            }
        });
    }

    public void onDetach(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onDetach() {
                action.call();
            }
        });
    }

    public void onPause(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onPause() {
                action.call();
            }
        });
    }

    public void onResume(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onResume() {
                action.call();
            }
        });
    }

    public void onStart(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onStart() {
                action.call();
            }
        });
    }

    public void onStop(Action0 action) {
        addStatusListener(new FragmentStatusListener() {
            @Override
            public void onStop() {
                action.call();
            }
        });
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once.
     */
    public void removeStatusListener(FragmentStatusListener listener) {
        synchronized (mStatusListenerList) {
            mStatusListenerList.remove(listener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The lock is held while each listener runs, so adding or removing listeners from another
        // thread waits until dispatch ends.
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Listeners run before super.onDestroy, while the fragment has not yet done its own teardown.
     */
    @Override
    public void onDestroy() {
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onDestroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onDestroyView();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onDetach();
            }
        }
        super.onDetach();
    }

    /**
     * Like stop, destroy view and detach, pause notifies listeners before calling super.
     */
    @Override
    public void onPause() {
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Listeners run after super.onResume, once the fragment is resumed.
        super.onResume();
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        synchronized (mStatusListenerList) {
            for (FragmentStatusListener listener : mStatusListenerList) {
                listener.onStop();
            }
        }
        super.onStop();
    }
    /**
     * No-op base whose callbacks subclasses override one at a time. Because it is an inner class,
     * each instance holds a reference to its fragment.
     */
    public class FragmentStatusListener {
        public void onConfigurationChanged(Configuration newConfig) {

        }

        public void onDestroy() {

        }

        public void onDestroyView() {

        }

        public void onDetach() {

        }

        public void onPause() {

        }

        public void onResume() {

        }

        public void onStart() {

        }

        public void onStop() {

        }
    }

}
