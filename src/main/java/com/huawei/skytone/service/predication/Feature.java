package com.huawei.skytone.service.predication;

import java.io.Serializable;

import lombok.Data;

/**
 * 行为预测 Feature
 */
@Data
public abstract class Feature implements Serializable {

    /**
     * 事件ID
     */
    private String eventId;

    /**
     * 生效时间
     */
    protected long effectiveTime;

    /**
     * 过期时间
     */
    protected long expireTime;

    /**
     * featureType
     */
    public interface FeatureType {
    }

}
