/*
 * Wraps one QoS test record for the qos group: a fixed event type of 1, a content string and a
 * random string. The content's note declares WB encoding with an encodeArgsOrder of 3, the same
 * number as rand's order.
 */
package com.huawei.skytone.scaffold.log.model.behaviour;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * App日志的描述
 *
 */
@LogModel(group = "qos", type = "1", actionType = 2, version = "2")
public class QosTestingLog extends AppLog {

    private static final long serialVersionUID = 8471934300209467067L;

    /* type为固定值 */
    @LogNote(order = 1, value = "QOS日志", version = "1", isKeyActionSubName = true)
    private final int eventType = 1;

    @LogNote(order = 2, value = "QOS内容", version = "1", encodeType = EncodeType.WB, encodeArgsOrder=3)
    private String content;

    /**
     * The note sets translateType to NONE explicitly.
     */
    @LogNote(order = 3, value = "随机数", version = "1", translateType = TranslateType.NONE)
    private String rand;

    public String getContent() {
        return content;
    }

    public String getRand() {
        return rand;
    }

    public QosTestingLog setContent(String content) {
        this.content = content;
        return this;
    }

    public QosTestingLog setRand(String rand) {
        this.rand = rand;
        return this;
    }

    /**
     * Always returns 1, since the field is final, set inline, and has no setter.
     */
    public int getEventType() {
        return eventType;
    }
}
