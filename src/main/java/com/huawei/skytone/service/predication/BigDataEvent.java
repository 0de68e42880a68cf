/*
 * Prediction event that carries a big-data probability and is always created with event type 4.
 */
package com.huawei.skytone.service.predication;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 大数据预测事件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BigDataEvent extends Event {

    /**
     * id
     */
    private static final long serialVersionUID = -6568734732898636437L;

    /**
     * 预测结果
     */
    private float probability;

    /**
     * 构造函数
     */
    public BigDataEvent() {
        // Passes 4 to Event(int), which stores it as the event type.
        super(4);
        this.probability = 0;
    }

}
