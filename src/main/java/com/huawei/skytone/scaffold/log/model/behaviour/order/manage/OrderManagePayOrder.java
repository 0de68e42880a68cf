/*
 * Captures one payment attempt for an order in the order_management group, with tye defaulting to
 * OrderManagerType.PAY_ORDER, whose id 4 matches the LogModel type "4". Ten annotated fields,
 * ordered 1 to 10 without gaps, cover order number, result, pay type, whether the SDK callback
 * produced the event, channel, remark, virtual-card status, country code and product name. The
 * model version is "4". The LogNote versions are "1" for fields 1 to 7, "3" for vsimStatus and
 * mcc, and "4" for productName.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.VsimActType;

/**
 * 订单支付日志
 */
@LogModel(group = "order_management",
        type = "4",
        version = "4",
        isOversea = true)
public class OrderManagePayOrder extends AppLog {

    private static final long serialVersionUID = -1150934199159245172L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private OrderManagerType tye = OrderManagerType.PAY_ORDER;

    /**
     * 订单号
     */
    @LogNote(value = "订单号",
            order = 2,
            version = "1")
    private String orderId;

    /**
     * 支付结果
     */
    @LogNote(value = "支付结果",
            order = 3,
            version = "1")
    private int result;

    /**
     * 支付方式
     */
    @LogNote(value = "支付方式",
            order = 4,
            version = "1")
    private int payType;

    /**
     * 是否是SDK回调
     */
    @LogNote(value = "是否是SDK回调",
            order = 5,
            version = "1")
    private boolean isCallBack;

    /**
     * 下载通道
     */
    @LogNote(value = "下载通道",
            translateType = TranslateType.MAPPING,
            order = 6,
            version = "1")
    private NetworkType channel;

    /**
     * 备注
     */
    @LogNote(value = "备注",
            encodeType = EncodeType.BASE64,
            order = 7,
            version = "1")
    private String remark;

    /**
     * 虚拟卡的状态
     */
    @LogNote(value = "虚拟卡的状态",
            translateType = TranslateType.MAPPING,
            order = 8,
            version = "3")
    private VsimActType vsimStatus;

    /**
     * 国家信息
     */
    @LogNote(value = "国家信息",
            order = 9,
            version = "3")
    private String mcc;

    /**
     * 购买的套餐名称
     */
    @LogNote(value = "购买的套餐名称",
            order = 10,
            version = "4")
    private String productName;

    public NetworkType getChannel() {
        return channel;
    }

    public String getMcc() {
        return mcc;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * payType has no mapping hint in its LogNote, so it is logged as the number the caller set, or
     * 0 if never set.
     */
    public int getPayType() {
        return payType;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public int getResult() {
        return result;
    }

    public OrderManagerType getTye() {
        return tye;
    }

    /**
     * vsimStatus is null until set, and like channel its LogNote marks it for mapping.
     */
    public VsimActType getVsimStatus() {
        return vsimStatus;
    }

    /**
     * The getter and setter take the JavaBean boolean form, isCallBack and setCallBack, for the
     * field also named isCallBack, which is false until set.
     */
    public boolean isCallBack() {
        return isCallBack;
    }

    public void setCallBack(boolean callBack) {
        isCallBack = callBack;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Stores the product name as given, and since its LogNote has no encoding, unlike remark, the
     * text stays plain.
     */
    public void setProductName(String productName) {this.productName = productName;}

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTye(OrderManagerType tye) {
        this.tye = tye;
    }

    public void setVsimStatus(VsimActType vsimStatus) {
        this.vsimStatus = vsimStatus;
    }
}
