/*
 * Logs a notify-group AppLog record (action type 3, type "20") holding a destination mcc and two
 * integer outcome fields, keyed by a fixed event type that has no setter.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

@LogModel(actionType = 3, group = "notify", type = "20", version = "1")
public class BackCnNotifyCondition extends AppLog {

    private static final long serialVersionUID = -9025525605464030794L;

    @LogNote(isKeyActionSubName = true, order = 1, value = "事件类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.BACK_CN_NOTIFY_CONDITION;

    @LogNote(order = 2, value = "提醒出国目的地", version = "1")
    private String toMcc;

    /**
     * A primitive int defaults to 0, so a record whose setResult was never called reads as 0. That
     * is the value the label assigns to suppression, while 1 marks that the pop-up was shown.
     */
    @LogNote(order = 3, value = "是否弹框结果0抑制|1弹框", version = "1")
    private int result;

    /**
     * Also defaults to 0 when unset, and no named constants for reason codes are declared here.
     */
    @LogNote(order = 4, value = "不弹框原因", version = "1")
    private int reason;

    public int getReason() {
        return reason;
    }

    public int getResult() {
        return result;
    }

    public String getToMcc() {
        return toMcc;
    }

    public NotifyType getType() {
        return type;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setToMcc(String toMcc) {
        this.toMcc = toMcc;
    }
}
