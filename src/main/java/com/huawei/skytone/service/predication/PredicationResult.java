/*
 * Holds a prediction outcome as an event: a name, a tag, a timestamp and a confidence score,
 * compared by value.
 */
package com.huawei.skytone.service.predication;

import android.text.TextUtils;

import com.huawei.skytone.event.BaseEvent;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 预测结果
 */
public final class PredicationResult extends BaseEvent implements Serializable {
    private static final long serialVersionUID = 5194888577034868603L;

    /** Signature name */
    private String name = null;

    /** User tag */
    private String tag = null;

    /** Time stamp */
    private Long timestamp = null;

    /** 置信度 */
    private float confidence;

    @Override
    public int hashCode() {
        // Starts at 17 and folds in only a non-empty name, a non-empty tag and a non-null
        // timestamp; confidence is left out. For name "a", an empty tag and timestamp 5: 31*17+97
        // = 624, then 31*624+5 = 19349.
        int result = 17;
        if (!TextUtils.isEmpty(name)) {
            result = 31 * result + name.hashCode();
        }
        if (!TextUtils.isEmpty(tag)) {
            result = 31 * result + tag.hashCode();
        }
        if (timestamp != null) {
            result = 31 * result + timestamp.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PredicationResult) {
            PredicationResult result = (PredicationResult) obj;
            if (!StringUtils.isNonEmptyEqual(this.name, result.name)) {
                return false;
            }
            if (!StringUtils.isNonEmptyEqual(this.tag, result.tag)) {
                return false;
            }
            if (!Objects.equals(timestamp, result.timestamp)) {
                return false;
            }
            // The absolute difference is at most 0 only when both confidences are exactly equal,
            // so any difference, or NaN, makes them unequal.
            return Math.abs(this.confidence - result.confidence) <= 0.0F;
        }
        return false;
    }
}
