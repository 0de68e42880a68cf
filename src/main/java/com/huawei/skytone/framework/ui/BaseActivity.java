package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.secure.SafeRandom2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ScreenInfo;
import org.greenrobot.eventbus.EventBus;
import java.util.concurrent.CopyOnWriteArrayList;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * Extend FragmentActivity to forward life cycle events of the page to registered listeners, run finish() and
 * startActivity() on the UI thread and wrap incoming intents in SafeIntent.
 * <p>
 * ActivityNotFoundException thrown when starting an activity is caught and logged.
 * </p>
 *
 */
public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered activity status listeners
     */
    private final CopyOnWriteArrayList<ActivityStatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Is the Activity resumed?
     */
    private boolean resumed;

    /**
     * Is the screen square?
     */
    private boolean squareScreen = false;

    /**
     * Listener for the activity's life cycle and other important events. All methods do nothing by default.
     */
    public static class ActivityStatusListener {
        /**
         * Listen on the monitored Activity onActivityResult
         *
         * @param requestCode: requestCode
         * @param resultCode: resultCode
         * @param intent: intent
         */
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        }

        /**
         * Listening for the back button of the monitored Activity
         */
        public void onBackPressed() {
        }

        /**
         * Listening for the monitored Activity onConfigurationChanged
         */
        public void onConfigurationChanged() {
        }

        /**
         * Listening for the monitored Activity onCreate
         *
         * @param savedInstanceState onCreate
         */
        public void onCreate(Bundle savedInstanceState) {
        }

        /**
         * Listening onDestroy
         */
        public void onDestroy() {
        }

        /**
         * Listening onMultiWindowModeChanged multi-window
         *
         * @param isInMultiWindowMode is MultiWindow
         */
        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        }

        /**
         * Listening for onPause
         */
        public void onPause() {
        }

        /**
         * Listening for the results of requestPermissions
         *
         * @param requestCode: requestCode
         * @param permissions: permissions a string array of requested permissions
         * @param grantResults: grantResults
         */
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        }

        /**
         * Listening for onResume
         */
        public void onResume() {
        }

        /**
         * Listening onSaveInstanceState
         */
        public void onSaveInstanceState(Bundle outState) {
        }

        /**
         * Listen for square screen state changes
         *
         * @param squareScreen whether the screen is square
         */
        public void onScreenChange(boolean squareScreen) {
        }

        /**
         * Listening for the monitored Activity onStart()
         */
        public void onStart() {
        }

        /**
         * Listening onStop
         */
        public void onStop() {
        }
    }

    /**
     * Finishes the given activity if it is not null
     *
     * @param a Target activity objects
     */
    public static void finishSafely(BaseActivity a) {
        // Goes through the overridden finish, so the actual finish is posted to the UI thread.
        if (a != null) {
            a.finish();
        }
    }

    /**
     * Type safety gets BaseActivity
     *
     * @param ctx Page context
     * @return Type safety gets BaseActivity
     */
    public static BaseActivity getBaseActivity(Context ctx) {
        Activity a = ActivityUtils2.getActivity(ctx);
        // Returns whatever zn.a yields for an activity that is not a BaseActivity.
        return ClassCastUtils.cast(a, BaseActivity.class);
    }

    /**
     * Calls the framework finish()
     */
    private void superFinish() {
        // Calls the framework finish directly, for use from the UI-thread callback in finish().
        super.finish();
    }

    /**
     * Calls the framework startActivity(), catching ActivityNotFoundException to prevent start failure crashes
     */
    private void superStartActivity(Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; other exceptions from starting an activity
            // propagate.
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.debug(TAG, "BaseActivity catch ActivityNotFoundException when startActivity: " + e
                    .getMessage());
            Logger2.error(TAG, "BaseActivity catch ActivityNotFoundException when startActivity: ");
        }
    }

    /**
     * Starts an activity from the given source activity, which must be a valid BaseActivity
     *
     * @param src srcActivity
     * @param intent intent
     * @return Initiate a jump
     */
    @Deprecated
    public static boolean startActivitySafely(@NonNull Activity src, @NonNull Intent intent) {
        final BaseActivity a = ClassCastUtils.cast(src, BaseActivity.class);
        if (!ActivityUtils2.isActivityValid(a)) {
            Logger2.error(TAG, "src activity is illegal");
            return false;
        } else {
            try {
                // This goes through the overridden startActivity, which posts to the UI thread and
                // logs ActivityNotFoundException itself, so true means the start was requested,
                // not that it succeeded.
                a.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException ae) {
                Logger2.debug(TAG, "startActivty(), ActivityNotFoundException:" + ae.getMessage());
                Logger2.error(TAG, "startActivty(), ActivityNotFoundException");
                return false;
            }
        }
    }

    /**
     * Determine if the activity is in multi-window mode
     *
     * @param a Activity to check
     * @return whether the activity is in multi-window mode
     */
    public static boolean isInMultiWindowMode(Activity a) {
        if (!ActivityUtils2.isActivityValid(a)) {
            Logger2.warn(TAG, "activity is invalid");
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return a.isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * The listener under the name its callers use.
     */
    public static class OnActivityStatusListener extends ActivityStatusListener {
    }

    /**
     * Forms of {@link #addStatusListener} that the callers use.
     *
     * @param listener Status listener to be added
     */
    public void addActivityStatusListener(ActivityStatusListener listener) {
        addStatusListener(listener);
    }

    public void addOnActivityStatusListener(ActivityStatusListener listener) {
        addStatusListener(listener);
    }

    public void setOnActivityStatusListener(ActivityStatusListener listener) {
        addStatusListener(listener);
    }

    /**
     * Adding a status listener
     *
     * @param listener Status listener to be added
     */
    public synchronized void addStatusListener(ActivityStatusListener listener) {
        // Duplicates are rejected by equals, so the same listener instance is never notified
        // twice. The methods are synchronized so the check and the add happen together.
        if (listeners.contains(listener)) {
            Logger2.info(TAG, "already exist in StatusListenerList");
            return;
        }
        listeners.add(listener);
        Logger2.debug(TAG, "add listener to StatusListenerList " + listeners.size());
    }

    /**
     * Activity already declares a final isResumed(), which callers reach with the same meaning.
     */
    public boolean isResumedState() {
        return this.resumed;
    }

    public boolean isSquareScreen() {
        return squareScreen;
    }

    /**
     * Adds a listener for onCreate
     *
     * @param action called with the saved instance state when onCreate is triggered
     */
    public void addCreateListener(final ResultCallback10<Bundle> action) {
        // Each call adds a new anonymous listener, so registering the same action twice runs it
        // twice, and it cannot be removed later because no reference to it is returned.
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                // Only listeners added before super.onCreate dispatches are called; one added
                // after onCreate never fires.
                Logger2.info(TAG, "onCreate action.call");
                action.call(savedInstanceState);
            }
        });
    }

    /**
     * Adds a listener for onDestroy
     *
     * @param action The method when the listener interface is triggered
     */
    public void addDestroyListener(final Action2 action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onDestroy() {
                action.call();
            }
        });
    }

    /**
     * The same as addDestroyListener, for an Action0.
     *
     * @param action The method when the listener interface is triggered
     */
    public void addDestroyAction(final Action0 action) {
        addDestroyListener(action::call);
    }

    /**
     * The same as addDestroyListener, for an Action0.
     *
     * @param action The method when the listener interface is triggered
     */
    public void addOnDestroyAction(final Action0 action) {
        addDestroyListener(action::call);
    }

    /**
     * The same as addResumeListener, for an Action0.
     *
     * @param action The method when the listener interface is triggered
     */
    public void addOnResumeAction(final Action0 action) {
        addResumeListener(action::call);
    }

    /**
     * The same as addCreateListener, for an Action1.
     *
     * @param action called with the saved instance state
     */
    public void addOnCreateAction(final Action1<Bundle> action) {
        addCreateListener(action::call);
    }

    /**
     * The same as addSaveStateListener, for an Action1.
     *
     * @param action called with the state to save
     */
    public void addOnSaveInstanceStateAction(final Action1<Bundle> action) {
        addSaveStateListener(action::call);
    }

    /**
     * Adds a listener for onPause
     *
     * @param action The method when the listener interface is triggered
     */
    public void addPauseListener(final Action2 action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onPause() {
                action.call();
            }
        });
    }

    /**
     * Adds a listener for onResume
     *
     * @param action The method when the listener interface is triggered
     */
    public void addResumeListener(final Action2 action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onResume() {
                action.call();
            }
        });
    }

    /**
     * Adds a listener for onSaveInstanceState
     *
     * @param action method when the listener interface is triggered
     */
    public void addSaveStateListener(final ResultCallback10<Bundle> action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onSaveInstanceState(Bundle outState) {
                action.call(outState);
            }
        });
    }

    /**
     * Adds a listener for square screen changes
     *
     * @param action method when the listen interface is triggered
     */
    public void addScreenChangeListener(final ResultCallback10<Boolean> action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onScreenChange(boolean squareScreen) {
                action.call(squareScreen);
            }
        });
    }

    /**
     * Adds a listener for onStart
     *
     * @param action Method when the listener interface is triggered
     */
    public void addStartListener(final Action2 action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onStart() {
                action.call();
            }
        });
    }

    /**
     * Adds a listener for onStop
     *
     * @param action method when listener interface is triggered
     */
    public void addStopListener(final Action2 action) {
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onStop() {
                action.call();
            }
        });
    }

    /**
     * Removing the status listener
     *
     * @param listener Status listener that needs to be removed
     */
    public synchronized void removeStatusListener(ActivityStatusListener listener) {
        listeners.remove(listener);
        Logger2.debug(TAG, "remove listener from StatusListenerList " + listeners.size());
    }

    protected <T> T findViewById(final int id, Class<T> clazz) {
        final View view = super.findViewById(id);
        if (view == null) {
            Logger2.error(TAG, "view is not find");
            return null;
        }
        if (clazz.isInstance(view)) {
            // The unchecked cast is safe after the isInstance check above.
            return (T) view;
        }
        Logger2.error(TAG, "view is not match " + clazz.getName());
        return null;
    }

    /**
     * Return View in View Layer ID and Type Match Views
     *
     * @param parent View
     * @param id ID number
     * @param clazz View type
     * @param <T> Generic View type
     * @return View Returns the View object that matches the restrictions, and returns null if not found
     */
    protected <T> T findViewById(View parent, final int id, Class<T> clazz) {
        return ViewUtils2.findViewOfType(parent, id, clazz);
    }

    /**
     * Whether the activity is alive: neither finishing nor destroyed.
     *
     * @return true when alive
     */
    public boolean isActive() {
        return ActivityUtils2.isActivityAlive(this);
    }

    /**
     * The same as findViewById(id, clazz): the view with the id, when it is of the type.
     *
     * @param id ID number
     * @param clazz View type
     * @param <T> Generic View type
     * @return the view, or null when it is missing or of another type
     */
    protected <T> T findView(final int id, Class<T> clazz) {
        return findViewById(id, clazz);
    }

    /**
     * The same as findViewById(parent, id, clazz).
     *
     * @param parent View
     * @param id ID number
     * @param clazz View type
     * @param <T> Generic View type
     * @return the view, or null when it is missing or of another type
     */
    protected <T> T findView(View parent, final int id, Class<T> clazz) {
        return findViewById(parent, id, clazz);
    }

    @Override
    public void finish() {
        final BaseActivity that = this;
        // Posted to the UI thread so finish can be called from any thread; the activity finishes
        // only once the UI thread runs the posted task.
        ThreadUtils.runOnUiThread(() -> that.superFinish());
    }

    /**
     * Returns the current intent wrapped in a SafeIntent.
     *
     * @return 从Intent中获取的当前页面脱敏后的SafeIntent
     */
    @Override
    public Intent getIntent() {
        final Intent intent = super.getIntent();
        // Each call wraps the intent in a new SafeIntent, so repeated calls return different
        // objects; a null intent stays null.
        return intent != null ? new SafeIntent(intent) : null;
    }

    /**
     * Whether the Activity is neither destroyed nor finishing
     *
     * @return whether the Activity is valid
     */
    public boolean isValid() {
        // Callers should check this before touching views or starting activities from asynchronous
        // callbacks.
        return !this.isDestroyed() && !this.isFinishing();
    }

    /**
     * Starts the activity for a result and delivers the result asynchronously
     *
     * @param intent intent
     * @return result
     */
    @Deprecated
    public AsyncTasks<BundleRequest> startActivityForResultAsync(Intent intent) {
        // Random codes below 65535 keep within the framework's 16-bit request code limit; a clash
        // with another pending request code is possible.
        final int requestCode = SafeRandom2.randomIntBelow(65535);
        final AsyncTasks<BundleRequest> result = new AsyncTasks<>();
        // The intent handed to listeners is already wrapped in a SafeIntent
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCodeParam, int resultCode, Intent intent) {
                if (requestCode != requestCodeParam) {
                    return;
                }
                final Bundle requestOrData = intent != null ? intent.getExtras() : null;
                final BundleRequest req = new BundleRequest(requestOrData);
                req.putInt("resultCode", resultCode);
                // Both OK and CANCELED complete with code 0 and a bundle holding "resultCode";
                // callers tell them apart by that value.
                if (resultCode == Activity.RESULT_OK) {
                    result.setResult(0, req);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    result.setResult(0, req);
                } else {
                    // Any other result code completes with code 1 and no data.
                    result.setResult(1, null);
                }
            }
        });
        try {
            // The future completes only if the activity receives a result for this request code.
            startActivityForResult(intent, requestCode);
            return result;
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "catch ActivityNotFoundException when startActivityForResult: ");
            // When no activity can handle the intent, a future already holding a null result is
            // returned; the listener registered above stays registered.
            return AsyncTasks.ofResult(null);
        }
    }

    /**
     * Wraps the result intent in a SafeIntent, calls onResultHook and notifies the listeners
     *
     * @param requestCode: requestCode
     * @param resultCode: resultCode
     * @param data: data
     */
    @Override
    @Deprecated
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Listeners and onResultHook receive the wrapped intent, never the raw one; data may be
        // null, and it is wrapped anyway.
        SafeIntent safeIntent = new SafeIntent(data);
        onResultHook(requestCode, resultCode, safeIntent);
        for (ActivityStatusListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, safeIntent);
        }
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // Listeners are called before the framework handles back, which may finish the activity.
        for (ActivityStatusListener listener : listeners) {
            listener.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Updates the screen information and notifies the listeners.
     * <p>
     * Please use the addScreenChangeListener method if you listen for screen changes, and if you need to listen for
     * other changes, listen for onConfigurationChange
     */
    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen information must be refreshed before qb2.n() is read, so the square-screen state
        // reflects the new configuration.
        ScreenInfo.getInstance().update(this.getWindowManager(), this.getApplicationContext());
        boolean lastSquareScreen = squareScreen;
        squareScreen = ScreenUtils.isFoldableOrSquare();
        Logger2.debug(TAG, "onConfigurationChanged ,lastSquareScreen:" + lastSquareScreen + ", newSquareScreen:" + squareScreen);
        for (ActivityStatusListener listener : listeners) {
            listener.onConfigurationChanged();
            // Notify only when the square screen state actually changed
            if (lastSquareScreen != squareScreen) {
                listener.onScreenChange(squareScreen);
            }
        }
    }

    /**
     * Registers the activity, updates the screen information and notifies the listeners
     *
     * @param savedInstanceState savedInstanceState
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before listeners run, so listener code can find this activity in the stack.
        ActivityStack.setBaseActivityStack(this);
        // onCreate puts the screen information in a screen information buffer
        ScreenInfo.getInstance().update(this.getWindowManager(), this.getApplicationContext());

        // Computed before listeners run, so listeners can read isSquareScreen in onCreate.
        squareScreen = ScreenUtils.isFoldableOrSquare();
        Logger2.debug(TAG, "mIsSquareScreen:" + squareScreen);
        for (ActivityStatusListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    /**
     * Notifies the listeners and unregisters the activity from the EventBus if registered
     */
    @CallSuper
    @Override
    protected void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        // Listeners run before super.onDestroy, while the activity is still alive.
        for (ActivityStatusListener listener : listeners) {
            listener.onDestroy();
        }
        super.onDestroy();
        // Only unregistered when registered, since unregistering an object that is not registered
        // makes EventBus log a warning.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Notifies the listeners of multi-window mode changes
     *
     * @param isInMultiWindowMode: whether the activity is in multi-window mode
     */
    @CallSuper
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        for (ActivityStatusListener al : listeners) {
            al.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    @Deprecated
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            Logger2.info(TAG, "onNewIntent, intent is null");
            // setIntent(null) makes getIntent return null afterwards.
            setIntent(null);
            onNewIntentHook(null);
        } else {
            SafeIntent safeIntent = new SafeIntent(intent);
            // The stored intent is the wrapper, so getIntent wraps it a second time.
            setIntent(safeIntent);
            onNewIntentHook(safeIntent);
        }
    }

    /**
     * Notifies the listeners of onPause
     */
    @CallSuper
    @Override
    protected void onPause() {
        Logger2.info(TAG, "onPause");
        // Cleared before listeners run, so listeners see the activity as not resumed.
        this.resumed = false;
        for (ActivityStatusListener listener : this.listeners) {
            listener.onPause();
        }
        super.onPause();
    }

    /**
     * An event listener called back after a requestPermissions request is requested
     *
     * @param requestCode: requestCode
     * @param permissions: permissions a string array of requested permissions
     * @param grantResults: grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ActivityStatusListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Notifies the listeners of onResume
     */
    @CallSuper
    @Override
    protected void onResume() {
        Logger2.info(TAG, "onResume");
        super.onResume();
        // Set after super.onResume and before listeners, so listeners see the activity as resumed.
        this.resumed = true;
        for (ActivityStatusListener listener : this.listeners) {
            listener.onResume();
        }
    }

    /**
     * Notification of events requiring saving data
     *
     * @param outState onSaveInstanceState
     */
    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityStatusListener listener : listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    /**
     * Listen for start events, and update the square screen state
     */
    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        // The square state is refreshed without comparing it to the old one, so no onScreenChange
        // is sent here.
        squareScreen = ScreenUtils.isFoldableOrSquare();
        for (ActivityStatusListener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * Notifies the listeners of onStop
     */
    @CallSuper
    @Override
    protected void onStop() {
        Logger2.info(TAG, "onStop");
        for (ActivityStatusListener listener : listeners) {
            listener.onStop();
        }

        // A RuntimeException from the framework onStop is logged and swallowed so that stopping
        // does not crash the app.
        try {
            super.onStop();
        } catch (RuntimeException e) {
            Logger2.error(TAG, "onStop error , message " + e.getMessage());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        final BaseActivity that = this;
        // Posted to the UI thread, so the start happens later and a failure cannot reach the
        // caller; superStartActivity catches and logs it.
        ThreadUtils.runOnUiThread(() -> that.superStartActivity(intent));
    }

    /**
     * Processing results of returning data
     *
     * @param requestCode: request send corresponding code
     * @param resultCode: request result code
     * @param data: the response returns data
     */
    protected void onResultHook(int requestCode, int resultCode, @NonNull Intent data) {
    }

    /**
     * Called from onNewIntent with the wrapped new intent
     *
     * @param intent: the new intent, or null
     */
    protected void onNewIntentHook(@Nullable Intent intent) {
    }

    /*
     * Static forms the callers use; each goes to the helper that does the same job.
     */
    public static boolean isActivityValid(Activity activity) {
        return ActivityUtils2.isActivityAlive(activity);
    }

    public static boolean isValidActivity(Activity activity) {
        return ActivityUtils2.isActivityAlive(activity);
    }

    public static boolean isValid(Activity activity) {
        return ActivityUtils2.isActivityAlive(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtils2.isActivityAlive(activity);
    }

    public static BaseActivity getTopActivity() {
        return ActivityStack.getBaseActivity();
    }

    public static BaseActivity getCurrentActivity() {
        return ActivityStack.getBaseActivity();
    }

    public static boolean safeStartActivity(Context context, Intent intent) {
        return ActivityUtils2.startActivitySafely(context, intent);
    }

    public static boolean safeStartActivity(Context context, Class<? extends Activity> clazz) {
        return ActivityUtils2.startActivityOfClass(context, clazz, null);
    }

    public static boolean launch(Context context, Class<? extends Activity> clazz) {
        return ActivityUtils2.startActivityOfClass(context, clazz, null);
    }

    public static boolean launchActivity(Context context, Class<? extends Activity> clazz) {
        return ActivityUtils2.startActivityOfClass(context, clazz, null);
    }

    public static boolean startActivityWithBundle(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        return ActivityUtils2.startActivityOfClass(context, clazz, bundle);
    }
}
