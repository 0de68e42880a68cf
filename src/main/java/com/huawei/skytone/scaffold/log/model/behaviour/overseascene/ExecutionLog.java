/*
 * Carries the fields of one automatic-execution log record for the overseas scene group, filled
 * through plain setters and read back through getters. The class-level LogModel marks it as type
 * 4, version 8, action type 3. Each field's LogNote gives a unique order from 1 to 12, a label and
 * a version string, and for the typed fields a mapping translation. No method checks or links
 * values, so the caller decides which fields are set before the record is used.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.ResponseType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;
import com.huawei.skytone.scaffold.log.model.common.NotifyType;
import com.huawei.skytone.scaffold.log.model.common.TrialJudgeResultType;

/**
 * @category 事件自动执行日志
 * Max version：8
 */
@LogModel(type = "4", version = "8", group = "overseascene", isOversea = true, actionType = 3)
public class ExecutionLog extends AppLog {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -4679520988826123270L;

    /**
     * Defaults to EXECUTION, so a record that never calls setSceneType still logs this scene;
     * isKeyActionSubName is set only on this field.
     */
    @LogNote(order = 1, value = "场景", translateType = TranslateType.MAPPING, isKeyActionSubName = true, version = "1")
    private SceneType sceneType = SceneType.EXECUTION;

    /**
     * Stays null until set; notifyType and dialogId carry the same label text but hold different
     * types.
     */
    @LogNote(order = 2, value = "弹窗类型", translateType = TranslateType.MAPPING, version = "1")
    private NotifyType notifyType;

    @LogNote(order = 3, value = "预测Id", version = "1")
    private String predicateId;

    @LogNote(order = 4, value = "弹窗类型", translateType = TranslateType.MAPPING, version = "1")
    private DiaLogType dialogId;

    @LogNote(order = 5, value = "弹出结果", translateType = TranslateType.MAPPING, version = "1")
    private ResponseType result;

    /**
     * touchId, couponId and recommendPId carry version 4, later than the version 1 fields above.
     */
    @LogNote(order = 6, value = "触达ID", version = "4")
    private String touchId;

    @LogNote(order = 7, value = "开机赠券或运营赠券ID", version = "4")
    private String couponId;

    @LogNote(order = 8, value = "推荐套餐ID", version = "4")
    private String recommendPId;

    /**
     * Starts as NotifyStyle.UNKNOWN rather than null; setNotifyStyle(null) replaces that default
     * with null.
     */
    @LogNote(order = 9, value = "提醒样式", translateType = TranslateType.MAPPING, version = "5")
    private NotifyStyle notifyStyle = NotifyStyle.UNKNOWN;

    @LogNote(order = 10, value = "活动id", version = "5")
    private String campaignId;

    /**
     * Starts as TrialJudgeResultType.DEFAULT; like the other setters, setTrialResult stores
     * whatever it receives, null included.
     */
    @LogNote(order = 11, value = "试用资格判断结果", translateType = TranslateType.MAPPING, version = "6")
    private TrialJudgeResultType trialResult = TrialJudgeResultType.DEFAULT;

    /**
     * Holds order 12, the highest in this class; a new field would take 13 so that no two fields
     * share a position.
     */
    @LogNote(order = 12, value = "围栏ID", version = "1")
    private String fenceId;

    public String getCampaignId() {
        return campaignId;
    }

    public String getCouponId() {
        return couponId;
    }

    public DiaLogType getDialogId() {
        return dialogId;
    }

    public String getFenceId() {
        return fenceId;
    }

    public NotifyStyle getNotifyStyle() {
        return notifyStyle;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }

    public String getPredicateId() {
        return predicateId;
    }

    public String getRecommendPId() {
        return recommendPId;
    }

    public ResponseType getResult() {
        return result;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public String getTouchId() {
        return touchId;
    }

    public TrialJudgeResultType getTrialResult() {
        return trialResult;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDialogId(DiaLogType dialogId) {
        this.dialogId = dialogId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setNotifyStyle(NotifyStyle notifyStyle) {
        this.notifyStyle = notifyStyle;
    }

    public void setNotifyType(NotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public void setPredicateId(String predicateId) {
        this.predicateId = predicateId;
    }

    public void setRecommendPId(String recommendPId) {
        this.recommendPId = recommendPId;
    }

    public void setResult(ResponseType result) {
        this.result = result;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    public void setTrialResult(TrialJudgeResultType trialResult) {
        this.trialResult = trialResult;
    }

}
