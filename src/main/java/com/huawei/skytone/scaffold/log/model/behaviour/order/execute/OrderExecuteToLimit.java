/*
 * Holds one order-execution log record for the rate-limit state, as a bean of LogNote-labelled
 * fields: a fixed type, the APN card state, a reason string and a Base64-flagged remark. The type
 * is final and set to PRODUCT_LIMIT, whose value 1 matches the LogModel type "1". The other three
 * fields stay null until their setters are called.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ApnType;

/**
 * 订单执行日志 描述:限速状态
 */
@LogModel(type = "1", group = "order_exec", actionType = 1, version = "1", isOversea = true)
public class OrderExecuteToLimit extends AppLog {

    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 3132315045161962704L;

    /**
     * 订单执行类型
     */
    @LogNote(value = "订单执行类型", order = 1, translateType = TranslateType.MAPPING, version = "1",
            isKeyActionSubName = true)
    private final OrderExecuteType type = OrderExecuteType.PRODUCT_LIMIT;

    /**
     * 原因
     */
    @LogNote(value = "原因", order = 3, version = "1")
    private String res;

    /**
     * 备注
     */
    @LogNote(value = "备注", order = 4, encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    /**
     * APN卡状态
     */
    @LogNote(value = "APN卡状态", order = 2, translateType = TranslateType.MAPPING, version = "1",
            isKeyActionSubDes = true)
    private ApnType apn;

    /**
     * 获取订单执行类型
     *
     * @return OrderExecuteType
     */
    public OrderExecuteType getType() {
        // No setter exists, so every instance reports PRODUCT_LIMIT.
        return type;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The remark is stored unencoded; Base64 is only declared on its LogNote.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ApnType getApn() {
        return apn;
    }

    /**
     * apn is numbered 2 and flagged isKeyActionSubDes, though it is declared after the other
     * fields.
     */
    public void setApn(ApnType apn) {
        this.apn = apn;
    }

}
