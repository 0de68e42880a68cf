package com.huawei.skytone.service.predication;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 行为预测 Feature
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BayesianFeature extends Feature {

    /**
     * id
     */
    private static final long serialVersionUID = -6329478593790165616L;

    /**
     * 当前MCC
     */
    private String fromMcc;

    /**
     * 目标MCC
     */
    private String toMcc;

    /**
     * 围栏ID
     */
    private String fenceId;

    /**
     * fence type
     */
    private String fenceType;

    /**
     * 预测结果
     */
    private float probability;

}
