/*
 * Static helpers used when showing notifies: collapse the status bar panels, play a sound by
 * resource id, and vibrate.
 */
package com.huawei.skytone.notify;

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
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * 类NotifyKitUtils实现描述：通知对外暴露的工具类
 * <p>
 */
public class NotifyKitUtils {
    /**
     * 折叠通知栏
     *
     * @param context 上下文
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void collapsePanels(Context context) {
        Object statusBarManager = context.getSystemService("statusbar");
        if (statusBarManager == null) {
            Logger.error("NotifyKitUtils", "collapsePanels fail, StatusBarManager is null.");
            return;
        }
        // The status bar service method is looked up by reflection; on API 16 and below it is
        // named collapse, on later releases collapsePanels.
        if (Build.VERSION.SDK_INT <= 16) {
            Method method = Reflect.getMethod(statusBarManager.getClass(), "collapse", new Class[0]);
            Reflect.invoke(statusBarManager, method);
        } else {
            Method method = Reflect.getMethod(statusBarManager.getClass(), "collapsePanels", new Class[0]);
            Reflect.invoke(statusBarManager, method);
        }
    }

    /**
     * 播放声音
     *
     * @param context  上下文
     * @param soundRes 声音资源id
     */
    public static void playSound(Context context, int soundRes) {
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundRes);
        if (soundUri == null) {
            Logger.warn("NotifyKitUtils", "playMedia fail, soundUri is null.");
            return;
        }

        // When no ringtone can be made from the URI, the sound is skipped and only a log line
        // remains.
        Ringtone ringtone = RingtoneManager.getRingtone(context, soundUri);
        if (ringtone == null) {
            Logger.warn("NotifyKitUtils", "playMedia fail, Ringtone is null.");
            return;
        }

        ringtone.play();
    }

    /**
     * 手机震动
     *
     * @param context 上下文
     * @param delay   震动时长
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(Context context, int delay) {
        // delay is the vibration length in milliseconds handed to Vibrator.vibrate; the caller
        // needs the VIBRATE permission.
        Vibrator vibrator = ClassCastUtils.cast(context.getSystemService(Context.VIBRATOR_SERVICE), Vibrator.class);
        if (vibrator == null) {
            Logger.warn("NotifyKitUtils", "vibrate fail,Vibrator Service is null. ");
            return;
        }
        vibrator.vibrate(delay);
    }

}
