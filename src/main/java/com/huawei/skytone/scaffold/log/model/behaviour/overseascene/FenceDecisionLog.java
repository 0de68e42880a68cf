/*
 * Holds one fence-scheme decision record: the fence id, the in-fence verdicts from the native
 * check and from LocationKit, and the scheme chosen from cloud configuration. The class only
 * stores these values. Nothing here derives the decision from the two verdicts, so the caller must
 * set all three for a complete record.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 围栏方案决策日志
 */
@LogModel(type = "12", version = "1", group = "overseascene", isOversea = true)
public class FenceDecisionLog extends AppLog {
    private static final long serialVersionUID = -2902976495181704616L;

    /**
     * Defaults to FENCE_DECISION; the other four fields stay null until their setters run.
     */
    @LogNote(order = 1, value = "场景", translateType = TranslateType.MAPPING, version = "1")
    private SceneType type = SceneType.FENCE_DECISION;

    @LogNote(order = 2, value = "围栏id", version = "1")
    private String fenceId;

    @LogNote(order = 3, value = "native围栏判断结果", translateType = TranslateType.MAPPING, version = "1")
    private FenceJudgeResult nativeResult;

    @LogNote(order = 4, value = "LocationKit围栏判断结果", translateType = TranslateType.MAPPING, version = "1")
    private FenceJudgeResult kitResult;

    /**
     * FenceDecisionResult declares NATIVE (0) and LOCATION_KIT (1), but its public constructor
     * means the setter can receive any other pair as well.
     */
    @LogNote(order = 5, value = "根据云端配置决策的结果", translateType = TranslateType.MAPPING, version = "1")
    private FenceDecisionResult decision;

    public FenceDecisionResult getDecision() {
        return decision;
    }

    public String getFenceId() {
        return fenceId;
    }

    public FenceJudgeResult getKitResult() {
        return kitResult;
    }

    public FenceJudgeResult getNativeResult() {
        return nativeResult;
    }

    public SceneType getType() {
        return type;
    }

    public void setDecision(FenceDecisionResult decision) {
        this.decision = decision;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setKitResult(FenceJudgeResult kitResult) {
        this.kitResult = kitResult;
    }

    public void setNativeResult(FenceJudgeResult nativeResult) {
        this.nativeResult = nativeResult;
    }

    public void setType(SceneType type) {
        this.type = type;
    }

}
