/*
 * Shows short or long toasts from a string or a string resource, always building and showing them
 * on the main thread. A public call made on the main thread runs its Impl method at once; from any
 * other thread it posts that Impl to a Handler on the application's main looper. Each Impl goes
 * through makeToast, which cancels the shared static toast before replacing it, so a new message
 * replaces the last one. toastMsgMultInstance instead builds a separate toast that the shared
 * field never tracks.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.base.log.Logger;

/**
 * Toast工具类
 *
 */
public abstract class ToastUtils {
    private static final String TAG = "ToastUtils";
    /**
     * Last toast built by makeToast; keeping it lets the next makeToast and cancelToast cancel it.
     * It is written only inside makeToast, which runs on the main thread through the public
     * methods' dispatch.
     */
    private static Toast toast;

    /**
     * 短时间显示消息
     *
     * @param context
     * @param resId
     */
    public static void toastShortMsg(final Context context, final int resId) {
        // Comparing the main looper's thread with the current thread decides whether the toast can
        // be built right now; on any other thread the work is handed to the main looper instead.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, resId);
        } else {
            // The application context's main looper makes the Handler target the UI thread
            // whichever context called; the posted Runnable captures context and resId and runs
            // later.
            Handler h = new Handler(context.getApplicationContext().getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    toastShortMsgImpl(context, resId);
                }
            });
        }
    }

    /**
     * 短时间显示消息
     *
     * @param context
     * @param res
     */
    public static void toastShortMsg(final Context context, final String res) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, res);
        } else {
            Handler h = new Handler(context.getApplicationContext().getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    toastShortMsgImpl(context, res);
                }
            });
        }

    }

    /**
     * 长时间显示
     *
     * @param context
     * @param resId
     */
    public static void toastLongMsg(final Context context, final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, resId);
        } else {
            Handler h = new Handler(context.getApplicationContext().getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    toastLongMsgImpl(context, resId);
                }
            });
        }
    }

    /**
     * 长时间显示
     *
     * @param context
     * @param res
     */
    public static void toastLongMsg(final Context context, final String res) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, res);
        } else {
            Handler h = new Handler(context.getApplicationContext().getMainLooper());
            h.post(new Runnable() {
                public void run() {
                    toastLongMsgImpl(context, res);
                }
            });
        }
    }

    private static void toastShortMsgImpl(final Context context, final String res) {
        // Null or empty text is dropped before makeToast, so nothing is cancelled and any previous
        // toast stays visible.
        if (TextUtils.isEmpty(res)) {
            return;
        }
        makeToast(context, res, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void toastShortMsgImpl(final Context context, final int resId) {
        // A resource id with no matching string is logged instead of thrown to the caller.
        try {
            makeToast(context, resId, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e);
        }
    }

    private static void toastLongMsgImpl(final Context context, final String res) {
        if (TextUtils.isEmpty(res)) {
            return;
        }
        makeToast(context, res, Toast.LENGTH_LONG);
        toast.show();
    }

    private static void toastLongMsgImpl(final Context context, final int resId) {
        try {
            makeToast(context, resId, Toast.LENGTH_LONG);
            toast.show();
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e);
        }
    }


    /**
     * 取消提示框
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void makeToast(Context context, CharSequence msg, int duration) {
        try {
            // Cancels the previous shared toast, then builds a new one on the context chosen by
            // getCurrentActivity and stores it in the field; the caller shows it afterwards.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getCurrentActivity(context), msg, duration);
            toast.setText(msg);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private static void makeToast(Context context, int resId, int duration) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getCurrentActivity(context), resId, duration);
            toast.setText(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts to the main looper even when already on it, so the toast appears after the current
     * message finishes; each call creates its own local Toast that the shared field never
     * references, so cancelToast and later makeToast calls do not cancel it.
     */
    public static void toastMsgMultInstance(final Context context, final int resId) {
        Handler h = new Handler(context.getApplicationContext().getMainLooper());
        h.post(new Runnable() {
            public void run() {
                try {
                    Toast toast = Toast.makeText(getCurrentActivity(context), resId, Toast.LENGTH_SHORT);
                    toast.setText(resId);
                    toast.show();
                } catch (Resources.NotFoundException e) {
                    Logger.e(TAG, e);
                }
            }
        });
    }

    /**
     * Chooses the context for Toast.makeText: an Activity is used as given; otherwise it uses the
     * current activity from a BaseApplication, and falls back to the context passed in when there
     * is none or the application is another type.
     */
    private static Context getCurrentActivity(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        Context applicationContext = context.getApplicationContext();
        Context currentActivity = null;
        if (applicationContext instanceof BaseApplication) {
            currentActivity = ((BaseApplication) applicationContext).getCurrentActivity();
        }
        if (currentActivity != null) {
            return currentActivity;
        }
        return context;
    }
}
