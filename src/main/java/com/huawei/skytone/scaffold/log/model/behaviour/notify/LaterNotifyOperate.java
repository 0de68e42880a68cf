/*
 * Logs a notify-group AppLog record of type "27" for a notification about a package that is in use
 * or used up. It records what kind of notification it was, where and when it appeared, its content
 * and style, and how and when the user responded. Like NewUserNotifyOperate, its @LogModel sets no
 * actionType, and its type note carries no isKeyActionSubName flag. The nested NotifyFromType
 * supplies the four kinds.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

@LogModel(group = "notify", type = "27", version = "1")
public class LaterNotifyOperate extends AppLog {

    private static final long serialVersionUID = -2710378691668835759L;

    @LogNote(order = 1, value = "事件类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.LATER_NOTIFY_OPERATE;

    /**
     * Holds which of the four NotifyFromType values applies, and is null when unset.
     */
    @LogNote(order = 2, value = "提醒类型", version = "1", translateType = TranslateType.MAPPING)
    private NotifyFromType notifyType;

    @LogNote(order = 3, value = "当前所在地区", version = "1")
    private String mcc;

    /**
     * A boxed Long that stays null when unset; its note translates it as a timestamp.
     */
    @LogNote(order = 4, value = "提醒时间(手机时间)", version = "1", translateType = TranslateType.TIMESTAMP)
    private Long createTime;

    @LogNote(order = 5, value = "响应结果", version = "1", translateType = TranslateType.MAPPING)
    private ResponseType result;

    @LogNote(order = 6, value = "响应时间(手机时间)", version = "1", translateType = TranslateType.TIMESTAMP)
    private Long responseTime;

    /**
     * Its note BASE64-encodes the content, and it is the only encoded field in this class.
     */
    @LogNote(order = 7, value = "提醒内容", version = "1", encodeType = EncodeType.BASE64)
    private String content;

    /**
     * Defaults to UNKNOWN, while the other non-final fields start as null.
     */
    @LogNote(order = 8, value = "提醒样式", version = "1", translateType = TranslateType.MAPPING)
    private NotifyStyle style = NotifyStyle.UNKNOWN;

    @LogNote(order = 9, value = "触达ID", version = "1")
    private String touchId;

    public NotifyType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getMcc() {
        return mcc;
    }

    public NotifyFromType getNotifyType() {
        return notifyType;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public ResponseType getResult() {
        return result;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public String getTouchId() {
        return touchId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNotifyType(NotifyFromType notifyType) {
        this.notifyType = notifyType;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResponseType result) {
        this.result = result;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * Id/description pairs for the notification kind. Ids 0 and 2 are the normal package finished
     * and in use, while 1 and 3 are the trial package finished and in use. The public constructor
     * lets callers build other values too.
     */
    public static class NotifyFromType extends NameValueSimplePair {

        private static final long serialVersionUID = 1L;

        public static final NotifyFromType NORMAL_PRODUCT_FINISH = new NotifyFromType(0, "普通套餐使用完");
        public static final NotifyFromType TRYOUT_PRODUCT_FINISH = new NotifyFromType(1, "试用套餐使用完");
        public static final NotifyFromType NORMAL_PRODUCT_USING = new NotifyFromType(2, "普通套餐使用中");
        public static final NotifyFromType TRYOUT_PRODUCT_USING = new NotifyFromType(3, "试用套餐使用中");

        public NotifyFromType(int id, String description) {
            super(id, description);
        }
    }
}
