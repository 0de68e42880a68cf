/*
 * Carries a notification ID, a data string, an action type and a creation time, and moves them in
 * and out of Intent extras. toIntent writes the extras under the keys "id", "data", "type" and
 * "createTime", compressing the data with GzipUtils. fromIntent reads the same keys back and
 * decompresses the data.
 */
package com.huawei.skytone.notify.notification;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.xz.GzipUtils;

/**
 * 序列化BDR参数模型。
 */

public final class Args
{
    private final int notifyId;
    private final String data;
    private final int actionType;
    private final long createTime;

    public int getNotifyId()
    {
        return notifyId;
    }

    public int getActionType()
    {
        return actionType;
    }

    public String getData()
    {
        return data;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    /**
     * The constructors chain and fill in defaults: data null, action type -1, creation time 0. For
     * example, Args(5) yields notifyId 5 and no data.
     */
    Args(int notifyId)
    {
        this(notifyId, null);
    }

    Args(int notifyId, String data)
    {
        this(notifyId, data, -1);
    }

    Args(int notifyId, String data, int actionType)
    {
        this(notifyId, data, actionType, 0);
    }

    Args(int notifyId, String data, int actionType, long createTime)
    {
        this.notifyId = notifyId;
        this.data = data;
        this.actionType = actionType;
        this.createTime = createTime;
    }

    public static Args fromIntent(@NonNull Intent intent)
    {
        // These keys and defaults must match the ones toIntent writes; missing extras read back as
        // -1 for the ID and type and 0 for the time.
        final int notifyId = intent.getIntExtra("id", -1);
        // The data is stored compressed, so it is decompressed here before use.
        final String data = GzipUtils.decompress(intent.getStringExtra("data"));
        final int actionType = intent.getIntExtra("type", -1);
        final long createTime = intent.getLongExtra("createTime", 0);
        return new Args(notifyId, data, actionType, createTime);
    }

    @NonNull
    Intent toIntent()
    {
        final Intent ret = new Intent();
        ret.putExtra("id", this.notifyId);
        // The data extra is skipped when data is null, so no compression runs on null.
        if (this.data != null)
        {
            ret.putExtra("data", GzipUtils.compress(this.data));
        }
        ret.putExtra("type", this.actionType);
        ret.putExtra("createTime", this.createTime);
        return ret;
    }

    @Override
    public String toString()
    {
        // -1 is the constructor default, so Args(5) prints "{notifyId=5}" while Args(5, null, 2)
        // prints "{notifyId=5, actionType=2}".
        if (actionType == -1)
        {
            return "{notifyId=" + notifyId + '}';
        } else
        {
            return "{notifyId=" + notifyId + ", actionType=" + actionType + '}';
        }
    }
}
