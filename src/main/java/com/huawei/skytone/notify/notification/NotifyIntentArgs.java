package com.huawei.skytone.notify.notification;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.GzipUtils;

/**
 * The type args.
 */
public final class NotifyIntentArgs {
    public static final String KEY_IDENTITY_ID = "identityId";
    static final String KEY_ID = "id";
    private static final String KEY_DATA = "data";
    private static final String KEY_ACTION_TYPE = "type";
    private static final String KEY_CREATE_TIME = "createTime";

    private final int notifyId;
    private final String data;
    private final int actionType;
    private final long createTime;

    /**
     * Instantiates a new Args.
     *
     * @param notifyId  the notify id
     */
    NotifyIntentArgs(int notifyId) {
        this(notifyId, null);
    }

    /**
     * Instantiates a new Args.
     *
     * @param notifyId  the notify id
     * @param data      the data
     */
    NotifyIntentArgs(int notifyId, String data) {
        this(notifyId, data, -1);
    }

    /**
     * Instantiates a new Args.
     *
     * @param notifyId  the notify id
     * @param data       the data
     * @param actionType the actionType
     */
    NotifyIntentArgs(int notifyId, String data, int actionType) {
        this(notifyId, data, actionType, 0);
    }

    /**
     * Instantiates a new Args.
     *
     * @param notifyId    the notify id
     * @param data        the data
     * @param actionType  the actionType
     * @param createTime  the createTime
     */
    NotifyIntentArgs(int notifyId, String data, int actionType, long createTime) {
        this.notifyId = notifyId;
        this.data = data;
        this.actionType = actionType;
        this.createTime = createTime;
    }

    /**
     * From intent intent args.
     *
     * @param intent the intent
     * @return the intent args
     */
    public static NotifyIntentArgs fromIntent(@NonNull Intent intent) {
        // A missing id reads as -1, which matches NOTIFY_ID_ALL in the activity's dismiss
        // receiver.
        int id = intent.getIntExtra(KEY_ID, -1);
        // GzipUtils.decompress reverses the compression applied to data in toIntent.
        String data = GzipUtils.decompress(intent.getStringExtra(KEY_DATA));
        int type = intent.getIntExtra(KEY_ACTION_TYPE, -1);
        long createTime = intent.getLongExtra(KEY_CREATE_TIME, 0);

        return new NotifyIntentArgs(id, data, type, createTime);
    }

    /**
     * Gets action type.
     *
     * @return int
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * Gets create time.
     *
     * @return long
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Gets data.
     *
     * @return String
     */
    public String getData() {
        return data;
    }

    /**
     * Gets notify id.
     *
     * @return int
     */
    public int getNotifyId() {
        return notifyId;
    }

    /**
     * to intent
     *
     * @return intent
     */
    @NonNull
    Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra(KEY_ID, this.notifyId);
        // Null data is left out of the intent, so reading it back passes null to decompress.
        if (this.data != null) {
            intent.putExtra(KEY_DATA, GzipUtils.compress(this.data));
        }
        intent.putExtra(KEY_ACTION_TYPE, this.actionType);
        intent.putExtra(KEY_CREATE_TIME, this.createTime);

        return intent;
    }

    @Override
    public String toString() {
        // actionType -1, the default, is left out of the string.
        return actionType == -1 ? "{"
                + "notifyId="
                + notifyId
                + '}' : "{"
                + "notifyId="
                + notifyId
                + ", actionType="
                + actionType
                + '}';
    }
}
