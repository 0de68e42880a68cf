/*
 * Holds one order-execution log record for the secondary-card control strategy sync, as a bean
 * whose fields each carry a LogNote giving a label, a position number, a version and, for some, a
 * mapping or Base64 treatment. The type field is fixed to SYNC_STRATEGY, whose value 6 matches the
 * LogModel type "6", and it has no setter. Every other field starts at null or 0 until its setter
 * is called. Three nested constant classes, ApplyStrategyRes, AutoOnRes and SyncType, supply the
 * mapped values held by the applyStragyRes, autoOnRes and syncType fields.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaWifiApState;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

/**
 * 订单执行日志 描述:子卡控制策略日志
 */
@LogModel(type = "6", group = "order_exec", actionType = 1, version = "4",
    isOversea = true)
public class OrderExecuteSyncStrategy extends AppLog {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = -1186705974315660190L;

    /**
     * 订单执行类型
     */
    @LogNote(value = "订单执行类型", order = 1, translateType = TranslateType.MAPPING, version = "1",
        isKeyActionSubName = true)
    private final OrderExecuteType type = OrderExecuteType.SYNC_STRATEGY;

    /**
     * 订单Id
     */
    @LogNote(value = "订单Id", order = 2, version = "3")
    private String orderId;

    /**
     * 支付结果
     */
    @LogNote(value = "支付结果", order = 4, version = "3")
    private int result;

    /**
     * 备注
     */
    @LogNote(value = "备注", order = 5, encodeType = EncodeType.BASE64, version = "3")
    private String remark;

    /**
     * 同步策略情况
     */
    @LogNote(value = "同步策略情况", order = 6, translateType = TranslateType.MAPPING, version = "3")
    private SyncType syncType;

    /**
     * 当前订单号
     */
    @LogNote(value = "当前订单号", order = 8, version = "3")
    private String curOrderId;

    /**
     * 套餐ID
     */
    @LogNote(value = "套餐ID", order = 9, version = "3")
    private String pid;

    /**
     * 劵ID
     */
    @LogNote(value = "当前劵ID", order = 10, version = "3")
    private String curCouponId;

    /**
     * 是否可以启用体验劵
     */
    @LogNote(value = "是否可以启用体验劵", order = 11, translateType = TranslateType.MAPPING, version = "3")
    private AutoOnRes autoOnRes;

    /**
     * 请求的订单号
     */
    @LogNote(value = "手动切换订单或启动订单号", order = 12, version = "3")
    private String reqOrderId;

    /**
     * 请求的劵号
     */
    @LogNote(value = "手动启用或手动切换劵号", order = 13, version = "3")
    private String reqCouponId;

    /**
     * 返回的订单启用类型
     */
    @LogNote(value = "返回的订单启用类型", order = 14, translateType = TranslateType.MAPPING, version = "3")
    private OrderType resOrderType;

    /**
     * 返回的订单号
     */
    @LogNote(value = "返回的订单号", order = 15, version = "3")
    private String resOrderId;

    /**
     * 返回的套餐ID
     */
    @LogNote(value = "返回的套餐ID", order = 16, version = "3")
    private String resPid;

    /**
     * 返回的劵号
     */
    @LogNote(value = "返回的劵号", order = 17, version = "3")
    private String resCouponId;

    /**
     * 卡子策略控制结果
     */
    @LogNote(value = "子卡控制策略结果", order = 18, translateType = TranslateType.MAPPING, version = "3")
    private ApplyStrategyRes applyStragyRes;

    /**
     * 保存子卡控制策略结果
     */
    @LogNote(value = "保存子卡控制策略结果", order = 19, version = "3")
    private int saveRes;

    /**
     * 卡子策略字串
     */
    @LogNote(value = "子卡控制策略", order = 20, encodeType = EncodeType.BASE64, version = "3")
    private String strategy;

    /***
     * 热点状态
     */
    @LogNote(value = "热点状态", order = 21, version = "4", translateType = TranslateType.MAPPING)
    private OverseaWifiApState apState;

    /**
     * 订单类型
     */
    @LogNote(value = "订单类型", order = 7, translateType = TranslateType.MAPPING, version = "3")
    private OrderType orderType;

    /**
     * 网络连接类型
     */
    @LogNote(value = "网络连接类型", order = 3, translateType = TranslateType.MAPPING, version = "3",
        isKeyActionSubDes = true)
    private NetworkType channel;

