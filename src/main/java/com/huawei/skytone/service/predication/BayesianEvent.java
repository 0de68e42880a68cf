package com.huawei.skytone.service.predication;

import com.google.gson.annotations.Expose;
import com.huawei.skytone.service.location.FeatureData;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 行为预测
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BayesianEvent extends Event {

    /**
     * id
     */
    private static final long serialVersionUID = -4106139457620028135L;

    /**
     * 围栏ID
     */
    private String fenceId;

    /**
     * fence type
     */
    private String fenceType;

    /**
     * 当前MCC
     */
    private String mcc;

    /**
     * 目的MCC
     */
    private String toMcc;

    /**
     * 预测结果
     */
    private float probability;

    /**
     * 用户概率
     */
    private float userProbability;

    /**
     * 数据
     */
    @Expose(serialize = false, deserialize = false)
    @ToString.Exclude
    private Set<FeatureData> featureData = new HashSet<>();

    /**
     * 预测次数
     */
    private int predicationTimes = 1;

    /**
     * 构造函数
     */
    public BayesianEvent() {
        // Every BayesianEvent is created with event type 5.
        super(5);
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies references, so featureData is replaced with a new set
            // holding the original's entries and the clone and original do not share one set.
            BayesianEvent event = (BayesianEvent) super.clone();
            event.fenceId = this.fenceId;
            event.fenceType = this.fenceType;
            event.mcc = this.mcc;
            event.toMcc = this.toMcc;
            event.probability = this.probability;
            event.userProbability = this.userProbability;
            event.featureData = new HashSet<>(this.featureData);
            return event;
        } catch (CloneNotSupportedException exception) {
            // Returns null instead of throwing, so callers must check the result.
            return null;
        }
    }

}
