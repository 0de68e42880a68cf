/*
 * A serializable log record that gathers the state of one strategy sync during order preparation:
 * request and response order, coupon and product ids, network and soft-card status, the strategy
 * text and the result of saving it. Callers fill it through the setters, and each field's LogNote
 * annotation gives its output position (order 1 to 26), whether its value is mapped through a
 * translation or encoded, and the version tag it belongs to. SaveResType is the one nested type;
 * it turns an integer save result into one of two shared name/value constants.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.oversea.OverseaWifiApState;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.VSimStatusType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * The model-level version here is "6", while the field tags only use "4" and "5", so the two kinds
 * of version are separate values.
 */
@LogModel(group = "order_prepare", version = "6", isOversea = true, type = "8", actionType = 1) public class SyncStrategy
        extends AppLog {
    /**
     * Keep this value unchanged so that serialized records written before a change can still be
     * read back.
     */
    private static final long serialVersionUID = 4470520864486885864L;
    /**
     * Starts as SYNC_STRATEGY, so a record that is never given another event type still carries
     * this one; setEventType can replace it.
     */
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, isKeyActionSubName = true, version = "4") private OrderPrepareType
            eventType = OrderPrepareType.SYNC_STRATEGY;
    @LogNote(value = "当前策略订单号", order = 2, version = "4") private String orderId;
    @LogNote(value = "网络类型", order = 3, isKeyActionSubDes = true, translateType = TranslateType.MAPPING, version = "4") private NetworkType
            networkType;
    /**
     * A plain int with no mapping, so it defaults to 0 when left unset; that 0 cannot be told
     * apart from a real response code of 0.
     */
    @LogNote(value = "向服务器请求下载子卡的响应结果", order = 4, version = "4") private int resType;
    /**
     * Stays null unless set; build it with SaveResType.getType to turn a raw integer result into
     * one of the two shared constants.
     */
    @LogNote(value = "保存策略到TA的结果", order = 5, translateType = TranslateType.MAPPING, version = "4") private SaveResType
            saveResType;
    /**
     * Both this field and remark carry BASE64 encoding in their annotations, unlike the other
     * plain strings, whose values have no encodeType.
     */
    @LogNote(value = "子卡同步策略", order = 6, encodeType = EncodeType.BASE64, version = "4") private String strategy;
    @LogNote(value = "备注", order = 7, encodeType = EncodeType.BASE64, version = "4") private String remark;
    @LogNote(value = "子卡注册的网络类型", order = 8, translateType = TranslateType.MAPPING, version = "4") private MobileNetworkType
            subCardNetWorkType;
    /**
     * encodeArgsOrder = 10 matches the order of randNetworkInfo below, so WB encoding of this
     * field is tied to that field's value; set both together.
     */
    @LogNote(value = "网络信息", order = 9, encodeType = EncodeType.WB, encodeArgsOrder = 10, version = "4") private NetworkInfo
            networkInfo;
    /**
     * Marked TranslateType.NONE, so the value is written without mapping; it is the argument named
     * by networkInfo's encodeArgsOrder.
     */
    @LogNote(value = "WB加密随机数", order = 10, translateType = TranslateType.NONE, version = "4") private String randNetworkInfo;
    /**
     * This field and autoSwitchOnType and applyStrategyResType reuse nested types of SyncSubVSim,
     * so changing those types also changes how these fields are mapped.
     */
    @LogNote(value = "子卡同步类型", order = 11, translateType = TranslateType.MAPPING, version = "4") private SyncSubVSim.SyncSubVSimType
            syncType;
    @LogNote(value = "已有的订单类型", order = 12, translateType = TranslateType.MAPPING, version = "4") private OrderType
            currentOrderType;
    @LogNote(value = "已有的订单号", order = 13, version = "4") private String currentOrderId;
    @LogNote(value = "已有的产品套餐Id", order = 14, version = "4") private String currentPid;
    @LogNote(value = "已有的券Id", order = 15, version = "4") private String currentCouponId;
    @LogNote(value = "服务器是否可以启用体验券", order = 16, translateType = TranslateType.MAPPING, version = "4") private SyncSubVSim.AutoSwitchOnType
            autoSwitchOnType;
    @LogNote(value = "软卡状态", order = 17, translateType = TranslateType.MAPPING, version = "4") private VSimStatusType
            vsimStatusType;
    @LogNote(value = "网络连接状态", order = 18, translateType = TranslateType.MAPPING, version = "4") private ConnectionType
            networkConnectType;
    @LogNote(value = "手动切换或启动订单Id", order = 19, version = "4") private String reqOrderId;
    @LogNote(value = "手动切换或启动券Id", order = 20, version = "4") private String reqCouponId;
    @LogNote(value = "返回的订单启用类型", order = 21, translateType = TranslateType.MAPPING, version = "4") private OrderType
            resOrderType;
    @LogNote(value = "返回的订单启用的订单号", order = 22, version = "4") private String resOrderId;
    @LogNote(value = "返回的订单启用的产品套餐Id", order = 23, version = "4") private String resPid;
    @LogNote(value = "返回的订单启用的券Id", order = 24, version = "4") private String resCouponId;
    @LogNote(value = "子卡控制策略应用结果", order = 25, translateType = TranslateType.MAPPING, version = "4") private SyncSubVSim.ApplyStrategyResType
            applyStrategyResType;
    /**
     * The only field tagged version "5"; every other field here is tagged "4".
     */
    @LogNote(value = "热点状态", order = 26, translateType = TranslateType.MAPPING, version = "5") private OverseaWifiApState
            apState;

    /**
     * Two-value name/value pair for the save result: the name is the numeric code and the value is
     * its note text.
     */
    public static final class SaveResType
            extends NameValuePair {
        /**
         * Code 0 means the save failed and code 1 means it succeeded; getType relies on these two
         * codes.
         */
        public static final SaveResType SAVE_STRATEGY_FAIL = new SaveResType(0, "保存子卡到TA失败");
        public static final SaveResType SAVE_STRATEGY_SUCCESS = new SaveResType(1, "保存子卡到TA成功");
        private static final long serialVersionUID = -8498497015380037059L;
        /**
         * Numeric code that getName returns as a string.
         */
        private final int type;
        /**
         * Human-readable text that getValue returns unchanged.
         */
        private final String note;

        /**
         * Package-private, so code outside this package can only get the two constants, through
         * the fields or through getType.
         */
        SaveResType(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Maps a raw code onto a shared constant, so the result can be compared by identity; for
         * example getType(1) gives SAVE_STRATEGY_SUCCESS.
         */
        public static SaveResType getType(int type) {
            switch (type) {
                case 1:
                    return SAVE_STRATEGY_SUCCESS;
                // Any code other than 1 counts as failure, including 0, negative numbers and codes
                // such as 2; getType(2) therefore returns SAVE_STRATEGY_FAIL and never null.
                default:
                    return SAVE_STRATEGY_FAIL;
            }
        }

        /**
         * Gives the code in decimal, so SAVE_STRATEGY_SUCCESS has the name "1" and
         * SAVE_STRATEGY_FAIL has the name "0".
         */
        @Override
        public String getName() {
            return String.valueOf(this.type);
        }

        /**
         * Gives the note passed to the constructor.
         */
        @Override
        public String getValue() {
            return this.note;
        }
    }

    /**
     * The getters from here on return the stored field directly and do no mapping or encoding;
     * that happens only through the annotations.
     */
    public OverseaWifiApState getApState() {
        return this.apState;
    }

    public SyncSubVSim.ApplyStrategyResType getApplyStrategyResType() {
        return this.applyStrategyResType;
    }

    public SyncSubVSim.AutoSwitchOnType getAutoSwitchOnType() {
        return this.autoSwitchOnType;
    }

    public String getCurrentCouponId() {
        return this.currentCouponId;
    }

    public String getCurrentOrderId() {
        return this.currentOrderId;
    }

    public OrderType getCurrentOrderType() {
        return this.currentOrderType;
    }

    public String getCurrentPid() {
        return this.currentPid;
    }

    /**
     * Returns SYNC_STRATEGY unless setEventType has been called with another value.
     */
    public OrderPrepareType getEventType() {
        return this.eventType;
    }

    public ConnectionType getNetworkConnectType() {
        return this.networkConnectType;
    }

    /**
     * Returns the object as stored, without WB encoding; the encoded form depends on
     * randNetworkInfo, which is held separately.
     */
    public NetworkInfo getNetworkInfo() {
        return this.networkInfo;
    }

    public NetworkType getNetworkType() {
        return this.networkType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getRandNetworkInfo() {
        return this.randNetworkInfo;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getReqCouponId() {
        return this.reqCouponId;
    }

    public String getReqOrderId() {
        return this.reqOrderId;
    }

    public String getResCouponId() {
        return this.resCouponId;
    }

    public String getResOrderId() {
        return this.resOrderId;
    }

    public OrderType getResOrderType() {
        return this.resOrderType;
    }

    public String getResPid() {
        return this.resPid;
    }

    /**
     * Returns 0 when no response code has been set.
     */
    public int getResType() {
        return this.resType;
    }

    public SaveResType getSaveResType() {
        return this.saveResType;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public MobileNetworkType getSubCardNetWorkType() {
        return this.subCardNetWorkType;
    }

    public SyncSubVSim.SyncSubVSimType getSyncType() {
        return this.syncType;
    }

    public VSimStatusType getVsimStatusType() {
        return this.vsimStatusType;
    }

    /**
     * The setters store the value as given, with no checks, so null is accepted for every
     * reference field.
     */
    public void setApState(OverseaWifiApState apState) {
        this.apState = apState;
    }

    public void setApplyStrategyResType(SyncSubVSim.ApplyStrategyResType applyStrategyResType) {
        this.applyStrategyResType = applyStrategyResType;
    }

    public void setAutoSwitchOnType(SyncSubVSim.AutoSwitchOnType autoSwitchOnType) {
        this.autoSwitchOnType = autoSwitchOnType;
    }

    public void setCurrentCouponId(String currentCouponId) {
        this.currentCouponId = currentCouponId;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public void setCurrentOrderType(OrderType currentOrderType) {
        this.currentOrderType = currentOrderType;
    }

    public void setCurrentPid(String currentPid) {
        this.currentPid = currentPid;
    }

    /**
     * Overwrites the default SYNC_STRATEGY event type; passing null clears it.
     */
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setNetworkConnectType(ConnectionType networkConnectType) {
        this.networkConnectType = networkConnectType;
    }

    /**
     * Set randNetworkInfo as well, because the annotation ties this field's WB encoding to that
     * value.
     */
    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
     * Any int is accepted here, with no range check.
     */
    public void setResType(int resType) {
        this.resType = resType;
    }

    /**
     * Pass a result of SaveResType.getType, or one of its constants, since there is no other way
     * to build an instance outside this package.
     */
    public void setSaveResType(SaveResType saveResType) {
        this.saveResType = saveResType;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setSubCardNetWorkType(MobileNetworkType subCardNetWorkType) {
        this.subCardNetWorkType = subCardNetWorkType;
    }

    public void setSyncType(SyncSubVSim.SyncSubVSimType syncType) {
        this.syncType = syncType;
    }

    /**
     * Like the other setters, this keeps only the latest value, so a second call replaces the
     * first.
     */
    public void setVsimStatusType(VSimStatusType vsimStatusType) {
        this.vsimStatusType = vsimStatusType;
    }
}
