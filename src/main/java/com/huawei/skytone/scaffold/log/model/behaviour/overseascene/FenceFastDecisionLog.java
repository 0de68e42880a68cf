/*
 * Records the quick-enable fence decision: the fence id, the local country-change result with its
 * time, and the LocationKit quick-fence entry result with its time. Values arrive through setters
 * and are read through getters, with no checks between them.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * @category<p>快速启用围栏决策日志</p>
 */
@LogModel(type = "13", version = "1", group = "overseascene", isOversea = true)
public class FenceFastDecisionLog extends AppLog {
    private static final long serialVersionUID = 232729585223060964L;

    /**
     * Shared default for both time fields, so a time that was never set logs as the string -1
     * instead of null.
     */
    private static final String DEFAULT_TIME = "-1";

    /**
     * Defaults to FAST_FENCE_DECISION; fenceId, nativeResult and kitResult stay null until set.
     */
    @LogNote(order = 1, value = "场景", translateType = TranslateType.MAPPING, version = "1")
    private SceneType type = SceneType.FAST_FENCE_DECISION;

    @LogNote(order = 2, value = "围栏id", version = "1")
    private String fenceId;

    @LogNote(order = 3, value = "本地切国结果", translateType = TranslateType.MAPPING, version = "1")
    private CountryChangeResult nativeResult;

    /**
     * Times are kept as strings and the code puts no format on them; only the initial -1 is fixed
     * here.
     */
    @LogNote(order = 4, value = "本地切国时间", version = "1")
    private String nativeTime = DEFAULT_TIME;

    @LogNote(order = 5, value = "快速启用围栏进入结果", translateType = TranslateType.MAPPING, version = "1")
    private LocationKitFastFenceResult kitResult;

    @LogNote(order = 6, value = "进入快速启用围栏时间", version = "1")
    private String kitTime = DEFAULT_TIME;

    public String getFenceId() {
        return fenceId;
    }

    public LocationKitFastFenceResult getKitResult() {
        return kitResult;
    }

    public String getKitTime() {
        return kitTime;
    }

    public CountryChangeResult getNativeResult() {
        return nativeResult;
    }

    public String getNativeTime() {
        return nativeTime;
    }

    public SceneType getType() {
        return type;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setKitResult(LocationKitFastFenceResult kitResult) {
        this.kitResult = kitResult;
    }

    public void setKitTime(String kitTime) {
        this.kitTime = kitTime;
    }

    public void setNativeResult(CountryChangeResult nativeResult) {
        this.nativeResult = nativeResult;
    }

    /**
     * Accepts null or any string, replacing the -1 default; setKitTime behaves the same way.
     */
    public void setNativeTime(String nativeTime) {
        this.nativeTime = nativeTime;
    }

    public void setType(SceneType type) {
        this.type = type;
    }

}
