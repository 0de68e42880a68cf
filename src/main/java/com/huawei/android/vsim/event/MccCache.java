/*
 * Holds the mobile country code for clients, but only while the VSim state id is 2 or 3; in any
 * other state getMcc returns null, and leaving that set clears the value. The value is loaded
 * lazily by getMcc, replaced by event 96 through onMccDataChanged, and cleared by event 98.
 * Refreshes start when an activity of a registered class resumes (tryUpdate) or when the state
 * enters the set (forceUpdate); both query on GlobalExecutor and rely on the next event 96 to
 * deliver the value and end the updating period. setMcc fires event 4 whenever the stored value
 * actually changes.
 */
package com.huawei.android.vsim.event;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * this is the cache for mccinfo to client
 */
public final class MccCache extends Flow implements Dispatcher.Handler {

    private static final String TAG = "MccCache";

    /**
     * Window in milliseconds after updateTime during which a non-forced update is refused while
     * another is still marked as running.
     */
    private static final int COOLING_TIMEOUT_MILLS = 5000;

    private static final MccCache instance = new MccCache();

    private volatile String mcc;

    /**
     * VSim state ids in which an mcc is kept and updates are allowed; every read and refresh path
     * checks the current state against this list.
     */
    private static final List<Integer> closedStatuses
            = Arrays.asList(new Integer[]{2, 3});

    /**
     * False means the next getMcc in an allowed state must query synchronously; setMcc sets it and
     * clearMcc resets it.
     */
    private volatile boolean mccInitialized = false;

    private volatile long updateTime;

