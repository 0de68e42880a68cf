/*
 * Watches the system auto-rotate setting and passes its current value to a caller-supplied
 * Handler. startObserver registers this observer for the setting's URI, and every change then
 * calls onChange, which reads the setting and posts MSG_ACCELEROMETER_ROTATION with the value in
 * msg.obj. Because the same handler is given to the ContentObserver superclass, onChange runs on
 * that handler's looper. Callers pair startObserver with stopObserver to end notifications.
 */
package com.huawei.feedskit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * rotation observer
 */
public class RotationObserver extends ContentObserver {
    private static final String TAG = "RotationObserver";

    /***
     * happen when  ACCELEROMETER_ROTATION change
     */
    public static final int MSG_ACCELEROMETER_ROTATION = 1;

    /** ACCELEROMETER ROTATION DISABLE */
    public static final int ACCELEROMETER_ROTATION_DISABLE = 0;

    /** ACCELEROMETER ROTATION ENABLE */
    public static final int ACCELEROMETER_ROTATION_ENABLE = 1;

    private ContentResolver contentResolver;
    private Handler handler;

    /**
     * constructor
     *
     * @param context context
     * @param handler handler
     */
    public RotationObserver(Context context, Handler handler) {
        // Passing the handler to the superclass makes change callbacks arrive on the handler's
        // thread rather than a binder thread.
        super(handler);
        this.contentResolver = context.getContentResolver();
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int rotation;
        try {
            // If the setting does not exist this throws, and no message is posted for that change.
            rotation = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            FeedsLogger.e(TAG, "Get ACCELEROMETER_ROTATION error.");
            return;
        }
        // The int is autoboxed into msg.obj, so the receiver compares it against
        // ACCELEROMETER_ROTATION_ENABLE or ACCELEROMETER_ROTATION_DISABLE after unboxing.
        handler.obtainMessage(MSG_ACCELEROMETER_ROTATION, rotation).sendToTarget();
    }

    /**
     * set start observer
     */
    public void startObserver() {
        // notifyForDescendants is false, so only changes to this exact setting URI reach onChange.
        contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    /**
     * set stop observer
     */
    public void stopObserver() {
        contentResolver.unregisterContentObserver(this);
    }
}
