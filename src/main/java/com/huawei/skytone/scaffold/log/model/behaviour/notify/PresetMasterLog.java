/*
 * Defines the log record for the notification page shown to new users about pre-downloading, sent
 * as type 12, version 2, in the notify group. A caller sets the network channel, reminder type,
 * parameter text, Android API level and event id, then passes the object on. The event type is
 * fixed per instance.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.PresetNotifyType;

/**
 * 新用户预下载通知页面
 */
@SuppressWarnings({"PMD.BeanMembersShouldSerializeRule", "PMD.SerializableClassRule"})
@LogModel(type = "12", group = "notify", version = "2")
public class PresetMasterLog extends AppLog {

    // Fixed serialization id; changing it breaks reading previously serialized instances.
    private static final long serialVersionUID = 6087024161825015564L;

    // Final, so every instance reports NEW_USER_NOTIFY_JUMP_RECORD, and there is no setter.
    @LogNote(value = "智能提醒类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private final NotifyType type = NotifyType.NEW_USER_NOTIFY_JUMP_RECORD;

    @LogNote(value = "当前的网络通道", translateType = TranslateType.MAPPING, order = 2, version = "1")
    private NetworkType networkType;

    @LogNote(value = "预置弹窗的提醒类型", translateType = TranslateType.MAPPING, order = 3, version = "1")
    private PresetNotifyType presetNotifyType;

    @LogNote(value = "参数", order = 4, version = "1")
    private String param;

    // A primitive int, so an unset level reads as 0 rather than null.
    @LogNote(value = "android API 级别", order = 5, version = "1")
    private int androidVer;

    @LogNote(value = "事务ID", order = 6, version = "1")
    private String eventId;

    public int getAndroidVer() {
        return androidVer;
    }

    public String getEventId() {
        return eventId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getParam() {
        return param;
    }

    public PresetNotifyType getPresetNotifyType() {
        return presetNotifyType;
    }

    public NotifyType getType() {
        return type;
    }

    public void setAndroidVer(int androidVer) {
        this.androidVer = androidVer;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPresetNotifyType(PresetNotifyType presetNotifyType) {
        this.presetNotifyType = presetNotifyType;
    }
}
