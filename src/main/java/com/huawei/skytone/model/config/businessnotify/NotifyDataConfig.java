/*
 * Keeps a notification record object and a long time value together as a named configuration,
 * exposing them only through plain setters and getters with no checks.
 */
package com.huawei.skytone.model.config.businessnotify;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.model.config.businessnotify.data.NotifyRecordData;

@Configurable(name ="NotifyDataConfig")
@Keep
public class NotifyDataConfig extends AbstractConfigurable {

    /**
     * 点击或已展示过通知同类型通知记录
     */
    private NotifyRecordData data;

    /**
     * 点击更新 data的上次时间
     */
    private long notifyTime;

    /**
     * Stores the reference as given, so null is accepted and later returned by getData.
     */
    public void setData(NotifyRecordData data) {
        this.data = data;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public NotifyRecordData getData() {
        return data;
    }

    public long getNotifyTime() {
        return notifyTime;
    }
}
