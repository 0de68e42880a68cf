/*
 * Caches the mobile country code reported by the VSIM service, and serves it only while the VSIM
 * status is in CLOSED_STATUSES; in any other status getMcc returns null, and a status change out
 * of that set clears the cache. The first getMcc in a closed status queries synchronously. Later
 * refreshes are asynchronous: updateImpl runs queryMcc on the global executor, and onEvent treats
 * event 96 as new data, passing it to setMcc, which broadcasts event 4 when the value differs.
 * Refreshes come from getMccAndUpdate, from resumed activities of the classes given to
 * watchActivities, and, forced, from a transition into a closed status. The updating flag and
 * updateTime are shared between callers and the executor task, and allow only one non-forced
 * refresh at a time unless the previous one started at least 5 seconds ago.
 */
package com.huawei.hiskytone.com.memory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取MCC：自动环境适配查询、缓存、更新。
 */
public final class MccCache extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "MccCache";
    private static final MccCache INSTANCE = new MccCache();
    /**
     * Statuses in which an MCC is cached and served; any other status makes getMcc return null and
     * blocks updates. The int status is boxed, so contains matches it against these Integer
     * values.
     */
    private static final List<Integer> CLOSED_STATUSES =
            Arrays.asList(2, 3);
    /**
     * Null before the first query and after reset; getMcc writes it without the change event and
     * setMcc writes it with that event.
     */
    private volatile String mcc;
    /**
     * While false, getMcc queries synchronously once; after that a null mcc is served as it is,
     * with no new query.
     */
    private volatile boolean initialized = false;
    /**
     * Set by a successful non-forced claim in updateImpl; cleared by the one-shot event-96
     * listener or by reset.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Wall-clock time at which the executor task last started a query; updateImpl compares it with
     * the 5000 ms window.
     */
    private volatile long updateTime;

    private MccCache() {

    }

    /**
     * Drops the cached value and the in-flight flag. initialized is cleared after setMcc(null),
     * which sets it, so the next getMcc in a closed status queries again.
     */
    private void reset() {
        this.updating.set(false);
        setMcc(null);
        this.initialized = false;
    }

    /**
     * Only getMcc's first load uses this return value; the asynchronous update discards it and
     * takes its data from event 96.
     */
    private String queryMcc() {
        return VSimManager2.getApi().getMcc();
    }

    public static MccCache getInstance() {
        return INSTANCE;
    }

    /**
     * 判断当前界面是否属于监控界面，属于则需要更新
     *
     * @param activity 当前界面
     * @param activityClasses 监控界面
     * @return true-更新，false-不更新
     */
    private boolean needUpdate(Activity activity, Class[] activityClasses) {
        if (CollectionUtils.isEmptyArray(activityClasses)) {
            // 没有监控界面，不更新
            return false;
        }
        // 包含的界面更新，不包含的界面不更新
        for (Class activityClass : activityClasses) {
            if (activityClass == null) {
                continue;
            }
            // isInstance also matches subclasses of a watched class, and null entries in the array
            // are skipped rather than failing.
            if (activityClass.isInstance(activity)) {
                Logger2.debug(TAG, "need Update activity is: " + activity.getClass().getSimpleName());
                return true;
            }
        }
        Logger2.info(TAG, "do not need Update");
        return false;
    }

    private void onMccDataChanged(Bundle bundle) {
        final int curState = VSimStateManager.getInstance().getState().getStatus();
        // Event data is ignored outside a closed status, so a late event 96 cannot refill a cache
        // that a status change has just reset.
        if (!CLOSED_STATUSES.contains(curState)) {
            Logger2.info(TAG, "not close state need not setMcc");
            return;
        }
        if (bundle == null) {
            Logger2.error(TAG, "onMccDataChanged, bundle is null");
            return;
        }
        final String newMcc = bundle.getString("mcc");
        Logger2.info(TAG, "onMccDataChanged, mcc:" + newMcc);
        setMcc(newMcc);
    }

    private void setMcc(String mcc) {
        // TextUtils.equals treats two nulls as equal, so setMcc(null) on an empty cache, as in
        // reset, sends no event 4.
        boolean changed = !TextUtils.equals(this.mcc, mcc);
        if (changed) {
            Logger2.info(TAG, "mcc changed," + this.mcc + "->" + mcc);
        }
        this.mcc = mcc;
        this.initialized = true;
        if (changed) { // mcc变化，触发通知
            final Bundle bundle = new Bundle();
            bundle.putString("mcc", mcc);
            EventDispatcher.getInstance().notifyEvent(4, bundle); // 通知mcc发生变化
        }
    }

    private void tryUpdate() {
        Logger2.info(TAG, "tryUpdate");
        updateImpl(false);
    }

    private void forceUpdate() {
        updateImpl(true);
    }

    private void updateImpl(boolean isForce) {
        // Checks run as foreground, then closed status, then the in-flight guard, so a call
        // rejected by the first two never touches updating.
        if (!SysUtils.isAppForeground()) {
            Logger2.info(TAG, "updateImpl fail, int background");
            return;
        }
        final int curState = VSimStateManager.getInstance().getState().getStatus();
        if (!CLOSED_STATUSES.contains(curState)) {
            Logger2.info(TAG, "no closed status:" + curState + ", no support update");
            return;
        }
        // 正在更新时，需要5s后才能更新
        long timeout = 5000;
        // Forced updates skip the flag entirely. A non-forced call that finds updating already
        // true, with updateTime at 10000 ms, returns at 12000 because the period of 2000 is under
        // 5000; at 16000 the period of 6000 lets it go on, and the flag stays true.
        if (!isForce && !this.updating.compareAndSet(false, true)) {
            final long currentTime = System.currentTimeMillis();
            if (currentTime - this.updateTime < timeout) {
                final long period = currentTime - this.updateTime;
                Logger2.info(TAG, "updating, can not update again. period:" + period);
                return;
            }
            final long period = currentTime - this.updateTime;
            final String msg = String.format(Locale.ENGLISH, "updating, but timeout [%s]",
                    "currentTime:" + currentTime + " updateTime:" + this.updateTime + " period:" + period);
            Logger2.info(TAG, msg);
        }
        Logger2.info(TAG, "update prepare. isForce:" + isForce);
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The listener is registered before queryMcc so that an event 96 raised during the
                // query is not missed; it clears updating and removes itself on the first event 96
                // it receives.
                EventDispatcher.getInstance().registerHandlers(new EventDispatcher.EventListener() {
                    @Override
                    public void onEvent(int eventId, Bundle bundle) {
                        updating.set(false);
                        EventDispatcher.getInstance().unregisterHandler(96, this);
                        Logger2.info(TAG, "update end. isForce:" + isForce);
                    }
                }, 96);
                updateTime = System.currentTimeMillis();
                Logger2.info(TAG, "update start, isForce:" + isForce);
                queryMcc();
            }
        });
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        dispatcher.registerHandlers(this,
                96, 98);
    }

    public String getMcc() {
        // 获取当前状态
        final int curState = VSimStateManager.getInstance().getState().getStatus();
        // Returns null outside closed statuses and leaves the cache untouched.
        if (!CLOSED_STATUSES.contains(curState)) {
            return null;
        }
        if (!initialized) {
            // 没有初始化，自动取一次
            this.mcc = queryMcc();
            this.initialized = true;
            Logger2.info(TAG, "init Mcc:" + this.mcc);
            return this.mcc;
        }
        return this.mcc;
    }

    public String getMccAndUpdate() {
        Logger2.info(TAG, "getAndUpdate.");
        // finally runs tryUpdate after getMcc has produced its value, so the caller gets the
        // cached value and a refresh is still requested if getMcc throws.
        try {
            return getMcc();
        } finally {
            tryUpdate();
        }
    }

    public void watchActivities(final Class... activityClass) {
        ActivityLifecycleDispatcher.getInstance().registerCallback(
                new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed2(Activity activity) {
                Logger2.info(TAG, "Update by ActivityResumed" + " activity:" + activity);
                if (activity == null) {
                    Logger2.warn(TAG, "onActivityResumed activity is null");
                    return;
                }
                if (needUpdate(activity, activityClass)) {
                    tryUpdate();
                }
            }
        });
        NotifyHelper.getInstance().addListener(new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int userStatus, int slaveStatus) {
                super.onVSimStatusChanged(userStatus, slaveStatus);
                Logger2.info(TAG, "onVSimStatusChanged newStatus: "
                                + userStatus
                                + ", oldStatus: "
                                + slaveStatus);
                // The first argument is treated as the new status and the second as the old one,
                // as the log text says; leaving the closed set clears the cache.
                if (!CLOSED_STATUSES.contains(userStatus)) {
                    Logger2.info(TAG, "onVSimStatusChanged clear mcc");
                    reset();
                }
                // Only a change from a non-closed to a closed status forces an update past the
                // in-flight guard; a change within the set, say 2 to 3, does neither.
                if (CLOSED_STATUSES.contains(userStatus)
                        && !CLOSED_STATUSES.contains(slaveStatus)) {
                    Logger2.info(TAG, "Update force VSim State changed"
                                    + ", new:"
                                    + userStatus
                                    + " old:"
                                    + slaveStatus);
                    forceUpdate();
                }
            }
        });
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        switch (eventId) {
            case 96: // mcc数据更新
                Logger2.info(TAG, "handle mcc data update");
                onMccDataChanged(bundle);
                break;
            case 98: // aidl断开
                Logger2.info(TAG, "aidl disconnect, clear data.");
                // After the connection is lost the cached value is dropped, so the next getMcc in
                // a closed status queries again.
                reset();
                break;
            default:
                Logger2.error(TAG, "handleEvent no support event:" + eventId);
                break;
        }
    }
}
