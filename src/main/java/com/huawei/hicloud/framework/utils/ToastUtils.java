/*
 * Shows toasts from any thread, reusing one shared Toast so that each new message cancels the one
 * before it. The public entry points run the private Impl methods directly on the main thread;
 * from any other thread, they post them to the main looper through a Handler. Each Impl method
 * builds the toast through makeToast and shows it. The toast is attached to the current foreground
 * activity when the application is a BaseApplication that reports one. toastMsgMultInstance builds
 * a local Toast instead, so its messages neither replace nor get replaced by the shared one.
 */
package com.huawei.hicloud.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.log.Logger;

/**
 * Toast 工具类
 */
@SuppressLint("ShowToast")
public abstract class ToastUtils {
    private static final String TAG = "ToastUtils";

    /**
     * Last toast built by makeToast; it is cancelled and replaced each time a new message is
     * shown.
     */
    @Nullable
    private static Toast toast = null;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * An Activity context is used as is; otherwise the BaseApplication's current activity is
     * preferred, falling back to the given context when there is none.
     */
    private static Context getCurrentActivity(@NonNull final Context context) {
        if (context instanceof Activity) {
            return context;
        }
        Context application = context.getApplicationContext();
        Context currentActivity = null;
        if (application instanceof BaseApplication) {
            currentActivity = ((BaseApplication) application).getCurrentActivity();
        }
        return (currentActivity != null) ? currentActivity : context;
    }

    private static void makeToast(@NonNull final Context context, CharSequence text, int duration) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getCurrentActivity(context), text, duration);
            toast.setText(text);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static void toastLongMsg(@NonNull final Context context, final int resId) {
        // Toast needs a looper thread, so callers on the main thread build it directly and all
        // others post to the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, resId);
        } else {
            // The Handler is bound to the application context's main looper, so it works even when
            // the caller's thread has no looper.
            Context c = context.getApplicationContext();
            Handler mainHandler = new Handler(c.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastLongMsgImpl(context, resId);
                }
            });
        }
    }

    private static void toastLongMsgImpl(@NonNull final Context context, String msg) {
        // Null or empty text is dropped silently, without cancelling the current toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        makeToast(context, msg, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    public static void toastMsgMultInstance(@NonNull final Context context, final int resId) {
        // Always posted, even from the main thread; the toast is local, so cancelToast and later
        // shared toasts do not affect it.
        Handler mainHandler = new Handler(context.getApplicationContext().getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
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

    public static void toastShortMsg(@NonNull final Context context, final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, resId);
        } else {
            Context c = context.getApplicationContext();
            Handler mainHandler = new Handler(c.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastShortMsgImpl(context, resId);
                }
            });
        }
    }

    private static void toastShortMsgImpl(@NonNull final Context context, String msg) {
        // Same rule as the long variant: an empty message leaves any showing toast untouched.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        makeToast(context, msg, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    public static void toastLongMsg(@NonNull final Context context, final String msg) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastLongMsgImpl(context, msg);
        } else {
            Context c = context.getApplicationContext();
            Handler mainHandler = new Handler(c.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastLongMsgImpl(context, msg);
                }
            });
        }
    }

    public static void toastShortMsg(@NonNull final Context context, final String msg) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            toastShortMsgImpl(context, msg);
        } else {
            Context c = context.getApplicationContext();
            Handler mainHandler = new Handler(c.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastShortMsgImpl(context, msg);
                }
            });
        }
    }

    private static void toastLongMsgImpl(@NonNull final Context context, int resId) {
        // Resource lookups can throw Resources.NotFoundException; this is logged here as well as
        // inside makeToast.
        try {
            makeToast(context, resId, Toast.LENGTH_LONG);
            if (toast != null) {
                toast.show();
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e);
        }
    }

    private static void toastShortMsgImpl(@NonNull final Context context, int resId) {
        try {
            makeToast(context, resId, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Resource-id counterpart of the text makeToast: it cancels the previous shared toast, then
     * builds the new one against the current activity.
     */
    private static void makeToast(@NonNull final Context context, int resId, int duration) {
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

}
