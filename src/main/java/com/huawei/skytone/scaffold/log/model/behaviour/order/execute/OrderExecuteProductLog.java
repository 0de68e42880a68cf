/*
 * Logs a product browse during order execution: the package id, the page the user came from and a
 * remark, with the type fixed to PRODUCT_BROWSE. The three settable fields start null. Orders run
 * from 1 to 4, with the type first.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;

@LogModel(group = "order_exec", type = "2", version = "1")
public class OrderExecuteProductLog extends AppLog {

    private static final long serialVersionUID = -6340649850461530128L;

    /**
     * from declares MAPPING translation like the type, while pid is kept as a plain string.
     */
    @LogNote(value = "页面来源", order = 3, translateType = TranslateType.MAPPING, version = "1")
    private FromType from;

    @LogNote(value = "套餐ID", order = 2, version = "1")
    private String pid;

    /**
     * The remark declares BASE64 encoding and holds whatever text the caller passes.
     */
    @LogNote(value = "备注", order = 4, encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    @LogNote(value = "订单执行类型", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final OrderExecuteType type = OrderExecuteType.PRODUCT_BROWSE;

    public FromType getFrom() {
        return from;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public OrderExecuteType getType() {
        return type;
    }

    public void setFrom(FromType from) {
        this.from = from;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
