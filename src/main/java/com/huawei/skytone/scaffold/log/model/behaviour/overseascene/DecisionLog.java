/*
 * Carries one overseas decision record: whether a popup was allowed, which popup type it was and,
 * when it was held back, the coded reason, along with prediction, touch, channel, foreground-app
 * and fence details. Each field is annotated with a label, a display order from 1 to 11, a version
 * tag and, for typed fields, a MAPPING translation, and the class annotation files it under group
 * overseascene as type 3. Callers fill the record through setters; scene type, reason and data
 * source start with defaults, so they hold a value even if never set. The nested pair types
 * NotifyScene and RestrainedReason supply the coded values for two of the fields.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

/**
 * Describe:决策结果日志
 */
@LogModel(group = "overseascene", type = "3", isOversea = true, version = "9")
public class DecisionLog extends AppLog {
    private static final long serialVersionUID = 6882451342412500827L;
    /**
     * Preset to DECISION so every record of this class reports its scene without the caller
     * setting it; setSceneType can still overwrite it.
     */
    @LogNote(value = "场景", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private SceneType sceneType = SceneType.DECISION;

    @LogNote(value = "预测Id", order = 2, version = "1")
    private String predicateId;

    /**
     * Can be rebuilt from a stored code through DiaLogType.valueOf, where unrecognised codes
     * become UNKNOWN.
     */
    @LogNote(value = "弹窗类型", order = 3, translateType = TranslateType.MAPPING, version = "1")
    private DiaLogType dialogId;

    /**
     * The pass or fail of the decision; unlike reason and dataSource it has no default, so it
     * stays null until setResult is called.
     */
    @LogNote(value = "决策结果[是否通过]", order = 4, translateType = TranslateType.MAPPING, version = "1")
    private BooleanResponse result;

    /**
     * Defaults to UNKNOWN (value 0), so a record whose popup was not blocked, or whose caller
     * never set a cause, still carries a coded reason.
     */
    @LogNote(value = "不弹窗原因", order = 5, translateType = TranslateType.MAPPING, version = "2")
    private DecisionLog.RestrainedReason reason = RestrainedReason.UNKNOWN;

    /**
     * Field version tags differ (1, 2, 5, 6), while the class annotation carries version 9.
     */
    @LogNote(value = "触达Id", order = 6, version = "5")
    private String touchId;

    @LogNote(value = "下载渠道", order = 7, translateType = TranslateType.MAPPING, version = "6")
    private NetworkType channel;

    @LogNote(value = "前台应用包名", order = 8, version = "6")
    private String foregroundApk;

    /**
     * No default, so it stays null until a scene constant is set.
     */
    @LogNote(value = "通知场景", order = 9, translateType = TranslateType.MAPPING, version = "1")
    private NotifyScene notifyScene;

    /**
     * Same fence identifier field as in EventProcessLog.
     */
    @LogNote(value = "围栏ID", order = 10, version = "1")
    private String fenceId;

    /**
     * Defaults to NO, so a big-data wake-up is only recorded as such when a caller sets it.
     */
    @LogNote(value = "大数据唤醒", order = 11, translateType = TranslateType.MAPPING, version = "2")
    private BooleanResponse dataSource = BooleanResponse.NO;

    public NetworkType getChannel() {
        return channel;
    }

    public BooleanResponse getDataSource() {
        return dataSource;
    }

    public DiaLogType getDialogId() {
        return dialogId;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getForegroundApk() {
        return foregroundApk;
    }

    public NotifyScene getNotifyScene() {
        return notifyScene;
    }

    public String getPredicateId() {
        return predicateId;
    }

    public RestrainedReason getReason() {
        return reason;
    }

    public BooleanResponse getResult() {
        return result;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public String getTouchId() {
        return touchId;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setDataSource(BooleanResponse dataSource) {
        this.dataSource = dataSource;
    }

    public void setDialogId(DiaLogType dialogId) {
        this.dialogId = dialogId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setForegroundApk(String foregroundApk) {
        this.foregroundApk = foregroundApk;
    }

    public void setNotifyScene(NotifyScene notifyScene) {
        this.notifyScene = notifyScene;
    }

    public void setPredicateId(String predicateId) {
        this.predicateId = predicateId;
    }

    public void setReason(RestrainedReason reason) {
        this.reason = reason;
    }

    public void setResult(BooleanResponse result) {
        this.result = result;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * Coded notification scenes, 0 for unknown through 3; unlike the other pair types here it
     * offers no lookup from a number, so callers pick a constant directly.
     */
    public static final class NotifyScene extends NameValueSimplePair {
        public static final NotifyScene UNKNOWN = new NotifyScene(0, "未知");
        public static final NotifyScene AIRPORT = new NotifyScene(1, "机场");
        public static final NotifyScene PORT = new NotifyScene(2, "关口");
        public static final NotifyScene TRAIN = new NotifyScene(3, "高铁");

        public NotifyScene(int value, String name) {
            super(value, name);
        }
    }

    /**
     * Coded reasons a popup was held back, one constant per value from 0 to 19. The constructor is
     * package-private, so only code in this package can add reasons.
     */
    public static final class RestrainedReason extends NameValueSimplePair {
        private static final long serialVersionUID = 1037576221152878738L;
        public static final RestrainedReason UNKNOWN = new RestrainedReason(0, "未知原因");
        public static final RestrainedReason NONE_AVAILABLE_SERVICE = new RestrainedReason(1, "出境弹窗数据不存在");
        public static final RestrainedReason SWITCH_OFF_BY_CLOUD = new RestrainedReason(2, "出境弹窗云控开关关闭");
        public static final RestrainedReason HAS_AUTO_EXECUTE_SERVICE = new RestrainedReason(3, "已有目的地智能启用的订单或券");
        public static final RestrainedReason DEST_COUNTRY_OUT_OF_SERVICE = new RestrainedReason(4, "目的地国家不在服务区");
        public static final RestrainedReason JUST_ONCE_IN_TWENTY_FOUR_HOURS =new RestrainedReason(5, "机场场景24小时只弹一次");
        public static final RestrainedReason JUST_ONCE_FOR_ONE_FORECAST = new RestrainedReason(6, "机场场景同一次预测，同一类型弹框只弹一次");
        public static final RestrainedReason SIX_CONDITION_NOT_SATISFIED = new RestrainedReason(7, "六项检查条件不满足");
        public static final RestrainedReason PROBABILITY_NOT_SATISFIED = new RestrainedReason(8, "预测概率存在，但不符合弹窗的概率要求");
        public static final RestrainedReason ARRIVAL_EXECUTE_GRAY_SCALE_SWITCH_OFF = new RestrainedReason(9, "已开通场景下，到访自动执行灰度开关关闭且存在业务套餐");
        public static final RestrainedReason NO_SUPPORT_ARRIVAL_AND_NO_EXPERIENCE = new RestrainedReason(10, "已开通场景下，存在订单或券且不支持智能启用，没有先用后买券");
        public static final RestrainedReason FLOW_CONTROL = new RestrainedReason(11, "抑制近期重复预测出境");
        public static final RestrainedReason FENCE_INHIBITION = new RestrainedReason(12, "近期执行过出境前围栏弹窗，抑制");
        public static final RestrainedReason GLOBAL_INHIBITION = new RestrainedReason(13, "全局围栏时间抑制");
        public static final RestrainedReason ENVIRONMENT_INHIBITION = new RestrainedReason(14, "环境抑制");
        public static final RestrainedReason NOT_OUTBOUNDING = new RestrainedReason(15, "关口预测出境后，由于出境方向不对，抑制弹窗");
        public static final RestrainedReason SUPERAPP_INGROUND = new RestrainedReason(16, "超级应用在前台");
        public static final RestrainedReason FENCE_CONTROL = new RestrainedReason(17, "围栏弹框云控");
        public static final RestrainedReason NOT_ALLOW_POP_FOR_THIS_FENCE = new RestrainedReason(18, "此围栏不允许弹窗");
        public static final RestrainedReason NO_AUTH = new RestrainedReason(19, "未认证");

        RestrainedReason(int value, String name) {
            super(value, name);
        }

        /**
         * Second half of the code lookup, reached only from the default branch of valueOf: it maps
         * 11 through 18 to their constants and any other number to UNKNOWN.
         */
        private RestrainedReason dealOthersType(int value) {
            switch (value){
                case 11:
                    return FLOW_CONTROL;
                case 12:
                    return FENCE_INHIBITION;
                case 13:
                    return GLOBAL_INHIBITION;
                case 14:
                    return ENVIRONMENT_INHIBITION;
                case 15:
                    return NOT_OUTBOUNDING;
                case 16:
                    return SUPERAPP_INGROUND;
                case 17:
                    return FENCE_CONTROL;
                case 18:
                    return NOT_ALLOW_POP_FOR_THIS_FENCE;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Turns a stored numeric code back into its constant: codes 1 to 10 are matched here and
         * the rest go to dealOthersType. Example: valueOf(4) returns DEST_COUNTRY_OUT_OF_SERVICE,
         * valueOf(13) passes through the default branch and returns GLOBAL_INHIBITION, and
         * valueOf(0) or valueOf(-1) ends at UNKNOWN. It is an instance method, so it is called on
         * an existing constant such as UNKNOWN.
         */
        public RestrainedReason valueOf(int code) {
            switch (code) {
                case 1:
                    return NONE_AVAILABLE_SERVICE;
                case 2:
                    return SWITCH_OFF_BY_CLOUD;
                case 3:
                    return HAS_AUTO_EXECUTE_SERVICE;
                case 4:
                    return DEST_COUNTRY_OUT_OF_SERVICE;
                case 5:
                    return JUST_ONCE_IN_TWENTY_FOUR_HOURS;
                case 6:
                    return JUST_ONCE_FOR_ONE_FORECAST;
                case 7:
                    return SIX_CONDITION_NOT_SATISFIED;
                case 8:
                    return PROBABILITY_NOT_SATISFIED;
                case 9:
                    return ARRIVAL_EXECUTE_GRAY_SCALE_SWITCH_OFF;
                case 10:
                    return NO_SUPPORT_ARRIVAL_AND_NO_EXPERIENCE;
                // Any code outside 1 to 10, including 0 and negatives, continues here.
                default:
                    return dealOthersType(code);
            }
        }

    }
}
