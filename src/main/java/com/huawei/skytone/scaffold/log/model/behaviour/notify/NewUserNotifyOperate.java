/*
 * Logs a notify-group AppLog record of type "14", model version "2", for a user's response to a
 * new-user notification. It records the transaction id, network channel, notification kind,
 * response, a parameter, an encoded remark and the display style. Its @LogModel gives no
 * actionType, and unlike NewUserNotifyShow its type note is not flagged isKeyActionSubName.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

@LogModel(group = "notify", type = "14", version = "2")
public class NewUserNotifyOperate extends AppLog {

    private static final long serialVersionUID = -8660168384043087863L;

    /**
     * Fixed to NotifyType.NEW_USER_NOTIFY_OPERATE, with no setter.
     */
    @LogNote(order = 1, value = "事件类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.NEW_USER_NOTIFY_OPERATE;

    @LogNote(order = 2, value = "事务ID", version = "1")
    private String eventId;

    /**
     * Translated by mapping, and null until setChannel is called.
     */
    @LogNote(order = 3, value = "当前的网络通道", version = "1", translateType = TranslateType.MAPPING)
    private NetworkType channel;

    @LogNote(order = 4, value = "提醒类型", version = "1", translateType = TranslateType.MAPPING)
    private NewUserNotifyType notifyType;

    /**
     * Has no default, so the response is null until setRes is called.
     */
    @LogNote(order = 5, value = "用户操作", version = "1", translateType = TranslateType.MAPPING)
    private ResponseType res;

    @LogNote(order = 6, value = "参数", version = "1")
    private String param;

    /**
     * Its note encodes the remark as BASE64, while param and eventId carry no encoding.
     */
    @LogNote(order = 7, value = "备注", version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    /**
     * This is the only note tagged version 2, matching the class-level version. It has no default
     * and starts as null, unlike the UNKNOWN default used in LaterNotifyOperate.
     */
    @LogNote(order = 8, value = "显示样式", version = "2", translateType = TranslateType.MAPPING)
    private NotifyStyle style;

    public NetworkType getChannel() {
        return channel;
    }

    /**
     * 属性说明：事件ID
     *
     * @return 返回事件ID信息
     */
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

    public ResponseType getRes() {
        return res;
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

    /**
     * 属性说明：事件ID
     *
     * @param eventId 事件ID信息
     *
     */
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

    public void setRes(ResponseType res) {
        this.res = res;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }
}
