/*
 * Records one notify-group log event as an AppLog subclass, tagged by @LogModel with action type
 * 3, type "15" and model version "2". Each logged field carries a @LogNote whose order runs from 1
 * to 11 without gaps. Each note also gives a label and a version, and some add a MAPPING
 * translation or BASE64 encoding. Callers fill the fields through the setters, while the event
 * kind is a fixed constant that no setter can change.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsLaterEvent;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

@LogModel(actionType = 3, group = "notify", type = "15", version = "2")
public class AutoExecuteDisappear extends AppLog {

    private static final long serialVersionUID = -415948091697762134L;

    /**
     * Final and set at construction, so every instance reports NotifyType.AUTO_EXECUTE_DISAPPEAR.
     * It is the only note in this class flagged isKeyActionSubName, and it has a getter but no
     * setter.
     */
    @LogNote(isKeyActionSubName = true, order = 1, value = "智能提醒类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.AUTO_EXECUTE_DISAPPEAR;

    @LogNote(order = 2, value = "到访自动执行序号", version = "1")
    private String execId;

    @LogNote(order = 3, value = "注网广播时新的mcc", version = "1")
    private String newMcc;

    /**
     * Has no default, so style, like res and orderType, stays null until its setter is called.
     */
    @LogNote(order = 4, value = "展示样式", version = "1", translateType = TranslateType.MAPPING)
    private NotifyStyle style;

    @LogNote(order = 5, value = "弹窗结果", version = "1", translateType = TranslateType.MAPPING)
    private ResponseType res;

    /**
     * This is the only note in this class with BASE64 encoding; the other String fields declare no
     * encodeType.
     */
    @LogNote(order = 6, value = "备注", version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    @LogNote(order = 7, value = "已有的订单类型", version = "1", translateType = TranslateType.MAPPING)
    private OrderType orderType;

    @LogNote(order = 8, value = "已有的订单id", version = "1")
    private String currOrderId;

    @LogNote(order = 9, value = "已有的产品套餐id", version = "1")
    private String currPackageId;

    @LogNote(order = 10, value = "已有的券id", version = "1")
    private String currCouponId;

    /**
     * Its note is the only one tagged version 2, matching the class-level version. The NO_CLICKED
     * default means a record whose setter was never called still carries a value rather than null.
     */
    @LogNote(order = 11, value = "是否点击稍后再说按钮", version = "2", translateType = TranslateType.MAPPING)
    private IsLaterEvent isLaterEvt = IsLaterEvent.NO_CLICKED;


    public String getCurrCouponId() {
        return currCouponId;
    }

    public String getCurrOrderId() {
        return currOrderId;
    }

    public String getExecId() {
        return execId;
    }

    public String getCurrPackageId() {
        return currPackageId;
    }

    public String getNewMcc() {
        return newMcc;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getRemark() {
        return remark;
    }

    public ResponseType getRes() {
        return res;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public NotifyType getType() {
        return type;
    }

    public void setCurrCouponId(String currCouponId) {
        this.currCouponId = currCouponId;
    }

    public IsLaterEvent getIsLaterEvt() {
        return isLaterEvt;
    }

    /**
     * Accepts null, which overwrites the NO_CLICKED default.
     */
    public void setIsLaterEvt(IsLaterEvent isLaterEvt) {
        this.isLaterEvt = isLaterEvt;
    }

    public void setCurrOrderId(String currOrderId) {
        this.currOrderId = currOrderId;
    }

    public void setCurrPackageId(String currPackageId) {
        this.currPackageId = currPackageId;
    }

    public void setExecId(String execId) {
        this.execId = execId;
    }

    public void setNewMcc(String newMcc) {
        this.newMcc = newMcc;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRes(ResponseType res) {
        this.res = res;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }
}
