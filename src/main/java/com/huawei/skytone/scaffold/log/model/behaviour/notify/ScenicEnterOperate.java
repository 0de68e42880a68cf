/*
 * Records how a user responded to a scenic-spot notification, as a setter-filled AppLog holding
 * the spot name, when the reminder was created, the response result as a string and when the user
 * responded. Its LogModel gives only a version, type 24 and a group, without the isOversea and
 * actionType attributes that the renewal records set.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 景点消息用户操作行为
 *
 */
@LogModel(version = "1", type = "24", group = "notify")
public class ScenicEnterOperate extends AppLog{

    /**
     * Pinned so that serialization compatibility depends on this value; changing it breaks
     * deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = 3543495884800660575L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final NotifyType type = NotifyType.SCENIC_ENTER_OPERATE;

    /**
     * 景点名称
     */
    @LogNote(value = "景点名称", order = 2, version = "1")
    private String scenicName;

    /**
     * 景点通知提醒时间
     */
    @LogNote(value = "景点通知提醒时间", order = 3, version = "1")
    private Long createTime;

    /**
     * 用户操作结果
     */
    @LogNote(value = "用户操作结果", order = 4, translateType = TranslateType.MAPPING, version = "1")
    private String responseResult;

    /**
     * 用户操作时间
     */
    @LogNote(value = "用户操作时间", order = 5, version = "1")
    private Long responseTime;

    /**
     * A boxed Long that is null until set; this class fixes no time unit.
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * A plain String even though the field is tagged MAPPING, so whatever text a caller stores
     * comes back here unchanged.
     */
    public String getResponseResult() {
        return responseResult;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public String getScenicName() {
        return scenicName;
    }

    /**
     * The field is final with no setter, so every instance reports SCENIC_ENTER_OPERATE.
     */
    public NotifyType getType() {
        return type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setResponseResult(String responseResult) {
        this.responseResult = responseResult;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }
}
