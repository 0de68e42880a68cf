/*
 * Records the outcome of one arrival auto-execution. It holds the execution id and new MCC, an
 * AutoExecResult value, a remark, and the order type plus the order, package and coupon ids that
 * were run. The type field is fixed to NotifyType.ARRIVAL_AUTO_EXEC_RESULT and flagged as the key
 * action sub-name. Everything else is set through setters and read through getters, with no
 * checks.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.AutoExecResult;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

/**
 * 用于记录到访自动执行结果
 */
@LogModel(actionType = 3, group = "notify", type = "6", version = "2")
public class ArrivalAutoExecResult extends AppLog {

    /**
     * Serialization id for this record; keep it unchanged when editing fields so that previously
     * serialized instances stay readable.
     */
    private static final long serialVersionUID = 1815061593238756142L;

    /**
     * Final with no setter, so every instance carries the same notify type.
     */
    @LogNote(isKeyActionSubName = true, value = "事件类型", order = 1, translateType = TranslateType.MAPPING,
            version = "1")
    private final NotifyType type = NotifyType.ARRIVAL_AUTO_EXEC_RESULT;

    /**
     * The orders run from 1 to 9 without gaps. Fields up to remark carry version 1, and the order
     * fields from orderType onward carry version 2, which matches the class version.
     */
    @LogNote(value = "到访自动执行序号", order = 2, version = "1")
    private String execId;

    @LogNote(value = "驻网广播时新的MCC", order = 3, version = "1")
    private String newMcc;

    @LogNote(value = "到访自动执行结果", order = 4, translateType = TranslateType.MAPPING, version =
            "1")
    private AutoExecResult autoExecResult;

    /**
     * Tagged for BASE64 encoding, yet setRemark keeps the raw string unchanged.
     */
    @LogNote(value = "备注", order = 5, encodeType = EncodeType.BASE64, version =
            "1")
    private String remark;

    /**
     * orderType, orderId, packageId and couponId all stay null until set, so a result that records
     * no executed order leaves them null.
     */
    @LogNote(value = "执行的订单类型", order = 6, translateType = TranslateType.MAPPING, version =
            "2")
    private OrderType orderType;

    @LogNote(value = "执行的订单Id", order = 7, version =
            "2")
    private String orderId;

    @LogNote(value = "执行的套餐Id", order = 8, version =
            "2")
    private String packageId;

    @LogNote(value = "执行的劵Id", order = 9, version =
            "2")
    private String couponId;

    /**
     * 获取到访自动执行结果
     *
     * @return 返回到访自动执行结果
     */
    public AutoExecResult getAutoExecResult() {
        return autoExecResult;
    }

    /**
     * 获取执行的劵Id
     *
     * @return 执行的劵Id
     */
    public String getCouponId() {
        return couponId;
    }

    /**
     * 获取到访自动执行序号
     *
     * @return 返回到访自动执行序号
     */
    public String getExecId() {
        return execId;
    }

    /**
     * 获取驻网广播时新的MCC
     *
     * @return 返回驻网广播时新的MCC
     */
    public String getNewMcc() {
        return newMcc;
    }

    /**
     * 获取执行的订单Id
     *
     * @return 执行的订单Id
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 获取执行的订单类型
     *
     * @return 返回执行的订单类型
     */
    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * 获取执行的套餐Id
     *
     * @return 执行的套餐Id
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * 获取备注
     *
     * @return 返回备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取事件类型
     *
     * @return 返回事件类型
     */
    public NotifyType getType() {
        return type;
    }

    /**
     * 设置到访自动执行结果
     *
     * @param autoExecResult 设置到访自动执行结果
     */
    public void setAutoExecResult(AutoExecResult autoExecResult) {
        // Keeps the reference given; passing null leaves the result unset in the record.
        this.autoExecResult = autoExecResult;
    }

    /**
     * 设置执行的劵Id
     *
     * @param couponId 设置执行的劵Id
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * 设置到访自动执行序号
     *
     * @param execId 设置到访自动执行序号
     */
    public void setExecId(String execId) {
        this.execId = execId;
    }

    /**
     * 设置驻网广播时新的MCC
     *
     * @param newMcc 设置驻网广播时新的MCC
     */
    public void setNewMcc(String newMcc) {
        this.newMcc = newMcc;
    }

    /**
     * 设置执行的订单Id
     *
     * @param orderId 设置执行的订单Id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置执行的订单类型
     *
     * @param orderType 设置执行的订单类型
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * 设置执行的套餐Id
     *
     * @param packageId 设置执行的套餐Id
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * 设置备注
     *
     * @param remark 设置备注
     */
    public void setRemark(String remark) {
        // Stores the text as passed, including null.
        this.remark = remark;
    }
}
