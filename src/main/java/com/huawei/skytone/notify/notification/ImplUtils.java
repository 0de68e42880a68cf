/*
 * Static helpers for the notification UI: a process guard, a status-bar panel collapse, playing a
 * sound resource and a one-shot vibration. The media and vibration helpers log and return when a
 * system service or lookup yields null, and collapsePanels does the same when the status bar
 * service is missing. checkUiProcess throws only when debug logging is enabled.
 */
package com.huawei.skytone.notify.notification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.utils.AppInstallUtils;

import java.lang.reflect.Method;

/**
 * The type Impl utils.
 */
final class ImplUtils {
    private static final String TAG = "ImplUtils";

    private ImplUtils() {
    }

    static void checkUiProcess(String methodName) {
        /* 调用者必须在UI进程 */
        String processName = AppInstallUtils.getProcessName();
        String errorMsg = "( " + methodName + " ) must be called on Ui Process";
        // The process name must match exactly. With debug logging on, a call from the wrong
        // process throws IllegalStateException; otherwise it is only logged and the caller carries
        // on.
        if (!"com.huawei.skytone:ui".equals(processName)) {
            if (Logger2.isDebugEnabled()) {
                throw new IllegalStateException(errorMsg);
            } else {
                Logger2.error(TAG, "checkUIProcess(error) msg:" + errorMsg);
            }
        }
    }

    /**
     * Collapse panels
     *
     * 收缩控制面板
     */
    @SuppressLint("ObsoleteSdkInt")
    static void collapsePanels(Context context) {
        Object service = context.getSystemService("statusbar");
        if (service == null) {
            Logger2.error(TAG, "collapsePanels fail, StatusBarManager is null.");
            return;
        }
        // API 16 and below expose the method as "collapse", later levels as "collapsePanels". Both
        // are looked up by reflection on the runtime class of the "statusbar" service.
        Method method = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN
                ? ReflectUtils.findMethod(service.getClass(), "collapse")
                : ReflectUtils.findMethod(service.getClass(), "collapsePanels");
        ReflectUtils.invokeMethod(service, method);
    }

    static void playMedia(Context context, int soundResId) {
        String packageName = context.getPackageName();
        Uri soundUri = Uri.parse("android.resource://" + packageName + "/" + soundResId);
        if (soundUri == null) {
            Logger2.warn(TAG, "playMedia fail, soundUri is null.");
            return;
        }
        // RingtoneManager returns null when the URI cannot be opened as a ringtone, so a bad
        // resource id ends here with a warning.
        Ringtone ringtone = RingtoneManager.getRingtone(context, soundUri);
        if (ringtone == null) {
            Logger2.warn(TAG, "playMedia fail, Ringtone is null.");
            return;
        }
        ringtone.play();
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    static void vibrate(Context context, int duration) {
        Vibrator vibrator = ClassCastUtils.cast(context.getSystemService(Context.VIBRATOR_SERVICE), Vibrator.class);
        if (vibrator == null) {
            Logger2.warn(TAG, "vibrate fail,Vibrator Service is null. ");
            return;
        }
        // The duration is in milliseconds, and the app must declare the VIBRATE permission for
        // this call to succeed.
        vibrator.vibrate(duration);
    }
}
