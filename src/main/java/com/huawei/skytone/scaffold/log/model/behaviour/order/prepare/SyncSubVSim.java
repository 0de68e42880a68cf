/*
 * Holds one log record for downloading or syncing a sub SIM card during order preparation, as
 * annotated fields on an AppLog subclass that callers fill through setters and read back through
 * getters. Each field's LogNote gives its order, label, version and optional encoding or MAPPING
 * translation. MAPPING fields hold NameValuePair constants from the nested classes, whose getName
 * returns the code and getValue the note. Each nested class's static getType turns a raw code into
 * one of its fixed constants and falls back to a default constant for unknown codes. Order values
 * do not follow declaration order: condition is order 9 but declared last, and randNetworkInfo is
 * order 13 but declared before strategy.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.VSimStatusType;

/**
 * 下载或同步子卡埋点
 */
@LogModel(type = "7", version = "7", group = "order_prepare", isOversea = true, actionType = 1)
public class SyncSubVSim extends AppLog {

    /**
     * Serialization identity of this class; changing it makes previously serialized records fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4927147213679280143L;

    /**
     * 字段：事件类型
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, isKeyActionSubName = true,
            version = "4")
    private OrderPrepareType eventType = OrderPrepareType.SYNC_SUB_CARD;

    /**
     * 字段：PLMN网络信息
     */
    @LogNote(order = 2, value = "PLMN网络信息", encodeType = EncodeType.BASE64, translateType = TranslateType.MAPPING,
            version = "4")
    private String plmnNetworkInfo;

    /**
     * 字段：网络类型
     */
    @LogNote(order = 3, value = "网络类型", translateType = TranslateType.MAPPING, isKeyActionSubDes = true,
            version = "4")
    private NetworkType networkType;

    /**
     * 字段：向服务器请求下载子卡的响应结果
     */
    @LogNote(order = 4, value = "向服务器请求下载子卡的响应结果", version = "4")
    private int resType;

    /**
     * 字段：保存子卡到TA的结果
     */
    @LogNote(order = 5, value = "保存子卡到TA的结果", translateType = TranslateType.MAPPING, version = "4")
    private SaveResType saveResType;

    /**
     * 字段：IMSI
     */
    @LogNote(order = 6, value = "IMSI", encodeType = EncodeType.WB, encodeArgsOrder = 7, version = "4")
    private String imsi;

    /**
     * 字段：IMSI加密随机数
     */
    @LogNote(order = 7, value = "IMSI加密随机数", translateType = TranslateType.NONE, version = "4")
    private String rand;

    /**
     * 字段：WB加密随机数
     */
    @LogNote(order = 13, value = "WB加密随机数", translateType = TranslateType.NONE, version = "4")
    private String randNetworkInfo;

    /**
     * 字段：子卡同步策略
     */
    @LogNote(order = 8, value = "子卡同步策略", encodeType = EncodeType.BASE64, version = "4")
    private String strategy;

    /**
     * 字段：备注
     */
    @LogNote(order = 10, value = "备注", encodeType = EncodeType.BASE64, version = "4")
    private String remark;

    /**
     * 字段：子卡注册的网络类型
     */
    @LogNote(order = 11, value = "子卡注册的网络类型", translateType = TranslateType.MAPPING, version = "4")
    private MobileNetworkType subCardNetWorkType;

    /**
     * 字段：网络信息
     */
    @LogNote(order = 12, value = "网络信息", encodeType = EncodeType.WB, encodeArgsOrder = 13, version = "4")
    private String networkInfo;

    /**
     * 字段：子卡同步类型
     */
    @LogNote(order = 14, value = "子卡同步类型", translateType = TranslateType.MAPPING, version = "4")
    private SyncSubVSimType syncType;

    /**
     * 字段：已有的订单类型
     */
    @LogNote(order = 15, value = "已有的订单类型", translateType = TranslateType.MAPPING, version = "4")
    private OrderType orderType;

    /**
     * 字段：已有的订单号
     */
    @LogNote(order = 16, value = "已有的订单号", version = "4")
    private String orderId;

