/*
 * Records one run of the overseas outbound prediction: the features fed in, the resulting
 * probability and target toMcc, the user labels, the fence info, and the version and sync time of
 * the fence and user prediction models. Its LogModel type "2" matches SceneType.PREDICATION, the
 * default scene, and only that field is marked isKeyActionSubName. The nested
 * PredicationExitReason gives the mapped codes for why prediction stopped. Like the other log
 * models it is a plain holder: callers fill it through setters, and no method checks or links the
 * values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 海外-预测Log
 */
@LogModel(
        actionType = 3,
        group = "overseascene",
        isOversea = true,
        type = "2",
        version = "4")
public class PredicationLog extends AppLog {
    private static final long serialVersionUID = 6900308410535941865L;
    /**
     * 场景
     */
    @LogNote(
            isKeyActionSubName = true,
            order = 1,
            translateType = TranslateType.MAPPING,
            value = "场景",
            version = "1")
    private SceneType sceneType = SceneType.PREDICATION;
    /**
     * 预测Id
     */
    @LogNote(value = "预测Id",
            order = 2, version = "1")
    private String predicateId;
    /**
     * 特征列表值
     */
    @LogNote(value = "特征列表值",
            order = 3, version = "1")
    private String features;
    /**
     * 出境概率
     */
    @LogNote(value = "出境概率",
            order = 4, version = "1")
    private Float probability;

    /**
     * 出境MCC
     */
    @LogNote(value = "出境MCC",
            order = 5, version = "2")
    private String toMcc;
    /**
     * 用户标签
     */
    @LogNote(value = "用户标签",
            order = 6, version = "3")
    private String labels;
    /**
     * 用户预测训练模型数据摘要版本
     */
    @LogNote(value = "用户预测训练模型数据摘要版本",
            order = 9, version = "3")
    private String userPredictionModelVersion;
    /**
     * 围栏预测训练模型数据同步时间
     */
    @LogNote(value = "围栏预测训练模型数据同步时间",
            order = 8, version = "3")
    private Long fencePredictionModelSyncTs;
    /**
     * 用户预测训练模型数据同步时间
     */
    @LogNote(value = "用户预测训练模型数据同步时间",
            order = 10, version = "3")
    private Long userPredictionModelSyncTs;
    /**
     * 围栏预测训练模型数据摘要版本
     */
    @LogNote(value = "围栏预测训练模型数据摘要版本",
            order = 7, version = "3")
    private String fencePredictionModelVersion;
    /**
     * 预测期间未找到特征概率的特征
     */
    @LogNote(value = "预测期间未找到特征概率的特征",
            order = 11, version = "3")
    private String modelNotContainedFeatures;

    /**
     * 触发停止预测的原因
     */
    @LogNote(value = "触发停止预测的原因",
            order = 12, translateType = TranslateType.MAPPING, version = "3")
    private PredicationExitReason stopBayesianClassificationType;

    /**
     * 预测围栏信息
     */
    @LogNote(value = "预测围栏信息",
            order = 13, version = "4")
    private String fenceInfo;

    /**
     * Only sceneType gets a value here. probability, both sync timestamps and
     * stopBayesianClassificationType are boxed or object types, so they stay null rather than 0
     * until set, and a record can show that a value was never supplied.
     */
    public PredicationLog() {
    }

    public String getFeatures() {
        return features;
    }

    public String getFenceInfo() {
        return fenceInfo;
    }

    /**
     * Null when no sync time was set; the field has no TIMESTAMP translation, unlike the long time
     * fields of NotiDecisionLog, and unboxing a null result into a long throws
     * NullPointerException.
     */
    public Long getFencePredictionModelSyncTs() {
        return fencePredictionModelSyncTs;
    }

    /**
     * Annotation order puts the fence model version (7) and sync time (8) before the user model
     * version (9) and sync time (10), though the fields are declared with the user ones first.
     */
    public String getFencePredictionModelVersion() {
        return fencePredictionModelVersion;
    }

    public String getLabels() {
        return labels;
    }

    public String getModelNotContainedFeatures() {
        return modelNotContainedFeatures;
    }

    public String getPredicateId() {
        return predicateId;
    }

    /**
     * Null until setProbability is called; nothing here keeps the value between 0 and 1.
     */
    public Float getProbability() {
        return probability;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    /**
     * Null until set, since this field has no UNKNOWN default as NotiDecisionLog.reason does; a
     * record that never calls the setter keeps null here.
     */
    public PredicationExitReason getStopBayesianClassificationType() {
        return stopBayesianClassificationType;
    }

    public String getToMcc() {
        return toMcc;
    }

    public Long getUserPredictionModelSyncTs() {
        return userPredictionModelSyncTs;
    }

    public String getUserPredictionModelVersion() {
        return userPredictionModelVersion;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setFenceInfo(String fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public void setFencePredictionModelSyncTs(Long fencePredictionModelSyncTs) {
        this.fencePredictionModelSyncTs = fencePredictionModelSyncTs;
    }

    public void setFencePredictionModelVersion(String fencePredictionModelVersion) {
        this.fencePredictionModelVersion = fencePredictionModelVersion;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setModelNotContainedFeatures(String modelNotContainedFeatures) {
        this.modelNotContainedFeatures = modelNotContainedFeatures;
    }

    public void setPredicateId(String predicateId) {
        this.predicateId = predicateId;
    }

    public void setProbability(Float probability) {
        this.probability = probability;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setStopBayesianClassificationType(
            PredicationExitReason stopBayesianClassificationType) {
        this.stopBayesianClassificationType = stopBayesianClassificationType;
    }

    public void setToMcc(String toMcc) {
        this.toMcc = toMcc;
    }

    public void setUserPredictionModelSyncTs(Long userPredictionModelSyncTs) {
        this.userPredictionModelSyncTs = userPredictionModelSyncTs;
    }

    public void setUserPredictionModelVersion(String userPredictionModelVersion) {
        this.userPredictionModelVersion = userPredictionModelVersion;
    }

    /**
     * 停止预测的原因实体类
     */
    public static class PredicationExitReason extends NameValueSimplePair {
        /**
         * Codes 0 to 5 for why prediction stopped. Unlike the other code classes in this package,
         * this one is not final and its constructor is public, so code elsewhere can subclass it
         * or create further codes; it has no int lookup.
         */
        private static final long serialVersionUID = 1880228065254152986L;
        /**
         * 未知原因
         */
        public static final PredicationExitReason UNKNOWN = new PredicationExitReason(0, "");

        /**
         * 用户出境
         */
        public static final PredicationExitReason USER_OUTBOUND
                = new PredicationExitReason(1, "用户出境");

        /**
         * 进入其它关口
         */
        public static final PredicationExitReason ENTER_OTHER_PORT
                = new PredicationExitReason(2, "进入其它关口");

        /**
         * 预测实例过期
         */
        public static final PredicationExitReason EXPIRE
                = new PredicationExitReason(3, "预测实例过期");

        /**
         * 预测出境概率落入X区间
         */
        public static final PredicationExitReason PROBABILITY_IN_SECTION
                = new PredicationExitReason(4, "预测出境概率落入X区间");

        /**
         * 被动出境停止
         */
        public static final PredicationExitReason PASSIVE_TERMINATE
                = new PredicationExitReason(5, "被动出境停止");

        /**
         * 创建停止预测的原因实体
         *
         * @param type 停止预测的原因ID
         * @param note 原因解析
         */
        public PredicationExitReason(final int type, final String note) {
            // Passes the code and note straight to NameValueSimplePair with no range or null
            // check.
            super(type, note);
        }

    }
}
