/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.client.Status, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.app.PendingIntent;

/**
 * A status code (0 is success) with its message and, where the user can resolve it, an intent.
 */
public class Status {
    public static final Status SUCCESS = new Status(0);

    public static final Status FAILURE = new Status(1);

    private final int statusCode;

    private final String statusMessage;

    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws android.content.IntentSender.SendIntentException {
        if (resolution != null && activity != null) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
