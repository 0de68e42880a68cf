/*
 * Records that an NPS dialog was shown. It holds only the prompt time and an event type fixed to
 * NPS_DLG_NOTIFY_SHOW, code 25, which matches its LogModel type; the matching response record is
 * NpsDlgNotifyOperate, type 26.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * nps提醒上报
 */
@LogModel(group = "notify", type = "25", version = "1")
public class NpsDlgNotifyShown extends AppLog {

    private static final long serialVersionUID = -3616236340482600968L;

    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.NPS_DLG_NOTIFY_SHOW;

    /**
     * A Long timestamp with TIMESTAMP translation; it stays null until setCreateTime is called.
     */
    @LogNote(value = "NPS提醒时间", order = 2, version = "1", translateType = TranslateType.TIMESTAMP)
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public NotifyType getType() {
        return type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
