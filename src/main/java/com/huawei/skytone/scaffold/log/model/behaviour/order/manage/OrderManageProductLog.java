/*
 * Logs one product-browsing event. Its type is fixed and final as OrderManagerType.PRODUCT, id 2,
 * matching the LogModel type "2", so there is no setter for it. The other fields give the package
 * id, the page the product was reached from, a remark tagged for Base64, and a push message task
 * id under wotaskid.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;

/**
 * 产品浏览日志
 */
@LogModel(group = "order_management",
        type = "2",
        version = "2")
public class OrderManageProductLog extends AppLog {

    private static final long serialVersionUID = -5968214483578815339L;

    /**
     * 事件类型
     */
    @LogNote(value = "订单管理类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private final OrderManagerType type = OrderManagerType.PRODUCT;

    /**
     * 套餐ID信息
     */
    @LogNote(value = "套餐ID",
            order = 2,
            version = "1")
    private String pid;

    /**
     * 页面来源
     */
    @LogNote(value = "页面来源",
            translateType = TranslateType.MAPPING,
            order = 3,
            version = "1")
    private FromType fromType;

    /**
     * 备注
     */
    @LogNote(value = "备注",
            encodeType = EncodeType.BASE64,
            order = 4,
            version = "1")
    private String remark;

    /**
     *  wo task id.
     */
    @LogNote(value = "Push消息事务ID",
            order = 5,
            version = "1")
    private String wotaskid;

    public FromType getFromType() {
        return fromType;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Always returns the PRODUCT constant, since the final field is set once when the object is
     * built.
     */
    public OrderManagerType getType() {
        return type;
    }

    public String getWotaskid() {
        return wotaskid;
    }

    /**
     * FromType is tagged for mapping in its LogNote, and the field is null until this setter runs.
     */
    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stored as given, null until set, and its LogNote carries no mapping or encoding.
     */
    public void setWotaskid(String wotaskid) {
        this.wotaskid = wotaskid;
    }
}
