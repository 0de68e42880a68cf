/*
 * Holds one log record of a smart-notification decision. It captures the inputs weighed when
 * deciding whether to alert the user (MCC change, service area, cards, recommended products,
 * orders, screen state, earlier alert counts) and the outcome of that check. Callers fill the
 * mutable fields through setters and pass the object on as an AppLog. The event type is fixed and
 * cannot be changed. Each field's LogNote gives its label, its order, the log version that
 * introduced it, and any translation or encoding. Fields left unset stay null, except
 * trialJudgeResult, which starts at DEFAULT.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;
import com.huawei.skytone.scaffold.log.model.common.TrialJudgeResultType;

/**
 * Group notify with type 1 keeps this record apart from SmartNotifyOperate, which shares the group
 * but uses type 2. The class-level version string is separate from each field's own version tag (2
 * to 5 here).
 */
@LogModel(group = "notify", type = "1", version = "7")
public class SmartNotifyCondition extends AppLog {
    private static final long serialVersionUID = -8604719703653652942L;

    /**
     * 智能提醒事件类型
     */
    @LogNote(value = "事件类型", order = 1, version = "2", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.SMART_ALERT_CONDITION;
    /*
     * 智能提醒的触发点
     */
    @LogNote(value = "智能提醒触发点", order = 2, version = "2", translateType = TranslateType.MAPPING)
    private NotifyInType inType;
    /**
     * 核心服务版本号
     */
    @LogNote(value = "核心服务api版本号", order = 3, version = "2")
    private String api;

    /**
     * 驻网广播时新的MCC
     */
    @LogNote(value = "驻网广播时新的MCC", order = 4, version = "2")
    private String newMcc;

    /**
     * 上次的MCC
     */
    @LogNote(value = "上次的MCC", order = 5, version = "2")
    private String oldMcc;

    /**
     * The BooleanResponse fields from here to screenOn are mapped through TranslateType.MAPPING.
     * Because they are objects rather than boolean primitives, each can also be left null.
     */
    @LogNote(value = "是否有网络同步的推荐套餐列表", order = 6, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse hasProducts;

    @LogNote(value = "是否在服务区", order = 7, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse isServiceArea;

    @LogNote(value = "是否有主卡", order = 8, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse hasMaster;

    @LogNote(value = "是否有有效子卡", order = 9, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse hasValidSlave;

    /**
     * Its encodeArgsOrder of 11 is the same number as the order of rand below, so keep the two
     * values in step if either field is renumbered.
     */
    @LogNote(value = "imsi", order = 10, version = "2", encodeType = EncodeType.WB, encodeArgsOrder = 11)
    private String imsiEncrypted;

    /**
     * TranslateType.NONE is given explicitly here, while the other plain strings such as api and
     * newMcc leave translateType unset.
     */
    @LogNote(value = "随机数", order = 11, version = "2", translateType = TranslateType.NONE)
    private String rand;

    /**
     * Boxed Integer, so an unset mode id stays null instead of reading as 0.
     */
    @LogNote(value = "子卡ModeId", order = 12, version = "2")
    private Integer slaveModeId;

    @LogNote(value = "下载渠道", order = 13, version = "2", translateType = TranslateType.MAPPING)
    private NetworkType downChannel;

    @LogNote(value = "是否有预下载订单", order = 14, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse hasOrder;

    /**
     * Uses the nested ProductInUse constants rather than a BooleanResponse, so it records which
     * kind of package is active (0 none, 1 management, 2 business), not only whether one is.
     */
    @LogNote(value = "是否有正在使用的套餐", order = 15, version = "2", translateType = TranslateType.MAPPING)
    private ProductInUse productInUse;

    @LogNote(value = "是否处于亮屏", order = 16, version = "2", translateType = TranslateType.MAPPING)
    private BooleanResponse screenOn;

    /**
     * notifyTimes counts weak notifications and alertTimes counts strong ones, both within the
     * current MCC. As boxed Integers, an unknown count stays null rather than appearing as 0.
     */
    @LogNote(value = "在当前mcc已被弱提醒的次数", order = 17, version = "2")
    private Integer notifyTimes;
    
    @LogNote(value = "在当前mcc已被强提醒的次数", order = 18, version = "2")
    private Integer alertTimes;
    
    /**
     * Holds one of the three CheckResult constants: NONE (0) when no notification is needed,
     * STRONG (1) or WEAK (2).
     */
    @LogNote(value = "判断提醒的结果", order = 19, version = "2", translateType = TranslateType.MAPPING)
    private CheckResult checkResult;
    
    @LogNote(value = "失败错误码", order = 20, version = "2")
    private Integer errType;

    /**
     * The LogNote marks this free text for Base64 encoding; the setter stores it as given.
     */
    @LogNote(value = "备注", order = 21, version = "2", encodeType = EncodeType.BASE64)
    private String remark;
    
    /**版本：3*/
    @LogNote(value="提醒样式", order = 22, version = "3", translateType = TranslateType.MAPPING)
    private NotifyStyle style;
    
    /**版本：4*/
    @LogNote(value="任务ID", order = 23, version = "4")
    private String taskId;
    
    /**版本：4*/
    @LogNote(value="围栏ID", order = 24, version = "4")
    private String fenceId;

    /**
     * touchId, campaignId and trialJudgeResult arrived together in version 5, so records tagged
     * with an earlier version carry none of them.
     */
    @LogNote(value="情景触达ID", order = 25, version = "5")
    private String touchId;

    @LogNote(value="推荐购买弹窗的活动id", order = 26, version = "5")
    private String campaignId;

    /**试用资格判断结果*/
    @LogNote(value="试用资格判断结果", order = 27, version = "5",translateType = TranslateType.MAPPING)
    private TrialJudgeResultType trialJudgeResult = TrialJudgeResultType.DEFAULT;

    /**
     * The accessors below return fields exactly as stored, with no copying or defaulting. A field
     * never set comes back null, except type and trialJudgeResult.
     */
    public Integer getAlertTimes() {
        return alertTimes;
    }

    public String getApi() {
        return api;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public CheckResult getCheckResult() {
        return checkResult;
    }

    public NetworkType getDownChannel() {
        return downChannel;
    }

    public Integer getErrType() {
        return errType;
    }

    public String getFenceId() {
        return fenceId;
    }

    public BooleanResponse getHasMaster() {
        return hasMaster;
    }

    public BooleanResponse getHasOrder() {
        return hasOrder;
    }

    public BooleanResponse getHasProducts() {
        return hasProducts;
    }

    public BooleanResponse getHasValidSlave() {
        return hasValidSlave;
    }

    public String getImsiEncrypted() {
        return imsiEncrypted;
    }

    public NotifyInType getInType() {
        return inType;
    }

    public BooleanResponse getIsServiceArea() {
        return isServiceArea;
    }

    public String getNewMcc() {
        return newMcc;
    }

    public Integer getNotifyTimes() {
        return notifyTimes;
    }
    
    public String getOldMcc() {
        return oldMcc;
    }
    
    public ProductInUse getProductInUse() {
        return productInUse;
    }

    public String getRand() {
        return rand;
    }

    public String getRemark() {
        return remark;
    }

    public BooleanResponse getScreenOn() {
        return screenOn;
    }

    public Integer getSlaveModeId() {
        return slaveModeId;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTouchId() {
        return touchId;
    }

    /**
     * Returns DEFAULT until setTrialJudgeResult is called. Passing null to that setter makes this
     * method return null.
     */
    public TrialJudgeResultType getTrialJudgeResult() {
        return trialJudgeResult;
    }

    /**
     * The result is always SMART_ALERT_CONDITION, because the field is final and has no setter.
     */
    public NotifyType getType() {
        return type;
    }

    /**
     * The setters store their argument as given, with no validation, so passing null clears a
     * field. No setter reads another field, so call order does not matter.
     */
    public void setAlertTimes(Integer alertTimes) {
        this.alertTimes = alertTimes;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
    
    public void setCheckResult(CheckResult checkResult) {
        this.checkResult = checkResult;
    }
    
    public void setDownChannel(NetworkType downChannel) {
        this.downChannel = downChannel;
    }
    
    public void setErrType(Integer errType) {
        this.errType = errType;
    }
    
    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setHasMaster(BooleanResponse hasMaster) {
        this.hasMaster = hasMaster;
    }

    public void setHasOrder(BooleanResponse hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setHasProducts(BooleanResponse hasProducts) {
        this.hasProducts = hasProducts;
    }

    public void setHasValidSlave(BooleanResponse hasValidSlave) {
        this.hasValidSlave = hasValidSlave;
    }

    /**
     * The value is stored unchanged; the WB encoding named on the field's LogNote is not applied
     * in this setter.
     */
    public void setImsiEncrypted(String imsiEncrypted) {
        this.imsiEncrypted = imsiEncrypted;
    }

    public void setInType(NotifyInType inType) {
        this.inType = inType;
    }

    public void setIsServiceArea(BooleanResponse isServiceArea) {
        this.isServiceArea = isServiceArea;
    }

    public void setNewMcc(String newMcc) {
        this.newMcc = newMcc;
    }
    
    public void setNotifyTimes(Integer notifyTimes) {
        this.notifyTimes = notifyTimes;
    }
    
    public void setOldMcc(String oldMcc) {
        this.oldMcc = oldMcc;
    }
    
    public void setProductInUse(ProductInUse productInUse) {
        this.productInUse = productInUse;
    }
    
    public void setRand(String rand) {
        this.rand = rand;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public void setScreenOn(BooleanResponse screenOn) {
        this.screenOn = screenOn;
    }
    
    public void setSlaveModeId(Integer slaveModeId) {
        this.slaveModeId = slaveModeId;
    }
    
    public void setStyle(NotifyStyle style) {
        this.style = style;
    }
    
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    public void setTrialJudgeResult(TrialJudgeResultType trialJudgeResult) {
        this.trialJudgeResult = trialJudgeResult;
    }

    /*
     * 判断提醒结果的枚举
     */
    public static class CheckResult extends NameValueSimplePair {
        private static final long serialVersionUID = 8033847738774137036L;
        /**
         * Codes run 0 to 2, with labels meaning no reminder needed, strong reminder and weak
         * reminder.
         */
        public static final CheckResult NONE = new CheckResult(0, "不需要提醒");
        public static final CheckResult STRONG = new CheckResult(1, "强提醒");
        public static final CheckResult WEAK = new CheckResult(2, "弱提醒");
        
        /**
         * Because the constructor is private, only code inside this class can create CheckResult
         * values, so the three constants above are the only ones it defines.
         */
        private CheckResult(int code, String label) {
            super(code, label);
        }
    }
    
    /**
     * Follows the same closed pattern as CheckResult: a private constructor and three constants
     * keyed 0 (no package), 1 (management package) and 2 (business package).
     */
    public static class ProductInUse extends NameValueSimplePair {
        private static final long serialVersionUID = 5843548084060810132L;
        public static final ProductInUse NONE_ORDER = new ProductInUse(0, "没有套餐");
        public static final ProductInUse PRELOAD_ORDER = new ProductInUse(1, "管理套餐");
        public static final ProductInUse BUSINESS_ORDER = new ProductInUse(2, "业务套餐");

        private ProductInUse(int code, String label) {
            super(code, label);
        }
    }
}
