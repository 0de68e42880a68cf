/*
 * Logs a notify-group AppLog record (action type 3, type "13", model version "2") for a new-user
 * notification being shown. It has the same transaction id, channel, kind, parameter, remark and
 * style fields as NewUserNotifyOperate but no response field, and its type note is flagged
 * isKeyActionSubName.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

@LogModel(actionType = 3, group = "notify", type = "13", version = "2")
public class NewUserNotifyShow extends AppLog {

    private static final long serialVersionUID = 362922879690000334L;

    /**
     * A final constant NEW_USER_NOTIFY_SHOW, so callers cannot change the event kind, and only a
     * getter exposes it.
     */
    @LogNote(isKeyActionSubName = true, order = 1, value = "通知类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.NEW_USER_NOTIFY_SHOW;

    /**
     * Labelled as a transaction id, as in NewUserNotifyOperate, but nothing in this class links
     * the two records.
     */
    @LogNote(order = 2, value = "事务ID", version = "1")
    private String eventId;

    @LogNote(order = 3, value = "当前的网络通道", version = "1", translateType = TranslateType.MAPPING)
    private NetworkType channel;

    @LogNote(order = 4, value = "提醒类型", version = "1", translateType = TranslateType.MAPPING)
    private NewUserNotifyType notifyType;

    /**
     * Its note sets neither translateType nor encodeType.
     */
    @LogNote(order = 5, value = "参数", version = "1")
    private String param;

    /**
     * Its note BASE64-encodes the remark, unlike param.
     */
    @LogNote(order = 6, value = "备注", version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    /**
     * This is the only note tagged version 2, matching the class-level version. With no default,
     * style is null until setStyle runs.
     */
    @LogNote(order = 7, value = "提醒样式", version = "2", translateType = TranslateType.MAPPING)
    private NotifyStyle style;

    public NetworkType getChannel() {
        return channel;
    }

    public String getEventId() {
        return eventId;
    }

    public NewUserNotifyType getNotifyType() {
        return notifyType;
    }

    public String getParam() {
        return param;
    }

    public String getRemark() {
        return remark;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public NotifyType getType() {
        return type;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setNotifyType(NewUserNotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }
}