    /**
     * 获取订单执行类型
     *
     * @return OrderExecuteType
     */
    public OrderExecuteType getType() {
        // The field is final and initialised at its declaration, so this returns SYNC_STRATEGY
        // (value 6) for every instance.
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Stores the id as given, with no check for null or empty.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getResult() {
        return result;
    }

    /**
     * result is a primitive int, so a record whose setResult is never called holds 0 rather than
     * an absent value.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The remark is kept unencoded here; Base64 is only declared on the field's LogNote and is not
     * applied by this setter.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    /**
     * Outside this package only the four SyncType constants (codes 0 to 3) can be passed, because
     * the constructor is package-private; null is also accepted.
     */
    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    public String getCurOrderId() {
        return curOrderId;
    }

    public void setCurOrderId(String curOrderId) {
        this.curOrderId = curOrderId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * orderType is numbered 7 in its LogNote although it is declared after apState (21), so the
     * order attribute, not the declaration position, carries its number.
     */
    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public NetworkType getChannel() {
        return channel;
    }

    /**
     * channel is the field flagged isKeyActionSubDes, while type is the one flagged
     * isKeyActionSubName; its LogNote position is 3 despite being declared last.
     */
    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public String getCurCouponId() {
        return curCouponId;
    }

    public void setCurCouponId(String curCouponId) {
        this.curCouponId = curCouponId;
    }

    public AutoOnRes getAutoOnRes() {
        return autoOnRes;
    }

    /**
     * Only the AutoOnRes constants, codes 0 and 1, are available outside this package, since its
     * constructor is package-private.
     */
    public void setAutoOnRes(AutoOnRes autoOnRes) {
        this.autoOnRes = autoOnRes;
    }

    public String getReqOrderId() {
        return reqOrderId;
    }

    public void setReqOrderId(String reqOrderId) {
        this.reqOrderId = reqOrderId;
    }

    public String getReqCouponId() {
        return reqCouponId;
    }

    public void setReqCouponId(String reqCouponId) {
        this.reqCouponId = reqCouponId;
    }

    public OrderType getResOrderType() {
        return resOrderType;
    }

    /**
     * Uses the same OrderType class as orderType: resOrderType holds the type returned in the
     * response, and orderType the type of the order itself.
     */
    public void setResOrderType(OrderType resOrderType) {
        this.resOrderType = resOrderType;
    }

    public String getResOrderId() {
        return resOrderId;
    }

    public void setResOrderId(String resOrderId) {
        this.resOrderId = resOrderId;
    }

    public String getResPid() {
        return resPid;
    }

    public void setResPid(String resPid) {
        this.resPid = resPid;
    }

    public String getResCouponId() {
        return resCouponId;
    }

    public void setResCouponId(String resCouponId) {
        this.resCouponId = resCouponId;
    }

    public ApplyStrategyRes getApplyStragyRes() {
        return applyStragyRes;
    }

    /**
     * Takes FAIL ("0") or SUCCESS ("1"). Unlike the int saveRes, this outcome is a mapped
     * constant.
     */
    public void setApplyStragyRes(ApplyStrategyRes applyStragyRes) {
        this.applyStragyRes = applyStragyRes;
    }

    public int getSaveRes() {
        return saveRes;
    }

    /**
     * saveRes is a raw int whose LogNote declares no translateType, unlike applyStragyRes. It
     * defaults to 0 when unset.
     */
    public void setSaveRes(int saveRes) {
        this.saveRes = saveRes;
    }

    public String getStrategy() {
        return strategy;
    }

    /**
     * Like remark, strategy's LogNote requests Base64, but the string is stored here unencoded.
     */
    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public OverseaWifiApState getApState() {
        return apState;
    }

    /**
     * apState is the only field at LogNote version "4", which matches the LogModel version of this
     * class.
     */
    public void setApState(OverseaWifiApState apState) {
        this.apState = apState;
    }

    /**
     * 子卡控制策略应用结果
     */
    public static final class ApplyStrategyRes extends NameValuePair {

        /**
         * Codes here are strings, unlike the int codes of the NameValueSimplePair classes: FAIL is
         * "0" and SUCCESS is "1".
         */
        public static final ApplyStrategyRes FAIL = new ApplyStrategyRes("0", "失败");

        public static final ApplyStrategyRes SUCCESS = new ApplyStrategyRes("1", "成功");
        /**
         * 序列号ID
         */
        private static final long serialVersionUID = 5095434758502965368L;

        /**
         * 类型
         */
        private final String type;

        /**
         * 备注
         */
        private final String note;

        /**
         * 构造方法
         *
         * @param type 类型
         * @param note 备注
         */
        ApplyStrategyRes(String type, String note) {
            // The code goes into type and the label into note. The constructor is package-private,
            // so FAIL and SUCCESS are the only instances code outside this package can use.
            this.type = type;
            this.note = note;
        }

        @Override
        public String getName() {
            // Returns the code, so FAIL.getName() gives "0".
            return type;
        }

        @Override
        public String getValue() {
            // Returns the label, so SUCCESS.getValue() gives "成功".
            return note;
        }
    }

    /**
     * 是否应该自动启用体验劵
     */
    public static final class AutoOnRes extends NameValueSimplePair {
        /**
         * 序列号ID
         */
        private static final long serialVersionUID = -4792213821326161369L;

        public static final AutoOnRes ON = new AutoOnRes(0, "不启用体验劵");

        public static final AutoOnRes OFF = new AutoOnRes(1, "启用体验劵");

        /**
         * 构造方法
         *
         * @param value 值
         * @param name  名称
         */
        AutoOnRes(int value, String name) {
            // Hands the int code and label straight to NameValueSimplePair; no other state is kept
            // in this subclass.
            super(value, name);
        }
    }

    /**
     * 同步类型
     */
    public static final class SyncType extends NameValueSimplePair {
        /**
         * 序列号ID
         */
        private static final long serialVersionUID = -6318942079137736590L;

        /**
         * 默认值
         */
        public static final SyncType SYNC_TYPE_DEFAULT = new SyncType(0, "默认值");

        /**
         * 套餐已结束
         */
        public static final SyncType SYNC_TYPE_ORDEROVER = new SyncType(1, "套餐结束");


        /**
         * 订单切换
         */
        public static final SyncType SYNC_TYPE_ORDERCHANGE = new SyncType(2, "订单切换");


        /**
         * 订单执行
         */
        public static final SyncType SYNC_TYPE_ORDEREXECUTE = new SyncType(3, "订单执行");


        /**
         * 构造方法
         *
         * @param value 值
         * @param name  名称
         */
        SyncType(int value, String name) {
            // Package-private like the other nested constructors, so SYNC_TYPE_DEFAULT through
            // SYNC_TYPE_ORDEREXECUTE (codes 0 to 3) are the only values code outside this package
            // can use.
            super(value, name);
        }
    }
}
