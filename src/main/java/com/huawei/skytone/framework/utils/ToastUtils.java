/*
 * Shows short or long toasts from a string or a string resource id, always on the main thread.
 * Each public entry checks whether it already runs on the main looper's thread. If not, it posts
 * the work to a Handler on the application context's main looper, so a background call returns
 * before the toast appears. One static currentToast is cancelled before each new toast is shown,
 * so only the latest message stays on screen. The methods after makeToastRes forward to the four
 * entries.
 */
package com.huawei.skytone.framework.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

@SuppressLint("ShowToast")
public abstract class ToastUtils {
    // 当前的弹出框
    private static Toast currentToast = null;

    /**
     * 弹出提示(短)
     * 
     * @param resId int
     */
    public static void showShortToastRes(final int resId) {
        // Only the main thread shows a toast directly; other threads post a Runnable, which runs
        // later, in the order posted.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showShortRes(resId);
        } else {
            new Handler(ContextUtils.getApplicationContext2().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShortRes(resId);
                }
            });
        }
    }

    /**
     * 弹出提示(短)
     * 
     * @param text text
     */
    public static void showShortToast(final String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showShortText(text);
        } else {
            new Handler(ContextUtils.getApplicationContext2().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShortText(text);
                }
            });
        }
    }

    /**
     * 弹出提示(长)
     * 
     * @param resId int
     */
    public static void showLongToastRes(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showLongRes(resId);
        } else {
            new Handler(ContextUtils.getApplicationContext2().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLongRes(resId);
                }
            });
        }
    }

    /**
     * 弹出提示(长)
     * 
     * @param text String
     */
    public static void showLongToast(final String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showLongText(text);
        } else {
            new Handler(ContextUtils.getApplicationContext2().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLongText(text);
                }
            });
        }
    }

    /**
     * Null or empty text is dropped before makeToast, so the toast already on screen is not
     * cancelled either.
     */
    private static void showShortText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * No emptiness check applies to resource ids; an unknown id is handled in makeToastRes.
     */
    private static void showShortRes(int resId) {
        makeToastRes(resId, Toast.LENGTH_SHORT);
    }

    private static void showLongText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeToast(text, Toast.LENGTH_LONG);
    }

    private static void showLongRes(int resId) {
        makeToastRes(resId, Toast.LENGTH_LONG);
    }

    /**
     * currentToast is read and written only here and in makeToastRes. Both are reached solely
     * after the main-thread check, so no locking is used. Cancelling first makes rapid calls
     * replace the message instead of queueing behind it.
     */
    private static void makeToast(CharSequence text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(ContextUtils.getThemeContext2(), text, duration);
        currentToast.show();
    }

    /**
     * Toast.makeText throws Resources.NotFoundException for an unknown id, and the exception is
     * logged. By then the previous toast is already cancelled and currentToast still refers to it,
     * so nothing is shown.
     */
    private static void makeToastRes(int resId, int duration) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(ContextUtils.getThemeContext2(), resId, duration);
            currentToast.show();
        } catch (Resources.NotFoundException e) {
            Logger.error("ToastUtils", "ToastUtils showToast NotFoundException");
        }
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static void showShortResToast(int resId) {
        showShortToastRes(resId);
    }

    /**
     * Same as {@link #showShortResToast(int)}.
     */
    public static void showRes(int resId) {
        showShortResToast(resId);
    }

    /**
     * The int overloads take a string resource id, not a number to display; to show digits, pass
     * them as a String.
     */
    public static void show(int resId) {
        showShortToastRes(resId);
    }

    public static void show(String text) {
        showShortToast(text);
    }

    public static void showLongResToast(int resId) {
        showLongToastRes(resId);
    }

    public static void showShortTextToast(String text) {
        showShortToast(text);
    }

    public static void showToast(int resId) {
        showShortToastRes(resId);
    }

    public static void showToast(String text) {
        showShortToast(text);
    }

    public static void showText(String text) {
        showShortToast(text);
    }

    public static void showLongTextToast(String text) {
        showLongToast(text);
    }
}
