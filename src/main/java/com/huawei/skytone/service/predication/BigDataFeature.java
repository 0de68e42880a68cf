package com.huawei.skytone.service.predication;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 大数据预测 FEATURE
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BigDataFeature extends Feature {

    /**
     * id
     */
    private static final long serialVersionUID = 2584486831570906105L;

    /**
     * 预测结果
     */
    private float probability;

}
