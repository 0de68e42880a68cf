/*
 * Records how one overseas event was processed: the event type and action, its id, fence and
 * timestamp, which feature data was available, and the HA prediction's probability, source and
 * destination. Fields carry labels, display orders 1 to 10 and version tags, and the class
 * annotation files the record under group overseascene as type 1. Scene type and result type start
 * with defaults; the other fields stay null until set. The nested ResultType maps
 * feature-availability codes from -1 to 4 onto constants.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.pairs.HaResultType;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * Describe:事件处理日志
 */
@LogModel(group = "overseascene", type = "1", isOversea = true, version = "6")
public class EventProcessLog extends AppLog {
    private static final long serialVersionUID = 4652775546016232714L;

    @LogNote(value = "场景", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private SceneType sceneType = SceneType.EVENT_PROCESS;

    /**
     * The event type decides how the number in actionType is read.
     */
    @LogNote(value = "事件类型", order = 2, translateType = TranslateType.MAPPING, version = "1")
    private EventType eventType;

    /**
     * A plain Integer rather than a mapped pair, because its meaning depends on eventType as the
     * label lists: 2 means cancel for a flight event, unsubscribe for a hotel event and leaving
     * the fence for a fence event.
     */
    @LogNote(value = "事件动作[机票事件:(1.预定,2.取消,3.改签,4.更新);酒店事件:(1.预订,2.退订);围栏事件:(1.进入围栏,2.离开围栏,3.超时关闭围栏)]",
            order = 3, version = "1")
    private Integer actionType;

    @LogNote(value = "事件编号", order = 4, version = "1")
    private String eventId;

    @LogNote(value = "围栏编号", order = 5, version = "2")
    private String fenceId;

    /**
     * Kept as a String while marked TIMESTAMP for translation; no format is checked here.
     */
    @LogNote(value = "时间戳", order = 6, translateType = TranslateType.TIMESTAMP, version = "2")
    private String timestamp;

    /**
     * Defaults to NO_FEATURE (-1), so a record with no feature data needs no call to
     * setResultType.
     */
    @LogNote(value = "结果类型", order = 7, translateType = TranslateType.MAPPING, version = "1")
    private ResultType resultType = ResultType.NO_FEATURE;

    /**
     * Boxed Float, so it stays null until set and can be told apart from 0.
     */
    @LogNote(value = "HA判断结果", order = 8, version = "1")
    private Float haProbability;

    @LogNote(value = "HA预测结果来源", order = 9, translateType = TranslateType.MAPPING, version = "1")
    private HaResultType haResultFrom;

    @LogNote(value = "HA预测目的地", order = 10, version = "1")
    private String haToMcc;

    public Integer getActionType() {
        return actionType;
    }

    public String getEventId() {
        return eventId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getFenceId() {
        return fenceId;
    }

    public Float getHaProbability() {
        return haProbability;
    }

    public HaResultType getHaResultFrom() {
        return haResultFrom;
    }

    public String getHaToMcc() {
        return haToMcc;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setHaProbability(Float haProbability) {
        this.haProbability = haProbability;
    }

    public void setHaResultFrom(HaResultType haResultFrom) {
        this.haResultFrom = haResultFrom;
    }

    public void setHaToMcc(String haToMcc) {
        this.haToMcc = haToMcc;
    }

    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Feature-availability outcomes: -1 is the default and fallback, 0 to 4 the cases where some
     * data was found. The constructor is public.
     */
    public static final class ResultType extends NameValueSimplePair {
        public static final ResultType NO_FEATURE = new ResultType(-1, "无用户特征及围栏特征数据");
        public static final ResultType HAS_USER_FEATURE_ONLY = new ResultType(0, "仅用户特征数据");
        public static final ResultType HAS_FENCE_FEATURE_ONLY = new ResultType(1, "仅围栏特征数据");
        public static final ResultType HAS_USER_AND_FENCE_FEATURE = new ResultType(2, "有用户特征及围栏特征数据");
        public static final ResultType BIG_DATA = new ResultType(3, "大数据标签");
        public static final ResultType HA_OUTBOUND = new ResultType(4, "HA出境预测用户特征");

        public ResultType(int value, String name) {
            super(value, name);
        }

        /**
         * Unlike the lookups in DiaLogType and RestrainedReason this one is static. Codes 0 to 4
         * map directly, and any other number, including -1 itself, falls to NO_FEATURE. Example:
         * valueOf(3) gives BIG_DATA and valueOf(7) gives NO_FEATURE.
         */
        public static ResultType valueOf(int code) {
            switch (code) {
                case 0:
                    return HAS_USER_FEATURE_ONLY;
                case 1:
                    return HAS_FENCE_FEATURE_ONLY;
                case 2:
                    return HAS_USER_AND_FENCE_FEATURE;
                case 3:
                    return BIG_DATA;
                case 4:
                    return HA_OUTBOUND;
                default:
                    return NO_FEATURE;
            }
        }
    }
}
