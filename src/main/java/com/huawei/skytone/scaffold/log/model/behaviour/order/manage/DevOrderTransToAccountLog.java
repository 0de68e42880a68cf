/*
 * Log record for moving a development order to cloud-side billing, in the order_management group
 * as type 21. Its event type is fixed at DEV_ORDER_TRANS_TO_ACCOUNT and has no setter, and the
 * caller sets the conversion result as a free-form string code.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 研发订单迁移到云侧出账
 */
@LogModel(group = "order_management", type = "21", version = "1")
public class DevOrderTransToAccountLog extends AppLog {

    private static final long serialVersionUID = -6508865989249417107L;

    /**
     * 生成的类型码
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private final OrderManagerType type = OrderManagerType.DEV_ORDER_TRANS_TO_ACCOUNT;
    /**
     * 订单迁移到云侧出账结果
     */
    @LogNote(order = 2, value = "转换结果", version = "1")
    private String code;

    public String getCode() {
        return code;
    }

    public OrderManagerType getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
