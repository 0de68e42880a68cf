/*
 * Carries the result of a fence match as an event: which fence fired, its type, the match and
 * expiry times, city code, current and target MCC, candidate target fence ids, an outbound flag,
 * strict mode, and optional location or POI feature data. The class only holds this state, and its
 * one method turns most of it into text.
 */
package com.huawei.skytone.service.broadcast.outbound;

import androidx.annotation.NonNull;

import com.huawei.skytone.event.BaseEvent;
import com.huawei.skytone.event.Behavioral;
import com.huawei.skytone.service.location.FeatureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 围栏匹配结果
 *
 */
public class FenceEvent extends BaseEvent implements Behavioral, Cloneable {

    private static final long serialVersionUID = -6331884132790914648L;

    /**
     * Immutable one-element list holding -1, the same unset marker that fenceType and fenceId
     * start with. Any attempt to add to it or change it throws UnsupportedOperationException.
     */
    private static final List<Integer> DEFAULT_TARGET_FENCE_IDS = Collections.unmodifiableList(Collections.singletonList(-1));
    /**
     * 围栏类型
     */
    private int fenceType = -1;

    /**
     * 匹配时间
     */
    private long timestamp;

    /**
     * 过期时间
     */
    private long expireTime;

    /**
     * 城市码
     */
    private String cityCode;

    /**
     * 当前mcc
     */
    private String mcc;

    /**
     * 从付费机场判定时，到付费机场的判定。
     */
    private String toMcc;

    /**
     * 触发的围栏的id
     */
    private int fenceId = -1;

    /**
     * 目标fenceid列表
     */
    @NonNull
    private List<Integer> targetFenceIds = null;

    /**
     * 是否出栅
     */
    private boolean isOutbound;

    /**
     * 是否开始严格模式
     */
    private boolean strictMode = true;

    /**
     * 提供定位或POI的围栏Feature时，该字段存储数据，其他情况为空。
     */
    private List<FeatureData> featureDataList = new ArrayList<>();

    @Override
    public String toString() {
        // Lists the fields in declaration order but leaves out featureDataList. targetFenceIds is
        // printed under the label targetFenceId and shows as null while unset.
        return "FenceEvent{" + "fenceType=" + fenceType + ", timestamp=" + timestamp + ", expireTime=" + expireTime
                + ", cityCode='" + cityCode + '\'' + ", mcc='" + mcc + '\'' + ", toMcc='" + toMcc + '\'' + ", fenceId="
                + fenceId + ", targetFenceId=" + targetFenceIds + ", isOutbound=" + isOutbound + ", strictMode="
                + strictMode + '}';
    }
}