    /**
     * 字段：已有的产品套餐id
     */
    @LogNote(order = 17, value = "已有的产品套餐id", version = "4")
    private String pid;

    /**
     * 字段：已有的券id
     */
    @LogNote(order = 18, value = "已有的券id", version = "4")
    private String couponId;

    /**
     * 字段：服务器是否可以启用体验券
     */
    @LogNote(order = 19, value = "服务器是否可以启用体验券", translateType = TranslateType.MAPPING, version = "4")
    private AutoSwitchOnType autoSwitchOnType;

    /**
     * 字段：软卡状态
     */
    @LogNote(order = 20, value = "软卡状态", translateType = TranslateType.MAPPING, version = "4")
    private VSimStatusType vsimStatusType;

    /**
     * 字段：网络连接状态
     */
    @LogNote(order = 21, value = "网络连接状态", translateType = TranslateType.MAPPING, version = "4")
    private ConnectionType networkConnectType;

    /**
     * 字段：手动切换或启动订单id
     */
    @LogNote(order = 22, value = "手动切换或启动订单id", version = "4")
    private String reqOrderId;

    /**
     * 字段：手动切换或启动券id
     */
    @LogNote(order = 23, value = "手动切换或启动券id", version = "4")
    private String reqCouponId;

    /**
     * 字段：返回的订单启用类型
     */
    @LogNote(order = 24, value = "返回的订单启用类型", translateType = TranslateType.MAPPING,
            version = "4")
    private OrderType resOrderType;

    /**
     * 字段：返回的订单启用的订单号
     */
    @LogNote(order = 25, value = "返回的订单启用的订单号", version = "4")
    private String resOrderId;

    /**
     * 字段：返回的订单启用的产品套餐id
     */
    @LogNote(order = 26, value = "返回的订单启用的产品套餐id", version = "4")
    private String resPid;

    /**
     * 字段：返回的订单启用的券id
     */
    @LogNote(order = 27, value = "返回的订单启用的券id", version = "4")
    private String resCouponId;

    /**
     * 字段：子卡控制策略应用结果
     */
    @LogNote(order = 28, value = "子卡控制策略应用结果", translateType = TranslateType.MAPPING, version = "4")
    private ApplyStrategyResType applyStrategyResType;

    /**
     * 字段：切卡策略
     */
    @LogNote(order = 29, value = "切卡策略", version = "5")
    private String mccModelsString;

    /**
     * 字段：手动修复
     */
    @LogNote(order = 30, value = "手动修复", version = "6")
    private int isManualSwitch;

    /**
     * 字段：开关是否开启和是否是到访自动执行
     */
    @LogNote(order = 9, value = "开关是否开启和是否是到访自动执行", translateType = TranslateType.MAPPING, version = "4")
    private ConditionType condition;

    /**
     * Null until setApplyStrategyResType is called; nothing in this class derives it from the
     * other fields.
     */
    public ApplyStrategyResType getApplyStrategyResType() {
        return applyStrategyResType;
    }

    public AutoSwitchOnType getAutoSwitchOnType() {
        return autoSwitchOnType;
    }

