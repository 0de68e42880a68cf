/*
 * Records one payment-confirmation event in the order_management group, with tye defaulting to
 * OrderManagerType.CONFIRM_PAY, id 5, matching the LogModel type "5". Fields in order 1 to 5 are
 * type, order number, channel, result and remark. The model is marked isOversea = true, unlike the
 * guide-step and pop-up logs.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

@LogModel(group = "order_management",
        type = "5",
        version = "1",
        isOversea = true)
public class OrderManageConfirmPay extends AppLog {

    private static final long serialVersionUID = 9079220755946825055L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private OrderManagerType tye = OrderManagerType.CONFIRM_PAY;

    /**
     * 订单号
     */
    @LogNote(value = "订单号",
            order = 2,
            version = "1")
    private String orderId;

    /**
     * 下载通道
     */
    @LogNote(value = "下载通道",
            translateType = TranslateType.MAPPING,
            order = 3,
            version = "1")
    private NetworkType channel;

    /**
     * 支付结果
     */
    @LogNote(value = "支付结果",
            order = 4,
            version = "1")
    private int result;

    /**
     * 备注
     */
    @LogNote(value = "备注",
            encodeType = EncodeType.BASE64,
            order = 5,
            version = "1")
    private String remark;

    public NetworkType getChannel() {
        return channel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * As an int field, result reads 0 until setResult runs, so an unset result cannot be told
     * apart from a set 0.
     */
    public int getResult() {
        return result;
    }

    public OrderManagerType getTye() {
        return tye;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    /**
     * orderId stays null until set, and its LogNote carries no mapping or encoding, so the id is
     * logged as given.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the remark as plain text, because Base64 is only requested through the field's LogNote
     * and not applied by this setter.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTye(OrderManagerType tye) {
        this.tye = tye;
    }
}
