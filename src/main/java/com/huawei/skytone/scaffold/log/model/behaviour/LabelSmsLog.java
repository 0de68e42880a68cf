/*
 * Records the send time of an SMS that was found to carry a traffic gift, for the label log group.
 * The type is fixed to the constant 1, so only the send time varies between records.
 */
package com.huawei.skytone.scaffold.log.model.behaviour;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 短信标签相关的信息描述
 *
 */
@LogModel(group = "label", type = "1", isOversea = true, version = "1")
public class LabelSmsLog extends AppLog {

    /** 序列化 */
    private static final long serialVersionUID = 765262160336676359L;

    /** 移动赠送流量 */
    private static final int CMCC_TRAFFIC_GIFT = 1;

    /**
     * 短信发送时间
     */
    @LogNote(order = 2, value = "sms发送时间", version = "1")
    private Long sendTime;

    /** 赠送流量类型 */
    @LogNote(order = 1, value = "发现移动赠送流量", version = "1")
    private final int type = CMCC_TRAFFIC_GIFT;

    /**
     * The field is a boxed Long, so null means no send time was set.
     */
    public Long getSendTime() {
        return sendTime;
    }

    public LabelSmsLog setSendTime(Long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    /**
     * Always returns 1, the gift-traffic constant. Its note gives order 1 even though the field is
     * declared after sendTime.
     */
    public int getType() {
        return type;
    }

}