    /**
     * Null if never set, even though ConditionType.getType itself never returns null.
     */
    public ConditionType getCondition() {
        return condition;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Returns SYNC_SUB_CARD from the field initializer unless setEventType has replaced it.
     */
    public OrderPrepareType getEventType() {
        return eventType;
    }

    /**
     * Returns the raw stored IMSI; the WB encoding named on the field annotation is not applied
     * here, and its encodeArgsOrder of 7 matches the order of the rand field.
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * An int, so it reads 0 when never set; the field is annotated version 6, later than the
     * version 4 of most fields.
     */
    public int getIsManualSwitch() {
        return isManualSwitch;
    }

    /**
     * Annotated version 5; returned exactly as the caller stored it, with no parsing.
     */
    public String getMccModelsString() {
        return mccModelsString;
    }

    public ConnectionType getNetworkConnectType() {
        return networkConnectType;
    }

    /**
     * Returns the raw value; its annotation names WB encoding with encodeArgsOrder 13, the order
     * of randNetworkInfo.
     */
    public String getNetworkInfo() {
        return networkInfo;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Raw value; the BASE64 encoding on the annotation is not applied by this getter.
     */
    public String getPlmnNetworkInfo() {
        return plmnNetworkInfo;
    }

    /**
     * The value whose order, 7, the imsi annotation refers to through encodeArgsOrder.
     */
    public String getRand() {
        return rand;
    }

    /**
     * The value whose order, 13, the networkInfo annotation refers to through encodeArgsOrder.
     */
    public String getRandNetworkInfo() {
        return randNetworkInfo;
    }

    public String getRemark() {
        return remark;
    }

    public String getReqCouponId() {
        return reqCouponId;
    }

    public String getReqOrderId() {
        return reqOrderId;
    }

    public String getResCouponId() {
        return resCouponId;
    }

    public String getResOrderId() {
        return resOrderId;
    }

    public OrderType getResOrderType() {
        return resOrderType;
    }

    public String getResPid() {
        return resPid;
    }

    /**
     * An int with no mapping class, unlike saveResType, so it reads 0 when unset and the caller's
     * code is kept as given.
     */
    public int getResType() {
        return resType;
    }

    public SaveResType getSaveResType() {
        return saveResType;
    }

    public String getStrategy() {
        return strategy;
    }

    public MobileNetworkType getSubCardNetWorkType() {
        return subCardNetWorkType;
    }

    public SyncSubVSimType getSyncType() {
        return syncType;
    }

    public VSimStatusType getVsimStatusType() {
        return vsimStatusType;
    }

    /**
     * Setters store the argument as given, with no null or range check, and none of them touches
     * another field.
     */
    public void setApplyStrategyResType(ApplyStrategyResType applyStrategyResType) {
        this.applyStrategyResType = applyStrategyResType;
    }

    public void setAutoSwitchOnType(AutoSwitchOnType autoSwitchOnType) {
        this.autoSwitchOnType = autoSwitchOnType;
    }

    public void setCondition(ConditionType condition) {
        this.condition = condition;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Passing null here removes the preset SYNC_SUB_CARD value.
     */
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * Any int is accepted; nothing here restricts it to 0 or 1.
     */
    public void setIsManualSwitch(int isManualSwitch) {
        this.isManualSwitch = isManualSwitch;
    }

    public void setMccModelsString(String mccModelsString) {
        this.mccModelsString = mccModelsString;
    }

    public void setNetworkConnectType(ConnectionType networkConnectType) {
        this.networkConnectType = networkConnectType;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlmnNetworkInfo(String plmnNetworkInfo) {
        this.plmnNetworkInfo = plmnNetworkInfo;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setRandNetworkInfo(String randNetworkInfo) {
        this.randNetworkInfo = randNetworkInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReqCouponId(String reqCouponId) {
        this.reqCouponId = reqCouponId;
    }

    public void setReqOrderId(String reqOrderId) {
        this.reqOrderId = reqOrderId;
    }

    public void setResCouponId(String resCouponId) {
        this.resCouponId = resCouponId;
    }

    public void setResOrderId(String resOrderId) {
        this.resOrderId = resOrderId;
    }

    public void setResOrderType(OrderType resOrderType) {
        this.resOrderType = resOrderType;
    }

    public void setResPid(String resPid) {
        this.resPid = resPid;
    }

    /**
     * Stores the server response code as a plain int; no SaveResType or other mapping is applied.
     */
    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSaveResType(SaveResType saveResType) {
        this.saveResType = saveResType;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setSubCardNetWorkType(MobileNetworkType subCardNetWorkType) {
        this.subCardNetWorkType = subCardNetWorkType;
    }

    public void setSyncType(SyncSubVSimType syncType) {
        this.syncType = syncType;
    }

    public void setVsimStatusType(VSimStatusType vsimStatusType) {
        this.vsimStatusType = vsimStatusType;
    }

    /**
     * 开关是否开启和是否是到访自动执行
     */
    public static final class ConditionType extends NameValuePair {
        /**
         * Serialization identity of this nested class, independent of the outer class's value.
         */
        private static final long serialVersionUID = -2191293886904133649L;

        /**
         * 开关关闭
         */
        public static final ConditionType SWITCH_OFF = new ConditionType(1, "开关关闭");

        /**
         * 开关开启且是自动到访执行场景
         */
        public static final ConditionType SWITCH_ON_AUTO = new ConditionType(2, "开关开启且是自动到访执行场景");

        /**
         * 开关开启且非自动到访执行场景
         */
        public static final ConditionType SWITCH_ON_MANUAL = new ConditionType(3, "开关开启且非自动到访执行场景");

        /**
         * Numeric code that getName returns as a decimal string.
         */
        private final int type;
        /**
         * Human-readable text that getValue returns.
         */
        private final String note;

        /**
         * Package-private constructor, so instances can only be created from this package; the
         * three public constants are the values getType can return.
         */
        ConditionType(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Maps a raw code to a constant: getType(2) returns SWITCH_ON_AUTO, getType(3) returns
         * SWITCH_ON_MANUAL, and getType(0) or getType(9) return SWITCH_OFF, the same as
         * getType(1).
         */
        public static ConditionType getType(int type) {
            switch (type) {
                case 1:
                    return SWITCH_OFF;
                case 2:
                    return SWITCH_ON_AUTO;
                case 3:
                    return SWITCH_ON_MANUAL;
                default:
                    // Unknown codes fall back to SWITCH_OFF, so a record cannot show whether the
                    // input was 1 or out of range.
                    return SWITCH_OFF;
            }
        }

        @Override
        public String getName() {
            // For SWITCH_ON_MANUAL this yields "3".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }
    }

    /**
     * 子卡同步类型
     */
    public static final class SyncSubVSimType extends NameValuePair {
        /**
         * Serialization identity of this nested class.
         */
        private static final long serialVersionUID = 7550931507052196545L;

        /**
         * Code -1, reachable from getType only through its explicit case -1.
         */
        public static final SyncSubVSimType SYNC_TYPE_INVALID = new SyncSubVSimType(-1, "不可用");
        /**
         * Code 0, also the fallback for any code getType does not list.
         */
        public static final SyncSubVSimType SYNC_TYPE_DEFAULT = new SyncSubVSimType(0, "默认返回类型");
        public static final SyncSubVSimType SYNC_TYPE_ORDEROVER = new SyncSubVSimType(1,
                "控制策略返回子卡过期");
        public static final SyncSubVSimType SYNC_TYPE_ORDERCHANGE = new SyncSubVSimType(2, "订单或券切换");
        public static final SyncSubVSimType SYNC_TYPE_ORDEREXECUTE = new SyncSubVSimType(3,
                "未指定orderId或者couponId，脱机启用");

        private final int type;
        private final String note;

        /**
         * Package-private constructor; getType hands out only the five constants declared above.
         */
        SyncSubVSimType(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Maps a raw code to a constant: getType(2) returns SYNC_TYPE_ORDERCHANGE, getType(-1)
         * returns SYNC_TYPE_INVALID, and getType(4) or getType(-2) return SYNC_TYPE_DEFAULT, whose
         * getName is "0".
         */
        public static SyncSubVSimType getType(int type) {
            switch (type) {
                case 0:
                    return SYNC_TYPE_DEFAULT;
                case 1:
                    return SYNC_TYPE_ORDEROVER;
                case 2:
                    return SYNC_TYPE_ORDERCHANGE;
                case 3:
                    return SYNC_TYPE_ORDEREXECUTE;
                case -1:
                    return SYNC_TYPE_INVALID;
                default:
                    // Unknown codes become the default type rather than the invalid type.
                    return SYNC_TYPE_DEFAULT;
            }
        }

        @Override
        public String getName() {
            // Decimal form of the code, so SYNC_TYPE_INVALID yields "-1".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }
    }

    /**
     * 保存子卡到TA的结果
     */
    public static final class SaveResType extends NameValuePair {
        /**
         * Serialization identity of this nested class.
         */
        private static final long serialVersionUID = 8863070158735435957L;

        /**
         * Code 1, the only code getType treats as success.
         */
        public static final SaveResType SAVE_SLAVE_SUCCESS = new SaveResType(1, "保存子卡到TA成功");

        /**
         * Code 0, also returned for every code other than 1.
         */
        public static final SaveResType SAVE_SLAVE_FAIL = new SaveResType(0, "保存子卡到TA失败");

        private final int type;

        private final String note;

        /**
         * Package-private constructor; only the two constants above are produced by getType.
         */
        SaveResType(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Only 1 selects SAVE_SLAVE_SUCCESS; 0, 2 and -1 all give SAVE_SLAVE_FAIL, so an unknown
         * code is logged as a save failure.
         */
        public static SaveResType getType(int type) {
            switch (type) {
                case 1:
                    return SAVE_SLAVE_SUCCESS;
                default:
                    return SAVE_SLAVE_FAIL;
            }
        }

        @Override
        public String getName() {
            // Yields "1" for success and "0" for failure.
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }
    }

    /**
     * 是否可以启用体验券
     */
    public static final class AutoSwitchOnType extends NameValuePair {
        /**
         * Serialization identity of this nested class.
         */
        private static final long serialVersionUID = -3556374751258594733L;

        /**
         * Code 0, whose note says the experience coupon is not enabled; getType also returns it
         * for unknown codes.
         */
        public static final AutoSwitchOnType SWITCH_ON = new AutoSwitchOnType(0, "不启用体验券");
        /**
         * Code 1, the only code getType maps here.
         */
        public static final AutoSwitchOnType AUTO_SWITCH_ON = new AutoSwitchOnType(1, "可以启用体验券");

        private final int type;
        private final String note;

        /**
         * Package-private constructor; getType returns only the two constants above.
         */
        AutoSwitchOnType(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * getType(1) returns AUTO_SWITCH_ON; getType(0), getType(2) and any other code return
         * SWITCH_ON.
         */
        public static AutoSwitchOnType getType(int type) {
            switch (type) {
                case 0:
                    return SWITCH_ON;
                case 1:
                    return AUTO_SWITCH_ON;
                default:
                    return SWITCH_ON;
            }
        }

        @Override
        public String getName() {
            // Decimal form of the code, "0" or "1".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }
    }

    /**
     * 子卡控制策略应用结果
     */
    public static final class ApplyStrategyResType extends NameValuePair {
        /**
         * Serialization identity of this nested class.
         */
        private static final long serialVersionUID = 5899778662676763249L;

        /**
         * Unlike the other nested classes, the code is a String, and getName returns it unchanged.
         */
        private final String type;
        private final String note;

        /**
         * Package-private constructor; the three constants declared at the end of the class are
         * what getType returns.
         */
        ApplyStrategyResType(String type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Switching on a String calls its hashCode, so a null argument throws
         * NullPointerException. Only "0" and "1" select FAIL and SUCCESS; "2" or any other
         * non-null string returns NONE.
         */
        public static ApplyStrategyResType getType(String type) {
            switch (type) {
                case "":
                    return NONE;
                case "0":
                    return FAIL;
                case "1":
                    return SUCCESS;
                default:
                    return NONE;
            }
        }

        @Override
        public String getName() {
            // Returns the stored code as is, with no numeric formatting.
            return type;
        }

        @Override
        public String getValue() {
            return note;
        }

        /**
         * Declared after getType, but static fields are set during class initialization, before
         * any outside call to getType can run, so their position does not matter.
         */
        public static final ApplyStrategyResType NONE =
                new ApplyStrategyResType("", "下载子卡失败或者子卡没有保存到TA");
        /**
         * Code "0", the failure result for applying the sub-card control strategy.
         */
        public static final ApplyStrategyResType FAIL =
                new ApplyStrategyResType("0", "同步子卡控制策略失败");
        /**
         * Code "1", the success result for applying the sub-card control strategy.
         */
        public static final ApplyStrategyResType SUCCESS =
                new ApplyStrategyResType("1", "同步子卡控制策略成功");
    }
}
