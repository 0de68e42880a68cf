/*
 * Keeps a process-wide list of weak references to activities, in registration order, so the last
 * entry is the newest, plus one separately recorded base activity. setBaseActivityStack is the
 * only path that adds to the list: it records the activity as base, appends it, and hooks resume
 * and destroy listeners that re-record it as base and remove its entry. getActivities,
 * getPreviousActivity and getActivityBelowPrevious read the list by position. finishAll,
 * finishAllAsync and jumpToActivity post their work to the UI thread, where the list is walked. An
 * activity that has been collected shows up as a cleared reference and is skipped rather than
 * removed.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity Stack
 */
public class ActivityStack {
    private static final String TAG = "ActivityStack";

    // 存放所有Activity
    private static final List<WeakReference<Activity>> activities = new ArrayList<>(1);

    /**
     * The last activity recorded by setBaseActivityStack or by its resume listener; the destroy
     * listener clears it only while it still holds that same instance.
     */
    private static BaseActivity baseActivity = null;

    /**
     * Finishes all recorded activities on the UI thread.
     */
    public static void finishAll() {
        ThreadUtils.runOnUiThread(ActivityStack::finishActivities);
    }

    /**
     * Calls finish() on every live entry that is not already finishing, but leaves all entries in
     * the list; each is removed later by the destroy listener added in setBaseActivityStack.
     */
    private static void finishActivities() {
        List<WeakReference<Activity>> listActivity = ActivityStack.activities;
        if (listActivity.isEmpty()) {
            return;
        }
        for (WeakReference<Activity> reference : listActivity) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes all recorded activities on the UI thread and completes the returned task afterwards.
     */
    public static AsyncTasks<Integer> finishAllAsync() {
        // The task gets setResult(0, 0) only after finish() has been called on every entry on the
        // UI thread, so a caller waiting on it runs after those calls.
        AsyncTasks<Integer> together = new AsyncTasks<>();
        ThreadUtils.runOnUiThread(() -> finishAndSignal(together));
        return together;
    }

    /**
     * Returns the recorded base activity.
     */
    @Deprecated
    public static BaseActivity getBaseActivity() {
        return ActivityStack.baseActivity;
    }

    /**
     * Builds a new list of the entries whose activity is still reachable, oldest first; cleared
     * references are skipped, so the result can be shorter than the stored list.
     */
    public static List<Activity> getActivities() {
        final List<Activity> openActivity = new ArrayList<>(activities.size());
        for (WeakReference<Activity> reference : activities) {
            if (reference != null && reference.get() != null) {
                openActivity.add(reference.get());
            }
        }
        return openActivity;
    }

    /**
     * Obtains the previous one of current Activity.
     */
    public static Activity getPreviousActivity() {
        List<WeakReference<Activity>> listActivity = ActivityStack.activities;
        // Uses index size-2 when more than two entries exist, else index 0; for example, 5 entries
        // give index 3, while 1 or 2 entries both give the oldest entry. The reference may already
        // be cleared, so null can come back even when the list is not empty.
        return listActivity.isEmpty() ? null : listActivity.get(listActivity.size() > 2 ? listActivity.size() - 2 : 0).get();
    }

    /**
     * Obtains the previous second one of current Activity.
     */
    public static Activity getActivityBelowPrevious() {
        List<WeakReference<Activity>> listActivity = ActivityStack.activities;
        // Same scheme one step lower: more than three entries give index size-3 (5 entries give
        // index 2), and any smaller list gives index 0.
        return listActivity.isEmpty() ? null : listActivity.get(listActivity.size() > 3 ? listActivity.size() - 3 : 0).get();
    }

    public static boolean isEmpty() {
        return activities.isEmpty();
    }

    /**
     * A dead calling activity or an empty list makes it log and start nothing. The class test
     * below is exact equality, so an instance of a subclass of classz does not count as a match.
     */
    private static void startActivityClearTop(Activity activity, Class classz, Intent intent) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "jumpToMainActivity failed,Activity e.");
            return;
        }
        final List<WeakReference<Activity>> list = activities;
        if (list.isEmpty()) {
            Logger2.info(TAG, "jumpToActivityClearTop listActivity is null");
            return;
        }

        for (WeakReference<Activity> reference : list) {
            if (reference == null) {
                continue;
            }
            Activity mainActivity = reference.get();
            if (mainActivity != null && mainActivity.getClass().equals(classz)) {
                // 目标Activity已存在，带CLEAR_TOP标志启动以回到该页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags has replaced any flags the caller put on the intent, so the intent now
                // carries only CLEAR_TOP.
                activity.startActivity(intent);
                Logger2.info(TAG, "jumpToMainActivity UIMainActivity is exist");
                return;
            }
        }
        // 表示当前MainActivity页面并未存在，此时启动一下该Activity，同时清空之前所有启动过的Activity。
        activity.startActivity(intent);
        // finishAll posts a pass over every recorded entry, which includes the calling activity
        // when it is registered.
        ActivityStack.finishAll();
    }

    /**
     * Opens the target Activity.
     */
    public static void jumpToActivity(Activity activity, Class<? extends Activity> clazz, Intent intent) {
        ThreadUtils.runOnUiThread(() -> jumpToActivityInternal(activity, clazz, intent));
    }

    private static void finishAndSignal(AsyncTasks together) {
        finishActivities();
        together.setResult(0, 0);
    }

    private static void jumpToActivityInternal(Activity activity, Class clazz, Intent intent) {
        // 方法说明：开启目标Acitvity
        startActivityClearTop(activity, clazz, intent);
    }

    /**
     * Records the given activity as the base one. It is called from the resume listener, so the
     * registered activity that resumed most recently becomes the base.
     */
    private static void clearBaseActivity(BaseActivity activity) {
        // 用于记录当前的Activity
        setBaseActivity(activity);
    }

    /**
     * Removes this instance's entry, then clears the base activity only if this exact instance is
     * still recorded.
     */
    private static void onBaseActivityDestroyed(BaseActivity activity) {
        // getActivities builds a new list only to test for any live entry; when none is left, the
        // removal is skipped.
        if (!CollectionUtils.isCollectionEmpty(getActivities())) {
            ActivityStack.removeActivity(activity, false);
        }
        // Identity check: if another registered activity resumed and became base in the meantime,
        // that one stays recorded.
        if (activity == getBaseActivity()) {
            setBaseActivity(null);
        }
    }

    /**
     * Matches by identity, or also by class name when byClass, and removes only the first match,
     * so a destroyed instance never drops another live instance of the same class.
     */
    private static void removeActivity(Activity removeActivity, boolean byClass) {
        for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> reference = iterator.next();
            if (reference == null) {
                continue;
            }
            Activity activity = reference.get();
            if (activity != null && (activity == removeActivity
                    || byClass && activity.getClass().getName().equals(removeActivity.getClass().getName()))) {
                // Removing through the iterator avoids ConcurrentModificationException, and break
                // stops after the first match.
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Set the Base Activity Stack
     */
    @Deprecated
    public static void setBaseActivityStack(final BaseActivity base) {
        Logger2.debug(TAG, "setBaseActivityStack: activityStack =" + activities);
        setBaseActivity(base);
        // base must not be null, since its listener methods are called right after.
        addActivity(base);
        // Each resume makes this activity the base again, and its destroy removes its own entry by
        // identity.
        base.addResumeListener(() -> clearBaseActivity(base));

        base.addDestroyListener(() -> onBaseActivityDestroyed(base));
    }

    @Deprecated
    public static void setBaseActivity(BaseActivity base) {
        ActivityStack.baseActivity = base;
    }

    private static void addActivity(Activity activity) {
        Logger2.debug(TAG, "setListActivity");
        if (activity != null) {
            // Drops the first entry of the same class before appending, so a new instance takes
            // the place of an older one: [A1, B1] plus A2 becomes [B1, A2].
            removeActivity(activity, true);
            activities.add(new WeakReference<>(activity));
        }
    }

}
