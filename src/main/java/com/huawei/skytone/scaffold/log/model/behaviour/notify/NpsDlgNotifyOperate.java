/*
 * Records the user's response to an NPS dialog: when the prompt appeared, the outcome as an
 * NpsExecResult, and when the user acted. The event type is fixed to NPS_DLG_NOTIFY_OPERATE, code
 * 26, which is the same value as the LogModel type, and it cannot be set.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * nps提醒结果上报
 */
@LogModel(group = "notify", type = "26", version = "1")
public class NpsDlgNotifyOperate extends AppLog {

    private static final long serialVersionUID = -3616236340482600968L;

    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.NPS_DLG_NOTIFY_OPERATE;

    /**
     * Both times are Long values declared with TIMESTAMP translation; left unset, they stay null.
     */
    @LogNote(value = "NPS提醒时间", order = 2, version = "1", translateType = TranslateType.TIMESTAMP)
    private Long createTime;

    /**
     * Either null or one of CANCEL, OPERATE and OTHER, with codes 0, 1 and 2, since that class's
     * constructor is private; it is translated by mapping, like the type field.
     */
    @LogNote(value = "响应结果", order = 3, version = "1", translateType = TranslateType.MAPPING)
    private NpsExecResult result;

    @LogNote(value = "用户操作时间", order = 4, version = "1", translateType = TranslateType.TIMESTAMP)
    private Long responseTime;

    public Long getCreateTime() {
        return createTime;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public NpsExecResult getResult() {
        return result;
    }

    public NotifyType getType() {
        return type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(NpsExecResult result) {
        this.result = result;
    }
}
