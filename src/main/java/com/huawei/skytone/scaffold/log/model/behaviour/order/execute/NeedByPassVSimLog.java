/*
 * Records why a sub-card download used the bypass channel: the caller sets one
 * NeedByPassVSimReason, and the type field stays fixed to NEED_BY_PASS_VSIM.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

@LogModel(group = "order_exec", type = "11", version = "1")
public class NeedByPassVSimLog extends AppLog {

    private static final long serialVersionUID = 7137046364061358894L;

    /**
     * The reason stays null until setReason is called and takes a NeedByPassVSimReason such as the
     * shared constants. Like the type field, it declares MAPPING translation.
     */
    @LogNote(value = "下载子卡使用逃生通道的原因", order = 2, translateType = TranslateType.MAPPING, version = "1")
    private NeedByPassVSimReason reason;

    @LogNote(value = "订单执行类型", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final OrderExecuteType type = OrderExecuteType.NEED_BY_PASS_VSIM;

    public NeedByPassVSimReason getReason() {
        return reason;
    }

    public OrderExecuteType getType() {
        return type;
    }

    public void setReason(NeedByPassVSimReason reason) {
        this.reason = reason;
    }
}