    /**
     * Set when a non-forced update starts and cleared by event 96 or clearMcc; forced updates
     * never set it.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);

    private MccCache() {

    }

    public static MccCache getInstance() {
        return instance;
    }

    public String getMcc() {
        int state = VSimStateManager.getInstance().getCurrentState().getId2();
        if (!closedStatuses.contains(state)) {
            return null;
        }

        // The first call in an allowed state queries on the caller's thread and stores the result
        // without going through setMcc, so this initial load sends no event 4.
        if (!mccInitialized) {
            mcc = queryMcc();
            mccInitialized = true;
            Logger.info(TAG, "init Mcc:" + mcc);
        }

        return mcc;
    }

    private void clearMcc() {
        updating.set(false);
        setMcc(null);
        // Cleared after setMcc, which sets it, so the next getMcc queries again.
        mccInitialized = false;
    }

    private void forceUpdate() {
        updateImpl(true);
    }

    private void tryUpdate() {
        Logger.info(TAG, "tryUpdate");
        updateImpl(false);
    }

    private void updateImpl(final boolean isForce) {
        if (!SysUtils.isAppForeground()) {
            Logger.info(TAG, "updateImpl fail, int background");
            return;
        }

        int state = VSimStateManager.getInstance().getCurrentState().getId2();
        if (!closedStatuses.contains(state)) {
            Logger.info(TAG, "no closed status:" + state + ", no support update");
            return;
        }

        // A forced update skips this guard. Otherwise a running update blocks a new one inside the
        // window only: with updateTime at 10000, a call at 13000 returns, while one at 16000
        // proceeds and leaves the flag true.
        if (!isForce && !updating.compareAndSet(false, true)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - updateTime < COOLING_TIMEOUT_MILLS) {
                Logger.info(TAG, "updating, can not update again. period:"
                        + ((currentTime - updateTime)));
                return;
            } else {
                Logger.info(TAG, String.format(Locale.ENGLISH, "updating, but timeout [%s]",
                        "currentTime:" + currentTime + " updateTime:" + updateTime
                                + " period:" + (currentTime - updateTime)));
            }
        }

        Logger.info(TAG, "update prepare. isForce:" + isForce);

        GlobalExecutor.getInstance4().submit(new Runnable() {
            @Override
            public void run() {
                // The one-shot handler is registered before the query so a quick reply is not
                // missed; on the first event 96 it clears updating and removes itself.
                Dispatcher.getInstance().registerEvents(new Dispatcher.Handler() {
                    @Override
                    public void onEvent2(int eventId, Bundle data) {
                        updating.set(false);
                        Dispatcher.getInstance().unregisterHandler(96, this);
                        Logger.info(TAG, "update end. isForce:" + isForce);
                    }
                }, 96);

                updateTime = System.currentTimeMillis();
                Logger.info(TAG, "update start, isForce:" + isForce);
                // The returned value is discarded; the stored mcc changes only when event 96
                // reaches onMccDataChanged.
                queryMcc();
            }
        });
    }

    private void setMcc(String mccValue) {
        // TextUtils.equals treats two nulls as equal, so clearing an already empty value sends no
        // event 4.
        boolean changed = !TextUtils.equals(mcc, mccValue);
        if (changed) {
            Logger.info(TAG, "mcc changed," + mcc + "->" + mccValue);
        }

        mcc = mccValue;
        mccInitialized = true;
        if (changed) {
            Bundle data = new Bundle();
            data.putString("mcc", mccValue);
            Dispatcher.getInstance().notifyEvent(4, data);
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        dispatcher.registerEvents(this, 96, 98);
    }

    private String queryMcc() {
        return VSim.getApi().getMcc();
    }

    /**
     * registerUpdateListeners
     * when activity onResumed may call MccCache update data
     * @param classes need update when activitysResumed
     */
    public void registerUpdateListeners(final Class... classes) {
        ActivityLifecycleDispatcher.getInstance().registerAdapter(
                new ActivityLifecycleDispatcher.ActivityLifecycleCallbacksAdapter() {
                    @Override
                    public void onResumed(Activity activity) {
                        Logger.info(TAG, "Update by ActivityResumed activity:" + activity);
                        if (activity == null) {
                            Logger.warn(TAG, "onActivityResumed activity is null");
                            return;
                        }
                        if (needUpdateForActivity(activity, classes)) {
                            tryUpdate();
                        }
                    }
                }
        );

        NotifyHelper.getInstance().addNotifyListener(new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int newVsimstate, int oldVsimstate) {
                super.onVSimStatusChanged(newVsimstate, oldVsimstate);
                Logger.info(TAG, "onVSimStatusChanged newStatus: " + newVsimstate
                        + ", oldStatus: " + oldVsimstate);
                // A move between 2 and 3 neither clears nor forces an update, since both checks
                // look only at membership of the two states.
                if (!closedStatuses.contains(newVsimstate)) {
                    Logger.info(TAG, "onVSimStatusChanged clear mcc");
                    clearMcc();
                }

                if (closedStatuses.contains(newVsimstate)
                        && !closedStatuses.contains(oldVsimstate)) {
                    Logger.info(TAG, "Update force VSim State changed, new:"
                            + newVsimstate + " old:" + oldVsimstate);
                    forceUpdate();
                }
            }
        });

    }

    private boolean needUpdateForActivity(Activity activity, Class... classes) {
        // An empty or null class list never triggers an update; null entries are skipped and
        // isInstance also matches subclasses of a listed class.
        if (ArrayUtils.isEmpty(classes)) {
            return false;
        }

        for (Class clazz : classes) {
            if (clazz != null && clazz.isInstance(activity)) {
                Logger.buildHeader(TAG, "need Update activity is: " + activity.getClass().getSimpleName());
                return true;
            }
        }

        Logger.info(TAG, "do not need Update");
        return false;
    }

    @Override
    public void onEvent2(int eventId, Bundle data) {
        switch (eventId) {
            case 98:
                Logger.info(TAG, "aidl disconnect, clear data.");
                clearMcc();
                break;
            case 96:
                Logger.info(TAG, "handle mcc data update");
                onMccDataChanged(data);
                break;
            default:
                Logger.error(TAG, "handleEvent no support event:" + eventId);
                break;
        }
    }

    private void onMccDataChanged(Bundle data) {
        int state = VSimStateManager.getInstance().getCurrentState().getId2();
        if (!closedStatuses.contains(state)) {
            Logger.info(TAG, "not close state need not setMcc");
            return;
        }

        if (data == null) {
            Logger.error(TAG, "onMccDataChanged, bundle is null");
            return;
        }

        // A bundle without "mcc" stores null and, if a value was held, announces the change
        // through event 4.
        String mcc = data.getString("mcc");
        Logger.info(TAG, "onMccDataChanged, mcc:" + mcc);
        setMcc(mcc);
    }
}
