/*
 * Holds one remote setting, the interval between conditional pop-ups, kept as a raw String mapped
 * from the JSON key conditionPopInterval.
 */
package com.huawei.skytone.model.config.promotion;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * <推广实时弹窗逻辑配置>
 */
@Keep
@Configurable(value = "PromotionConfig")
public class PromotionConfig extends AbstractConfigurable {

    /**
     * 条件弹窗间隔时长配置
     */
    @SerializedName("conditionPopInterval")
    private String conditionPopInterval;

    public void setConditionPopInterval(String conditionPopInterval) {
        this.conditionPopInterval = conditionPopInterval;
    }

    /**
     * Returns null when neither the setter nor deserialization supplied a value, since the field
     * has no default.
     */
    public String getConditionPopInterval() {
        return conditionPopInterval;
    }
}
