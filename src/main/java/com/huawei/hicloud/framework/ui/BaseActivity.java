/*
 * Base activity that fans its lifecycle, result and permission callbacks out to a list of
 * registered status listeners, and forwards permission checks and requests to a delegate. On the
 * way up (create, start, resume, save state, activity and permission results), super runs first
 * and the listeners follow. On the way down (pause, stop, destroy), and for configuration changes,
 * multi-window changes and back presses, the listeners run before super.
 * startActivityForResult(Intent) and the onCreate, onDestroy, onResume and onSaveInstanceState
 * overloads each register a listener on that same list. The static start helpers check that the
 * source activity is alive and report failure as false instead of throwing.
 */
package com.huawei.hicloud.framework.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.framework.permission.PermissionDelegate;
import com.huawei.hicloud.framework.preferences.BasePreferenceManager;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.activity.SafeFragmentActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基础Activity，简化运行时权限的处理
 *
 */
public abstract class BaseActivity extends SafeFragmentActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Gives the delegate this activity as its context and answers its permission checks. The
     * delegate exists from construction but receives its preference manager only in onCreate.
     */
    @NonNull
    private final PermissionDelegate permissionDelegate = new PermissionDelegate() {
        @Override
        @NonNull
        protected Context getContext() {
            return BaseActivity.this;
        }

        @Override
        protected int checkSelfPermission(String permission) {
            // Both the app's targetSdkVersion and the running API level must be at least 23 for
            // the direct Context check. For example, target 22 on an API 28 device, or any target
            // on API 22, goes through PermissionChecker.
            if (BaseActivity.this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // api 23 and above with target 23 and above: use Context directly
                return getContext().checkSelfPermission(permission);
            } else {
                // otherwise use PermissionChecker
                return PermissionChecker.checkSelfPermission(getContext(), permission);
            }
        }

        @Override
        protected boolean shouldShowRequestPermissionRationale(String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission);
        }
    };
    /**
     * Next code for genRequestCode; starting at 256 means generated codes never fall in 0..255.
     */
    private int mLastRequestCode = 256;
    private static final int REQUEST_CODE_MASK = 255;
    /**
     * Copy-on-write list: each dispatch loop iterates a snapshot, so a listener added or removed
     * during a callback does not break the loop and is not called, or skipped, in that same pass.
     */
    private final CopyOnWriteArrayList<OnActivityStatusListener> mStatusListenerList =
        new CopyOnWriteArrayList<OnActivityStatusListener>();

    /**
     * Null-safe finish; a null activity is ignored.
     */
    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns codes 256 up to 65533, then wraps. After 65533 is returned the counter holds 65534
     * (0xFFFE), so the next call resets it and returns 256 again. Every code fits in 16 bits, and
     * the counter is per activity instance.
     */
    private int genRequestCode() {
        if (mLastRequestCode >= 0xFFFE) {
            mLastRequestCode = 256;
        }
        return mLastRequestCode++;
    }

    /**
     * True only for a non-null activity that is neither destroyed nor finishing; the static
     * helpers use it to refuse a dead source activity.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Compares className with the top activity of the first task that getRunningTasks(1) reports.
     * It returns false for a null context, an empty class name or an empty task list.
     */
    @Deprecated
    public static boolean isForeground(Context context, String className) {
        if (null == context || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * False for an invalid activity and, below API 24 (N), for every activity, since the
     * platform's isInMultiWindowMode exists only from N.
     */
    public static boolean isInMultiWindowMode(Activity activity) {
        if (!isActivityValid(activity)) {
            Logger.w(TAG, "activity is invalid");
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }


    /**
     * Starts cls without extras; failure rules are those of the three-argument overload.
     */
    public static boolean startActivity(@NonNull Activity context,
                                        @NonNull Class<? extends Activity> cls) {
        return startActivity(context, cls, null);
    }


    /**
     * True only when the launch call returns normally. An invalid source activity, a missing
     * target or any other exception gives false, and the exception is only logged.
     */
    public static boolean startActivity(@NonNull Activity context,
        @NonNull Class<? extends Activity> cls, @Nullable Bundle bundle) {
        if (!isActivityValid(context)) {
            Logger.e(TAG, "src activity is illegal");
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.i(TAG, "startActivty(), ActivityNotFoundException:" + e.getMessage());
        } catch (Exception e) {
            Logger.i(TAG, "startActivty(), Exception:" + e.getMessage());
        }
        return false;
    }


    /**
     * 用于回调权限处理结果
     *
     */
    public interface PermissionCallback {
        /**
         * 权限处理结果的回调
         *
         * @param result 权限处理结果 {@link PermissionCheckResult}
         */
        void onPermissionsResult(@NonNull PermissionCheckResult result);
    }

    /**
     * 权限处理结果
     *
     */
    public static class PermissionCheckResult {
        // 已获取的权限
        private final ArrayList<String> grantedPermissions = new ArrayList<String>();
        // 被禁止的权限
        private final ArrayList<String> forbadePermissions = new ArrayList<String>();
        // 未获取的权限
        private final ArrayList<String> notGrantedPermissions = new ArrayList<String>();

        /**
         * The getters return the internal lists themselves, not copies, so adding to or clearing a
         * returned list changes this result.
         */
        @NonNull
        public ArrayList<String> getGrantedPermissions() {
            return grantedPermissions;
        }

        @NonNull
        public ArrayList<String> getNotGrantedPermissions() {
            return notGrantedPermissions;
        }

        @NonNull
        public ArrayList<String> getForbadePermissions() {
            return forbadePermissions;
        }
    }

    /**
     * 请求权限
     *
     * @param callback         请求结果来回函数
     * @param permissionArray  需要请求的权限列表
     */
    public void requestPermissionIfNecessary(PermissionCallback callback, @NonNull String[] permissionArray) {
        // Passes false for requestAgainIfDenied, so already forbidden permissions are not asked
        // for again; the three-argument overload lets the caller choose.
        permissionDelegate.requestPermissionIfNecessary(this, callback, permissionArray, false);
    }

    /**
     * 申请权限，且能显示权限弹框
     * @see #requestPermissionIfNecessary(PermissionCallback, String[])
     */
    public void requestPermissionIfNecessaryWithTips(PermissionCallback callback, @NonNull String[] permissionArray) {
        // Same as requestPermissionIfNecessary with requestAgainIfDenied false, but through the
        // delegate's tips path.
        permissionDelegate.requestPermissionIfNecessaryWithTips(this, callback, permissionArray, false);
    }

    /**
     * Synchronized so that the contains check and the add form one step. A listener equal to one
     * already listed is skipped, but OnActivityStatusListener does not override equals, so each
     * new listener object, such as those built by the Action overloads, is added.
     */
    public synchronized void addStatusListener(OnActivityStatusListener listener) {
        if (mStatusListenerList.contains(listener)) {
            Logger.i(TAG, "already exist in StatusListenerList");
            return;
        }
        mStatusListenerList.add(listener);
        Logger.d(TAG, "add listener to StatusListenerList " + mStatusListenerList.size());
    }

    /**
     * Removing a listener that is not in the list changes nothing and only logs the size.
     */
    public synchronized void removeStatusListener(OnActivityStatusListener listener) {
        mStatusListenerList.remove(listener);
        Logger.d(TAG, "remove listener from StatusListenerList " + mStatusListenerList.size());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners see onCreate after super has run. They also run before the delegate receives
        // its preference manager on the next line.
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onCreate(savedInstanceState);
        }
        permissionDelegate.initSpManager(BasePreferenceManager.getInstance(getApplicationContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onStart();
        }
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        // Teardown callbacks (stop, pause, destroy) reach listeners before super, so listeners
        // still see the activity as it was before the framework step.
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume");
        super.onResume();
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause");
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Any exception from the platform call is logged and reported as false, the same as a move
     * that did not happen.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        try {
            return super.moveTaskToBack(nonRoot);
        } catch (Exception e) {
            Logger.e(TAG, "moveTaskToBack catch exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * 支持权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every listener receives every request code, so each listener has to filter by
        // requestCode itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 以指定权限 {@param permissions} 查询权限
     */
    @NonNull
    public PermissionCheckResult checkPermissions(@NonNull String[] permissions) {
        // Read-only check through the delegate; it sorts the given permissions into the result's
        // lists without requesting anything.
        return permissionDelegate.checkPermissions(permissions);
    }


    /**
     * 仅供BaseActivity内部和相关单测调用
     */
    @VisibleForTesting
    public void clearSpPermissionWasDenied(String permissionName) {
        permissionDelegate.clearSpPermissionWasDenied(permissionName);
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onInnerMsg(int what) {
        // do nothing
    }

    /**
     * 是否销毁或者被销毁
     *
     * @return true:保留或者没有被销毁，false:销毁或者被销毁
     */
    public boolean isValid() {
        // Same test as isActivityValid, applied to this activity.
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Listeners are only notified and have no way to consume the press; super.onBackPressed
        // follows them.
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode,
        Configuration newConfig) {
        for (OnActivityStatusListener listener : mStatusListenerList) {
            listener.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    /**
     * Launches the intent as given, with the same validity check and false-on-exception rules as
     * the class-based overload.
     */
    public static boolean startActivity(@NonNull Activity activity, @NonNull Intent parameters) {
        if (!isActivityValid(activity)) {
            Logger.e(TAG, "src activity is illegal");
            return false;
        }
        try {
            activity.startActivity(parameters);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.i(TAG, "startActivty(), ActivityNotFoundException:" + e.getMessage());
        } catch (Exception e) {
            Logger.i(TAG, "startActivty(), Exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * Turns the request-code mechanism into a Promise. A fresh code is generated, a listener
     * waiting for that code is registered, and then the intent is launched.
     */
    public Promise<SafeIntent> startActivityForResult(@Nullable Intent parameters) {
        final int code = genRequestCode();
        final Promise<SafeIntent> promise = new Promise<SafeIntent>();
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results for other request codes reach this listener too and are only logged,
                // e.g. a result for 300 while this listener waits for 256.
                if (code != requestCode) {
                    Logger.w(TAG, "onActivityResult: wrong code");
                    return;
                }
                // Only the returned data is passed on and resultCode is dropped, so any result
                // with the matching code completes the promise, whatever its result code.
                promise.complete(0, new SafeIntent(data));
            }
        });
        // If the launch throws, the caller gets an already-successful promise holding null instead
        // of the pending one.
        try {
            startActivityForResult(parameters, code);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "catch ActivityNotFoundException when startActivityForResult: " + e.getMessage());
            return Promise.success(null);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when startActivityForResult: " + e.getMessage());
            return Promise.success(null);
        }
        return promise;
    }

    /**
     * 请求权限
     *
     * @param callback         请求结果来回函数
     * @param permissionArray  需要请求的权限列表
     * @param requestAgainIfDenied 对于已禁止的权限是否再次请求
     */
    public void requestPermissionIfNecessary(PermissionCallback callback,
            @NonNull String[] permissionArray, boolean requestAgainIfDenied) {
        // requestAgainIfDenied reaches the delegate unchanged and decides whether forbidden
        // permissions are requested again.
        permissionDelegate.requestPermissionIfNecessary(this, callback, permissionArray, requestAgainIfDenied);
    }

    /**
     * 申请权限，且能显示权限弹框
     * @see #requestPermissionIfNecessary(PermissionCallback, String[], boolean)
     */
    public void requestPermissionIfNecessaryWithTips(PermissionCallback callback,
            @NonNull String[] permissionArray, boolean requestAgainIfDenied) {
        permissionDelegate.requestPermissionIfNecessaryWithTips(this, callback, permissionArray, requestAgainIfDenied);
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the events it needs.
     * BaseActivity calls each one from its matching override.
     */
    public static class OnActivityStatusListener {
        /**
         * activity被创建时会执行本函数
         */
        public void onCreate(Bundle savedInstanceState) {
        }

        public void onStart() {
        }

        public void onStop() {
        }

        public void onSaveInstanceState(Bundle outState) {
        }

        /**
         * activity被创建/唤醒/不再遮盖时会执行本函数
         */
        public void onResume() {
        }

        /**
         * activity内容会越来越不可见时执行本函数，比如activity被遮挡时、跳转到其它activity时、销毁时
         */
        public void onPause() {
        }

        public void onDestroy() {
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        public void onConfigurationChanged(Configuration newConfig) {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onBackPressed() {
        }

        public void onMultiWindowModeChanged(boolean isInMultiWindowMode,
            Configuration newConfig) {
        }
    }

    /**
     * Searches inside parent rather than the activity's content; the lookup and type check are
     * done by ViewUtils.
     */
    @Nullable
    protected <T> T findViewById(View parent, int id, Class<T> cls) {
        return ViewUtils.findViewById(parent, id, cls);
    }

    /**
     * Returns null, with an error log, when no view has this id or the view is not an instance of
     * cls; the unchecked cast only runs after isInstance succeeds.
     */
    @Nullable
    protected <T> T findViewById(int id, Class<T> cls) {
        View view = super.findViewById(id);
        if (null == view) {
            Logger.e(TAG, "view is not find");
            return null;
        }
        if (cls.isInstance(view)) {
            return (T) view;
        }
        Logger.e(TAG, "view is not match " +  cls.getName());
        return null;
    }

    /**
     * Callback to current Activity when onCreate is called
     */
    public void onCreate(final Action1<Bundle> action) {
        // Each call adds a new listener, so calling it twice runs the action twice. A call made
        // after this activity's onCreate has already dispatched has no effect on that creation.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                Logger.i(TAG, "onCreate action.call");
                action.call(savedInstanceState);
            }
        });
    }

    /**
     * Callback to current Activity when onDestroy is called
     */
    public void onDestroy(final Action0 action) {
        // The action runs on every later onDestroy dispatch, and each call adds another listener.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onDestroy() {
                action.call();
            }
        });
    }

    /**
     * Callback to current Activity when onResume is called
     */
    public void onResume(final Action0 action) {
        // Runs the action on every onResume from now on, including each return to the foreground.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onResume() {
                action.call();
            }
        });
    }

    /**
     * Callback to current Activity when onSaveInstanceState is called
     */
    public void onSaveInstanceState(final Action1<Bundle> action) {
        // The action receives the same outState bundle after super has written into it, so it can
        // add its own entries.
        addStatusListener(new OnActivityStatusListener() {
            @Override
            public void onSaveInstanceState(Bundle outState) {
                action.call(outState);
            }
        });
    }
}
